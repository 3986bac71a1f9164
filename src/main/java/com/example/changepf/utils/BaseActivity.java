/*
 * An empty FragmentActivity subclass that adds nothing to its support-library base.
 */
package com.example.changepf.utils;

import android.support.v4.app.FragmentActivity;

public class BaseActivity extends FragmentActivity {
}
