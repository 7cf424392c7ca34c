/*
 * Checks the wallet overview, the transaction record list and the record detail screen under
 * Robolectric against the StandIn server. Screens that start others are checked through the
 * started intent, and the detail screen is then built from that same intent, so the extras passed
 * are what it displays. The last test builds the detail intent by hand to cover a source the
 * screen does not recognise.
 */
package com.fenleno.merchant.walet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenleno.merchant.AppRunner;
import com.fenleno.merchant.R;
import com.fenleno.merchant.StandIn;
import com.fenleno.widget.FixSizeStepView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The wallet overview, the full record list and a record's detail. */
@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {

    @Rule
    public final StandIn server = new StandIn();

    @Test
    public void overviewShowsTotalsAndRecordsAndOpensARecord() throws Exception {
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        FixSizeStepView records = wallet.findViewById(R.id.fix_size_step_view);
        // Two record rows mark the records as loaded; totals use grouping separators and drop
        // trailing zeros, so 1280.5 shows as 1,280.5, while a record row keeps two decimals, as in
        // 280.50.
        Await.until(() -> records.getChildCount() == 2);
        TextView balance = wallet.findViewById(R.id.tv_account_balance);
        TextView total = wallet.findViewById(R.id.tv_total_income);
        assertEquals("1,280.5", balance.getText().toString());
        assertEquals("800", ((TextView) wallet.findViewById(R.id.tv_can_cash_balance)).getText().toString());
        // Total income is awaited on its own before being read.
        Await.until(() -> total.getText().length() > 0);
        assertEquals("1,280.5", total.getText().toString());
        assertTrue(AppRunner.texts(records).contains("订单收入\n订单 S1001\n280.50"));

        // The second row is the order record; its detail shows the price after a ￥ sign and the
        // source label joined by three spaces to the order text.
        Await.tap(records.getChildAt(1));
        Intent detail = shadowOf(wallet).getNextStartedActivity();
        TransactionRecordDetailActivity screen = Robolectric.buildActivity(TransactionRecordDetailActivity.class, detail)
                .setup().get();
        assertEquals("￥280.5", ((TextView) screen.findViewById(R.id.tv_payment_amount)).getText().toString());
        assertEquals("订单收入   订单 S1001", ((TextView) screen.findViewById(R.id.tv_detail)).getText().toString());

        // The withdraw button passes the cashable 800 as a double extra.
        Await.tap(wallet.findViewById(R.id.ll_tixian));
        Intent withdraw = shadowOf(wallet).getNextStartedActivity();
        assertEquals(CashWithdrawalActivity.class.getName(), withdraw.getComponent().getClassName());
        assertEquals(800.0, withdraw.getDoubleExtra(CashWithdrawalActivity.CASH_WITH_NUM, 0), 0);
    }

    @Test
    public void recordListPagesAndOpensTheTappedRecord() throws Exception {
        TransactionRecordActivity list = Robolectric.buildActivity(TransactionRecordActivity.class).setup().get();
        android.support.v7.widget.RecyclerView rows = list.findViewById(R.id.recycler_view);
        // Two rows mark the list as loaded with the empty view hidden; the layout pass creates the
        // row views so the first can be tapped.
        Await.until(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, list.findViewById(R.id.ll_empty_list).getVisibility());
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        Await.tap(rows.getChildAt(0));
        Intent detail = shadowOf(list).getNextStartedActivity();
        // The tapped row passes its price and the raw source code RECHARGE, not a display label.
        assertEquals(1000.0, detail.getDoubleExtra(TransactionRecordDetailActivity.PRICE, 0), 0);
        assertEquals("RECHARGE", detail.getStringExtra(TransactionRecordDetailActivity.SOURCE));
    }

    @Test
    public void detailOfAnUnknownSourceKeepsItsDetailEmpty() {
        // LOTTERY matches no known source, so the detail text stays empty while the price still
        // shows as ￥5.0 and the screen stays open.
        Intent intent = new Intent().putExtra(TransactionRecordDetailActivity.PRICE, 5.0)
                .putExtra(TransactionRecordDetailActivity.SOURCE, "LOTTERY");
        TransactionRecordDetailActivity screen = Robolectric.buildActivity(TransactionRecordDetailActivity.class, intent)
                .setup().get();
        assertEquals("￥5.0", ((TextView) screen.findViewById(R.id.tv_payment_amount)).getText().toString());
        assertEquals("", ((TextView) screen.findViewById(R.id.tv_detail)).getText().toString());
        assertFalse(screen.isFinishing());
    }
}
