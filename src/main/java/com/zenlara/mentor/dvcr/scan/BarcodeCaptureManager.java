/*
 * Extends ZXing's CaptureManager and replaces returnResult, so each decoded barcode pauses the
 * scanner view and is handed to a BarcodeResultCallback on the thread that built the manager.
 */
package com.zenlara.mentor.dvcr.scan;

import android.app.Activity;
import android.os.Handler;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.util.List;

import org.apache.log4j.Logger;

public class BarcodeCaptureManager extends CaptureManager {

	private BarcodeResultCallback resultCallback;
	private DecoratedBarcodeView barcodeView;
	private Handler handler;
	/**
	 * Continuous-decode listener; a null result is logged and ignored, leaving the view running.
	 */
	private BarcodeCallback callback = new BarcodeCallback() {
		@Override
		public void barcodeResult(final BarcodeResult result) {
			if (null == result) {
				log.warn("Attention, Barcode Reader, Result is null??");
				return;
			}
			// Pausing first stops further decodes until the consumer resumes the view.
			barcodeView.pause();
			log.info("Barcode Reader, the barcode:" + result.getText());
			handler.post(() -> returnResult(result));
		}

		@Override
		public void possibleResultPoints(List<ResultPoint> resultPoints) {
		}

	};
	private static final Logger log = Logger.getLogger(BarcodeCaptureManager.class.getSimpleName());

	public BarcodeCaptureManager(Activity activity, DecoratedBarcodeView barcodeView, BarcodeResultCallback resultCallback) {
		super(activity, barcodeView);
		this.resultCallback = resultCallback;
		this.barcodeView = barcodeView;
		// A no-argument Handler binds to the constructing thread's Looper, so results posted
		// through it run on that thread.
		handler = new Handler();
	}

	@Override
	protected void returnResult(final BarcodeResult rawResult) {
		// Results without an underlying ZXing Result are dropped without any callback.
		if (rawResult != null && rawResult.getResult() != null) {
			resultCallback.gotResult(rawResult.getResult());
		}
	}

	public void decodeContinuous() {
		barcodeView.decodeContinuous(callback);
	}
}
