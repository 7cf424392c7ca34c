package com.fenleno.merchant.sales;

import static com.fenleno.merchant.sales.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenleno.common.Ui;
import com.fenleno.merchant.AppRunner;
import com.fenleno.merchant.R;
import com.fenleno.merchant.StandIn;
import com.fenleno.merchant.Wait;
import com.fenleno.merchant.sales.data.DataManagementActivity;
import com.fenleno.merchant.sales.store.StoreManagementActivity;
import com.fenleno.merchant.sales.verification.VerificationActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The marketing menu and the screens its entries open. */
@RunWith(RobolectricTestRunner.class)
public class SalesMenuTest {

    @Rule
    public final StandIn server = new StandIn();

    @Test
    public void entriesOpenTheirScreens() {
        SalesManagementActivity menu = Robolectric.buildActivity(SalesManagementActivity.class).setup().get();
        ViewGroup rows = menu.findViewById(R.id.certification_menu);
        assertEquals(5, rows.getChildCount());
        assertEquals("店铺管理", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());

        click(rows.getChildAt(1));
        assertEquals(StoreManagementActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        click(rows.getChildAt(3));
        assertEquals(VerificationActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theDataRowOpensTheDataMenu() throws Exception {
        SalesManagementActivity menu = Robolectric.buildActivity(SalesManagementActivity.class).setup().get();
        click(((ViewGroup) menu.findViewById(R.id.certification_menu)).getChildAt(4));
        Intent opened = shadowOf(menu).getNextStartedActivity();
        assertEquals(DataManagementActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("数据管理", AppRunner.start(opened).getTitle().toString());
    }

    @Test
    public void verificationRecordsShowTheServersRecords() throws Exception {
        SalesManagementActivity menu = Robolectric.buildActivity(SalesManagementActivity.class).setup().get();
        click(((ViewGroup) menu.findViewById(R.id.certification_menu)).getChildAt(3));
        RecyclerView list = AppRunner.start(shadowOf(menu).getNextStartedActivity()).findViewById(R.id.heRc);
        Ui.until(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("HX20251218001\n2025-12-18 10:30\n", AppRunner.texts(Wait.row(list, 0)));
    }
}
