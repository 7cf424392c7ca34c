/*
 * Walks the voucher screens in one test: the category list, one category's tabbed list and the
 * give-away steps. Each screen is built from the intent the previous one started, and each tap is
 * checked by the class of the next started activity. No StandIn rule is used here, and the counts
 * are asserted right after setup and one idle, without waiting on replies.
 */
package com.fenleno.merchant.sales;

import static com.fenleno.merchant.sales.Screens.row;
import static com.fenleno.merchant.sales.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.fenleno.merchant.R;
import com.fenleno.merchant.sales.voucher.PassvoucherActivity;
import com.fenleno.merchant.sales.voucher.PassvoucherinfoActivity;
import com.fenleno.merchant.sales.voucher.VoucherInfoActivity;
import com.fenleno.merchant.sales.voucher.VoucherTypeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The vouchers: categories, the tabbed list and giving one away. */
@RunWith(RobolectricTestRunner.class)
public class VoucherTest {

    @Test
    public void aCategoryLeadsToGivingAVoucher() {
        VoucherTypeActivity types = Robolectric.buildActivity(VoucherTypeActivity.class).setup().get();
        RecyclerView typeList = types.findViewById(R.id.voucherRc);
        // Four categories are expected, and the third one, at position 2, is tapped.
        assertEquals(4, typeList.getAdapter().getItemCount());
        click(row(typeList, 2));
        Intent next = shadowOf(types).getNextStartedActivity();
        assertEquals(VoucherInfoActivity.class.getName(), next.getComponent().getClassName());

        VoucherInfoActivity tabs = Robolectric.buildActivity(VoucherInfoActivity.class, next).setup().get();
        // Idling sets up the pager's pages and their lists before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = tabs.findViewById(R.id.pager);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("未赠送", pager.getAdapter().getPageTitle(0));
        assertEquals("已完成", pager.getAdapter().getPageTitle(3));
        RecyclerView vouchers = tabs.findViewById(R.id.notpassRc);
        // notpassRc is the list on the first tab, "未赠送"; seven vouchers are expected there, and
        // the first one's pass button starts the give-away.
        assertEquals(7, vouchers.getAdapter().getItemCount());
        click(row(vouchers, 0).findViewById(R.id.pass));
        next = shadowOf(tabs).getNextStartedActivity();
        assertEquals(PassvoucherActivity.class.getName(), next.getComponent().getClassName());

        PassvoucherActivity give = Robolectric.buildActivity(PassvoucherActivity.class, next).setup().get();
        click(give.findViewById(R.id.next));
        // The next button leads on to PassvoucherinfoActivity.
        assertEquals(PassvoucherinfoActivity.class.getName(), shadowOf(give).getNextStartedActivity().getComponent().getClassName());
    }
}
