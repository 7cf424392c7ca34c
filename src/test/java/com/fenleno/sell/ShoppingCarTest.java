/*
 * Checks the shopping cart: totalling and settling the checked lines, and deleting them in edit
 * mode. Every test opens the cart through start(), which expects the three lines the server holds
 * at first.
 */
package com.fenleno.sell;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenleno.common.Ui;
import com.fenleno.merchant.StandIn;
import com.fenleno.sell.activity.ShoppingCarActivity;
import com.fenleno.sell.activity.ShoppingareaActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShoppingCarTest {

    @Rule
    public final StandIn server = new StandIn();

    @Test
    public void theCheckedLinesAreTotalledAndSentToSettlement() throws Exception {
        ShoppingCarActivity screen = start();
        // With nothing checked, settlement only shows a toast.
        Ui.click(screen.findViewById(R.id.bt_settlement));
        assertEquals("请选择要结算的商品", ShadowToast.getTextOfLatestToast());

        // all_select checks all three lines, and their total is shown with two decimals as
        // ￥10896.00.
        Ui.click(screen.findViewById(R.id.all_select));
        assertEquals("￥10896.00", ((TextView) screen.findViewById(R.id.total_price)).getText().toString());
        Ui.click(screen.findViewById(R.id.bt_settlement));
        // Settlement is expected to end with the message 已提交结算.
        Ui.until(() -> "已提交结算".equals(Ui.dialogMessage()));
    }

    @Test
    public void theCheckedLinesAreDeletedInEditModeLeavingAnEmptyCart() throws Exception {
        ShoppingCarActivity screen = start();
        // Edit mode swaps the settlement button for the delete button.
        Ui.click(screen.findViewById(R.id.tv_edit));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.bt_del).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.bt_settlement).getVisibility());

        Ui.click(screen.findViewById(R.id.all_select));
        Ui.click(screen.findViewById(R.id.bt_del));
        // Deleting every checked line shows the empty view, the trolley data compares equal to an
        // empty JSON array, and the edit button stays visible.
        Ui.until(() -> screen.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals("[]", Ui.serverData("joins-product/v1/app_product/trolley"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_edit).getVisibility());

        // From the empty cart, go_to_shop opens the shopping area.
        Ui.click(screen.findViewById(R.id.go_to_shop));
        assertEquals(ShoppingareaActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    private static ShoppingCarActivity start() throws InterruptedException {
        ShoppingCarActivity screen = Robolectric.buildActivity(ShoppingCarActivity.class).setup().get();
        RecyclerView lines = screen.findViewById(R.id.goodslist);
        // Three lines must be present before a test goes on.
        Ui.until(() -> lines.getAdapter().getItemCount() == 3);
        return screen;
    }
}
