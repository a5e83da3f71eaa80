/*
 * Home screen. It styles its labels, mirrors the public static keepScreenOn and horizontalMode
 * flags into two check boxes, and offers four rows for sharing, more apps, the about screen and
 * the reader. onCreate shows a banner through AdManager and preloads an interstitial, which either
 * toggle shows if it is ready. initViews must run before the listeners are attached, so setting
 * the initial check states does not fire them. Toggling a box updates the flag and writes the
 * choice through ScreenPreferenceWriter. onResume starts a token fetch and reapplies the
 * keep-screen-on flag.
 */
package com.sellerex.ayate.sakeena.juni1289.ayatesakeena.index;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.sellerex.ayate.sakeena.juni1289.R;
import com.sellerex.ayate.sakeena.juni1289.ayatesakeena.about.AbouterActivity;
import com.sellerex.ayate.sakeena.juni1289.ayatesakeena.fcmbox.FcmTokenFetcher;
import com.sellerex.ayate.sakeena.juni1289.ayatesakeena.reader.TheAyatReader;
import com.sellerex.ayate.sakeena.juni1289.closer.CloseDialog;
import com.sellerex.ayate.sakeena.juni1289.rater.RateDialog;
import com.sellerex.ayate.sakeena.juni1289.utils.ads.AdManager;
import com.sellerex.ayate.sakeena.juni1289.utils.preferences.ScreenPreferenceWriter;
import com.sellerex.ayate.sakeena.juni1289.utils.preferences.ScreenStateChecker;

public class IndexActivity extends AdManager {

	/**
	 * These flags are public static so other screens can read them without holding this activity.
	 * horizontalMode starts true and keepScreenOn starts false.
	 */
	public static boolean horizontalMode=true;
	public static boolean keepScreenOn;

	private TextView ayatStarterText, aboutAppText, moreAppsText, shareAppText,screenText,horizontalText, readerSetText;

    private LinearLayout moreLayout, shareLayout, aboutLayout;
    private RelativeLayout starterLayout;

    private CheckBox screenCheck,horizontalCheck;

	private Typeface boldFont, regularFont;

	/**
	 * One timestamp is shared by all four rows, so a tap on any row within 1000 ms of the last
	 * accepted tap is dropped. For example, share at 5000 ms and about at 5600 ms: the about tap
	 * is ignored, while a tap at 6100 ms is accepted.
	 */
	private long mLastClickTime = 0;


	private void initViews() {

		// Any exception is logged under the tag "xception", and the rest of the view setup is
		// skipped.
		try {

			// The token is only logged here and can be null before Firebase has issued one.
			String token = FirebaseInstanceId.getInstance().getToken();
			Log.e("fcm", "token: " + token);

			aboutLayout =  findViewById(R.id.aboutlay);
			moreLayout =  findViewById(R.id.morelay);
			shareLayout =  findViewById(R.id.sharelay);
			starterLayout =  findViewById(R.id.starterlay);
			screenCheck = findViewById(R.id.screencheck);
			horizontalCheck = findViewById(R.id.horizontalcheck);

			ayatStarterText =  findViewById(R.id.ayatstarter);
			aboutAppText =  findViewById(R.id.aboutapp);
			moreAppsText =  findViewById(R.id.moreapps);
			shareAppText =  findViewById(R.id.shareapp);
			screenText = findViewById(R.id.screentext);
			horizontalText = findViewById(R.id.horizontaltext);
			readerSetText = findViewById(R.id.readersettext);

			boldFont = Typeface.createFromAsset(getAssets(), "fonts/ABold.OTF");
			regularFont = Typeface.createFromAsset(getAssets(), "fonts/Regular.OTF");

			ayatStarterText.setTypeface(boldFont);
			aboutAppText.setTypeface(regularFont);
			moreAppsText.setTypeface(regularFont);
			shareAppText.setTypeface(regularFont);
			screenText.setTypeface(regularFont);
			horizontalText.setTypeface(regularFont);
			readerSetText.setTypeface(boldFont);

			// setChecked runs before onCreate attaches the listeners, so restoring the state
			// neither shows an ad nor rewrites preferences.
			if (keepScreenOn) {
				screenCheck.setChecked(true);
			}
			else {
				screenCheck.setChecked(false);
			}

			if(horizontalMode){
				horizontalCheck.setChecked(true);
			}
			else{
				horizontalCheck.setChecked(false);
			}

		}
		catch (Exception e){
			Log.e("xception","from initViews index "+e.toString());
		}

	}

