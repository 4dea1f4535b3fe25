/*
 * Checks MainActivity's behaviour under Robolectric by typing names, clicking its buttons and
 * advancing the main looper's clock so the delayed results appear. Each check reads visible state:
 * the TextViews, which child the ViewSwitcher shows, the AdView children of each screen and the
 * raw sounds recorded by the activity's SoundPool. The score cases pin down case and order
 * insensitivity, the 100% edge, the empty input and the borders between the three sounds.
 */
package com.tortavio.lovecalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.SoundPool;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.google.ads.AdView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit builds a new instance for each test method, so every test starts from a freshly
     * created, resumed and visible activity.
     */
    private MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    @Test
    public void opensOnTheEmptyStartScreen() {
        assertEquals(R.id.startscreen, currentScreen());
        assertEquals("", text(R.id.editText1));
        assertEquals("", text(R.id.editText2));
        assertNotNull(activity.findViewById(R.id.button1));
    }

    @Test
    public void calculateShowsScoreMessageAndSoundAfterTheDialog() {
        type("Romeo", "Juliet");
        activity.findViewById(R.id.button1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.rtextView1).getVisibility());

        // 2000 ms is the length the tests expect the dialog to last; the score and message must be
        // set by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertFalse(dialog.isShowing());
        assertEquals(R.id.rscreen, currentScreen());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rtextView1).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rtextView2).getVisibility());
        assertEquals("7%", text(R.id.rtextView1));
        assertEquals("This relationship is without substance.", text(R.id.rtextView2));
        assertEquals("trombone", soundPlayed());
    }

    @Test
    public void caseAndLetterOrderDoNotChangeTheScore() {
        // Reordering letters and changing case keep 10%, so the score must depend only on which
        // letters appear, ignoring case.
        assertEquals("10%", calculate("Ann", "Bob"));
        assertEquals("10%", calculate("nNA", "bob"));
    }

    @Test
    public void exactMultipleOfHundredGivesHundredNotZero() {
        assertEquals("100%", calculate("Jo", "Ann"));
        assertEquals("The Stars smile on your future together.", text(R.id.rtextView2));
    }

    @Test
    public void soundBandsAtTheirBorders() {
        // Each row is first name, second name, expected score, expected sound. The pairs sit on
        // both sides of 30/31 and 60/61: 30 or less gives trombone, 31 to 60 gives yawn, 61 and up
        // gives wolfwhistle.
        String[][] cases = {
            {"Anna", "Olivia", "30%", "trombone"},
            {"Anna", "Lucy", "31%", "yawn"},
            {"Sy", "Abe", "60%", "yawn"},
            {"Zo", "Ada", "61%", "wolfwhistle"},
        };
        for (String[] c : cases) {
            // A new activity per case is needed because the shadow SoundPool keeps every sound it
            // played, so an earlier case's sound would be joined into soundPlayed's result.
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertEquals(c[2], calculate(c[0], c[1]));
            // The expected score serves as the failure message, so a failing row can be
            // identified.
            assertEquals(c[2], c[3], soundPlayed());
        }
    }

    @Test
    public void twoEmptyNamesGiveZeroAndNoMessage() {
        // Zero still falls in the lowest band, so the trombone plays even though the message stays
        // empty.
        assertEquals("0%", calculate("", ""));
        assertEquals("", text(R.id.rtextView2));
        assertEquals("trombone", soundPlayed());
    }

    @Test
    public void clearEmptiesEverythingAndShowsStartScreenWithOneBannerEach() {
        // Two rounds of Calculate and Clear; the banner counts of one below show that repeating
        // does not add another AdView to either screen.
        for (String name : new String[] {"Romeo", "Paris"}) {
            calculate(name, "Juliet");
            activity.findViewById(R.id.button2).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(R.id.startscreen, currentScreen());
        assertEquals("", text(R.id.editText1));
        assertEquals("", text(R.id.editText2));
        assertEquals("", text(R.id.rtextView1));
        assertEquals("", text(R.id.rtextView2));
        assertEquals(1, banners(R.id.startscreen));
        assertEquals(1, banners(R.id.rscreen));
    }

    private void type(String name1, String name2) {
        ((TextView) activity.findViewById(R.id.editText1)).setText(name1);
        ((TextView) activity.findViewById(R.id.editText2)).setText(name2);
    }

    /** Types the names, taps Calculate, waits out the dialog and returns the score shown. */
    private String calculate(String name1, String name2) {
        type(name1, name2);
        activity.findViewById(R.id.button1).performClick();
        // Only the dialog's 2000 ms is waited out; the score text is already set by then even
        // though the bar may still be rising.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        return text(R.id.rtextView1);
    }

    /** The names of the raw sounds that the Calculate button's SoundPool played. */
    private String soundPlayed() {
        Object soundManager = ReflectionHelpers.getField(activity, "mSoundManager");
        SoundPool pool = ReflectionHelpers.getField(soundManager, "mSoundPool");
        StringBuilder played = new StringBuilder();
        for (int raw : new int[] {R.raw.trombone, R.raw.yawn, R.raw.wolfwhistle}) {
            if (shadowOf(pool).wasResourcePlayed(raw)) {
                // Names are joined with spaces in array order. Two sounds give "trombone yawn",
                // which fails an equality check against any single name.
                played.append(played.length() == 0 ? "" : " ").append(activity.getResources().getResourceEntryName(raw));
            }
        }
        return played.toString();
    }

    private int banners(int layoutId) {
        ViewGroup layout = activity.findViewById(layoutId);
        int banners = 0;
        for (int i = 0; i < layout.getChildCount(); i++) {
            // Only direct children of the screen layout are counted; an AdView nested deeper would
            // be missed.
            if (layout.getChildAt(i) instanceof AdView) {
                banners++;
            }
        }
        return banners;
    }

    private int currentScreen() {
        // The id of the ViewSwitcher's current child tells which screen is showing, either
        // startscreen or rscreen.
        return ((ViewSwitcher) activity.findViewById(R.id.details)).getCurrentView().getId();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
