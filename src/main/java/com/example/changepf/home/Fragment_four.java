/*
 * An empty support-library fragment with no view or behaviour of its own.
 */
package com.example.changepf.home;

import android.support.v4.app.Fragment;

public class Fragment_four extends Fragment {
}
