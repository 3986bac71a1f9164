// Stand-in for the OCR cloud SDK.
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {
}
