/*
 * Checks that IntentUtil's two start helpers build an explicit intent to the given class from a
 * plain Activity. One helper carries the given extras bundle, and the other starts the screen for
 * result with the given request code. Robolectric's shadow records the starts instead of launching
 * them, and each getNext call removes and returns one recorded start.
 */
package com.fenleno.library;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fenleno.library.util.IntentUtil;
import com.fenleno.merchant.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class IntentUtilTest {

    @Test
    public void startsTheScreenWithTheExtrasAndRequestCode() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle extras = new Bundle();
        extras.putString("url", "http://127.0.0.1/a");

        // The bundle's "url" entry is expected to arrive as an extra on the started intent.
        IntentUtil.showActivity(activity, MainActivity.class, extras);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://127.0.0.1/a", started.getStringExtra("url"));

        // Starts for result are recorded apart from plain starts, so the earlier start does not
        // affect this check.
        IntentUtil.showActivityForResult(activity, MainActivity.class, 2);
        ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(2, forResult.requestCode);
        assertEquals(MainActivity.class.getName(), forResult.intent.getComponent().getClassName());
    }
}
