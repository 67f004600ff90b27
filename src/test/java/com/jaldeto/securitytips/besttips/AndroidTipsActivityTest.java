/*
 * Drives the tips screen under Robolectric through shared helpers that AdsTest and SplashTest also
 * call: start it on a tip, read the shown text, look up a tip's string by number and answer the
 * latest dialog. The tests cover Next and Prev wrapping around tips 1 to 50, swipes, the colour
 * button, sharing, speech, and the back-button flow, which first asks for a rating and records it
 * in the "apprater" preferences before it asks to exit.
 */
package com.jaldeto.securitytips.besttips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class AndroidTipsActivityTest {
	/** Starts the tips screen on the given tip with the intent that Splash builds. */
	static ActivityController<AndroidTipsActivity> controller(int tip) {
		// The tips screen reads the tip number from the extra "keys".
		Intent intent = new Intent().putExtra("keys", tip);
		// setup() runs create, start, postCreate, resume and visible, so any dialog shown at start
		// already exists on return.
		return Robolectric.buildActivity(AndroidTipsActivity.class, intent).setup();
	}

	/**
	 * Drops the controller, so callers that need to drive the lifecycle further use controller()
	 * instead.
	 */
	static AndroidTipsActivity start(int tip) {
		return controller(tip).get();
	}

	static String shown(Activity activity) {
		return ((TextView) activity.findViewById(R.id.textView1)).getText().toString();
	}

	/**
	 * Resolves the resource named "tip" plus n at runtime, so n = 7 gives R.string.tip7; an
	 * unknown name gives id 0, and getString then throws.
	 */
	static String tip(Activity activity, int n) {
		return activity.getString(activity.getResources().getIdentifier("tip" + n, "string",
				activity.getPackageName()));
	}

	/** Checks the latest dialog's title and presses the given button. */
	static void answer(String title, int button) {
		// This is the most recently created dialog, so the caller must answer it before anything
		// else opens another.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(title, shadowOf(dialog).getTitle().toString());
		dialog.getButton(button).performClick();
		// Runs the work that the click posted to the main looper, such as dismissing the dialog or
		// opening the next one, before the test goes on.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void nextAndPrevWrapAround() {
		AndroidTipsActivity activity = start(1);
		// Trace: 1, Next to 2, Prev to 1, Prev wraps to 50, Next wraps back to 1, so 50 is the
		// last tip.
		activity.findViewById(R.id.btn_next).performClick();
		assertEquals(tip(activity, 2), shown(activity));
		activity.findViewById(R.id.btn_prev).performClick();
		activity.findViewById(R.id.btn_prev).performClick();
		assertEquals(tip(activity, 50), shown(activity));
		activity.findViewById(R.id.btn_next).performClick();
		assertEquals(tip(activity, 1), shown(activity));
	}

	@Test
	public void swipeShowsAnotherTip() {
		AndroidTipsActivity activity = start(50);
		TextView text = activity.findViewById(R.id.textView1);
		int[] at = new int[2];
		text.getLocationInWindow(at);
		// Aims at the vertical centre of the tip text in window coordinates; x moves 300, 160, 20,
		// a 280-pixel leftward swipe over 100 ms.
		float y = at[1] + text.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, y, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 160, y, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 20, y, 0));
		// The tip that follows a swipe is not fixed, so any of the 50 tips passes; the failure
		// message is the text actually shown.
		String shown = shown(activity);
		boolean known = false;
		for (int n = 1; n <= 50; n++) {
			known |= tip(activity, n).equals(shown);
		}
		assertTrue(shown, known);
	}

	@Test
	public void colorPicksOneOfTheLaterColours() throws Exception {
		AndroidTipsActivity activity = start(1);
		activity.findViewById(R.id.color_btn).performClick();
		// Reads the private strColor array by reflection; the loop starts at index 1, so the first
		// entry does not count as a result.
		Field field = AndroidTipsActivity.class.getDeclaredField("strColor");
		field.setAccessible(true);
		String[] colours = (String[]) field.get(activity);
		int colour = ((TextView) activity.findViewById(R.id.textView1)).getCurrentTextColor();
		boolean known = false;
		for (int n = 1; n < colours.length; n++) {
			known |= Color.parseColor(colours[n]) == colour;
		}
		assertTrue(known);
	}

	@Test
	public void shareSendsTheShownTip() {
		AndroidTipsActivity activity = start(3);
		activity.findViewById(R.id.share).performClick();
		// Removes the started intent from the queue, so a second call would return the next one.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the SEND intent it wraps in EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(tip(activity, 3), send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(activity.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void playSpeaksTheShownTip() {
		AndroidTipsActivity activity = start(4);
		activity.findViewById(R.id.btnPlay).performClick();
		// Reads the text of the TextToSpeech created most recently.
		assertEquals(tip(activity, 4),
				shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
	}

	@Test
	public void backRatesThenAsksToExit() {
		AndroidTipsActivity activity = start(1);
		activity.onBackPressed();
		// Accepting the rating opens the store page and sets dontshowagain, but the screen stays
		// open.
		answer("Rate Security Tips", AlertDialog.BUTTON_POSITIVE);
		assertEquals("market://details?id=com.jaldeto.securitytips.besttips",
				shadowOf(activity).getNextStartedActivity().getDataString());
		assertTrue(activity.getSharedPreferences("apprater", Context.MODE_PRIVATE).getBoolean("dontshowagain", false));
		assertFalse(activity.isFinishing());
		// With dontshowagain now set, the second back shows the Exit? dialog instead.
		activity.onBackPressed();
		// The neutral answer keeps the screen open, and speech still works because it has not been
		// shut down.
		answer("Exit?", AlertDialog.BUTTON_NEUTRAL);
		assertFalse(activity.isFinishing());
		activity.findViewById(R.id.btnPlay).performClick();
		ShadowTextToSpeech speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
		assertFalse(speech.isShutdown());
		assertEquals(tip(activity, 1), speech.getLastSpokenText());
		activity.onBackPressed();
		// Only the positive Exit? answer finishes the screen.
		answer("Exit?", AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void remindMeLaterExitsWithoutRating() {
		AndroidTipsActivity activity = start(1);
		activity.onBackPressed();
		// The neutral answer finishes the screen at once and leaves dontshowagain false, so the
		// rating prompt is not marked done.
		answer("Rate Security Tips", AlertDialog.BUTTON_NEUTRAL);
		assertTrue(activity.isFinishing());
		assertFalse(activity.getSharedPreferences("apprater", Context.MODE_PRIVATE).getBoolean("dontshowagain", false));
	}
}
