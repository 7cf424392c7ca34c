/*
 * Checks two statistics screens built under Robolectric against the `server` rule's replies. Each
 * test waits for the list to fill and compares its rows' texts. It then picks another day range
 * from the header menu and checks that the list, and for clicks the line chart, follow the new
 * reply. pickRange taps the header button and fires the menu's listener with the chosen item. rows
 * lays the list out before reading its texts.
 */
package com.fenleno.merchant.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.PopupMenu;

import com.fenleno.merchant.AppRunner;
import com.fenleno.merchant.R;
import com.fenleno.merchant.StandIn;
import com.fenleno.merchant.walet.Await;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

/** The shop's click statistics and the goods' attention, by day range. */
@RunWith(RobolectricTestRunner.class)
public class ShopStatisticsTest {

    @Rule
    public final StandIn server = new StandIn();

    /** Picks a day range from the header menu as a user would. */
    private static void pickRange(android.app.Activity screen, int item) {
        Await.tap(screen.findViewById(R.id.btn_header_right));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the listener the screen set on the latest menu with the item found by id, which is
        // how a menu tap reaches the screen.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
    }

    private static String rows(RecyclerView list) {
        // Measuring with 0 (unspecified, size 0) and laying out at 1080 by 1920 makes the
        // RecyclerView bind its rows so their texts can be read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return AppRunner.texts(list);
    }

    @Test
    public void shopClicksShowAsChartAndListForTheChosenRange() throws Exception {
        ClicksRateActivity screen = Robolectric.buildActivity(ClicksRateActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        Await.until(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.datalist).getVisibility());
        // Each row gives a date line and then a count line, so three rows give six lines.
        assertEquals("12-15\n2\n12-16\n3\n12-17\n1\n", rows(list));
        LineChart chart = screen.findViewById(R.id.line_chart);
        // Entry 1 is the second day, so its y equals that row's count of 3 and its x label is that
        // row's date.
        assertEquals(3f, chart.getData().getDataSet().getEntries().get(1).getY(), 0);
        assertEquals("12-16", chart.getXAxis().getFormattedLabel(1));

        pickRange(screen, R.id.fifteen_days);
        assertEquals("过去15天", ((Button) screen.findViewById(R.id.btn_header_right)).getText().toString());
        Await.until(() -> list.getAdapter().getItemCount() == 4);
        // The wider range adds one earlier day, giving four rows and four chart entries.
        assertEquals("12-3\n1\n12-15\n2\n12-16\n3\n12-17\n1\n", rows(list));
        assertEquals(4, chart.getData().getDataSet().getEntries().size());
    }

    @Test
    public void goodsAttentionListsTheGoodsOfTheChosenRange() throws Exception {
        GoodsAttentionActivity screen = Robolectric.buildActivity(GoodsAttentionActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_attention);
        // The adapter may not be set yet when waiting starts, so it is checked for null first.
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("净水器 A1\n3\n滤芯套装\n1\n", rows(list));

        pickRange(screen, R.id.thirty_days);
        Await.until(() -> list.getAdapter().getItemCount() == 3);
        // The longer range adds a third goods row; in both replies the rows appear in descending
        // count.
        assertEquals("净水器 A1\n3\n软水机 S2\n2\n滤芯套装\n1\n", rows(list));
    }
}
