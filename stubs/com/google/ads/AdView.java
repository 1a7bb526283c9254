// Plain stand-in for an ad service's SDK: not the real SDK, only the members the app calls.
package com.google.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

/** The banner, inflated from the layouts. */
public class AdView extends View implements Ad {
	private AdListener listener;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * The reply follows adsAvailable; the real SDK fetches an ad over the network.
	 */
	public void loadAd(AdRequest request) {
		Log.d("AdView", "loadAd");
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				AdRequest.answer(AdView.this, listener);
			}
		});
	}
}
