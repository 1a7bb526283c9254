/*
 * Tests the SoundManager singleton's playback volume, stopping and cleanup. The @Config swaps in
 * StopShadow for SoundPool in this class so stop calls are recorded, and pool() reaches the
 * singleton's private pool by reflection, which DetectorTest also uses to count playbacks.
 */
package com.lormerio.goldradar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SoundManagerTest.StopShadow.class)
public class SoundManagerTest {
	@Test
	public void playsAtTheMusicVolumeStopsAndCleansUp() {
		Context context = RuntimeEnvironment.getApplication();
		AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 6, 0);
		SoundManager sound = SoundManager.getInstance();
		sound.initSounds(context);
		sound.addSound(0, R.raw.chip);
		sound.addSound(1, R.raw.bleep);
		sound.playSound(1, 1.0f);
		ShadowSoundPool.Playback played = pool().getResourcePlaybacks(R.raw.bleep).get(0);
		// Volume is the music stream's level over its maximum: with a maximum of 15, level 6 gives
		// 0.4 on both sides.
		float volume = 6f / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		assertEquals(volume, played.leftVolume, 1e-6);
		assertEquals(volume, played.rightVolume, 1e-6);
		// The cast below holds only here, where @Config installs StopShadow; elsewhere pool()
		// gives the plain shadow.
		sound.stopSound(1);
		// Robolectric's pool gives stream 1 to every play, and sound id 2 to the bleep.
		assertEquals(Arrays.asList(1), ((StopShadow) pool()).stopped);
		sound.cleanup();
		// After cleanup, getInstance must build a new manager.
		assertNotSame(sound, SoundManager.getInstance());
	}

	/** Robolectric's pool, also keeping the streams that it is told to stop. */
	@Implements(SoundPool.class)
	public static class StopShadow extends ShadowSoundPool {
		/**
		 * Stream ids in call order.
		 */
		final List<Integer> stopped = new ArrayList<>();

		@Implementation
		protected void stop(int streamID) {
			stopped.add(streamID);
		}
	}

	/** The pool that the shared SoundManager plays on. */
	static ShadowSoundPool pool() {
		try {
			// The field is found by name, so renaming mSoundPool fails every caller with an
			// AssertionError.
			Field field = SoundManager.class.getDeclaredField("mSoundPool");
			field.setAccessible(true);
			return shadowOf((SoundPool) field.get(SoundManager.getInstance()));
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
