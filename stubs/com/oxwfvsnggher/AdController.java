// Plain stand-in for an ad service's SDK: not the real SDK, only the members the app calls.
package com.oxwfvsnggher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class AdController {
	/** No ad network is reachable here, so every section ad fails; only a test sets this. */
	public static boolean adsAvailable = false;
	private final String sectionId;
	private final AdListener listener;

	public AdController(Context context, String sectionId) {
		this(context, sectionId, null);
	}

	public AdController(Context context, String sectionId, AdListener listener) {
		this.sectionId = sectionId;
		this.listener = listener;
	}

	/** Answers the listener later on the main thread. */
	public void loadAd() {
		Log.d("AdController", "loadAd " + sectionId);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener == null) return;
				if (adsAvailable) listener.onAdLoaded();
				else listener.onAdFailed();
			}
		});
	}

	public void loadReEngagement() {
		Log.d("AdController", "loadReEngagement " + sectionId);
	}

	public void destroyAd() {
		Log.d("AdController", "destroyAd " + sectionId);
	}
}
