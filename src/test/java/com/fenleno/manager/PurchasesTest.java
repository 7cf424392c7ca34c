/*
 * Drives the purchase-order screens through Robolectric, one test per user flow: the list with
 * receipt, refund rows, paging and search; the detail with balance and WeChat payment; and the
 * editor for a returned purchase. Each test builds a real activity. It then waits through the
 * Screens helpers for text, rows or toasts that appear once the screen's requests are answered
 * while the StandIn rule is active. Several tests reopen a screen afterwards to check that a
 * change stuck. The wallet check relies on purchase 11 being order CG20261201001.
 */
package com.fenleno.manager;

import static com.fenleno.manager.Screens.await;
import static com.fenleno.manager.Screens.awaitRow;
import static com.fenleno.manager.Screens.awaitText;
import static com.fenleno.manager.Screens.awaitToast;
import static com.fenleno.manager.Screens.choosePayType;
import static com.fenleno.manager.Screens.tap;
import static com.fenleno.manager.Screens.tapInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.fenleno.jicaolibrary.network.ApiClient;
import com.fenleno.manager.activity.PurchaseActivity;
import com.fenleno.manager.activity.PurchaseDetailActivity;
import com.fenleno.manager.activity.PurchaseEditActivity;
import com.fenleno.merchant.AppRunner;
import com.fenleno.merchant.StandIn;
import com.fenleno.merchant.walet.WalletActivity;
import com.fenleno.pay.PayActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Purchase orders: the list and its row actions, the detail with paying, editing a returned one. */
@RunWith(RobolectricTestRunner.class)
public class PurchasesTest {

    /**
     * JUnit creates a new test instance for every test method, so a new StandIn, and applies it
     * around that test.
     */
    @Rule
    public final StandIn server = new StandIn();

    @Test
    public void listsPurchasesAndConfirmsReceipt() {
        Activity list = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
        View root = list.getWindow().getDecorView();
        // Waiting for the first order number makes sure the first page has loaded before the
        // receipt button is searched for, since tap fails at once when no visible view shows the
        // text.
        awaitText(root, "采购订单编号: CG20261201002");
        tap(root, "收货");
        // tapInDialog uses the latest dialog, which here is the confirmation opened by the receipt
        // tap.
        tapInDialog("确定");
        awaitToast("确认收货成功");
    }

    @Test
    public void offersOnlyViewingForAPurchaseBeingRefunded() {
        Activity list = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
        View root = list.getWindow().getDecorView();
        awaitText(root, "采购订单编号: CG20261201001");
        // An exact 1080 by 4000 layout gives the RecyclerView room to create a view for the fourth
        // row, so getChildAt(3) reaches it rather than only what fits the default screen.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        View row = ((ViewGroup) list.findViewById(R.id.rv)).getChildAt(3);
        assertTrue(AppRunner.texts(row).contains("CG20261201004"));
        // texts ends each visible text with a line break, so "查看\n" means the action area of the
        // refunding order CG20261201004 shows the view button and nothing else.
        assertEquals("查看\n", AppRunner.texts((View) row.findViewById(R.id.look).getParent()));
    }

    @Test
    public void aFailedLoadMoreOffersARetryThatLoadsTheNextPage() {
        Activity list = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
        View root = list.getWindow().getDecorView();
        // The working base URL is saved before it is broken, so the retry can be pointed back at
        // it.
        String server = System.getProperty(ApiClient.BASE_URL_PROPERTY);
        // One second of main-looper time lets the first page arrive with the working address;
        // changing the property first would fail the first load instead of the next page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Nothing listens on port 1 of the local host, so the next-page request fails.
        System.setProperty(ApiClient.BASE_URL_PROPERTY, "http://127.0.0.1:1/");
        // awaitRow lays the list out 4000 pixels tall on each check, so the footer row is created
        // and reached.
        awaitRow(root, "加载失败，点击重试");
        // A failed next page keeps the rows already shown.
        assertTrue(AppRunner.texts(root).contains("采购订单编号: CG20261201001"));

        System.setProperty(ApiClient.BASE_URL_PROPERTY, server);
        tap(root, "加载失败，点击重试");
        // With the working address back, the retry loads the next page and the footer then reports
        // that no more data remain.
        awaitRow(root, "没有更多数据了");
    }

    @Test
    public void searchesPurchasesByCompany() {
        Activity list = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
        View root = list.getWindow().getDecorView();
        awaitText(root, "采购订单编号: CG20261201001");
        // The search button brings up the key field; the EditText is the first child of the
        // R.id.key group.
        list.findViewById(R.id.search).performClick();
        EditText key = (EditText) ((ViewGroup) list.findViewById(R.id.key)).getChildAt(0);
        // Firing the IME search action with an empty field is refused with a toast.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitToast("请输入关键字");

        key.setText("另一家公司");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A company with no purchases yields the empty-list text, and the earlier order is gone,
        // so the results replaced the list rather than being appended.
        awaitText(root, "暂无数据");
        assertFalse(AppRunner.texts(root).contains("CG20261201001"));
    }

