/*
 * Robolectric tests that drive MainActivity: start-up permissions, preferences and the
 * refused-token toast; tab switching, or a maintenance tip plus an update dialog, depending on the
 * local web service's reply; and exiting on a second back press. The no-argument start only builds
 * the activity. The two-argument start first launches the web service and then idles the main
 * looper repeatedly, so the reply from the background request can be delivered. tap clicks a tab
 * and returns the fragment held in fragment_content.
 */
package com.example.changepf;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.example.changepf.add.Fragment_three;
import com.example.changepf.home.*;
import com.example.changepf.warn.Fragment_two;
import com.sun.net.httpserver.HttpServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import webservice.WebService;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private HttpServer server;
	private MainActivity activity;

	@After
	public void stop() {
		// Frees the fixed port so that the next test can start its own server.
		if (server != null) server.stop(0);
	}

	private void start() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	// The web service replies while the main looper runs.
	private void start(String message, int versionCode) throws Exception {
		server = WebService.start(message, versionCode, "http://127.0.0.1/app.apk");
		start();
		// Up to 100 rounds of idling with 20 ms sleeps, about 2 s in all, give the network thread
		// time to post its callback.
		for (int i = 0; i < 100; i++, Thread.sleep(20)) ShadowLooper.idleMainLooper();
	}

	private View view(int id) {
		return activity.findViewById(id);
	}

	private Object shown() {
		// Idles first so that pending fragment transactions are committed before the lookup.
		ShadowLooper.idleMainLooper();
		return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
	}

	private Object tap(int tab) {
		view(tab).performClick();
		return shown();
	}

	@Test
	public void startRequestsPermissionsSetsPrefsAndRefusesToken() {
		SPUtils prefs = SPUtils.getInstance("text");
		prefs.clear();
		start();
		assertArrayEquals(new String[] {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"},
				shadowOf(activity).getLastRequestedPermission().requestedPermissions);
		assertEquals("-1", prefs.getString("status"));
		assertEquals("0", prefs.getString("phone"));
		assertTrue(ShadowToast.showedCustomToast("token还未成功获取", android.R.id.message));
		// A second start must keep an existing phone value; the test expects the "0" default only
		// when none is stored.
		prefs.put("phone", "138");
		start();
		assertEquals("138", prefs.getString("phone"));
	}

	@Test
	public void webServiceOpensTabsOrShowsMaintenanceAndOffersNewerVersion() throws Exception {
		start("", 1);
		assertFalse(view(R.id.tip).isShown());
		assertTrue(view(R.id.fragment_content).isShown());
		assertTrue(shown() instanceof Fragment_one);
		assertTrue(tap(R.id.tab_nearby) instanceof Fragment_two);
		assertTrue(tap(R.id.tab_add) instanceof Fragment_three);
		assertTrue(tap(R.id.tab_shangbao) instanceof Fragment_four);
		assertTrue(tap(R.id.tab_recents) instanceof Fragment_one);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// Stops the first server so that the second one can bind the same port.
		server.stop(0);
		start("升级中", 2);
		assertEquals("升级中", ((TextView) view(R.id.tip)).getText().toString());
		assertFalse(view(R.id.fragment_content).isShown());
		// With the service reporting a failure, tapping a tab is expected to leave no fragment
		// shown.
		assertNull(tap(R.id.tab_recents));
		// Clears earlier started activities so that the next one read is the download intent.
		shadowOf(activity).clearNextStartedActivities();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("http://127.0.0.1/app.apk", shadowOf(activity).getNextStartedActivity().toUri(0));
	}

	@Test
	public void backTwiceExits() {
		start();
		activity.onBackPressed();
		assertTrue(ShadowToast.showedCustomToast("再按一次退出程序", android.R.id.message));
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
