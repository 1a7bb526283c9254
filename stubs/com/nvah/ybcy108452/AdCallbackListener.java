// Plain stand-in for an ad service's SDK: not the real SDK, only the members the app calls.
package com.nvah.ybcy108452;

public interface AdCallbackListener {
	enum AdType {
		APP_WALL, SMART_WALL
	}

	void onAdCached(AdType adType);

	void onAdError(String message);

	void onSDKIntegrationError(String message);

	void onSmartWallAdShowing();

	void onSmartWallAdClosed();

	void onVideoAdShowing();

	void onVideoAdFinished();
}
