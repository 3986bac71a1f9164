/*
 * Posts form-encoded parameters to a web-service method on a background thread and hands the raw
 * reply text to a callback on the main thread. The target URL is the web_service_url string
 * resource with the method name appended. Any failure while encoding, connecting or reading is
 * only printed, and the callback then receives null.
 */
package com.example.changepf.utils;

import android.content.Context;
import android.os.Handler;

import com.example.changepf.R;

import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Scanner;

public class HttpUtils1 {

	public interface callBack {
		void sucess(String str);
	}

	private Context mContext;

	public HttpUtils1(Context context) {
		mContext = context;
	}

	public void send_request(String method, final String[] parmnames, final Object[] parms, final callBack back) {
		final String url = mContext.getString(R.string.web_service_url) + method;
		new Thread(new Runnable() {
			@Override
			public void run() {
				String reply = null;
				try {
					String body = "";
					// Names and values are paired by index, so parms must be at least as long as
					// parmnames; for example {"a","b"} with {1,2} gives a=1&b=2.
					for (int i = 0; i < parmnames.length; i++) {
						body += (i == 0 ? "" : "&") + URLEncoder.encode(parmnames[i], "UTF-8") + "=" + URLEncoder.encode("" + parms[i], "UTF-8");
					}
					URLConnection conn = new URL(url).openConnection();
					conn.setDoOutput(true);
					conn.getOutputStream().write(body.getBytes("UTF-8"));
					// The \A delimiter makes next() return the whole stream as one token.
					reply = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A").next();
				} catch (Exception e) {
					e.printStackTrace();
				}
				final String str = reply;
				// Posting to the main looper lets callers touch views inside the callback.
				new Handler(mContext.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						back.sucess(str);
					}
				});
			}
		}).start();
	}
}
