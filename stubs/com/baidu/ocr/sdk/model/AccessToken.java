// Stand-in for the OCR cloud SDK, which issues no token.
package com.baidu.ocr.sdk.model;

public class AccessToken {
}
