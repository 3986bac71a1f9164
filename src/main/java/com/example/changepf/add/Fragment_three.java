/*
 * An empty support-library fragment with no view or behaviour of its own.
 */
package com.example.changepf.add;

import android.support.v4.app.Fragment;

public class Fragment_three extends Fragment {
}
