/*
 * Receives each decoded ZXing Result that BarcodeCaptureManager passes on, one call per accepted
 * scan.
 */
package com.zenlara.mentor.dvcr.scan;

import com.google.zxing.Result;

public interface BarcodeResultCallback {
    void gotResult(Result result);
}
