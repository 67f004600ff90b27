// Stand-in for the ad network's banner view, which is not rebuilt here: it shows nothing and
// logs each call.
package com.mopub.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class MoPubBanner extends View {
	public MoPubBanner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void load(String adUnitId) {
		Log.i("MoPubBanner", "load " + adUnitId);
	}

	public void destroy() {
		Log.i("MoPubBanner", "destroy");
	}
}
