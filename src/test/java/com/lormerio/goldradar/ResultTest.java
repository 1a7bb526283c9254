/*
 * Builds the result screen with a Random whose nextInt(b) gives b - 1, so the distance is its
 * greatest, then checks the text and that Again and Back start the smart wall only once.
 */
package com.lormerio.goldradar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ResultTest {
	private ActivityController<ResultActivity> controller;
	private ResultActivity result;

	@Before
	public void open() {
		controller = Robolectric.buildActivity(ResultActivity.class);
		result = controller.get();
		// Set between build and setup, so the create step that setup runs already uses it.
		result.r = new Random() {
			public int nextInt(int bound) {
				return bound - 1;
			}
		};
		controller.setup();
	}

	@After
	public void close() {
		controller.pause().stop().destroy();
	}

	@Test
	public void showsTheDistanceToTheGoldUpTo215Meters() {
		// With every draw at its top, 215 is the largest distance.
		assertEquals("Gold object found at 215 meters from you!!!",
				((TextView) result.findViewById(R.id.res_txt)).getText().toString());
	}

	@Test
	public void againStartsTheSmartWallOnceAndOpensANewDetector() {
		// Each tap must start a new MainActivity, yet the smart wall must be asked for only on the
		// first.
		for (int tap = 0; tap < 2; tap++) {
			result.findViewById(R.id.btn_again).performClick();
			assertEquals(MainActivity.class.getName(),
					shadowOf(result).getNextStartedActivity().getComponent().getClassName());
		}
		result.onBackPressed();
		// Runs the posted wall answers before the log is counted.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, ShadowLog.getLogsForTag("AirPlay").size());
		assertEquals("startSmartWallAd", DetectorTest.last("AirPlay"));
	}

	@Test
	public void backStartsTheSmartWallOnceAndCloses() {
		result.onBackPressed();
		result.onBackPressed();
		assertTrue(result.isFinishing());
		assertEquals(1, ShadowLog.getLogsForTag("AirPlay").size());
		assertEquals("startSmartWallAd", DetectorTest.last("AirPlay"));
	}
}
