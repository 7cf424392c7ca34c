/*
 * Exercises the delivery screens against the StandIn server: accepting a sheet from the list,
 * filtering by a status tab, reloading the all-sheets tab after paging and after its view has been
 * destroyed, the detail's spec rows, and the service calendar's per-slot counts. Lists are read
 * through row, which lays out a tall RecyclerView so that every row exists as a child. Each step
 * that depends on a reply polls with Wait.until, and each test drains the main looper at the end.
 */
package com.fenleno.merchant.delivery;

import static com.fenleno.merchant.Wait.row;
import static com.fenleno.merchant.Wait.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.fenleno.merchant.R;
import com.fenleno.merchant.StandIn;
import com.fenleno.merchant.Wait;
import com.fenleno.merchant.delivery.fragments.DeliveryRecordFragment;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeliveryTest {

    @Rule
    public final StandIn server = new StandIn();

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the labels of the action buttons in a card's inner list; only attached children are
     * read, so the card must already have been laid out, as row does.
     */
    private static List<String> buttons(View card) {
        RecyclerView buttons = card.findViewById(R.id.btn_recycler_view);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < buttons.getChildCount(); i++) {
            names.add(text(buttons.getChildAt(i), R.id.tv_btn));
        }
        return names;
    }

    @Test
    public void acceptsADeliverySheet() throws Exception {
        DeliveryRecordActivity activity = Robolectric.buildActivity(DeliveryRecordActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The all-sheets list first fills with six sheets from the server.
        Wait.until(() -> list.getAdapter().getItemCount() == 6);
        View first = row(list, 0);
        assertEquals("待接单", text(first, R.id.status));
        // A sheet waiting to be accepted offers four actions, the fourth being accept; the second
        // sheet offers only view.
        assertEquals(List.of("查看", "联系", "导航", "接单"), buttons(first));
        assertEquals(List.of("查看"), buttons(row(list, 1)));

        RecyclerView firstButtons = first.findViewById(R.id.btn_recycler_view);
        // Index 3 is the accept action, going by the order checked above.
        firstButtons.getChildAt(3).findViewById(R.id.tv_btn).performClick();
        // Accepting first asks for confirmation, then shows a success dialog after the reply; both
        // are closed with their positive button.
        assertEquals("是否选择接单？", Wait.dialogMessage());
        Wait.dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Wait.until(() -> "接单成功".equals(Wait.dialogMessage()));
        Wait.dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // When the list reloads, row 0 moves to the next status and its fourth action becomes
        // depart.
        Wait.until(() -> "待配送".equals(text(row(list, 0), R.id.status)));
        assertEquals(List.of("查看", "联系", "导航", "出发"), buttons(row(list, 0)));
    }

    @Test
    public void aStatusTabListsOnlyTheSheetsOfThatStatus() throws Exception {
        DeliveryRecordActivity activity = Robolectric.buildActivity(DeliveryRecordActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // Tab 6 is the completed status.
        assertEquals("已完成", tabs.getTabAt(6).getText());
        tabs.getTabAt(6).select();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // The pager builds the tab's page after selection, so the test polls until that fragment
        // has a view.
        Wait.until(() -> ((FragmentPagerAdapter) pager.getAdapter()).getItem(6).getView() != null);
        RecyclerView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(6).getView().findViewById(R.id.recycler_view);
        Wait.until(() -> list.getAdapter().getItemCount() > 0);
        // Exactly one sheet in the data has the completed status.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("已完成", text(row(list, 0), R.id.status));
    }

    @Test
    public void theAllTabListsEachSheetOnceAfterTheOtherTabs() throws Exception {
        DeliveryRecordActivity activity = Robolectric.buildActivity(DeliveryRecordActivity.class).setup().get();
        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter();
        // Page 0 is the list of all statuses.
        DeliveryRecordFragment all = (DeliveryRecordFragment) pages.getItem(0);
        RecyclerView list = all.getView().findViewById(R.id.recycler_view);
        Wait.until(() -> list.getAdapter().getItemCount() == 6);
        // Lays the list out tall enough to hold all six rows before the pull gesture.
        row(list, 5);
        View pull = all.getView().findViewById(R.id.refreshLayout);
        // A press at y 1000, a move to y 0 and a release make an upward drag of 1000 px on the
        // refresh layout, after which the list is expected to hold eight sheets.
        pull.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 1000, 0));
        pull.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 0, 0));
        pull.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        Wait.until(() -> list.getAdapter().getItemCount() == 8);

        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // Selecting tabs 1 to 6 in turn moves the pager far enough from page 0 for that page's
        // view to be destroyed, which the next wait confirms.
        for (int i = 1; i <= 6; i++) {
            tabs.getTabAt(i).select();
        }
        Wait.until(() -> all.getView() == null);
        // Going back to tab 0 rebuilds the view; the count is polled until it is no longer 8, then
        // six distinct sheets must appear in order, none listed twice.
        tabs.getTabAt(0).select();
        Wait.until(() -> all.getView() != null);
        RecyclerView rebuilt = all.getView().findViewById(R.id.recycler_view);
        Wait.until(() -> rebuilt.getAdapter().getItemCount() != 8);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rebuilt.getAdapter().getItemCount(); i++) {
            names.add(text(row(rebuilt, i), R.id.tv_service_category_name));
        }
        assertEquals(List.of("城西配送点", "城东配送点", "城南配送点", "城北配送点", "滨江配送点", "萧山配送点"), names);
    }

    @Test
    public void detailListsTheSpecsOfTheGoods() throws Exception {
        // The delivery_id extra picks the sheet whose detail is fetched.
        Intent intent = new Intent().putExtra("delivery_id", "D1");
        DeliveryRecordDetailActivity activity = Robolectric.buildActivity(DeliveryRecordDetailActivity.class, intent).setup().get();
        RecyclerView specs = activity.findViewById(R.id.recycler_view);
        // The spec list is expected to hold two rows, each key ending in a full-width colon.
        Wait.until(() -> specs.getAdapter().getItemCount() == 2);
        assertEquals("颜色：", text(row(specs, 0), R.id.tv_key));
        assertEquals("白色", text(row(specs, 0), R.id.tv_value));
        assertEquals("待接单", ((TextView) activity.findViewById(R.id.status)).getText().toString());
    }

    @Test
    public void calendarShowsTheOrdersPerTimeSlotOfTheDayPicked() throws Exception {
        ServiceCalendarActivity activity = Robolectric.buildActivity(ServiceCalendarActivity.class).setup().get();
        Wait.settle();
        activity.findViewById(R.id.tv_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Sets a day on the picker and confirms it, which loads that day's counts for each time
        // slot.
        picker.updateDate(2025, Calendar.DECEMBER, 19);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.until(() -> "2单".equals(((TextView) activity.findViewById(R.id.tv_time1_counts)).getText().toString()));
        assertEquals("3单", ((TextView) activity.findViewById(R.id.tv_time4_counts)).getText().toString());
        // Tapping the second day entry switches the counts, polled until slot 4 reads zero orders.
        activity.findViewById(R.id.ll_day_two).performClick();
        Wait.until(() -> "0单".equals(((TextView) activity.findViewById(R.id.tv_time4_counts)).getText().toString()));
        assertEquals("1单", ((TextView) activity.findViewById(R.id.tv_time2_counts)).getText().toString());
    }
}
