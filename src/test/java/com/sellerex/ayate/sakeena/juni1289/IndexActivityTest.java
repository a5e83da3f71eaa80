/*
 * Robolectric tests of the home screen: each test builds IndexActivity through its lifecycle,
 * clicks its checkboxes and tiles, and checks the window flags, stored settings, started intents,
 * fonts and banner that follow. A setting stored by one launch is read back by the next launch in
 * the same test, so several tests launch more than once.
 */
package com.sellerex.ayate.sakeena.juni1289;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.sellerex.ayate.sakeena.juni1289.ayatesakeena.about.AbouterActivity;
import com.sellerex.ayate.sakeena.juni1289.ayatesakeena.index.IndexActivity;
import com.sellerex.ayate.sakeena.juni1289.ayatesakeena.reader.TheAyatReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    /**
     * setup runs create, start, resume and the visible step, so click listeners and the banner
     * exist when this returns; package-visible so the other test classes reuse it.
     */
    static IndexActivity launchHome() {
        return Robolectric.buildActivity(IndexActivity.class).setup().get();
    }

    @Before
    public void passTheTapGuard() {
        // the guard drops taps within 1000 ms of time 0, and the test clock starts near 0
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
    }

    @Test
    public void startShowsTheHomeScreenWithDefaultSettingsFontsAndBanner() {
        IndexActivity home = launchHome();

        // Unchecked keep-screen-on and checked horizontal mode match the defaults
        // ScreenStateChecker uses when nothing is stored: false and true.
        assertFalse(((CheckBox) home.findViewById(R.id.screencheck)).isChecked());
        assertTrue(((CheckBox) home.findViewById(R.id.horizontalcheck)).isChecked());
        Typeface bold = ((TextView) home.findViewById(R.id.ayatstarter)).getTypeface();
        // Robolectric's typeface shadow records the asset path it was created from, so the family
        // name shows which file FontProvider loaded.
        assertEquals("fonts/ABold.OTF", shadowOf(bold).getFontDescription().getFamilyName());
        LinearLayout banner = home.findViewById(R.id.indexad);
        // The banner is added at runtime as the container's first child; the home screen asks for
        // the standard size, not the large one.
        assertEquals(AdSize.BANNER, ((AdView) banner.getChildAt(0)).getAdSize());
    }

    @Test
    public void keepScreenOnIsStoredAndKeepsLaterScreensOn() {
        IndexActivity home = launchHome();
        ((CheckBox) home.findViewById(R.id.screencheck)).performClick();
        // One click both stores the setting and sets the flag on the current window at once.
        assertKeepsScreenOn(home, true);

        IndexActivity again = launchHome();
        // A fresh launch reads the value back, showing the click was written to preferences and
        // not only applied to the first window.
        assertTrue(((CheckBox) again.findViewById(R.id.screencheck)).isChecked());
        assertKeepsScreenOn(again, true);
        again.findViewById(R.id.starterlay).performClick();
        // The intent the home screen started is fed to a real reader activity so that screen's own
        // window can be checked for the flag.
        assertKeepsScreenOn(Robolectric.buildActivity(TheAyatReader.class, shadowOf(again).getNextStartedActivity()).setup().get(), true);

        ((CheckBox) again.findViewById(R.id.screencheck)).performClick();
        // Unchecking clears the flag straight away, and the launch after it confirms false was
        // stored.
        assertKeepsScreenOn(again, false);
        assertKeepsScreenOn(launchHome(), false);
    }

    private static void assertKeepsScreenOn(Activity activity, boolean on) {
        // The flag is one bit among the window's layout flags, so it is tested by masking rather
        // than by comparing the whole value.
        int flags = activity.getWindow().getAttributes().flags;
        assertEquals(on, (flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    @Test
    public void horizontalReadingIsStoredAcrossLaunches() {
        ((CheckBox) launchHome().findViewById(R.id.horizontalcheck)).performClick();

        assertFalse(((CheckBox) launchHome().findViewById(R.id.horizontalcheck)).isChecked());
        // The second launch reloads the static flag from storage, so it must also read false.
        assertFalse(IndexActivity.horizontalMode);
    }

    @Test
    public void shareTileOffersTheStoreLink() {
        IndexActivity home = launchHome();
        home.findViewById(R.id.sharelay).performClick();

        // The share tile wraps its send intent in a chooser, so the inner intent is taken from
        // EXTRA_INTENT.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(home.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));
        // Only the store path and the package name are checked, not the rest of the message.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.sellerex.ayate.sakeena.juni1289"));
    }

    @Test
    public void moreAppsTileOpensTheDeveloperPage() {
        IndexActivity home = launchHome();
        home.findViewById(R.id.morelay).performClick();

        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Only the developer-page path is checked; the id after it is not.
        assertTrue(view.getDataString().contains("/store/apps/dev?id="));
    }

    @Test
    public void tilesOpenTheReaderAndAboutAndDropATapWithin1000Ms() {
        IndexActivity home = launchHome();
        home.findViewById(R.id.starterlay).performClick();
        assertEquals(TheAyatReader.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Worked case: the reader tap is accepted at time T; at T+999 the about tap is dropped and
        // nothing starts; at T+1000 it goes through. So the guard measures from the last accepted
        // tap, a dropped tap does not restart the wait, and a gap of exactly 1000 ms passes.
        ShadowSystemClock.advanceBy(Duration.ofMillis(999));
        home.findViewById(R.id.aboutlay).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());

        ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        home.findViewById(R.id.aboutlay).performClick();
        assertEquals(AbouterActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
