/*
 * Shows an about screen that applies bundled bold and italic fonts to its text views, turns a link
 * line into tappable HTML and shows the installed version name. It extends AdManager and places a
 * banner into the abouterad layout. In both onCreate and onResume, ScreenStateChecker.initialize
 * is called right before the static IndexActivity.keepScreenOn flag is read, and that flag decides
 * whether the window keeps the screen on. Back simply finishes this screen.
 */
package com.sellerex.ayate.sakeena.juni1289.ayatesakeena.about;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellerex.ayate.sakeena.juni1289.R;
import com.sellerex.ayate.sakeena.juni1289.ayatesakeena.index.IndexActivity;
import com.sellerex.ayate.sakeena.juni1289.utils.ads.AdManager;
import com.sellerex.ayate.sakeena.juni1289.utils.preferences.ScreenStateChecker;

public class AbouterActivity extends AdManager {


    /**
     * Only projectersText, uiText, devText and applaudText get the bold face, the four member
     * texts and the link get the italic face, and versionText keeps the layout's font.
     */
    private TextView projectersText, blogLinkText, secondMemberText, thirdMemberText, applaudText, fourthMemberText, devText, uiText, firstMemberText, versionText;
    private Typeface boldFont, italicFont ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abouter);


        // The last argument is true here and false in IndexActivity; what it changes is decided
        // inside AdManager.
        super.showAds(AbouterActivity.this,(LinearLayout) findViewById(R.id.abouterad),true);

        ScreenStateChecker.initialize(getApplicationContext());
        // This file only adds the flag and never clears it, so once it is set at create or resume
        // the window stays lit while this screen is open.
        if (IndexActivity.keepScreenOn) getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        /////////////////////////////defining textviews///////////////////
        versionText= (TextView) findViewById(R.id.versionTxt);
        projectersText= (TextView) findViewById(R.id.projecters);
        blogLinkText= (TextView) findViewById(R.id.bloglink);
        secondMemberText= (TextView) findViewById(R.id.wasim);
        thirdMemberText= (TextView) findViewById(R.id.juni);
        applaudText= (TextView) findViewById(R.id.qat);
        fourthMemberText= (TextView) findViewById(R.id.omer);
        devText= (TextView) findViewById(R.id.dev);
        uiText= (TextView) findViewById(R.id.ui);
        firstMemberText= (TextView) findViewById(R.id.imran);

        // Each path must match a file under assets/fonts, and the font is loaded again every time
        // this screen is created.
        boldFont = Typeface.createFromAsset(getAssets(), "fonts/ABold.OTF");
        italicFont = Typeface.createFromAsset(getAssets(), "fonts/AItalic.OTF");
        projectersText.setTypeface(boldFont);
        uiText.setTypeface(boldFont);
        devText.setTypeface(boldFont);
        applaudText.setTypeface(boldFont);
        firstMemberText.setTypeface(italicFont);
        blogLinkText.setTypeface(italicFont);
        secondMemberText.setTypeface(italicFont);
        thirdMemberText.setTypeface(italicFont);
        fourthMemberText.setTypeface(italicFont);
        blogLinkText.setClickable(true);
        // Without LinkMovementMethod the anchor would render as a link but ignore taps.
        blogLinkText.setMovementMethod(LinkMovementMethod.getInstance());

        
        String linkText = "<a href='https://team-site.example/'> VISIT US FOR MORE. CLICK THIS LINK </a>";
        // Html.fromHtml turns the anchor tag into a clickable span, and the movement method set
        // above routes taps to it.
        blogLinkText.setText(Html.fromHtml(linkText));

        PackageInfo pInfo = null;
        try {
            // Flags 0 read only the basic package info of this app, which is enough for
            // versionName. For example, a versionName of "2.1" shows "VERSION: 2.1".
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version = pInfo.versionName;
        versionText.setText("VERSION: " + version);

    }

    //////////////////////////handle back button/////////////////////////////////
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes this screen; other keys fall through to the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;

        }
        // Returning true for Back marks the key as consumed, so the default back handling does not
        // run a second time after finish().
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Repeats the create-time step each time the screen comes back to the foreground.
        ScreenStateChecker.initialize(getApplicationContext());
        if (IndexActivity.keepScreenOn) getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }
}
