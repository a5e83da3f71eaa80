package com.sellerex.ayate.sakeena.juni1289.utils.ads;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.sellerex.ayate.sakeena.juni1289.R;

/**
 * Base of the screens that show a banner; its shared instance keeps the preloaded interstitial.
 */
public class AdManager extends Activity {
    private static AdManager instance;
    private InterstitialAd pendingInterstitial;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Adds a banner to the container and loads it: a large banner when largeBanner is true.
     */
    public void showAds(Activity activity, LinearLayout container, boolean largeBanner) {
        AdView adView = new AdView(activity);
        adView.setAdSize(largeBanner ? AdSize.LARGE_BANNER : AdSize.BANNER);
        adView.setAdUnitId(activity.getString(R.string.banner_ad_unit_id));
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void preloadInterstitial(Activity activity) {
        pendingInterstitial = new InterstitialAd(activity);
        pendingInterstitial.setAdUnitId(activity.getString(R.string.interstitial_ad_unit_id));
        pendingInterstitial.loadAd(new AdRequest.Builder().build());
    }

    public InterstitialAd getPendingInterstitial() {
        return pendingInterstitial;
    }
}
