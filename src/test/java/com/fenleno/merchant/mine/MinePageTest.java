/*
 * These tests open MainActivity and switch to its second tab to reach the mine menu. They check
 * the menu's row texts, follow the card-pack row into the coupon list and wait for its one coupon,
 * and check that the certification row opens CertificationActivity with its title set.
 */
package com.fenleno.merchant.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fenleno.common.Ui;
import com.fenleno.merchant.AppRunner;
import com.fenleno.merchant.MainActivity;
import com.fenleno.merchant.R;
import com.fenleno.merchant.StandIn;
import com.fenleno.merchant.certification.CertificationActivity;
import com.fenleno.voucher.VoucherlistsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MinePageTest {

    /**
     * A new StandIn is made for each test method.
     */
    @Rule
    public final StandIn server = new StandIn();

    @Test
    public void theMineTabListsItsRowsAndTheCardPackShowsTheCoupons() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup menu = mineMenu(main);
        assertEquals("我的预约\n›\n我的钱包\n›\n我的卡包\n›\n营销管理\n›\n我的积分\n›\n实名认证\n›\n关于慧家助手\n",
                AppRunner.texts(menu));

        // Row index 2 is the card-pack row, the third in the listed order, and the coupon list is
        // built from the Intent its click records.
        Ui.click(menu.getChildAt(2));
        Intent opened = shadowOf(main).getNextStartedActivity();
        VoucherlistsActivity cards = Robolectric.buildActivity(VoucherlistsActivity.class, opened).setup().get();
        ListView list = cards.findViewById(R.id.lv_vouchers);
        // The coupons arrive after setup, so the list count is awaited before the single entry is
        // compared.
        Ui.until(() -> list.getCount() == 1);
        assertEquals("满100减20 优惠券", list.getItemAtPosition(0));
    }

    @Test
    public void theCertificationRowOpensTheVerification() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Row index 5 is the real-name certification row, the sixth in the menu.
        Ui.click(mineMenu(main).getChildAt(5));
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(CertificationActivity.class.getName(), opened.getComponent().getClassName());
        // The title is read from the activity that AppRunner.start returns for the recorded
        // Intent.
        assertEquals("认证", AppRunner.start(opened).getTitle().toString());
    }

    /**
     * Selecting tab index 1 attaches the mine content, and the menu view is awaited because it
     * does not exist until the tab has shown it.
     */
    private static ViewGroup mineMenu(MainActivity main) throws InterruptedException {
        TabLayout tabs = main.findViewById(R.id.main_tabs);
        tabs.getTabAt(1).select();
        Ui.until(() -> main.findViewById(R.id.lmv_mine) != null);
        return main.findViewById(R.id.lmv_mine);
    }
}
