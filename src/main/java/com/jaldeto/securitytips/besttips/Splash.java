/*
 * Shows the splash layout for 1.5 seconds on a background thread. It then opens
 * AndroidTipsActivity with the "key" extra (default 1) passed on as "keys", and finishes.
 */
package com.jaldeto.securitytips.besttips;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class Splash extends Activity {
	int key = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		Bundle b = getIntent().getExtras();
		if (b != null) {
			key = b.getInt("key", 1);
		}
		System.out.println(key + "");
		Thread timer = new Thread() {
			public void run() {
				try {
					sleep(1500);
				} catch (InterruptedException e) {
					e.printStackTrace();

				} finally {
					// The finally block runs even if the sleep is interrupted, so the tips screen
					// still opens.
					Intent ourIntent = new Intent(Splash.this,
							AndroidTipsActivity.class);
					ourIntent.putExtra("keys", key);
					startActivity(ourIntent);
					finish();
				}
			}

		};
		timer.start();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