	/**
	 * Acts only when getPendingInterstitial().isLoaded() is true; otherwise the toggle continues without
	 * an ad.
	 */
	private void showAdIfReady(){
		AdManager adManagerInstance = AdManager.getInstance();

		if (adManagerInstance.getPendingInterstitial().isLoaded()) {
			adManagerInstance.getPendingInterstitial().show();
		}
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);

		try {

			super.showAds(IndexActivity.this,(LinearLayout) findViewById(R.id.indexad),false);
			// Preloading at create lets showAdIfReady find a loaded ad later. Until loading
			// finishes, isLoaded is false and toggles show nothing.
			AdManager.getInstance().preloadInterstitial(IndexActivity.this);
			ScreenStateChecker.initialize(getApplicationContext());
			initViews();
			// RateDialog.trackLaunch runs on every onCreate, including when the activity is
			// recreated.
			RateDialog.trackLaunch(IndexActivity.this);

			// This reads the flag only after ScreenStateChecker.initialize and initViews have run.
			if (IndexActivity.keepScreenOn) getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			// Each toggle updates the static flag and this window, and then stores the choice
			// through ScreenPreferenceWriter.
			screenCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {

				// The ad is shown first, but the state change below still runs straight away while
				// the ad is on screen.
				showAdIfReady();

				if (isChecked) {
					keepScreenOn = true;
					getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
					ScreenPreferenceWriter.writeScreenOn(getApplicationContext());

				}
				else{
					keepScreenOn = false;
					// clearFlags is needed so that turning the option off affects this window at
					// once. The other screens only ever add the flag.
					getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
					ScreenPreferenceWriter.writeScreenOff(getApplicationContext());
				}
			});
			horizontalCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {

				showAdIfReady();

				if (isChecked) {
					horizontalMode = true;
					// The horizontal option changes no window flag here; only the static flag and
					// the stored preference change.
					ScreenPreferenceWriter.writeHorizontalScreenOn(getApplicationContext());

				}
				else{
					horizontalMode = false;
					ScreenPreferenceWriter.writeHorizontalScreenOff(getApplicationContext());


				}
			});


			shareLayout.setOnClickListener(v -> {
				if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
					return;
				}
				mLastClickTime = SystemClock.elapsedRealtime();
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				// The link is built from getPackageName, so it follows the installed application
				// id.
				String shareBody = "https://play.google.com/store/apps/details?id=" + getPackageName();
				sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
				sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "I have just found this Great Islamic application " + "\"" + getResources().getString(R.string.app_name) + "\"" + " - Download here: " + shareBody);
				// createChooser always shows the picker, even if the user has set a default share
				// app.
				startActivity(Intent.createChooser(sharingIntent, "Share via"));
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			});


			moreLayout.setOnClickListener(v -> {
				if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
					return;
				}
				mLastClickTime = SystemClock.elapsedRealtime();
				// ACTION_VIEW leaves it to whichever installed app handles this URL to open the
				// page.
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID_PLACEHOLDER"));
				startActivity(intent);
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			});


			aboutLayout.setOnClickListener(v -> {
				if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
					return;
				}
				mLastClickTime = SystemClock.elapsedRealtime();
				// This uses the application context rather than the activity as the source of the
				// intent.
				Intent intent = new Intent(getApplicationContext(), AbouterActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			});

			starterLayout.setOnClickListener(v -> {
				if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
					return;
				}
				mLastClickTime = SystemClock.elapsedRealtime();
				Intent intent = new Intent(getApplicationContext(), TheAyatReader.class);
				startActivity(intent);
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

			});
		}
		catch (Exception e){
			Log.e("xception","from oncreate index "+e.toString());
		}

    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// Back opens CloseDialog instead of finishing; other keys keep their default handling.
				CloseDialog.show(IndexActivity.this);
				break;
		}
		// Returning true for Back stops the default handling, so the activity is not finished and
		// CloseDialog decides what happens next.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {
		super.onResume();

		// A new asynchronous token request starts on every resume, not only the first.
		FcmTokenFetcher.fetchToken();
		ScreenStateChecker.initialize(getApplicationContext());

		if (IndexActivity.keepScreenOn) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}

	}

}
