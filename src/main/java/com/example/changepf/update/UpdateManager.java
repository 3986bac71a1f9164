/*
 * Asks the web service for the latest version and, when it is newer than the installed one, shows
 * a dialog that opens its download link. checkUpdateInfo sends a GetVersion request through
 * HttpUtils1, whose callback runs on the main thread, so the dialog can be built and shown
 * straight from it.
 */
package com.example.changepf.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.example.changepf.utils.HttpUtils1;

import org.json.JSONObject;

public class UpdateManager {

	private Context mContext;

	public UpdateManager(Context context) {
		mContext = context;
	}

	public void checkUpdateInfo() {
		new HttpUtils1(mContext).send_request("GetVersion", new String[] {""}, new Object[] {""}, new HttpUtils1.callBack() {
			@Override
			public void sucess(String str) {
				try {
					final JSONObject jsonObject = new JSONObject(str);
					// Compares the server's versionCode with the installed one: server 2 against
					// installed 1 shows the dialog, while an equal or lower code shows nothing. A
					// missing key or a failed parse ends in the catch below.
					if (jsonObject.getInt("versionCode") > mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode) {
						new AlertDialog.Builder(mContext).setTitle("发现新版本").setNegativeButton("取消", null)
								.setPositiveButton("下载", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										// optString gives an empty string rather than throwing
										// when the reply has no url.
										mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(jsonObject.optString("url"))));
									}
								}).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
}
