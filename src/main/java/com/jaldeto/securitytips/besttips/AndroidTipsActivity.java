/*
 * Shows numbered tips taken from string resources named "tip<N>", starting at the number passed in
 * the "keys" extra. Next and Prev step through 1..totalTips and wrap at both ends, while
 * horizontal swipes jump to a random tip. Every change of tip goes through setText, which counts
 * the tips shown, asks AdvManager for an interstitial on every eighth one, slides the scroll view
 * in and loads the text. Other buttons recolor, share or speak the current tip, and Back opens a
 * rate or exit dialog keyed on a stored preference flag. The lifecycle callbacks pass pause,
 * resume and destroy on to AdvManager and release the banners and speech engine.
 */
package com.jaldeto.securitytips.besttips;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.speech.tts.TextToSpeech;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jaldeto.securitytips.besttips.jsonpriority.AdvManager;
import com.mopub.custom.MoPubBanner;

import java.util.Locale;
import java.util.Random;

public class AndroidTipsActivity extends Activity implements View.OnClickListener,
		TextToSpeech.OnInitListener {
	private TextView tv1;
	
	private TextToSpeech tts;
	/**
	 * Receives every touch on rl1 through the listener set at the end of onCreate, and
	 * GestureListener.onFling turns those touches into tip changes.
	 */
	private final GestureDetector gdt = new GestureDetector(
			new GestureListener());

	/**
	 * A fling counts as a swipe only if it travels more than 120 px along one axis and moves
	 * faster than 200 px/s along that axis.
	 */
	private static final int SWIPE_MIN_DISTANCE = 120;
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;
	private Random rand;
	private Button next, back, colorbtn, share, btnPlay;
	RelativeLayout rl1;
	int strId = 1;
	/**
	 * Holds the current tip number as decimal text, because Next and Prev parse it with
	 * Integer.parseInt; random swipes do not update it.
	 */
	private String strValue;
	private ScrollView scr;
	/**
	 * Incremented once per tip shown in setText; MyCount sets it back to 0 after two minutes if it
	 * is 12 or less at that point.
	 */
	private int swipe_Count = 0;
	MyCount counter;
	String showtype;
	private String[] strColor = { "#FF0000", "#0000FF", "#1db7b5", "#008000",
			"#3B9C9C", "#FFFFFF", "#FFA500", "#808000", "#8D38C9", "#000000" };
	private Button btnMoreApp;
	/**
	 * Sets the wrap point for Next and Prev and the range of random swipes, so every number
	 * 1..totalTips needs a "tip<N>" string for setText to find.
	 */
	private int totalTips=50;
	private Context mContext=this;
	public boolean noAddGot=false;
	public String banneradunit="YOUR_MOPUB_BANNER_AD_UNIT_ID";
	/**
	 * Counts setText calls since the last interstitial request; it resets to 0 on every eighth
	 * call.
	 */
	int countForAdd = 0;
	private MoPubBanner moPubView;
	private MoPubBanner moPubViewTop;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		AdvManager.getInstance(this);
		
		moPubViewTop = (MoPubBanner) findViewById(R.id.adView_AppLovin);
		moPubView = (MoPubBanner) findViewById(R.id.adview_applovin1);
		
		moPubView.load(banneradunit);
		moPubViewTop.load(banneradunit);
		
		// One two-minute countdown started here and never restarted; all of its work is in
		// onFinish.
		counter = new MyCount(2 * 60 * 1000, 2 * 60 * 1000);
		counter.start();
	
		// The dialog cannot be dismissed by tapping outside it: "ok" opens the more-apps screen
		// and "skip" only closes it.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Try other free apps?");
        builder.setIcon(R.drawable.icon);
        builder.setCancelable(false);
        builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            	AdvManager.getInstance(AndroidTipsActivity.this).showMoreApps();
            } 
        });
        builder.setNegativeButton("skip", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            } 
        });
        AlertDialog dialog = builder.create();
        dialog.show();
		
		// The number comes from the "keys" extra that Splash sets (default 1), and it becomes both
		// strValue and the first tip shown.
		int k=getIntent().getExtras().getInt("keys");
		System.out.println(k+"");
		String showname=k+"";
		tv1 = (TextView) findViewById(R.id.textView1);
		rand = new Random();
		next = (Button) findViewById(R.id.btn_next);
		back = (Button) findViewById(R.id.btn_prev);
		colorbtn = (Button) findViewById(R.id.color_btn);
		rl1 = (RelativeLayout) findViewById(R.id.rl1);
		scr = (ScrollView) findViewById(R.id.scrollView1);

		share = (Button) findViewById(R.id.share);
		btnPlay = (Button) findViewById(R.id.btnPlay);
		btnMoreApp=(Button)findViewById(R.id.btnMoreApp);
		btnMoreApp.setOnClickListener(this);
		btnPlay.setOnClickListener(this);
		back.setOnClickListener(this);
		next.setOnClickListener(this);
		share.setOnClickListener(this);
		colorbtn.setOnClickListener(this);
		strValue = showname;
		// Engine setup completes asynchronously; the language is chosen later in onInit.
		tts = new TextToSpeech(this, this);
		setText(showname, 1);
		
		// Returning true consumes every touch on rl1, so later events of the same gesture keep
		// arriving for the fling detector.
		rl1.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				gdt.onTouchEvent(event);
				return true;
			}
		});
	}

	/**
	 * Shows tip key, where i picks the slide direction: 1 slides in from the right (x offset 480
	 * to 0) and any other value slides in from the left (-480 to 0). For example, key "7" loads
	 * the string resource named tip7.
	 */
	private void setText(String key, final int i) {
		
		swipe_Count++;
		// show an interstitial every 8 tips
		countForAdd++;
		// The 8th, 16th, 24th call and so on request an interstitial.
		if(countForAdd==8)
		{
			AdvManager.getInstance(this).showAdds();
			countForAdd=0;
		}
		
		String strtemp = "tip" + key;
		runOnUiThread(new Runnable() {
			public void run() {
				TranslateAnimation translateAnimation;
				if (i == 1) {
					translateAnimation = new TranslateAnimation(480, 0, 0, 0);
				} else {
					translateAnimation = new TranslateAnimation(-480, 0, 0, 0);
				}

				translateAnimation.setDuration(1500);
				// Keeps the view at its end position after the 1500 ms slide.
				translateAnimation.setFillAfter(true);
				scr.setVisibility(View.VISIBLE);
				scr.startAnimation(translateAnimation);
			}
		});
		// getIdentifier returns 0 when no "tip<key>" string exists.
		strId = getResources().getIdentifier(strtemp, "string",
				getPackageName());

		tv1.setText((String) getText(strId));
	}

	@Override
	public void onBackPressed() {	
		// Stops any speech in progress before the dialog appears.
		if (tts != null) {
			if (tts.isSpeaking()) {
				tts.stop();
			}
		}
		
		// super.onBackPressed is not called, so the activity closes only through the dialog's
		// buttons.
		showRateDialog(mContext);
	}
	
	public void showRateDialog(Context mContext) {
        final String APP_TITLE=mContext.getResources().getString(R.string.app_name);// App Name
        final String APP_PNAME=mContext.getPackageName();// Package Name
   

        String title="Exit?";
        String message="Are You Sure want to Exit?";
        String btn1text="Yes";
        String btn2text="No";
       
        // The "dontshowagain" flag in the "apprater" preferences picks the dialog's wording: false
        // gives the rate prompt and true gives the plain exit question.
        final SharedPreferences prefs = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        if(!prefs.getBoolean("dontshowagain", false))
        {
            title="Rate " + APP_TITLE;
            message="If you enjoy using " + APP_TITLE + ", please take a moment to rate it. Thanks for your support!";
            btn1text="Rate Five Star";
            btn2text="Remind Me Later";
	        
        }        
         
       
        

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(AndroidTipsActivity.this);
		alertDialogBuilder.setTitle(title);

		// set dialog message
		alertDialogBuilder
				.setMessage(message)
				.setCancelable(false)
				.setPositiveButton(btn1text,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// In the rate prompt this button stores the flag, opens the store
								// page and leaves the activity open. Once the flag is set, this
								// button ("Yes") finishes the activity.
								if(!prefs.getBoolean("dontshowagain", false))
						        {
						            SharedPreferences.Editor edit = prefs.edit();
							        edit.putBoolean("dontshowagain", true);
							        edit.commit();
							        
							        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + APP_PNAME)));
							       
							        dialog.cancel();
						        }
						        else
							        finish();
								
							}
						})
				.setNeutralButton(btn2text, new DialogInterface.OnClickListener() {
					// "Remind Me Later" closes the dialog and finishes the activity without
					// storing the flag, so the next Back shows the rate prompt again. "No" in the
					// exit question only closes the dialog.
					public void onClick(DialogInterface dialog, int which) {
					
						dialog.cancel();
						if(!prefs.getBoolean("dontshowagain", false))
				        {
							 finish();
				        }
					}
				});

		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();

		// show it
		alertDialog.show();
   
}

	
	public class MyCount extends CountDownTimer {

		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);

		}

		@Override
		public void onFinish() {

			// If 12 or fewer tips were shown in the two minutes, the count starts over from zero.
			if (swipe_Count <= 12) {
				swipe_Count = 0;
			}

		}

		@Override
		public void onTick(long millisUntilFinished) {

		}
	}
	private class GestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2,
				float velocityX, float velocityY) {
			// A swipe to the left shows a random tip that slides in from the right, and a swipe to
			// the right shows one sliding in from the left. Vertical flings are detected but do
			// nothing, and the method always returns false.
			if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
					&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
				// Right to left swipe
				
				Random rn = new Random();
				// With totalTips 50, nextInt(50) + 1 yields 1..50. strValue is left unchanged, so
				// Next and Prev continue from the last button-chosen tip.
				int key = rn.nextInt(totalTips) + 1;
				setText(key + "", 1);
			} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
					&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
				// Left to right swipe
			
				Random rn = new Random();
				int key = rn.nextInt(totalTips) + 1;
				
				setText(key + "", 2);
			} else if (e1.getY() - e2.getY() > SWIPE_MIN_DISTANCE
					&& Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY) {
			
			} else if (e2.getY() - e1.getY() > SWIPE_MIN_DISTANCE
					&& Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY) {
				
			}

			return false;
		}
	}

	public void onClick(View v) {

		try {
			switch (v.getId()) {
			case R.id.color_btn:
				// The result is 1..9, so the colour is picked from indexes 1 through 9 of
				// strColor.
				int random = rand.nextInt(9) + 1;
				tv1.setTextColor(Color.parseColor(strColor[random]));
				break;
			case R.id.btn_prev:

				// Wraps below 1. For example, "1" becomes 51 and then 50, while "20" becomes 19.
				int k = Integer.parseInt(strValue);
				if (k <= 1) {
					k = totalTips + 1;
				}
				k -= 1;
				if (tts != null && (tts.isSpeaking())) {
					tts.stop();
				}
				next.setEnabled(true);
				strValue = Integer.toString(k);
				setText(strValue, 2);
				break;
			case R.id.btn_next:
				// Wraps above totalTips. For example, "50" becomes 0 and then 1, while "7" becomes
				// 8.
				int j = Integer.parseInt(strValue);
				if (j >= totalTips) {
					j = 0;
				}
				j += 1;
				if (tts != null && (tts.isSpeaking())) {
					tts.stop();
				}
				strValue = Integer.toString(j);
				back.setEnabled(true);
				setText(strValue, 1);
				break;
			case R.id.share:
				// Sends the trimmed tip text as plain text, with the app name as the subject,
				// through the system chooser.
				Intent i = new Intent(Intent.ACTION_SEND);
				i.setType("text/plain");
				i.putExtra(Intent.EXTRA_SUBJECT,getResources().getString(R.string.app_name));
				i.putExtra(Intent.EXTRA_TEXT, tv1.getText().toString().trim());
				startActivity(Intent.createChooser(i, "Share via"));
				break;
			case R.id.btnPlay:
				String strText=tv1.getText().toString();
				if(strText!=null && strText.length()>0)
					tts.speak(tv1.getText().toString(), TextToSpeech.QUEUE_ADD, null);
				break;	
			case R.id.btnMoreApp:
				AdvManager.getInstance(AndroidTipsActivity.this).showMoreApps();
				break;		
				
			default:
				break;
			}
		} catch (Exception exp) {

		}
	}

	public void onInit(int status) {
		// The status is not checked; the locale is set only when isLanguageAvailable returns 0 or
		// more, meaning the language is supported.
		Locale loc = new Locale("eng", "", "");
		if (tts.isLanguageAvailable(loc) >= 0) {
			tts.setLanguage(loc);
		}
	}

	@Override
	protected void onDestroy() {
		// Releases the speech engine, both banners and the ad manager before the base class tears
		// down the activity.
		if (tts != null) {
			tts.shutdown();
		}
		
		if(moPubView!=null)
		{
			moPubView.destroy();
		}
		if(moPubViewTop!=null)
		{
			moPubViewTop.destroy();
		}
		
		
		AdvManager.getInstance(this).destroy();
		super.onDestroy();
	}
	
	@Override
	public void onPause() {
	
		super.onPause();
		
		// Lets the ad manager pause while the activity is not in the foreground; onResume resumes
		// it.
		AdvManager.getInstance(this).pause();

	}
	
	@Override
	protected void onResume() {
		
		super.onResume();
		
		AdvManager.getInstance(this).resume();
	}
}
