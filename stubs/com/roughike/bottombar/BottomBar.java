// Stand-in for the BottomBar library: the child views are the tabs.
package com.roughike.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class BottomBar extends LinearLayout {

	public BottomBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Only clicks fire the listener; the library also calls it immediately for the current tab.
	 */
	public void setOnTabSelectListener(final OnTabSelectListener listener) {
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onTabSelected(v.getId());
				}
			});
		}
	}
}
