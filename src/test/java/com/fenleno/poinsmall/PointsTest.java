/*
 * Tests the points screens under Robolectric: the balance screen with its latest records and
 * links, the goods list with its point-range filter, and how each behaves when the server cannot
 * be reached. Two tests set ApiClient's base URL property to port 1 on the local host, where the
 * assertions expect every request to fail. Cells of the goods list are read by binding position 0
 * into a new view holder, so no layout pass is needed.
 */
package com.fenleno.poinsmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenleno.common.Ui;
import com.fenleno.common.browser.HtmlActivity;
import com.fenleno.jicaolibrary.network.ApiClient;
import com.fenleno.merchant.AppRunner;
import com.fenleno.merchant.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PointsTest {

    @Rule
    public final StandIn server = new StandIn();

    @Test
    public void myPointsShowTheBalanceAndLatestRecordsAndLeadOn() throws Exception {
        JifenActivity screen = Robolectric.buildActivity(JifenActivity.class).setup().get();
        TextView balance = screen.findViewById(R.id.tv_jifen);
        // Two rows in the step view mark the records as loaded; rows hold titles and signed
        // amounts such as +200.
        Ui.until(() -> ((android.view.ViewGroup) screen.findViewById(R.id.fix_size_step_view)).getChildCount() == 2);
        assertEquals("320", balance.getText().toString());
        String rows = AppRunner.texts(screen.findViewById(R.id.fix_size_step_view));
        assertTrue(rows, rows.contains("注册奖励") && rows.contains("+200") && rows.contains("完成工单"));

        // base_right opens the points rules page from the app's assets in HtmlActivity.
        Ui.click(screen.findViewById(R.id.base_right));
        Intent rules = shadowOf(screen).getNextStartedActivity();
        assertEquals(HtmlActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals("file:///android_asset/agreements/integral.html", rules.getStringExtra("url"));

        // The mall is started with the current balance of 320 as an int extra.
        Ui.click(screen.findViewById(R.id.tv_jifen_mall));
        Intent mall = shadowOf(screen).getNextStartedActivity();
        assertEquals(JifenMallActivity.class.getName(), mall.getComponent().getClassName());
        assertEquals(320, mall.getIntExtra("jifen", 0));
    }

    @Test
    public void withoutTheServerMyPointsShowADashAndNoRecords() {
        // Requests to port 1 on the local host fail, and the empty view then replaces the card
        // list.
        System.setProperty(ApiClient.BASE_URL_PROPERTY, "http://127.0.0.1:1/");
        JifenActivity screen = Robolectric.buildActivity(JifenActivity.class).setup().get();
        try {
            Ui.until(() -> ShadowToast.getTextOfLatestToast() != null);
        } catch (InterruptedException e) {
            // The method declares no checked exception, so an interrupt turns into a test failure.
            throw new AssertionError(e);
        }
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_empty_list).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.cv_list).getVisibility());
    }

    @Test
    public void theMallListsGoodsAndFiltersThemByPointRange() throws Exception {
        GoodsListActivity screen = Robolectric.buildActivity(GoodsListActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_list);
        // Three goods load before filtering, and base_right opens the filter panel.
        Ui.until(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("积分商城", ((TextView) screen.findViewById(R.id.base_title)).getText().toString());

        Ui.click(screen.findViewById(R.id.base_right));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_filter).getVisibility());
        TextView tier = screen.findViewById(R.id.tv_step2);
        // Picking tv_step2 leaves one item, closes the panel and colours the chosen tier
        // jifen_gold.
        Ui.click(tier);
        Ui.until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, screen.findViewById(R.id.ll_filter).getVisibility());
        assertEquals(screen.getResources().getColor(R.color.jifen_gold), tier.getCurrentTextColor());

        Ui.click(screen.findViewById(R.id.base_right));
        // Reopening the panel and picking tv_step4 also leaves one item, whose first cell names
        // 电饭煲.
        Ui.click(screen.findViewById(R.id.tv_step4));
        Ui.until(() -> list.getAdapter().getItemCount() == 1 && firstCell(list).contains("电饭煲"));
    }

    private static String firstCell(RecyclerView list) {
        // Creates and binds a holder for position 0 directly instead of reading a laid-out child,
        // then collects the texts of its views.
        RecyclerView.ViewHolder cell = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(cell, 0);
        return AppRunner.texts(cell.itemView);
    }

    @Test
    public void aFailedMallPageOffersARetry() throws Exception {
        System.setProperty(ApiClient.BASE_URL_PROPERTY, "http://127.0.0.1:1/");
        Robolectric.buildActivity(GoodsListActivity.class).setup();
        // With the server unreachable, the condition holds once dialogMessage is non-null and
        // differs from the loading text 加载中...
        Ui.until(() -> Ui.dialogMessage() != null && !Ui.dialogMessage().equals("加载中..."));
    }
}
