/*
 * Tests the reader and about screens as reached from the home tiles: the reader must show four
 * page drawables in order, right to left by default or top to bottom once horizontal reading is
 * unchecked, and the about screen must show its version line and a large banner. Both screens must
 * finish on Back.
 */
package com.sellerex.ayate.sakeena.juni1289;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReaderAndAboutTest {

    @Before
    public void passTheTapGuard() {
        // Moves the clock 2 s past its start so the first tile tap is not dropped by the home
        // screen's tap guard.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
    }

    /**
     * Clicks the tile, then builds the target screen from the very intent the home screen started,
     * so it starts as it would in the app.
     */
    private static <T extends Activity> T openFromHome(IndexActivity home, int tile, Class<T> screen) {
        home.findViewById(tile).performClick();
        return Robolectric.buildActivity(screen, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private static LinearLayoutManager readPages(TheAyatReader reader) {
        RecyclerView pages = reader.findViewById(R.id.organism_recycler_view);
        LinearLayoutManager layout = (LinearLayoutManager) pages.getLayoutManager();
        int[] drawables = {R.drawable.ayata, R.drawable.ayatb, R.drawable.ayatc, R.drawable.ayatd};
        assertEquals(drawables.length, pages.getAdapter().getItemCount());
        for (int position = 0; position < drawables.length; position++) {
            // Robolectric does not lay the list out on its own, so each position is scrolled to
            // and the list measured and laid out at 320 by 470 pixels before its view is looked
            // up; only positions near the scroll point exist as children.
            layout.scrollToPosition(position);
            pages.measure(0, 0);
            pages.layout(0, 0, 320, 470);
            ImageView page = (ImageView) layout.findViewByPosition(position);
            // Compares the resource id the drawable was created from, confirming AyatAdapter binds
            // position n to the nth drawable.
            assertEquals(drawables[position], shadowOf(page.getDrawable()).getCreatedFromResId());
        }
        return layout;
    }

    @Test
    public void readerShowsTheFourPagesRightToLeftAndBackClosesIt() {
        TheAyatReader reader = openFromHome(IndexActivityTest.launchHome(), R.id.starterlay, TheAyatReader.class);

        LinearLayoutManager layout = readPages(reader);
        assertEquals(RecyclerView.HORIZONTAL, layout.getOrientation());
        // A reversed horizontal layout puts the first page at the right edge, so pages run right
        // to left.
        assertTrue(layout.getReverseLayout());

        reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(reader.isFinishing());
    }

    @Test
    public void readerRunsVerticallyWhenHorizontalIsOff() {
        IndexActivity home = IndexActivityTest.launchHome();
        // The reader reads the flag when it is created, so the checkbox must be clicked before the
        // reader opens.
        home.findViewById(R.id.horizontalcheck).performClick();

        LinearLayoutManager layout = readPages(openFromHome(home, R.id.starterlay, TheAyatReader.class));
        assertEquals(RecyclerView.VERTICAL, layout.getOrientation());
        assertFalse(layout.getReverseLayout());
    }

    @Test
    public void aboutShowsTheVersionAndALargeBannerAndBackClosesIt() {
        AbouterActivity about = openFromHome(IndexActivityTest.launchHome(), R.id.aboutlay, AbouterActivity.class);

        assertEquals("VERSION: 1.0", ((TextView) about.findViewById(R.id.versionTxt)).getText().toString());
        LinearLayout banner = about.findViewById(R.id.abouterad);
        // The about screen asks for the large banner size, unlike the home screen's standard one.
        assertEquals(AdSize.LARGE_BANNER, ((AdView) banner.getChildAt(0)).getAdSize());

        about.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(about.isFinishing());
    }
}
