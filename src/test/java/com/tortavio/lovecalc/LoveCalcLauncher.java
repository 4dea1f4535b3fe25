/*
 * Drives MainActivity the way a user would, under Robolectric. It fills both name fields from the
 * system properties name1 and name2, which are empty when unset, then taps Calculate and moves the
 * main looper's clock past the delayed results. It reads the score, the message and the sound the
 * activity's SoundPool played, then taps Clear. Screenshots come from drawing the window's decor
 * view into a bitmap, so the activity must be visible and laid out first.
 */
package com.tortavio.lovecalc;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.SoundPool;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the app under Robolectric, its host here, and plays the user's part:
 * mvn -q test -Dtest=LoveCalcLauncher -Dname1=Romeo -Dname2=Juliet
 * It prints what each screen shows and writes a PNG of it into target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoveCalcLauncher {

    @Test
    public void launch() throws Exception {
        // Without real draw traversals, draw() would not render the view tree, and the PNGs would
        // come out blank even in native graphics mode.
        ShadowView.setUseRealDrawTraversals(true);
        // visible() attaches the window so the decor view gets a layout size; Bitmap.createBitmap
        // in screenshot throws on a width or height of zero.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().start().resume().visible().get();
        ((TextView) activity.findViewById(R.id.editText1)).setText(System.getProperty("name1", ""));
        ((TextView) activity.findViewById(R.id.editText2)).setText(System.getProperty("name2", ""));
        View calculate = activity.findViewById(R.id.button1);
        calculate.performClick();
        // Past the 2000 ms dialog and the 5000 ms rise of the bar.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5100));

        // These private fields are reached by name through reflection, so renaming mSoundManager
        // or mSoundPool fails only at run time.
        Object soundManager = ReflectionHelpers.getField(activity, "mSoundManager");
        SoundPool pool = ReflectionHelpers.getField(soundManager, "mSoundPool");
        String sound = "none";
        // When more than one sound was played, the later entry in this array wins: trombone and
        // yawn together print "yawn". When none was played, "none" stays.
        for (int raw : new int[] {R.raw.trombone, R.raw.yawn, R.raw.wolfwhistle}) {
            if (shadowOf(pool).wasResourcePlayed(raw)) {
                sound = activity.getResources().getResourceEntryName(raw);
            }
        }
        System.out.println("Score:   " + text(activity, R.id.rtextView1));
        System.out.println("Message: " + text(activity, R.id.rtextView2));
        System.out.println("Sound:   " + sound);
        screenshot(activity, "results");

        // idle() runs only the tasks already due and does not advance the clock, which is enough
        // for Clear but not for the delayed results.
        activity.findViewById(R.id.button2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("After Clear, first name: \"" + text(activity, R.id.editText1)
                + "\", second name: \"" + text(activity, R.id.editText2) + "\"");
        screenshot(activity, "start");
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void screenshot(MainActivity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream fails if target/
        // does not exist there.
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
