/*
 * Launches the app as the launcher would and prints the app's own views with their visibility;
 * launch is what the other tests use, so they test whatever activity the manifest names.
 */
package com.lormerio.goldradar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The host's part, as the phone does it: starts the app's launcher activity from the manifest,
 * prints what its screen shows and closes it. Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	/** Starts the activity that the manifest names as the package's launcher entry. */
	static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
		Context context = RuntimeEnvironment.getApplication();
		// Null when the manifest has no launcher entry, which then fails on the next line.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher =
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// The launch intent is passed so getIntent returns it; setup runs create, start and
		// resume.
		return Robolectric.buildActivity(launcher, intent).setup();
	}

	@Test
	public void start() throws Exception {
		ActivityController<? extends Activity> controller = launch();
		Activity activity = controller.get();
		System.out.println(activity.getClass().getSimpleName() + " shows:");
		print(activity.getWindow().getDecorView(), activity);
		controller.pause().stop().destroy();
	}

	/**
	 * Indexed by visibility / 4: VISIBLE 0, INVISIBLE 4 and GONE 8 give 0, 1 and 2.
	 */
	private static final String[] VISIBILITY = {"visible", "invisible", "gone"};

	private static void print(View view, Activity activity) {
		// Only ids whose top byte is 0x7f, as 0x7f0a0001 >>> 24 shows, are the app's own;
		// framework ids and NO_ID are skipped.
		if (view.getId() != View.NO_ID && view.getId() >>> 24 == 0x7f) {
			System.out.println("  " + activity.getResources().getResourceEntryName(view.getId()) + " "
					+ view.getClass().getSimpleName() + " " + VISIBILITY[view.getVisibility() / 4]);
		}
		// Walks the children depth first.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), activity);
			}
		}
	}
}
