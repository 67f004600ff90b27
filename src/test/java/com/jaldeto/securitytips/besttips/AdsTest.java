/*
 * Checks when the tips screen reaches the ad manager and the banner by counting the lines that
 * those classes write through Robolectric's ShadowLog. Each test starts AndroidTipsActivity
 * through the AndroidTipsActivityTest helpers, then clicks, answers a dialog or walks the
 * lifecycle, and compares the counts.
 */
package com.jaldeto.securitytips.besttips;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The tips screen's calls into the ad stand-ins, read from what they log. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	/**
	 * Counts log entries under the tag whose message matches exactly; no entries gives 0. The
	 * counts cover everything logged so far in the test, so they add up across repeated starts.
	 */
	private static int calls(String tag, String message) {
		int count = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			count += item.msg.equals(message) ? 1 : 0;
		}
		return count;
	}

	@Test
	public void moreAppsFromOfferAndButton() {
		// Starting on tip 1 brings up the "Try other free apps?" offer; accepting it logs one
		// showMoreApps.
		AndroidTipsActivityTest.start(1);
		AndroidTipsActivityTest.answer("Try other free apps?", AlertDialog.BUTTON_POSITIVE);
		assertEquals(1, calls("AdvManager", "showMoreApps"));
		// A second screen is started in the same test, so the count carries over: declining leaves
		// it at 1 and the button then makes it 2.
		AndroidTipsActivity activity = AndroidTipsActivityTest.start(1);
		AndroidTipsActivityTest.answer("Try other free apps?", AlertDialog.BUTTON_NEGATIVE);
		assertEquals(1, calls("AdvManager", "showMoreApps"));
		activity.findViewById(R.id.btnMoreApp).performClick();
		assertEquals(2, calls("AdvManager", "showMoreApps"));
	}

	@Test
	public void eighthTipShowsInterstitial() {
		AndroidTipsActivity activity = AndroidTipsActivityTest.start(1);
		// Six Next clicks move from tip 1 to tip 7 without an interstitial.
		for (int n = 2; n <= 7; n++) {
			activity.findViewById(R.id.btn_next).performClick();
		}
		assertEquals(0, calls("AdvManager", "showAdds"));
		// The seventh click lands on tip 8, which brings the first showAdds.
		activity.findViewById(R.id.btn_next).performClick();
		assertEquals(1, calls("AdvManager", "showAdds"));
	}

	@Test
	public void bannersLoadAndLifecycleReachesManager() {
		ActivityController<AndroidTipsActivity> controller = AndroidTipsActivityTest.controller(1);
		// setup() has already run create and resume, so two banner loads with the screen's
		// banneradunit and one resume are logged.
		assertEquals(2, calls("MoPubBanner", "load " + controller.get().banneradunit));
		assertEquals(1, calls("AdvManager", "resume"));
		// Walks on to destroy, after which pause and destroy each appear once.
		controller.pause().stop().destroy();
		assertEquals(1, calls("AdvManager", "pause"));
		assertEquals(1, calls("AdvManager", "destroy"));
	}
}
