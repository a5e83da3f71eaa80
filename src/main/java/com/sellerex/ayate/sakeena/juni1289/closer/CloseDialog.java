/*
 * Builds and shows a modal exit dialog that lists twenty hard-coded app entries and has two
 * buttons. The list is rebuilt on each call and bound through AppListAdapter, whose rows open each
 * entry's link. The close-now button dismisses the dialog and finishes the given activity. The
 * close-later button only dismisses it.
 */
package com.sellerex.ayate.sakeena.juni1289.closer;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.sellerex.ayate.sakeena.juni1289.R;

import java.util.ArrayList;

import ui.fonts.util.FontProvider;

public class CloseDialog {
    public static void show(final Activity activity) {
        final Dialog dialog = new Dialog(activity);
        // The dialog is not cancelable, so the back key and taps outside it do not close it. Only
        // the two buttons do.
        dialog.setCancelable(false);
        // The title feature has to be removed before setContentView, because window features
        // cannot be requested once content has been set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.app_close_layout);

        TextView title = (TextView) dialog.findViewById(R.id.title);
        title.setTypeface(FontProvider.getTitleTypeface(activity));

        Button closeNowBtn = (Button) dialog.findViewById(R.id.btn_closenow);
        closeNowBtn.setTypeface(FontProvider.getButtonTypeface(activity));
        Button closeLaterBtn = (Button) dialog.findViewById(R.id.btn_closelater);
        closeLaterBtn.setTypeface(FontProvider.getButtonTypeface(activity));

        ListView appslist = (ListView) dialog.findViewById(R.id.appslist);

        // Each entry gives the title shown, the store link opened on tap and the icon drawable.
        // Rows appear in the order they are added here.
        ArrayList<AppItem> appItems = new ArrayList<AppItem>();
        appItems.add(new AppItem("Fiqri Majmua Wazaif", "https://play.google.com/store/apps/details?id=com.sellerex.apps.exampledev.majmua", R.drawable.firqri));
        appItems.add(new AppItem("Dua Ganjul Arsh", "https://play.google.com/store/apps/details?id=com.sellerex.apps.exampledev.duaeganjalarsh", R.drawable.ganj));
        appItems.add(new AppItem("Surah Qadar", "https://play.google.com/store/apps/details?id=com.sellerex.fazaail.surah.qadar.sampleuser", R.drawable.qadr));
        appItems.add(new AppItem("Dua e Jameela", "https://play.google.com/store/apps/details?id=com.sellerex.apps.exampledev.duajameela", R.drawable.jameela));
        appItems.add(new AppItem("Saeed Al Astaghfar", "https://play.google.com/store/apps/details?id=com.exampledev.saeedalastaghfar", R.drawable.saeed));
        appItems.add(new AppItem("Dua e Saifi", "https://play.google.com/store/apps/details?id=com.exampledev.duaesaifi", R.drawable.saifi));
        appItems.add(new AppItem("Ahad Nama", "https://play.google.com/store/apps/details?id=com.exampledev.ahadnaama", R.drawable.ahad));
        appItems.add(new AppItem("Surah Shams", "https://play.google.com/store/apps/details?id=com.sellerex.apps.exampledev.surah.shams", R.drawable.shams));
        appItems.add(new AppItem("Hifazat ki Dua", "https://play.google.com/store/apps/details?id=com.sellerex.apps.exampledev.hifazat.dua", R.drawable.hifazat));
        appItems.add(new AppItem("Dua e Hajaat", "https://play.google.com/store/apps/details?id=com.exampledev.duaehajaat.demouser", R.drawable.hajat));
        appItems.add(new AppItem("Dua e Akasha", "https://play.google.com/store/apps/details?id=com.sellerex.apps.exampledev.dua.e.aqaasha", R.drawable.akasha));
        appItems.add(new AppItem("Surah Duha", "https://play.google.com/store/apps/details?id=com.sellerex.apps.exampledev.surah.ad.duha", R.drawable.duha));
        appItems.add(new AppItem("Surah Rehman", "https://play.google.com/store/apps/details?id=com.exampledev.fazaailsurahrehman", R.drawable.rehman));
        appItems.add(new AppItem("Darood Lakhi", "https://play.google.com/store/apps/details?id=com.sellerex.darood.lakhi.sampleuser", R.drawable.lkhi));
        appItems.add(new AppItem("Dua e Mughani", "https://play.google.com/store/apps/details?id=com.exampledev.duaemughani", R.drawable.mughani));
        appItems.add(new AppItem("Ayate Sakina", "https://play.google.com/store/apps/details?id=com.sellerex.ayate.sakeena.sampleuser", R.drawable.sakina));
        appItems.add(new AppItem("Surah Fajar", "https://play.google.com/store/apps/details?id=com.sellerex.fazaail.surah.fajar.sampleuser", R.drawable.fajr));
        appItems.add(new AppItem("Surah Kahf", "https://play.google.com/store/apps/details?id=com.sellerex.fazaail.surah.kahaf.sampleuser", R.drawable.kahaf));
        appItems.add(new AppItem("Surah Jummah", "https://play.google.com/store/apps/details?id=com.sellerex.fazaail.surah.jummah.sampleuser", R.drawable.juma));
        appItems.add(new AppItem("Qurani Masnoon Duas", "https://play.google.com/store/apps/details?id=com.sellerex.apps.exampledev.qurani.masnoon.duas", R.drawable.duas));
        // The activity is passed both as the adapter's context and as the activity that starts
        // link intents and applies typefaces.
        AppListAdapter adapter = new AppListAdapter(activity, appItems, activity);
        appslist.setAdapter(adapter);

        closeNowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed first so its window closes before the activity that owns
                // it finishes.
                dialog.dismiss();
                activity.finish();
            }
        });

        closeLaterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity is left running and the same dialog can be shown again later
                // through show.
                dialog.dismiss();
            }
        });

        dialog.show();

    }
}
