/*
 * Starts the app from the launch intent the package manager gives, waits for the first screen to
 * start another activity, then starts that activity and returns the tip it shows. The tests check
 * that a plain launch opens tip 1 and that a "key" extra opens that tip.
 */
package com.jaldeto.securitytips.besttips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as Android does, from its launcher activity; also the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
	private final Context app = RuntimeEnvironment.getApplication();

	private static Activity start(Intent intent) throws Exception {
		// Builds whichever activity class the intent names, so the launcher class is not written
		// into the test.
		Class<?> type = Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().get();
	}

	/** Launches the app with the given extra "key" (or none) and returns the tip shown. */
	private String launch(Integer key) throws Exception {
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		if (key != null) {
			// The first screen gets the tip as "key", while the tips screen itself reads "keys",
			// so the intent it builds must carry the number across.
			intent.putExtra("key", key);
		}
		Activity splash = start(intent);
		// Polls up to 100 times at 50 ms, about five seconds; peek leaves the intent queued for
		// the get call below.
		for (int i = 0; i < 100 && shadowOf(splash).peekNextStartedActivity() == null; i++) {
			Thread.sleep(50);
		}
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertNotNull("the splash screen opened nothing", next);
		// Starts the activity named by the intent the first screen built, with that intent's
		// extras.
		String tip = AndroidTipsActivityTest.shown(start(next));
		System.out.println("Tip shown: " + tip);
		return tip;
	}

	@Test
	public void launcherOpensTipOne() throws Exception {
		assertEquals(app.getString(R.string.tip1), launch(null));
	}

	@Test
	public void keyExtraOpensThatTip() throws Exception {
		assertEquals(app.getString(R.string.tip7), launch(7));
	}
}
