/*
 * Checks that the app's screens follow the answers of the stubbed ad SDKs, whose static
 * adsAvailable flags decide whether each posted ad request succeeds. Answers are posted to the
 * main looper, so each check idles it first.
 */
package com.lormerio.goldradar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.google.ads.AdRequest;
import com.oxwfvsnggher.AdController;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	/**
	 * The flags are static, so without this reset one test's ads would reach the next.
	 */
	@After
	public void noAds() {
		AdRequest.adsAvailable = false;
		AdController.adsAvailable = false;
	}

	@Test
	public void theBannerShowsOnBothScreensOnlyWhenAnAdArrives() throws Exception {
		// False first, then true; each screen is built anew so its banner load sees the current
		// flag.
		for (boolean arrives : new boolean[] {false, true}) {
			AdRequest.adsAvailable = arrives;
			for (ActivityController<? extends Activity> screen :
					new ActivityController[] {Start.launch(), Robolectric.buildActivity(ResultActivity.class).setup()}) {
				shadowOf(Looper.getMainLooper()).idle();
				assertEquals(arrives ? View.VISIBLE : View.GONE,
						screen.get().findViewById(R.id.adlayout).getVisibility());
				screen.pause().stop().destroy();
			}
		}
	}

	@Test
	public void aFailedSectionAdFallsBackToAnInterstitialShownOnArrival() throws Exception {
		Start.launch().pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idle();
		// With every flag false, the failed section ad is expected to lead to a failed
		// interstitial, logged under the tag OK.
		assertEquals("Error receiving interstitial ad", DetectorTest.last("OK"));

		AdRequest.adsAvailable = true;
		Start.launch().pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("show YOUR_ADMOB_PUBLISHER_ID", DetectorTest.last("InterstitialAd"));

		AdController.adsAvailable = true;
		// Clearing drops the earlier launches' InterstitialAd logs, so the empty check covers only
		// this launch, whose section ad now loads.
		ShadowLog.clear();
		Start.launch().pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
	}
}
