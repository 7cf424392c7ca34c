/*
 * Runs the receivable and payable screens against the StandIn server. ReceivableActivity lists
 * records by the FinanceType under "PAY" and the number under "FLITER", and FundDetailActivity
 * shows one record chosen by its extras. The Screens helpers wait for text, rows and toasts and
 * tap views by label, because answers arrive asynchronously. The tests collect and pay from the
 * lists, confirm and pay on one record, and follow a collected receivable to its order. They also
 * check that a failed load closes the loading dialog and that a second server built from edited
 * data gives the expected row.
 */
package com.fenleno.manager;

import static com.fenleno.manager.Screens.await;
import static com.fenleno.manager.Screens.awaitRow;
import static com.fenleno.manager.Screens.awaitText;
import static com.fenleno.manager.Screens.awaitToast;
import static com.fenleno.manager.Screens.choosePayType;
import static com.fenleno.manager.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fenleno.jicaolibrary.network.ApiClient;
import com.fenleno.manager.activity.FundDetailActivity;
import com.fenleno.manager.activity.ReceivableActivity;
import com.fenleno.manager.entity.FinanceType;
import com.fenleno.merchant.AppRunner;
import com.fenleno.merchant.StandIn;
import com.fenleno.pay.PayActivity;
import com.fenleno.pay.PayResultActivity;
import com.fenleno.standin.StandInServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Receivables and payables: collecting and paying from the lists and from one record. */
@RunWith(RobolectricTestRunner.class)
public class FinanceTest {

    @Rule
    public final StandIn server = new StandIn();

    /**
     * In these tests, filter 1 goes with receivables and filter 2 with payables.
     */
    private static Activity list(FinanceType type, int filter) {
        Intent intent = new Intent().putExtra("PAY", type).putExtra("FLITER", filter);
        return Robolectric.buildActivity(ReceivableActivity.class, intent).setup().get();
    }

    @Test
    public void collectsAReceivableFromTheList() {
        Activity list = list(FinanceType.RECEIVABLES, 1);
        View root = list.getWindow().getDecorView();
        awaitText(root, "应收款编号：YS20261201001");
        tap(root, "收款");
        awaitToast("收款成功");
        // After collecting, the record's number must be gone, so the list has reloaded without it.
        assertFalse(AppRunner.texts(root).contains("YS20261201001"));
    }

