/*
 * Checks the shared behaviour of the manager's BaseActivity and BaseFragment through two minimal
 * subclasses that record which hooks run. The activity subclass calls init itself and logs whether
 * context was already set and in what order initView and initData ran. It also captures the range
 * passed to selectInRange. Tests cover isNull on strings, collections, maps and numbers, the
 * two-step date range picker with its order check, and the fragment's pay-type dialog and WeChat
 * hand-off to PayActivity.
 */
package com.fenleno.manager.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fenleno.jicaolibrary.entity.PayOrder;
import com.fenleno.manager.entity.PayType;
import com.fenleno.pay.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ManagerBaseTest {

    /** The smallest screen on the manager base; it records the hooks it gets. */
    public static class Screen extends BaseActivity {
        final List<String> calls = new ArrayList<>();
        /**
         * Stays null until both dates of the range picker are confirmed in order; the tests use
         * this to tell whether selectInRange ran.
         */
        long[] range;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Recorded after super.onCreate, so it shows whether the base class had set context by
            // then.
            calls.add("context " + (context == this));
            // init is called here explicitly; the test expects it to run initView and then
            // initData.
            init();
        }

        @Override
        public void initView() {
            calls.add("initView");
        }

        @Override
        public void initData() {
            calls.add("initData");
        }

        @Override
        public void selectInRange(long start, long end) {
            range = new long[]{start, end};
        }
    }

    /** The smallest fragment on the manager base. */
    public static class Part extends BaseFragment {
        final List<Object> calls = new ArrayList<>();

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            // A bare FrameLayout is enough for the fragment to be added, since the test checks
            // only the hooks.
            return new FrameLayout(inflater.getContext());
        }

        @Override
        public void initView() {
            calls.add("initView");
        }

        @Override
        public void pay(PayType payType) {
            calls.add(payType);
        }
    }

    @Test
    public void initRunsInitViewThenInitDataWithContextSet() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        // The exact list requires context to be set before the hooks, initView before initData,
        // and each to run once.
        assertEquals(Arrays.asList("context true", "initView", "initData"), screen.calls);
    }

    @Test
    public void isNullMeansNullOrEmpty() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        assertTrue(screen.isNull(null));
        assertTrue(screen.isNull(""));
        assertTrue(screen.isNull(Collections.emptyList()));
        assertTrue(screen.isNull(Collections.emptyMap()));
        // Blank is not empty: a single space is not null, and neither is the number zero.
        assertFalse(screen.isNull(" "));
        assertFalse(screen.isNull(0L));
        assertFalse(screen.isNull(Collections.singletonList("a")));
    }

    @Test
    public void selectTimeReportsStartDayToEndOfEndDay() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        screen.showSelectTime();
        // The first confirmed date is the start; nothing is reported until the end date is picked.
        pick(2024, Calendar.MARCH, 5);
        assertNull(screen.range);
        pick(2024, Calendar.MARCH, 7);
        assertEquals(day(2024, Calendar.MARCH, 5), screen.range[0]);
        // The end is reported as the last millisecond of March 7, one less than local midnight of
        // March 8, so the whole end day is included.
        assertEquals(day(2024, Calendar.MARCH, 8) - 1, screen.range[1]);

        screen.range = null;
        screen.showSelectTime();
        // Picking March 7 and then March 5 puts the end before the start; this is refused with a
        // toast and no range.
        pick(2024, Calendar.MARCH, 7);
        pick(2024, Calendar.MARCH, 5);
        assertNull(screen.range);
        assertEquals("结束时间不能早于开始时间", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fragmentInitsItsViewAndPaysWithTheConfirmedType() {
        Part part = new Part();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment at once, so initView has run by the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, part).commitNow();
        assertEquals(Collections.singletonList("initView"), part.calls);

        part.selectPayType();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming with no type chosen only shows a toast; pay is not called, so calls still
        // holds just initView.
        confirm(dialog);
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());

        part.selectPayType();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 1 is WeChat, reported to pay as PayType.WX_PAY.
        dialog.getListView().performItemClick(null, 1, 1);
        confirm(dialog);
        assertEquals(Arrays.asList("initView", PayType.WX_PAY), part.calls);

        PayOrder order = new PayOrder();
        part.payWC(order);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), started.getComponent().getClassName());
        // The test expects the very same PayOrder instance under "extra_pay_detail".
        assertSame(order, started.getSerializableExtra("extra_pay_detail"));
    }

    private static void pick(int year, int month, int dayOfMonth) {
        // The latest dialog must be the date picker opened by the previous step.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, dayOfMonth);
        confirm(dialog);
    }

    private static void confirm(android.app.Dialog dialog) {
        // The support-library and framework AlertDialog are different classes, and the date picker
        // is a framework one, so each needs its own cast.
        View ok = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        ok.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static long day(int year, int month, int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        // clear() drops the current time of day, so the result is local midnight of that date.
        c.clear();
        c.set(year, month, dayOfMonth);
        return c.getTimeInMillis();
    }
}
