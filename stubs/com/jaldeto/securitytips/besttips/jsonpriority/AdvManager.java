// Stand-in for the app's ad manager (interstitials and the "more apps" offer, picked among ad
// networks by a priority list), which is not rebuilt here: each call is only logged.
package com.jaldeto.securitytips.besttips.jsonpriority;

import android.content.Context;
import android.util.Log;

public class AdvManager {
	private static AdvManager instance;

	public static synchronized AdvManager getInstance(Context context) {
		if (instance == null) {
			instance = new AdvManager();
		}
		return instance;
	}

	public void showMoreApps() {
		Log.i("AdvManager", "showMoreApps");
	}

	public void showAdds() {
		Log.i("AdvManager", "showAdds");
	}

	public void pause() {
		Log.i("AdvManager", "pause");
	}

	public void resume() {
		Log.i("AdvManager", "resume");
	}

	public void destroy() {
		Log.i("AdvManager", "destroy");
	}
}
