/*
 * Checks that the shopping area's goods list narrows as a first class and then a second class are
 * picked from drop-down lists, and that the search bar opens the distribution screen. The
 * drop-downs are PopupWindows holding a ListView, read as the latest popup from the application's
 * shadow.
 */
package com.fenleno.sell;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenleno.common.Ui;
import com.fenleno.common.distribution.DistributionMainActivity;
import com.fenleno.merchant.StandIn;
import com.fenleno.sell.activity.ShoppingareaActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShoppingAreaTest {

    @Rule
    public final StandIn server = new StandIn();

    @Test
    public void theGoodsAreNarrowedByFirstThenSecondClass() throws Exception {
        ShoppingareaActivity screen = Robolectric.buildActivity(ShoppingareaActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_list);
        Ui.until(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("购物专区", ((TextView) screen.findViewById(R.id.base_title)).getText().toString());

        Ui.click(screen.findViewById(R.id.secondaryclass));
        // Before a first class is picked, the second-class drop-down only answers with a toast.
        assertEquals("请先选择一级分类", ShadowToast.getTextOfLatestToast());

        // Row 0 of the first classes is 家电, which leaves two goods; row 1 of its second classes is
        // 冰箱, which leaves one.
        pick(screen, R.id.allcategories, 0);
        assertEquals("家电", ((TextView) screen.findViewById(R.id.allcategories)).getText().toString());
        Ui.until(() -> list.getAdapter().getItemCount() == 2);

        pick(screen, R.id.secondaryclass, 1);
        assertEquals("冰箱", ((TextView) screen.findViewById(R.id.secondaryclass)).getText().toString());
        Ui.until(() -> list.getAdapter().getItemCount() == 1);

        Ui.click(screen.findViewById(R.id.linear_shop_search));
        assertEquals(DistributionMainActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** Opens the drop-down under the given view once its classes are loaded, and taps one of its rows. */
    private static void pick(ShoppingareaActivity screen, int anchor, int row) throws InterruptedException {
        // A one-element array lets the lambda store the popup it opened, so the next attempt can
        // dismiss it and the row can be clicked after the loop.
        PopupWindow[] popup = new PopupWindow[1];
        Ui.until(() -> {
            // Each attempt dismisses the previous popup and opens a new one, because the list may
            // have been shown before its classes arrived; the condition holds once the list has
            // more than row entries.
            if (popup[0] != null) {
                popup[0].dismiss();
            }
            Ui.click(screen.findViewById(anchor));
            popup[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return ((ListView) popup[0].getContentView()).getCount() > row;
        });
        ((ListView) popup[0].getContentView()).performItemClick(null, row, row);
    }
}
