/*
 * Tests the two dialogs the home screen raises: the closing dialog on Back, which lists other apps
 * and offers closing now or later, and the rate prompt counted across launches. The rate tests
 * rely on launches within one test sharing stored state, and spot a prompt by whether the number
 * of shown dialogs grew during a launch.
 */
package com.sellerex.ayate.sakeena.juni1289;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sellerex.ayate.sakeena.juni1289.ayatesakeena.index.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PromptsTest {

    private static Dialog pressBack(IndexActivity home) {
        // Only the key-down is sent, which the test expects to be enough; idling the main looper
        // lets posted work run before the latest dialog is read.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // The touch lands at 5,5 inside the view's top-left corner, and the up event 50 ms after
        // the down keeps it a tap, well under the long-press timeout.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        // the ripple hands the click on when its animation ends
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void backOnHomeListsOtherAppsOpensARowAndClosesNowOrLater() {
        IndexActivity home = IndexActivityTest.launchHome();
        Dialog closer = pressBack(home);

        ListView apps = closer.findViewById(R.id.appslist);
        // The adapter holds twenty rows; only the first child is checked because it is the one
        // laid out on screen.
        assertEquals(20, apps.getAdapter().getCount());
        View row = apps.getChildAt(0);
        String link = ((TextView) row.findViewById(R.id.applinktext)).getText().toString();
        assertTrue(link.startsWith("https://play.google.com/store/apps/details?id="));
        // Tapping the row must open exactly the link its text shows.
        tap(row.findViewById(R.id.appDetailsRow));
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(link, opened.getDataString());

        closer.findViewById(R.id.btn_closelater).performClick();
        assertFalse(closer.isShowing());
        // Close later dismisses the dialog but keeps the activity, so a second Back shows the
        // dialog again and close now then finishes it.
        assertFalse(home.isFinishing());

        pressBack(home).findViewById(R.id.btn_closenow).performClick();
        assertTrue(home.isFinishing());
    }

    private IndexActivity home;

    /**
     * Returns the new dialog only if this launch showed one, else null, and keeps the activity in
     * home so the caller can read the intents it started.
     */
    private Dialog launchAndGetRater() {
        int shown = ShadowDialog.getShownDialogs().size();
        home = IndexActivityTest.launchHome();
        return ShadowDialog.getShownDialogs().size() > shown ? ShadowDialog.getLatestDialog() : null;
    }

    @Test
    public void ratePromptShowsFromTheThirdLaunchUntilRated() {
        // Worked case: launches one and two show nothing and the third shows the prompt; remind
        // later lets it return on the fourth; rate now opens the store page, closes the dialog,
        // and the fifth launch shows nothing.
        assertEquals(null, launchAndGetRater());
        assertEquals(null, launchAndGetRater());

        launchAndGetRater().findViewById(R.id.btn_remindlater).performClick();

        Dialog rater = launchAndGetRater();
        rater.findViewById(R.id.btn_ratenow).performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.sellerex.ayate.sakeena.juni1289", store.getDataString());
        assertFalse(rater.isShowing());
        assertEquals(null, launchAndGetRater());
    }

    @Test
    public void noStopsTheRatePrompt() {
        launchAndGetRater();
        launchAndGetRater();
        launchAndGetRater().findViewById(R.id.btn_no).performClick();
        // After No on the third launch, the fourth launch shows no prompt.
        assertEquals(null, launchAndGetRater());
    }
}
