/*
 * Opens a customer's detail screen by phone number against the StandIn server. It checks the
 * privacy notice shown at once, then the customer's row, and finally follows the row's orders
 * button into the sales order screen, which must list only that customer's orders.
 */
package com.fenleno.merchant.customer;

import static com.fenleno.merchant.Wait.row;
import static com.fenleno.merchant.Wait.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.fenleno.manager.activity.SellOrderActivity;
import com.fenleno.merchant.AppRunner;
import com.fenleno.merchant.R;
import com.fenleno.merchant.StandIn;
import com.fenleno.merchant.Wait;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomerDetailTest {

    @Rule
    public final StandIn server = new StandIn();

    /**
     * Drains the main looper after each test so that work posted during the test runs before the
     * next one begins.
     */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheCustomerAndOpensHisSalesOrders() throws Exception {
        Intent intent = new Intent().putExtra("itemInfo", "13700000001");
        CustomerDetailActivity activity = Robolectric.buildActivity(CustomerDetailActivity.class, intent).setup().get();
        // The notice is read with no wait, so it has to be shown during setup, before any reply
        // arrives.
        assertEquals("经有关部门规定，严禁泄露客户隐私给予 第三方，一经发现，由商户个人自行承担 所有责任及相应后果！",
                text(Wait.dialog().getWindow().getDecorView(), R.id.tv_hint));
        RecyclerView list = activity.findViewById(R.id.rv_customer);
        Wait.until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("王五", text(row(list, 0), R.id.tv_name));

        // row lays the list out first, so the child view exists and can be clicked.
        row(list, 0).findViewById(R.id.tv_orders).performClick();
        Intent orders = shadowOf(activity).getNextStartedActivity();
        assertEquals(SellOrderActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals("13700000001", orders.getStringExtra("customer"));
        // The intent is started the way the app would start it; order 002 must be absent, which
        // shows the screen filters by the customer extra.
        Activity sales = AppRunner.start(orders);
        Wait.until(() -> AppRunner.texts(sales.getWindow().getDecorView()).contains("销售订单编号: XS20261201001"));
        assertFalse(AppRunner.texts(sales.getWindow().getDecorView()).contains("XS20261201002"));
    }
}
