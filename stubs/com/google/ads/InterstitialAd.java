// Plain stand-in for an ad service's SDK: not the real SDK, only the members the app calls.
package com.google.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd implements Ad {
	private final String publisherId;
	private AdListener listener;

	public InterstitialAd(Activity activity, String publisherId) {
		this.publisherId = publisherId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/** The listener is read when the answer comes, so it may be set after this call. */
	public void loadAd(AdRequest request) {
		Log.d("InterstitialAd", "loadAd " + publisherId);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				AdRequest.answer(InterstitialAd.this, listener);
			}
		});
	}

	/**
	 * Only logs, where the real SDK displays the loaded interstitial full screen.
	 */
	public void show() {
		Log.d("InterstitialAd", "show " + publisherId);
	}
}
