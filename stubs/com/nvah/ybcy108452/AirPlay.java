// Plain stand-in for an ad service's SDK: not the real SDK, only the members the app calls.
package com.nvah.ybcy108452;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class AirPlay {
	/** No ad network is reachable here, so every wall fails; only a test sets this. */
	public static boolean adsAvailable = false;
	private final AdCallbackListener listener;

	/** The flag is taken as the callers pass it and changes nothing here. */
	public AirPlay(Activity activity, AdCallbackListener listener, boolean caching) {
		this.listener = listener;
	}

	public void startAppWall() {
		request("startAppWall", AdCallbackListener.AdType.APP_WALL);
	}

	public void startSmartWallAd() {
		request("startSmartWallAd", AdCallbackListener.AdType.SMART_WALL);
	}

	public void showCachedAd(Activity activity, AdCallbackListener.AdType adType) {
		Log.d("AirPlay", "showCachedAd " + adType);
	}

	/** Answers the listener, if any, later on the main thread. */
	private void request(String what, final AdCallbackListener.AdType adType) {
		Log.d("AirPlay", what);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener == null) return;
				if (adsAvailable) listener.onAdCached(adType);
				else listener.onAdError("no ad");
			}
		});
	}
}
