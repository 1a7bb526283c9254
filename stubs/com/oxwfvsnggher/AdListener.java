// Plain stand-in for an ad service's SDK: not the real SDK, only the members the app calls.
package com.oxwfvsnggher;

public interface AdListener {
	void onAdLoaded();

	void onAdFailed();

	void onAdProgress();

	void onAdPaused();

	void onAdResumed();

	void onAdCompleted();

	void onAdAlreadyCompleted();

	void onAdClicked();

	void onAdClosed();
}
