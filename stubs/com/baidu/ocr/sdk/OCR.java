// Stand-in for the OCR cloud SDK: the licence sign-in always refuses.
package com.baidu.ocr.sdk;

import android.content.Context;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;

public class OCR {

	public static OCR getInstance(Context context) {
		return new OCR();
	}

	public void initAccessToken(OnResultListener<AccessToken> listener, String licenseFile, Context context) {
		listener.onError(new OCRError());
	}

	public void release() {
	}
}
