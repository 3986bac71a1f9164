// Stand-in for the BottomBar library.
package com.roughike.bottombar;

public interface OnTabSelectListener {
	void onTabSelected(int tabId);
}
