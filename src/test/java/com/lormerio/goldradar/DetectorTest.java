/*
 * Drives the detector screen, the manifest's launcher, through scans and checks its drawables,
 * blob, sounds and ad calls. The timers need real time, so pass and until sleep in 50 ms steps and
 * advance the paused main looper by as much after each, and a scan test takes several seconds.
 * startScan swaps in a fixed Random before tapping Start, so the gold's delay and place are known,
 * while plays counts playbacks on the shared SoundManager's pool.
 */
package com.lormerio.goldradar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.AbsoluteLayout;

import com.nvah.ybcy108452.AirPlay;

import java.time.Duration;
import java.util.Random;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DetectorTest {
	private ActivityController<?> controller;
	/**
	 * The launcher is cast to MainActivity, whose fields the tests read and set directly.
	 */
	private MainActivity detector;

	@Before
	public void launch() throws Exception {
		// Frames come only as the test lets time pass, or the radar's endless spin never lets the
		// main looper go idle.
		ShadowChoreographer.setPaused(true);
		controller = Start.launch();
		detector = (MainActivity) controller.get();
	}

	@After
	public void close() {
		// Some tests close the activity themselves; this then skips a second teardown.
		if (!detector.isDestroyed()) controller.pause().stop().destroy();
		AirPlay.adsAvailable = false;
	}

	@Test
	public void launchShowsTheStillDetectorAndAsksForAds() {
		assertEquals(R.drawable.radars, resId(detector.imgRadar.getDrawable()));
		assertEquals(R.drawable.btnstart, resId(detector.btnStart.getBackground()));
		assertEquals(View.INVISIBLE, detector.imgBlob.getVisibility());
		assertEquals(View.GONE, detector.findViewById(R.id.adlayout).getVisibility());
		for (String tag : new String[] {"AdView", "AdController", "AirPlay"}) {
			assertFalse(tag, ShadowLog.getLogsForTag(tag).isEmpty());
		}
		// Index 1: the second AdController message of a launch must be the re-engagement load, so
		// reordering the launch's ad calls fails this.
		assertEquals("loadReEngagement YOUR_REENGAGEMENT_SECTION_ID",
				ShadowLog.getLogsForTag("AdController").get(1).msg);
	}

	@Test
	public void startSpinsTheRadarAndTicksEverySecond() {
		startScan();
		assertEquals(R.drawable.btnstop, resId(detector.btnStart.getBackground()));
		assertEquals(R.drawable.radar, resId(detector.imgRadar.getDrawable()));
		assertTrue(detector.imgRadar.getAnimation() instanceof RotateAnimation);
		// A tick is expected within 0.3 s of the tap and then each second: one by 0.3 s, three by
		// 2.3 s.
		pass(300);
		assertEquals(1, plays(R.raw.chip));
		pass(2000);
		assertEquals(3, plays(R.raw.chip));
	}

	@Test
	public void goldBlinksInsideTheRadarAndTheNinthBleepOpensTheResult() {
		startScan();
		// 4.5 s is short of the 5 s delay, so no gold yet.
		pass(4500);
		assertEquals(View.INVISIBLE, detector.imgBlob.getVisibility());
		until(() -> plays(R.raw.bleep) == 1);
		assertEquals(View.VISIBLE, detector.imgBlob.getVisibility());
		float w = detector.imgRadar.getWidth();
		AbsoluteLayout.LayoutParams place = (AbsoluteLayout.LayoutParams) detector.imgBlob.getLayoutParams();
		for (int at : new int[] {place.x, place.y}) {
			// The blob must sit inside the 70 to 410 band of a 480-wide frame, scaled to the
			// radar's width: for a 960-pixel radar, from 140 up to (410 minus blob width) times 2.
			assertTrue(at >= 70 * w / 480 && at < (410 - detector.imgBlob.getWidth()) * w / 480);
		}
		until(() -> plays(R.raw.bleep) == 8);
		assertNull(shadowOf(detector).getNextStartedActivity());
		// The ninth bleep, not the eighth, must start ResultActivity, after which nothing more
		// plays.
		until(() -> plays(R.raw.bleep) == 9);
		Intent result = shadowOf(detector).getNextStartedActivity();
		assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
		assertSilent(9);
	}

	@Test
	public void stopSilencesTheScanAndHidesTheBlob() {
		startScan();
		until(() -> plays(R.raw.bleep) == 1);
		detector.btnStart.performClick();
		assertEquals(R.drawable.btnstart, resId(detector.btnStart.getBackground()));
		assertEquals(R.drawable.radars, resId(detector.imgRadar.getDrawable()));
		assertNull(detector.imgRadar.getAnimation());
		// Right after stop the blob is still shown; it must be hidden within the next blinks'
		// time.
		assertEquals(View.VISIBLE, detector.imgBlob.getVisibility());
		assertSilent(1);
		assertEquals(View.INVISIBLE, detector.imgBlob.getVisibility());
	}

	@Test
	public void leavingSilencesTheScanAndComingBackResetsIt() {
		startScan();
		until(() -> plays(R.raw.bleep) == 1);
		controller.pause();
		assertSilent(1);
		controller.resume();
		pass(200);
		assertEquals(R.drawable.btnstart, resId(detector.btnStart.getBackground()));
		assertEquals(R.drawable.radars, resId(detector.imgRadar.getDrawable()));
		assertEquals(View.INVISIBLE, detector.imgBlob.getVisibility());
	}

	@Test
	public void backShowsTheAppWallsCachedAdOnlyOnceOneWasCached() throws Exception {
		// Runs the posted AirPlay answer, a failure, before Back, so nothing is cached.
		shadowOf(Looper.getMainLooper()).idle();
		detector.onBackPressed();
		assertTrue(detector.isFinishing());
		assertEquals(1, ShadowLog.getLogsForTag("AirPlay").size());

		AirPlay.adsAvailable = true;
		controller.pause().stop().destroy();
		// Reruns the setup with the flag on, so the new screen's wall request is answered as
		// cached.
		launch();
		shadowOf(Looper.getMainLooper()).idle();
		detector.onBackPressed();
		assertTrue(detector.isFinishing());
		assertEquals("showCachedAd APP_WALL", last("AirPlay"));
	}

	@Test
	public void bootLoadsReEngagementAndClosingDestroysTheSectionAd() {
		controller.pause().stop().destroy();
		assertEquals("destroyAd YOUR_AD_SECTION_ID", last("AdController"));
		// The boot broadcast is expected to make the app load re-engagement again; the receiver
		// runs when the looper idles.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("loadReEngagement YOUR_REENGAGEMENT_SECTION_ID", last("AdController"));
	}

	/** Taps Start, with the gold due after the shortest delay (5 s) at the farthest place. */
	private void startScan() {
		detector.r = new Random() {
			public int nextInt(int bound) {
				// nextInt(15000) gives 0, the least delay; any other bound b gives b - 1, so
				// nextInt(100) gives 99.
				return bound == 15000 ? 0 : bound - 1;
			}
		};
		detector.btnStart.performClick();
	}

	static int resId(Drawable drawable) {
		return shadowOf(drawable).getCreatedFromResId();
	}

	static String last(String tag) {
		// With nothing logged under the tag the index is -1 and the get throws.
		return ShadowLog.getLogsForTag(tag).get(ShadowLog.getLogsForTag(tag).size() - 1).msg;
	}

	private static int plays(int sound) {
		return SoundManagerTest.pool().getResourcePlaybacks(sound).size();
	}

	/** Lets two blinks' time pass, in which no tick plays and the bleeps stay at the given count. */
	private static void assertSilent(int bleeps) {
		int ticks = plays(R.raw.chip);
		pass(1700);
		assertEquals(bleeps, plays(R.raw.bleep));
		assertEquals(ticks, plays(R.raw.chip));
	}

	/** Lets real time pass for the timers, running the main looper as it goes. */
	private static void pass(long millis) {
		// Ends by the wall clock; sleeps may overrun, so pass(300) runs at most about six steps.
		for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
			step();
		}
	}

	private static void until(BooleanSupplier condition) {
		// The condition is checked before each step, and 25 s of wall time without it fails the
		// test.
		for (long end = System.currentTimeMillis() + 25000; !condition.getAsBoolean(); ) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			step();
		}
	}

	private static void step() {
		try {
			// The sleep lets real-time timers fire; the looper then runs what they and its 50 ms
			// advance made due.
			Thread.sleep(50);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}
}
