/*
 * Shows four fixed drawable images in a scrolling list, laid out horizontally or vertically
 * according to a static flag read from IndexActivity. onCreate sets the layout, preloads an
 * interstitial ad, wires the RecyclerView to an AyatAdapter over the ayatItems list, and only then
 * fills that list through loadAyats. The back key shows the preloaded ad if it has loaded and then
 * closes the screen. onResume runs ScreenStateChecker again and reapplies the keep-screen-on flag.
 */
package com.sellerex.ayate.sakeena.juni1289.ayatesakeena.reader;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.sellerex.ayate.sakeena.juni1289.R;
import com.sellerex.ayate.sakeena.juni1289.ayatesakeena.index.IndexActivity;
import com.sellerex.ayate.sakeena.juni1289.utils.adapters.AyatAdapter;
import com.sellerex.ayate.sakeena.juni1289.utils.ads.AdManager;
import com.sellerex.ayate.sakeena.juni1289.utils.models.AyatImage;
import com.sellerex.ayate.sakeena.juni1289.utils.preferences.ScreenStateChecker;

import java.util.ArrayList;

public class TheAyatReader extends Activity {
    private RecyclerView recyclerView;
    private LinearLayoutManager horizontalLayoutManager;
    private LinearLayoutManager verticalLayoutManager;
    private AyatAdapter adapter;
    private ArrayList<AyatImage> ayatItems;

    /**
     * The list exists from construction, so the adapter built in onCreate always receives a
     * non-null list.
     */
    public TheAyatReader() {
        ayatItems = new ArrayList<>();
    }

    /**
     * Appends the four image resources in display order. Each call adds four more, which is why
     * onCreate clears the list before calling it.
     */
    private void loadAyats() {

        try {
            ayatItems.add(new AyatImage(R.drawable.ayata));
            ayatItems.add(new AyatImage(R.drawable.ayatb));
            ayatItems.add(new AyatImage(R.drawable.ayatc));
            ayatItems.add(new AyatImage(R.drawable.ayatd));

        } catch (Exception e) {
            Log.e("xception", "from prepare ayat " + e.toString());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            setContentView(R.layout.activity_the_ayat_reader);

            // Preloading here gives the ad time to load before the user presses back, which is
            // when onKeyDown shows it.
            AdManager.getInstance().preloadInterstitial(this);

            ScreenStateChecker.initialize(getApplicationContext());
            // The token itself is not written to the log
            Log.e("fcm", "token: " + (FirebaseInstanceId.getInstance().getToken() != null ? "received" : "null"));


            if (IndexActivity.keepScreenOn) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }

            // Empties the list so it holds only the four images that loadAyats adds below.
            ayatItems.clear();

            recyclerView = findViewById(R.id.organism_recycler_view);
            // The adapter receives ayatItems itself, which is still empty here and is filled by
            // loadAyats at the end of onCreate.
            adapter = new AyatAdapter(ayatItems);
            if (IndexActivity.horizontalMode) {
                horizontalLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                // Reverse layout starts the list from the end side, so in a left-to-right locale
                // the first image sits at the right and the following images continue to the left.
                horizontalLayoutManager.setReverseLayout(true);
                recyclerView.setLayoutManager(horizontalLayoutManager);
            } else {
                verticalLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(verticalLayoutManager);
            }

            recyclerView.setItemAnimator(new DefaultItemAnimator());

            recyclerView.setAdapter(adapter);

            loadAyats();

        } catch (Exception e) {
            Log.e("xception", "from oncreate theayatreader " + e.toString());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only back is handled. The method returns true for every key and never calls super, so no
        // key reaches the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (AdManager.getInstance().getPendingInterstitial().isLoaded()) {
                AdManager.getInstance().getPendingInterstitial().show();
            }
            finish();
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        ScreenStateChecker.initialize(getApplicationContext());
        // The flag is only ever added and never cleared here, so turning keepScreenOn off does not
        // release it for this window.
        if (IndexActivity.keepScreenOn) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
