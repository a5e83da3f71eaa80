/*
 * Counts app launches in private shared preferences and, once the count is high enough, shows a
 * rating prompt until the user opts out. trackLaunch reads and updates the counters, then hands
 * its editor to showRater. The no and rate buttons write the opt-out flag through that same
 * editor. Once the flag is set, trackLaunch returns at once and stops counting.
 */
package com.sellerex.ayate.sakeena.juni1289.rater;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.sellerex.ayate.sakeena.juni1289.R;

import ui.fonts.util.FontProvider;

public class RateDialog {
    public static void trackLaunch(Context mContext) {
        // The file name includes app_name, so changing that string starts the counts over.
        SharedPreferences sharedPrefs = mContext.getSharedPreferences("apprater_sampleuser" + mContext.getResources().getString(R.string.app_name) + "_preference", Context.MODE_PRIVATE);
        // After an opt-out nothing is counted or written again, so launch_count stays at its last
        // stored value.
        if (sharedPrefs.getBoolean("dontshowagain", false)) { return ; }

        SharedPreferences.Editor editor = sharedPrefs.edit();

        // The stored count starts at 0, so the first three calls store 1, 2 and 3. The third call
        // is the first to reach the prompt check below.
        long launch_count = sharedPrefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);

        // Zero stands for a missing value, so the first call stores the current time and every
        // later call keeps that time.
        Long date_firstLaunch = sharedPrefs.getLong("date_firstlaunch", 0);
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }

        // Prompt from the third launch on
        if (launch_count >= 3) {
            if (System.currentTimeMillis() >= date_firstLaunch + 0) {
                showRater(mContext, editor);
            }
        }

        // dialog.show does not block, so this commit runs while the prompt is still open. The no and
        // rate buttons later commit the same editor again.
        editor.commit();
    }

    /**
     * Builds and shows the prompt. The editor comes from trackLaunch's preferences, and the null
     * checks below let the buttons still dismiss the dialog without one.
     */
    private static void showRater(final Context mContext, final SharedPreferences.Editor editor) {
        final Dialog dialog = new Dialog(mContext);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.rater_layout);

        // A transparent window background, so only the layout's own background is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView titleText = (TextView) dialog.findViewById(R.id.raterTitle);
        titleText.setTypeface(FontProvider.getTitleTypeface(mContext));

        TextView messageText = (TextView) dialog.findViewById(R.id.raterText);
        messageText.setTypeface(FontProvider.getTextTypeface(mContext));

        Button rateBtn = (Button) dialog.findViewById(R.id.btn_ratenow);
        rateBtn.setTypeface(FontProvider.getTextTypeface(mContext));
        Button laterBtn = (Button) dialog.findViewById(R.id.btn_remindlater);
        laterBtn.setTypeface(FontProvider.getTextTypeface(mContext));
        Button noBtn = (Button) dialog.findViewById(R.id.btn_no);
        noBtn.setTypeface(FontProvider.getTextTypeface(mContext));
        noBtn.setSelected(true);

        rateBtn.setSelected(true);
        laterBtn.setSelected(true);

        // Declining sets the opt-out flag, so the next trackLaunch call returns before counting or
        // prompting.
        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (editor != null) {
                    editor.putBoolean("dontshowagain", true);
                    editor.commit();
                }
                dialog.dismiss();
            }
        });
        // Later leaves "dontshowagain" unset, so the prompt returns on every later launch.
        rateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (editor != null) {
                    editor.putBoolean("dontshowagain", true);
                    editor.commit();
                }
                // Opens the store listing for this app's own package name, so the link always
                // matches the package that is running.
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + mContext.getPackageName())));
                dialog.dismiss();
            }
        });
        laterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
