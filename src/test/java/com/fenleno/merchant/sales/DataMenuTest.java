/*
 * Opens DataManagementActivity and checks its title and the label of its first row. Clicking the
 * first two rows must start ClicksRateActivity and then GoodsAttentionActivity. The rows are the
 * children of the certification_menu layout, and Screens.click performs the taps.
 */
package com.fenleno.merchant.sales;

import static com.fenleno.merchant.sales.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.TextView;

import com.fenleno.merchant.R;
import com.fenleno.merchant.sales.data.DataManagementActivity;
import com.fenleno.merchant.shop.ClicksRateActivity;
import com.fenleno.merchant.shop.GoodsAttentionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The data menu: store data and goods data. */
@RunWith(RobolectricTestRunner.class)
public class DataMenuTest {

    @Test
    public void entriesOpenTheStoreAndGoodsData() {
        DataManagementActivity menu = Robolectric.buildActivity(DataManagementActivity.class).setup().get();
        assertEquals("数据管理", menu.getTitle().toString());
        ViewGroup rows = menu.findViewById(R.id.certification_menu);
        assertEquals("店铺数据", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        click(rows.getChildAt(0));
        // getNextStartedActivity removes the intent it returns, so the second check sees only the
        // intent from the second click.
        assertEquals(ClicksRateActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        click(rows.getChildAt(1));
        assertEquals(GoodsAttentionActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }
}
