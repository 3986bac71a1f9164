/*
 * An empty support-library Fragment subclass; it declares no members, so all behaviour is
 * inherited.
 */
package com.example.changepf.warn;

import android.support.v4.app.Fragment;

public class Fragment_two extends Fragment {
}
