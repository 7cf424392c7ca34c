/*
 * Drives the service-record screen under Robolectric against the `server` rule's replies. Each
 * test starts from a freshly built ServiceRecordActivity whose order list has loaded, then taps
 * rows, step buttons, popups and dialogs as a user would. It checks the statuses, texts and toasts
 * that follow. Before every test the work-order steps are stored through Steps.load, and after
 * every test the main looper is idled. The helpers find a card's step buttons by label, reach the
 * latest popup, open the date-range dialog and locate its wheels.
 */
package com.fenleno.merchant.service;

import static com.fenleno.merchant.Wait.row;
import static com.fenleno.merchant.Wait.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenleno.common.reservation.SelectEngineerActivity;
import com.fenleno.jicaolibrary.entity.ResourceAll;
import com.fenleno.jicaolibrary.manager.ResourceAllManager;
import com.fenleno.merchant.AppRunner;
import com.fenleno.merchant.R;
import com.fenleno.merchant.StandIn;
import com.fenleno.merchant.Wait;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ServiceRecordTest {

    /**
     * Answers the screens' requests during each test, so every test sees the same six-order first
     * page.
     */
    @Rule
    public final StandIn server = new StandIn();

    /**
     * Rebuilt in open() before each test, so no state carries over between tests.
     */
    private ServiceRecordActivity activity;
    private RecyclerView list;

    @Before
    public void open() throws Exception {
        // Stores the work-order steps before the activity is built, so the screen starts with the
        // steps the start screen would have saved.
        Steps.load();
        // setup() takes the activity through create, start, resume and visible, which sends its
        // first request for orders.
        activity = Robolectric.buildActivity(ServiceRecordActivity.class).setup().get();
        list = activity.findViewById(R.id.recycler_view);
        // The reply arrives asynchronously, so the tests only begin once at least one card is
        // bound.
        Wait.until(() -> list.getAdapter().getItemCount() > 0);
    }

    @After
    public void idle() {
        // runs ButterKnife's click re-enabling, which the next test needs
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the step-button labels in child order; only children the inner RecyclerView has laid
     * out are counted, so an unbound card gives an empty list.
     */
    private static List<String> buttons(View card) {
        RecyclerView buttons = card.findViewById(R.id.btn_recycler_view);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < buttons.getChildCount(); i++) {
            names.add(text(buttons.getChildAt(i), R.id.tv_btn));
        }
        return names;
    }

    /**
     * Picks the child at the label's index in buttons(card); a missing label gives index -1,
     * getChildAt returns null and the call fails with a NullPointerException.
     */
    private static View button(View card, String name) {
        RecyclerView buttons = card.findViewById(R.id.btn_recycler_view);
        return buttons.getChildAt(buttons(card).indexOf(name)).findViewById(R.id.tv_btn);
    }

    private PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void startLoadsTheWorkOrderSteps() throws Exception {
        // Emptying the stored steps first makes the assertion depend on the launch saving them
        // again, not on open()'s earlier save.
        ResourceAllManager.getInstance(RuntimeEnvironment.getApplication()).saveResourceAll(new ArrayList<>());
        Activity splash = AppRunner.launch();
        Wait.settle();
        AppRunner.next(splash, Duration.ofSeconds(5));
        // get(0) throws if nothing was stored by the time the launch flow returns.
        List<ResourceAll> all = ResourceAllManager.getInstance(RuntimeEnvironment.getApplication()).getResourceAll();
        assertEquals("JOINS_WORK_ORDER", all.get(0).getResourceType());
    }

    @Test
    public void listsAPageOfOrdersWithTheirStepsAsButtons() {
        assertEquals(6, list.getAdapter().getItemCount());
        View waitPay = row(list, 1);
        assertEquals("空调清洗", text(waitPay, R.id.tv_service_category_name));
        assertEquals("待支付", text(waitPay, R.id.status));
        // The expected time is formatted in the JVM's default zone with the screen's pattern, so
        // the check holds in any time zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(1766102400000L)),
                text(waitPay, R.id.service_time));
        // The buttons follow each order's status: the unpaid row shows only the pay button, rows 0
        // and 4 show contact, view and cancel, and row 5 only the rating button.
        assertEquals(List.of("立即支付"), buttons(waitPay));
        assertEquals(List.of("联系", "查看", "取消订单"), buttons(row(list, 4)));
        assertEquals(List.of("联系", "查看", "取消订单"), buttons(row(list, 0)));
        assertEquals(List.of("评价"), buttons(row(list, 5)));
    }

    @Test
    public void cancelsAnOrderAfterConfirming() throws Exception {
        // Two dialogs follow in turn: the confirmation, then the result message, each closed with
        // its positive button.
        button(row(list, 4), "取消订单").performClick();
        assertEquals("是否取消订单？", Wait.dialogMessage());
        Wait.dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Wait.until(() -> "取消订单成功".equals(Wait.dialogMessage()));
        Wait.dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The status changes only after the cancel reply is handled, so the test waits before
        // asserting.
        Wait.until(() -> "已取消".equals(text(row(list, 4), R.id.status)));
        assertEquals("已取消", text(row(list, 4), R.id.status));
        assertEquals(View.GONE, row(list, 4).findViewById(R.id.ring_progress_bar).getVisibility());
    }

    @Test
    public void cancelsAnOrderFromItsProgressScreen() throws Exception {
        // Under Robolectric the tap only records the started intent, so the progress screen is
        // built by hand from that intent.
        button(row(list, 0), "查看").performClick();
        ServiceListActivity progress = Robolectric.buildActivity(ServiceListActivity.class,
                shadowOf(activity).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView shortcuts = progress.findViewById(R.id.shortcut_list);
        // The shortcut list fills from a reply; for this order it holds the single cancel entry.
        Wait.until(() -> shortcuts.getAdapter().getItemCount() == 1);
        assertEquals("取消订单", text(row(shortcuts, 0), R.id.tv_name));
        row(shortcuts, 0).findViewById(R.id.rl_root).performClick();
        assertEquals("是否取消订单？", Wait.dialogMessage());
        Wait.dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Wait.until(() -> "取消订单成功".equals(Wait.dialogMessage()));
        Wait.dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Once the order is cancelled the shortcut list empties, which the test waits for before
        // checking the message view.
        Wait.until(() -> shortcuts.getAdapter().getItemCount() == 0);
        assertEquals(View.GONE, progress.findViewById(R.id.message).getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void searchesByAddressAndRefusesBlankText() throws Exception {
        // the first tap opens the popup
        activity.findViewById(R.id.tv_search).performClick();
        assertTrue(popup().isShowing());
        View search = popup().getContentView();
        ((EditText) search.findViewById(R.id.et_content)).setText("   ");
        search.findViewById(R.id.tv_search_btn).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());

        // Taps the search field again and reads the latest popup afresh rather than reusing the
        // earlier content view.
        activity.findViewById(R.id.tv_search).performClick();
        search = popup().getContentView();
        ((EditText) search.findViewById(R.id.et_content)).setText("江南大道");
        search.findViewById(R.id.tv_search_btn).performClick();
        // Only one order matches the address, so the list shrinks from six rows to one.
        Wait.until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("周八", text(row(list, 0), R.id.customer));
    }

    /**
     * Returns the decor view of the first shown dialog that is showing and has the finish button,
     * or null when none matches.
     */
    private View openDatePicker() {
        activity.findViewById(R.id.iv_calendar).performClick();
        // Idling lets the dialog's show run before the shown dialogs are scanned.
        shadowOf(Looper.getMainLooper()).idle();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.tv_finish) != null) {
                return dialog.getWindow().getDecorView();
            }
        }
        return null;
    }

    /**
     * Depth-first search in child order; returns the first NumberPicker found, or null when the
     * tree holds none.
     */
    private static NumberPicker firstWheel(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker wheel = firstWheel(((ViewGroup) view).getChildAt(i));
                if (wheel != null) {
                    return wheel;
                }
            }
        }
        return null;
    }

    @Test
    public void refusesAnEndBeforeTheStart() throws Exception {
        View picker = openDatePicker();
        picker.findViewById(R.id.tv_start_time_label).performClick();
        NumberPicker year = firstWheel(picker.findViewById(R.id.timepicker));
        // With the start label selected, raising the first wheel by one and confirming stores a
        // start one step later.
        year.setValue(year.getValue() + 1);
        picker.findViewById(R.id.tv_finish).performClick();
        // The wheel is lowered back before the end label is chosen, so the end confirmed next lies
        // before the stored start and is refused with the toast.
        year.setValue(year.getValue() - 1);
        picker.findViewById(R.id.tv_end_time_label).performClick();
        picker.findViewById(R.id.tv_finish).performClick();
        assertEquals("结束时间不能早于开始时间", ShadowToast.getTextOfLatestToast());
        assertTrue(((TextView) activity.findViewById(R.id.tv_date)).getText().toString().endsWith("年"));
    }

    @Test
    public void filtersByADayRangeShownInTheHeader() throws Exception {
        // Taking the day of month in the default zone keeps the picked day on the same day as the
        // orders wherever the test runs.
        int day = Instant.ofEpochMilli(1766102400000L).atZone(ZoneId.systemDefault()).getDayOfMonth(); // of 李四's and 王五's orders
        View picker = openDatePicker();
        pickDay(picker, R.id.tv_start_time_label, day);
        pickDay(picker, R.id.tv_end_time_label, day);
        // A single-day range drops some of the six rows; the test waits for any drop, then checks
        // exactly which customers remain.
        Wait.until(() -> list.getAdapter().getItemCount() < 6);
        // %1$d reuses the first argument, so both ends of the header show the same day.
        assertEquals(String.format("2025年12月%d日 - 2025年12月%1$d日", day), ((TextView) activity.findViewById(R.id.tv_date)).getText().toString());
        List<String> customers = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            customers.add(text(row(list, i), R.id.customer));
        }
        assertEquals(List.of("李四", "王五"), customers);
    }

    /** Picks a day of December 2025 on the picker's wheels for the labelled end of the range. */
    private static void pickDay(View picker, int label, int day) {
        // Choosing the label first decides which end of the range the wheels edit.
        picker.findViewById(label).performClick();
        // The wheels are the siblings of the first wheel; children 0, 1 and 2 receive 2025, 12 and
        // the day, so their layout order must be year, month, day.
        ViewGroup wheels = (ViewGroup) firstWheel(picker.findViewById(R.id.timepicker)).getParent();
        ((NumberPicker) wheels.getChildAt(0)).setValue(2025);
        ((NumberPicker) wheels.getChildAt(1)).setValue(12);
        ((NumberPicker) wheels.getChildAt(2)).setValue(day);
        // Confirming stores the wheels' date for the chosen end.
        picker.findViewById(R.id.tv_finish).performClick();
    }

    @Test
    public void assignsAnEngineerAndReloads() throws Exception {
        button(row(list, 3), "指派工程师").performClick();
        // The assignment opens the engineer screen for a result; the record screen uses request
        // code 1.
        ShadowActivity.IntentForResult select = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1, select.requestCode);
        SelectEngineerActivity engineers = Robolectric.buildActivity(SelectEngineerActivity.class, select.intent).setup().get();
        ListView names = engineers.findViewById(com.fenleno.common.R.id.lv_engineer);
        // The engineer list fills from a reply with two names.
        Wait.until(() -> names.getAdapter().getCount() == 2);
        // A null view and id are enough here; position 0 picks the first engineer.
        names.performItemClick(null, 0, 0);
        Wait.until(engineers::isFinishing);
        // The two activities were built separately, so the engineer screen's result code is handed
        // back to the record screen by hand, with no data.
        shadowOf(activity).receiveResult(select.intent, shadowOf(engineers).getResultCode(), null);
        // The record screen reloads on the result, after which row 3 shows the pending-acceptance
        // status.
        Wait.until(() -> "待接单".equals(text(row(list, 3), R.id.status)));
        assertEquals("待接单", text(row(list, 3), R.id.status));
    }
}
