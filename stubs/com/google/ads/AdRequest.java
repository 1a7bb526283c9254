// Plain stand-in for an ad service's SDK: not the real SDK, only the members the app calls.
package com.google.ads;

public class AdRequest {
	/** No ad network is reachable here, so every request gets no ad; only a test sets this. */
	public static boolean adsAvailable = false;

	public enum ErrorCode {
		NO_FILL
	}

	/** Tells the listener whether an ad arrived; callers run it later on the main thread. */
	static void answer(Ad ad, AdListener listener) {
		if (listener == null) return;
		if (adsAvailable) listener.onReceiveAd(ad);
		else listener.onFailedToReceiveAd(ad, ErrorCode.NO_FILL);
	}
}
