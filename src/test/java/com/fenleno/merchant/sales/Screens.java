package com.fenleno.merchant.sales;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenleno.merchant.AppRunner;

import org.robolectric.shadows.ShadowActivity;

import java.util.function.BooleanSupplier;

/** Waiting for the stand-in server's replies and laying out lists, for the sales screens' tests. */
final class Screens {

    private Screens() {
    }

    /** Runs the main looper until the condition holds (the replies arrive on it), at most 5 s. */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Clicks the view, then runs the main looper: ButterKnife's click binders ignore every click
     * until the re-enabling they post has run.
     */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row at position of the list, laid out on a phone-sized screen. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Runs the crop screen that the activity started (the crop stand-in) and hands its result back. */
    static void crop(Activity screen) throws ClassNotFoundException {
        ShadowActivity shadow = shadowOf(screen);
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        ShadowActivity cropper = shadowOf(AppRunner.start(crop.intent));
        shadow.receiveResult(crop.intent, cropper.getResultCode(), cropper.getResultIntent());
    }
}
