package com.tortavio.lovecalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;
import android.widget.ViewSwitcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void opensOnTheEmptyStartScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewSwitcher details = activity.findViewById(R.id.details);
        assertEquals(R.id.startscreen, details.getCurrentView().getId());
        assertEquals("", ((TextView) activity.findViewById(R.id.editText1)).getText().toString());
        assertEquals("", ((TextView) activity.findViewById(R.id.editText2)).getText().toString());
        assertNotNull(activity.findViewById(R.id.button1));
    }
}
