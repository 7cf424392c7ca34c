/*
 * Exercises the sales-order list and detail screens. It covers filtering by collection state and
 * cancelling an uncollected order, confirming payment and seeing it persist after reopening, and
 * saving a received order to the phone as an image.
 */
package com.fenleno.manager;

import static com.fenleno.manager.Screens.awaitText;
import static com.fenleno.manager.Screens.awaitToast;
import static com.fenleno.manager.Screens.tap;
import static com.fenleno.manager.Screens.tapInDialog;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fenleno.manager.activity.OrderDetailActivity;
import com.fenleno.manager.activity.SellOrderActivity;
import com.fenleno.merchant.AppRunner;
import com.fenleno.merchant.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Sales orders: the list by state, cancelling one, its detail and confirming payment. */
@RunWith(RobolectricTestRunner.class)
public class SalesOrdersTest {

    @Rule
    public final StandIn server = new StandIn();

    @Test
    public void listsOrdersByStateAndCancelsOne() {
        Activity list = Robolectric.buildActivity(SellOrderActivity.class).setup().get();
        View root = list.getWindow().getDecorView();
        awaitText(root, "销售订单编号: XS20261201001");
        // The default tab leaves out the uncollected order XS20261201002; the "未收款" tab shows it.
        assertFalse(AppRunner.texts(root).contains("XS20261201002"));

        tap(root, "未收款");
        awaitText(root, "销售订单编号: XS20261201002");
        tap(root, "取消");
        tapInDialog("确定");
        awaitToast("取消成功");
        // Once cancelled, the order leaves the uncollected list.
        assertFalse(AppRunner.texts(root).contains("XS20261201002"));
    }

    @Test
    public void confirmsPaymentOfAnOrder() {
        // The detail takes the order id, its state name and its number as String extras.
        Intent intent = new Intent().putExtra("DETAIL_ID", "2").putExtra("DETAIL_STATE", "UNCOLLECTED")
                .putExtra("num", "XS20261201002");
        Activity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        View root = detail.getWindow().getDecorView();
        awaitText(root, "赵六");
        tap(root, "确认收款");
        awaitToast("确认收款成功");

        // A fresh detail built with the same extras now shows the order as collected, so the
        // confirmation was stored, not only redrawn.
        Activity again = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        awaitText(again.getWindow().getDecorView(), "已收款");
    }

    @Test
    public void savesAReceivedOrderToThePhone() {
        // Write access to external storage is granted up front; the save is expected to succeed
        // with it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent().putExtra("DETAIL_ID", "1").putExtra("DETAIL_STATE", "RECEIPT");
        Activity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        View root = detail.getWindow().getDecorView();
        awaitText(root, "王五");
        tap(root, "保存至手机");
        awaitToast("图片保存图库成功");
    }
}