    @Test
    public void paysAPurchaseFromItsDetail() {
        // Purchase 11 starts unpaid; the detail reads its id as a String extra.
        Intent intent = new Intent().putExtra("purchase_id", "11");
        Activity detail = Robolectric.buildActivity(PurchaseDetailActivity.class, intent).setup().get();
        View root = detail.getWindow().getDecorView();
        awaitText(root, "支付状态: 待支付");
        tap(root, "立即支付");
        // Index 0 is balance, per choosePayType, so the payment completes in the app and the same
        // screen refreshes to paid and awaiting shipment.
        choosePayType(0);
        awaitToast("支付成功");
        awaitText(root, "支付状态: 已支付");
        assertTrue(AppRunner.texts(root).contains("订单状态: 待出库"));
        // A newly built wallet screen shows the balance after the deduction and a -18.00 movement
        // for this order.
        View wallet = Robolectric.buildActivity(WalletActivity.class).setup().get().getWindow().getDecorView();
        awaitText(wallet, "1,262.5");
        awaitText(wallet, "采购订单 CG20261201001\n-18.00");
    }

    @Test
    public void aWeChatPaymentGoesToThePayScreenAndLeavesThePurchaseUnpaid() {
        Intent intent = new Intent().putExtra("purchase_id", "11");
        Activity detail = Robolectric.buildActivity(PurchaseDetailActivity.class, intent).setup().get();
        awaitText(detail.getWindow().getDecorView(), "支付状态: 待支付");
        tap(detail.getWindow().getDecorView(), "立即支付");
        choosePayType(1);
        // The start can follow further looper work, so the test polls with peek, which leaves the
        // intent queued for getNextStartedActivity to take.
        await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals(PayActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // A freshly opened detail still reads unpaid, because choosing WeChat only hands off to
        // PayActivity, which is never run here.
        Activity again = Robolectric.buildActivity(PurchaseDetailActivity.class, intent).setup().get();
        awaitText(again.getWindow().getDecorView(), "支付状态: 待支付");
    }

    @Test
    public void reportsAnUnknownPurchase() {
        // Id 999 is one the test expects to be unknown, so the detail shows only the not-found
        // toast.
        Intent intent = new Intent().putExtra("purchase_id", "999");
        Robolectric.buildActivity(PurchaseDetailActivity.class, intent).setup();
        awaitToast("记录不存在");
    }

    @Test
    public void resubmitsAReturnedPurchase() {
        // Purchase 13 is the returned one; clicking R.id.pay with quantities unchanged resubmits
        // it, closes the editor and moves the order to awaiting shipment.
        Intent intent = new Intent().putExtra("purchase_id", "13");
        Activity edit = Robolectric.buildActivity(PurchaseEditActivity.class, intent).setup().get();
        View root = edit.getWindow().getDecorView();
        awaitText(root, "退回原因: 缺货");
        edit.findViewById(R.id.pay).performClick();
        awaitToast("提交成功");
        assertTrue(edit.isFinishing());
        Activity detail = Robolectric.buildActivity(PurchaseDetailActivity.class, intent).setup().get();
        awaitText(detail.getWindow().getDecorView(), "订单状态: 待出库");
    }

    @Test
    public void aReturnedPurchaseGrownPastItsPaymentGoesToThePayScreenByWeChat() {
        // Raising the first item's quantity by one lifts the amount to 9.00, past what the
        // purchase was paid, so "支付" has to collect the rest through the pay dialog.
        Activity edit = editReturnedPurchase();
        View root = edit.getWindow().getDecorView();
        ((ViewGroup) edit.findViewById(R.id.rv)).getChildAt(0).findViewById(R.id.plus).performClick();
        awaitText(root, "采购金额: 9.00元");
        tap(root, "支付");
        // choosePayType casts the latest dialog to the support AlertDialog, so the test waits
        // until that dialog is the latest one.
        await(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        choosePayType(1);
        await(() -> shadowOf(edit).peekNextStartedActivity() != null);
        assertEquals(PayActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
        // Reopening with the editor's own intent shows the purchase still unpaid, as with WeChat
        // from the detail.
        Activity detail = Robolectric.buildActivity(PurchaseDetailActivity.class, edit.getIntent()).setup().get();
        awaitText(detail.getWindow().getDecorView(), "支付状态: 待支付");
    }

    @Test
    public void takesATypedOneDigitQuantityOnAReturnedPurchase() {
        Activity edit = editReturnedPurchase();
        View root = edit.getWindow().getDecorView();
        View row = ((ViewGroup) edit.findViewById(R.id.rv)).getChildAt(0);
        ((EditText) row.findViewById(R.id.num)).setText("2");
        row.findViewById(R.id.plus).performClick();
        awaitText(root, "采购金额: 5.40元");
    }

    /** The returned purchase 13 in its editor, loaded and laid out on a phone-sized screen. */
    private static Activity editReturnedPurchase() {
        Intent intent = new Intent().putExtra("purchase_id", "13");
        Activity edit = Robolectric.buildActivity(PurchaseEditActivity.class, intent).setup().get();
        View root = edit.getWindow().getDecorView();
        awaitText(root, "退回原因: 缺货");
        // Callers reach rows with getChildAt(0), which needs this layout pass so the RecyclerView
        // has row views.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return edit;
    }
}
