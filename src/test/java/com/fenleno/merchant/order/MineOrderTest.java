/*
 * These tests open MineOrderActivity with a chosen MODE extra and check what its menu rows start.
 * In mode 3 the finance menu lists four rows, the payables row opens ReceivableActivity with its
 * type extras, and the statement row opens MyStatementActivity. For mode 3's fourth row and mode
 * 1's fifth row, the opened screens must show their title in the base title bar and finish on
 * back. No StandIn rule is used in this class.
 */
package com.fenleno.merchant.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.fenleno.common.Ui;
import com.fenleno.manager.activity.ReceivableActivity;
import com.fenleno.manager.entity.FinanceType;
import com.fenleno.merchant.AppRunner;
import com.fenleno.merchant.R;
import com.fenleno.merchant.Wait;
import com.fenleno.merchant.sales.finance.MyStatementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineOrderTest {

    @Test
    public void theFinanceMenuOpensItsPreparedIntentsAndScreens() {
        // MODE 3 selects the finance menu, whose title and four rows are checked below.
        Intent finance = new Intent().putExtra(MineOrderActivity.MODE, 3);
        MineOrderActivity screen = Robolectric.buildActivity(MineOrderActivity.class, finance).setup().get();
        assertEquals("财务管理", screen.getTitle().toString());
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Wait.row is called only so that the first row exists before the list's texts are read.
        Wait.row(list, 0);
        assertEquals("我的应收款\n我的应付款\n财务对账单\n我的财务报表\n", AppRunner.texts(list));

        // The second row is the payables one. It opens the same ReceivableActivity as receivables,
        // told apart by PAY set to FinanceType.DUE and by the FLITER extra of 2.
        Ui.click(Wait.row(list, 1).findViewById(R.id.root));
        Intent due = shadowOf(screen).getNextStartedActivity();
        assertEquals(ReceivableActivity.class.getName(), due.getComponent().getClassName());
        assertEquals(FinanceType.DUE, due.getSerializableExtra("PAY"));
        assertEquals(2, due.getIntExtra("FLITER", 0));

        Ui.click(Wait.row(list, 2).findViewById(R.id.root));
        assertEquals(MyStatementActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theReportAndPointOrdersHaveTheTitleBarAndGoBack() throws Exception {
        String[] titles = {"我的财务报表", "积分订单"};
        // Each pair is {mode, row index}: {3, 3} is the finance menu's fourth row, the report, and
        // {1, 4} is the fifth row of the mode 1 menu, the points orders.
        int[][] modeAndRow = {{3, 3}, {1, 4}};
        for (int i = 0; i < titles.length; i++) {
            Intent mode = new Intent().putExtra(MineOrderActivity.MODE, modeAndRow[i][0]);
            MineOrderActivity menu = Robolectric.buildActivity(MineOrderActivity.class, mode).setup().get();
            Ui.click(Wait.row(menu.findViewById(R.id.recycler_view), modeAndRow[i][1]).findViewById(R.id.root));
            // The recorded Intent is taken off the queue and started, so each pass only sees the
            // screen its own click opened.
            Activity screen = AppRunner.start(shadowOf(menu).getNextStartedActivity());
            assertEquals(titles[i], Wait.text(screen.getWindow().getDecorView(), R.id.base_title));
            // A tap on the base title bar's back view must finish the screen.
            Ui.click(screen.findViewById(R.id.base_back));
            assertTrue(screen.isFinishing());
        }
    }
}