    @Test
    public void afterCollectingOneTheRowOfAPurchaseReceivableShowsNoCustomer() throws Exception {
        // Reads the server's data file, adds a PURCHASE receivable (id 32, money 9.0, purchaseId
        // 12) and serves a temporary copy, so the shared file stays unchanged.
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(new File("stubs/data/merchant.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        data.getAsJsonArray("receivables").add(JsonParser.parseString("{\"id\":\"32\",\"arNumber\":\"YS20261201002\","
                + "\"type\":\"PURCHASE\",\"status\":\"UNCOLLECTED\",\"createTime\":1766016000000,"
                + "\"companyName\":\"杭州供货有限公司\",\"money\":9.0,\"purchaseId\":\"12\"}"));
        File file = File.createTempFile("merchant", ".json");
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        StandInServer two = StandInServer.start(file);
        // Points the client at the second server for this test only.
        System.setProperty(ApiClient.BASE_URL_PROPERTY, two.baseUrl());
        try {
            View root = list(FinanceType.RECEIVABLES, 1).getWindow().getDecorView();
            awaitRow(root, "应收款编号：YS20261201002");
            tap(root, "收款");
            awaitToast("收款成功");
            // The collected record's row, showing 9.00元, is expected to stay, and the customer
            // phone number from the data must not appear in it.
            awaitRow(root, "9.00元");
            assertFalse(AppRunner.texts(root).contains("13700000002"));
        } finally {
            two.stop();
            file.delete();
        }
    }

    @Test
    public void aReceivableThatCannotBeLoadedEndsTheLoading() {
        // The loopback port 1 is used here so that loading the record fails to connect.
        System.setProperty(ApiClient.BASE_URL_PROPERTY, "http://127.0.0.1:1/");
        Intent intent = new Intent().putExtra("PAY", FinanceType.RECEIVABLES).putExtra("QUERY_DETAIL_ID", "31")
                .putExtra("num", "YS20261201001").putExtra("STATE", "UNCOLLECTED").putExtra("DETAIL_TYPE", "SELL");
        Robolectric.buildActivity(FundDetailActivity.class, intent).setup();
        // The loading dialog must close after the failure; otherwise the await times out.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void paysAPayableFromTheListAndShowsTheResult() {
        Activity list = list(FinanceType.DUE, 2);
        View root = list.getWindow().getDecorView();
        awaitText(root, "应付款编号：YF20261201001");
        tap(root, "支付");
        // The first pay option completes at once, gives a toast and starts PayResultActivity.
        choosePayType(0);
        awaitToast("支付成功");
        assertEquals(PayResultActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        // The 已付款 tab must then list the same payable.
        tap(root, "已付款");
        awaitText(root, "应付款编号：YF20261201001");
    }

    @Test
    public void confirmsAReceivableOnItsRecord() {
        Intent intent = new Intent().putExtra("PAY", FinanceType.RECEIVABLES).putExtra("QUERY_DETAIL_ID", "31")
                .putExtra("num", "YS20261201001").putExtra("STATE", "UNCOLLECTED").putExtra("DETAIL_TYPE", "SELL")
                .putExtra("JUMP_DETAIL_ID", "2");
        Activity detail = Robolectric.buildActivity(FundDetailActivity.class, intent).setup().get();
        View root = detail.getWindow().getDecorView();
        // The record screen writes its label with ": " while the list uses a full-width colon, so
        // each screen is matched with its own text.
        awaitText(root, "应收款编号: YS20261201001");
        tap(root, "确认收款");
        awaitToast("收款成功");
        awaitText(root, "已收款");
    }

    @Test
    public void anUncollectedPayableIsPaidByWeChatOnItsRecord() {
        Intent intent = new Intent().putExtra("PAY", FinanceType.DUE).putExtra("QUERY_DETAIL_ID", "41")
                .putExtra("num", "YF20261201001").putExtra("STATE", "UNCOLLECTED").putExtra("JUMP_DETAIL_ID", "11");
        Activity detail = Robolectric.buildActivity(FundDetailActivity.class, intent).setup().get();
        View root = detail.getWindow().getDecorView();
        awaitText(root, "应付款编号: YF20261201001");
        tap(root, "立即付款");
        // The second pay option starts PayActivity instead of paying directly, so the test waits
        // for that start.
        choosePayType(1);
        await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals(PayActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // Reopened with the same intent, the record must still offer 立即付款, since starting
        // PayActivity alone has not paid it.
        Activity again = Robolectric.buildActivity(FundDetailActivity.class, intent).setup().get();
        awaitText(again.getWindow().getDecorView(), "立即付款");
    }

    @Test
    public void aCollectedReceivableOpensItsOrderAsReceived() throws Exception {
        Intent intent = new Intent().putExtra("PAY", FinanceType.RECEIVABLES).putExtra("QUERY_DETAIL_ID", "31")
                .putExtra("num", "YS20261201001").putExtra("STATE", "RECEIPT").putExtra("DETAIL_TYPE", "SELL")
                .putExtra("JUMP_DETAIL_ID", "1");
        Activity detail = Robolectric.buildActivity(FundDetailActivity.class, intent).setup().get();
        // With STATE set to RECEIPT, look_detail is clicked right after setup, without waiting for
        // data.
        detail.findViewById(R.id.look_detail).performClick();
        // AppRunner.start runs the recorded intent as a real screen.
        Activity order = AppRunner.start(shadowOf(detail).getNextStartedActivity());
        awaitText(order.getWindow().getDecorView(), "王五");
        // An order reached from a collected receivable must not offer 确认收款.
        assertFalse(AppRunner.texts(order.getWindow().getDecorView()).contains("确认收款"));
    }
}
