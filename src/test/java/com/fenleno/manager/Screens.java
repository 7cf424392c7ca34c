package com.fenleno.manager;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenleno.merchant.AppRunner;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the manager screen tests do as a user: wait for the server, tap labels, answer dialogs. */
final class Screens {

    private Screens() {
    }

    /**
     * Runs the main looper, 20 ms of its clock at a time, until the condition holds (the server
     * answers on another thread).
     */
    static void await(BooleanSupplier condition) {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
    }

    static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static void awaitText(View root, String text) {
        await(() -> AppRunner.texts(root).contains(text));
    }

    /** Waits for the text in any row of the screen, laid out tall enough to hold every row. */
    static void awaitRow(View root, String text) {
        await(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 4000);
            return AppRunner.texts(root).contains(text);
        });
    }

    /** Taps the visible text view showing exactly this text. */
    static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull("no view showing " + text + " in\n" + AppRunner.texts(root), view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a button of the dialog shown last. */
    static void tapInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        tap(dialog.getWindow().getDecorView(), text);
    }

    /** Picks a pay type in the pay dialog (0: balance, 1: WeChat) and confirms. */
    static void choosePayType(int which) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(dialog.getListView().getChildAt(which), which, which);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
