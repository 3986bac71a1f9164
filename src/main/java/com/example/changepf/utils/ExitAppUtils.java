/*
 * Implements press-back-twice-to-exit: a first press shows a toast and records the time, and a
 * second press within 2000 ms finishes the activity.
 */
package com.example.changepf.utils;

import android.app.Activity;

import com.blankj.utilcode.util.ToastUtils;

public class ExitAppUtils {

	private static long mExitTime;

	public static void ExitApp(Activity activity) {
		// mExitTime starts at 0, so the first press always shows the toast.
		if (System.currentTimeMillis() - mExitTime > 2000) {
			ToastUtils.showShort("再按一次退出程序");
			mExitTime = System.currentTimeMillis();
		} else {
			activity.finish();
		}
	}
}
