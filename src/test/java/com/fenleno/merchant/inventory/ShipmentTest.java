/*
 * These tests cover the inventory menu, the shipment list (ProductActivity) with its paging and
 * date filter, and the shipment detail, all run against StandIn on a tall h2000dp screen so that
 * every row gets bound. Each test switches the JVM default time zone to UTC first and restores it
 * afterwards, so formatted times and day boundaries do not depend on the host. The list controller
 * is kept in a field and destroyed after the test. A date range is chosen by walking from the list
 * to the start calendar and then to the end calendar, where each day is fed straight to the
 * calendar's own change listener. Waiting uses this package's Wait, which sleeps and advances the
 * main looper clock in turns until a condition holds.
 */
package com.fenleno.merchant.inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CalendarView;
import android.widget.TextView;

import com.fenleno.merchant.R;
import com.fenleno.merchant.StandIn;
import com.fenleno.merchant.inventory.activity.CalendarEndActivity;
import com.fenleno.merchant.inventory.activity.CalendarStartActivity;
import com.fenleno.merchant.inventory.activity.InventoryActivity;
import com.fenleno.merchant.inventory.activity.ProductActivity;
import com.fenleno.merchant.inventory.activity.ProductDetailActivity;
import com.fenleno.merchant.inventory.activity.StockActivity;
import com.fenleno.widget.ListMenuView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.TimeZone;

/** The inventory menu, the shipment list, its date filter and the shipment detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ShipmentTest {

    /**
     * A new StandIn is made for each test method.
     */
    @Rule
    public final StandIn server = new StandIn();
    /**
     * Holds the host's default zone, saved before each test so it can be put back.
     */
    private TimeZone zone;
    /**
     * Holds the list controller; it stays null in tests that never open the list.
     */
    private ActivityController<ProductActivity> shown;

    /**
     * Runs before any activity is built, so every date formatter made during setup already uses
     * UTC.
     */
    @Before
    public void utc() {
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void restore() {
        // The default zone is JVM-wide and would otherwise leak UTC into later test classes.
        TimeZone.setDefault(zone);
        if (shown != null) {
            shown.destroy();
        }
    }

    /** The shipment list, left (and off the event bus) after the test. */
    private ProductActivity openList() {
        // The controller is kept so that the teardown can destroy the same activity instance.
        shown = Robolectric.buildActivity(ProductActivity.class).setup();
        return shown.get();
    }

    @Test
    public void menuOpensShipmentsAndStock() {
        InventoryActivity menu = Robolectric.buildActivity(InventoryActivity.class).setup().get();
        ListMenuView rows = menu.findViewById(R.id.lmv_mine);
        rows.getChildAt(0).performClick();
        assertEquals(ProductActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        rows.getChildAt(1).performClick();
        assertEquals(StockActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void listPagesThroughShipmentsAndOpensOne() throws InterruptedException {
        ProductActivity list = openList();
        RecyclerView rv = list.findViewById(R.id.rv);
        // The adapter count can change before the RecyclerView lays out its rows, so the wait also
        // requires the first view holder to be bound.
        Wait.until(() -> rv.getAdapter().getItemCount() == 5 && rv.findViewHolderForAdapterPosition(0) != null);
        View first = rv.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(text(first, R.id.num).contains("CH20261201001"));
        assertTrue(text(first, R.id.time).contains("2026-12-01 09:30:00"));
        // The row's button opens the detail screen and passes the shipment's id, S1, as the extra.
        first.findViewById(R.id.button).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("S1", detail.getStringExtra(ProductDetailActivity.ID));
    }

    @Test
    public void pickedRangeFiltersTheListUpToTheEndOfTheLastDay() throws InterruptedException {
        ProductActivity list = openList();
        RecyclerView rv = list.findViewById(R.id.rv);
        // The unfiltered first load is awaited before a range is picked, so the counts awaited
        // afterwards belong to the filtered request.
        Wait.until(() -> rv.getAdapter().getItemCount() == 5);
        // Picking 10 to 10 sets the list title to that single-day range and still returns
        // shipments, and the top shipment's number contains 20261210, so the end day counts up to
        // its close rather than its start.
        CalendarEndActivity end = pickRange(list, 10, 10);
        assertTrue(end.isFinishing());
        assertEquals("2026/12/10-2026/12/10", ((TextView) list.findViewById(R.id.title)).getText().toString());
        Wait.until(() -> rv.getAdapter().getItemCount() == 2);
        assertTrue(text(rv.findViewHolderForAdapterPosition(0).itemView, R.id.num).contains("CH20261210003"));

        // No shipment falls on 2 or 3 December, so the list holds a single message row, and the
        // calendar button stays visible so another range can be chosen.
        pickRange(list, 2, 3);
        Wait.until(() -> rv.getAdapter().getItemCount() == 1);
        View empty = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("暂无货单信息", text(empty, R.id.info));
        assertEquals(View.VISIBLE, list.findViewById(R.id.calendar).getVisibility());
    }

    @Test
    public void endBeforeStartIsRefused() {
        ProductActivity list = openList();
        // An end day before the start day gives a toast, and the end calendar stays open instead
        // of finishing.
        CalendarEndActivity end = pickRange(list, 10, 9);
        assertEquals("起始时间不能大于结束时间", ShadowToast.getTextOfLatestToast());
        assertFalse(end.isFinishing());
    }

    @Test
    public void detailShowsTheShipmentAndItsProducts() throws InterruptedException {
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent().putExtra(ProductDetailActivity.ID, "S1")).setup().get();
        RecyclerView rv = detail.findViewById(R.id.rv);
        // The wait covers both rows being bound, because the second row's view is read below.
        Wait.until(() -> rv.getAdapter().getItemCount() == 2 && rv.findViewHolderForAdapterPosition(1) != null);
        assertTrue(((TextView) detail.findViewById(R.id.total)).getText().toString().contains("1280.00"));
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("净水器", text(row, R.id.name));
        assertEquals("总价: 1198.00", text(row, R.id.totalPrice));
        // The view with id view shows on the first product row but not on the last one;
        // assertNotEquals accepts either GONE or INVISIBLE there.
        assertEquals(View.VISIBLE, row.findViewById(R.id.view).getVisibility());
        assertNotEquals(View.VISIBLE, rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.view).getVisibility());
    }

    @Test
    public void detailWithoutIdClosesAndUnknownIdShowsTheServerMessage() throws InterruptedException {
        // Without an ID extra, the detail screen finishes during setup itself.
        assertTrue(Robolectric.buildActivity(ProductDetailActivity.class).setup().get().isFinishing());
        Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent().putExtra(ProductDetailActivity.ID, "S9")).setup();
        // The server's message for an unknown id comes back later, so the toast text is polled
        // rather than read once.
        Wait.until(() -> "记录不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Opens the calendar from the list and picks two days of December 2026. */
    private static CalendarEndActivity pickRange(ProductActivity list, int startDay, int endDay) {
        list.findViewById(R.id.calendar).performClick();
        CalendarStartActivity start = Robolectric.buildActivity(CalendarStartActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        pick(start.findViewById(R.id.calendar), startDay);
        CalendarEndActivity end = Robolectric.buildActivity(CalendarEndActivity.class,
                shadowOf(start).getNextStartedActivity()).setup().get();
        pick(end.findViewById(R.id.calendar), endDay);
        shadowOf(Looper.getMainLooper()).idle();
        return end;
    }

    /** What a tap on a day of December 2026 tells the calendar's listener. */
    private static void pick(CalendarView calendar, int day) {
        // mDelegate and mOnDateChangeListener are private fields of the framework CalendarView, so
        // this depends on the Android version the test runs on. Month 11 is December, because
        // Calendar months count from 0.
        Object delegate = ReflectionHelpers.getField(calendar, "mDelegate");
        CalendarView.OnDateChangeListener listener = ReflectionHelpers.getField(delegate, "mOnDateChangeListener");
        listener.onSelectedDayChange(calendar, 2026, 11, day);
    }

    /**
     * Throws ClassCastException if the view is not a TextView and NullPointerException if the id
     * is not in the row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
