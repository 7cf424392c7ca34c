/*
 * Drives the receipt screens under Robolectric: the tabbed list of receipts, confirming one as
 * paid, the detail screen with its listing, the failure dialog for an unknown receipt, and saving
 * a receipt as a picture. Each test builds its activity with setup() and then uses Wait.until for
 * asynchronous loads before it asserts on views, toasts or dialogs. shownList is called again
 * inside each wait, because the page's list is found through the pager's current fragment and must
 * be laid out anew before it reports child views. The @After hook runs work still queued on the
 * main looper.
 */
package com.fenleno.merchant.receipt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenleno.merchant.R;
import com.fenleno.merchant.StandIn;
import com.fenleno.merchant.Wait;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReceiptTest {

    /**
     * JUnit applies this rule around each test method.
     */
    @Rule
    public final StandIn server = new StandIn();

    @After
    public void idle() {
        // Tasks posted during a test run here, so they do not spill into the next test.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Finds the shown page through the pager's FragmentPagerAdapter and current item, then
     * measures and lays out its list so getChildCount reports rows. Callers look it up again after
     * every change rather than keeping the view.
     */
    private static RecyclerView shownList(ReceiptManagementActivity activity) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        RecyclerView list = page.findViewById(R.id.rv_receipt);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * Reads the text of a row's TextView by id; the cast fails if the id names another kind of
     * view.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsReceiptsAndConfirmsOneAsPaid() throws Exception {
        ReceiptManagementActivity activity = Robolectric.buildActivity(ReceiptManagementActivity.class).setup().get();
        // The first tab is expected to show two receipts; the first is unpaid, with a total of
        // 150.00.
        Wait.until(() -> shownList(activity).getChildCount() == 2);
        View first = shownList(activity).getChildAt(0);
        assertEquals("未收款", text(first, R.id.state));
        assertEquals("收款总金额：150.00", text(first, R.id.receipt_price));

        // Confirming updates the state asynchronously, so the wait fetches the first row again
        // until its state reads 已收款.
        first.findViewById(R.id.confirm_receipt).performClick();
        Wait.until(() -> "已收款".equals(text(shownList(activity).getChildAt(0), R.id.state)));
        assertEquals("已收款", text(shownList(activity).getChildAt(0), R.id.state));
        assertEquals("收款成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unpaidTabSendsItsStatus() throws Exception {
        ReceiptManagementActivity activity = Robolectric.buildActivity(ReceiptManagementActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Waits for the second tab's rows to appear, then settles pending work before it checks
        // that exactly one row is shown.
        Wait.until(() -> shownList(activity).getChildCount() > 0);
        Wait.settle();
        RecyclerView list = shownList(activity);
        assertEquals(1, list.getChildCount());
        assertEquals("客户姓名：王五", text(list.getChildAt(0), R.id.user_name));
    }

    @Test
    public void detailShowsTheReceiptAndItsTextListing() throws Exception {
        // WORKID is the extra key from which the detail screen reads the receipt id. R1 is known
        // to the server; R404 in a later test is not.
        Intent intent = new Intent().putExtra(ReceiptDetailsActivity.WORKID, "R1");
        ReceiptDetailsActivity activity = Robolectric.buildActivity(ReceiptDetailsActivity.class, intent).setup().get();
        RecyclerView listing = activity.findViewById(R.id.rv_receipt_detail);
        Wait.until(() -> listing.getAdapter().getItemCount() > 0);
        assertEquals("王五", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("150.00", ((TextView) activity.findViewById(R.id.tv_price)).getText().toString());
        assertEquals(1, listing.getAdapter().getItemCount());

        // Confirming from the detail screen must change the state text and hide the confirm
        // button.
        activity.findViewById(R.id.but_confirm).performClick();
        Wait.until(() -> "已收款".equals(((TextView) activity.findViewById(R.id.tv_state)).getText().toString()));
        assertEquals(View.GONE, activity.findViewById(R.id.but_confirm).getVisibility());
    }

    @Test
    public void unknownReceiptClosesTheDetailAfterTheNotice() throws Exception {
        Intent intent = new Intent().putExtra(ReceiptDetailsActivity.WORKID, "R404");
        ReceiptDetailsActivity activity = Robolectric.buildActivity(ReceiptDetailsActivity.class, intent).setup().get();
        // The failed load surfaces as a dialog, so the test waits for the dialog to exist before
        // it reads the message.
        Wait.until(() -> Wait.dialog() != null);
        assertEquals("请求失败", Wait.dialogMessage());
        // The positive button only takes effect once the looper has run, and only then is the
        // activity finishing.
        Wait.dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void savesTheReceiptAsAPictureOnceStorageMayBeUsed() throws Exception {
        Intent intent = new Intent().putExtra(ReceiptDetailsActivity.WORKID, "R1");
        ReceiptDetailsActivity activity = Robolectric.buildActivity(ReceiptDetailsActivity.class, intent).setup().get();
        RecyclerView listing = activity.findViewById(R.id.rv_receipt_detail);
        Wait.until(() -> listing.getAdapter().getItemCount() > 0);
        // Storage permissions are granted after the detail has loaded and before the keep button
        // is clicked.
        shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.but_keep).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("图片保存图库成功", ShadowToast.getTextOfLatestToast());
        // Exactly one file must be in the receipt folder of external storage. listFiles returns
        // null if that folder is absent, and the test then fails on saved.length.
        java.io.File[] saved = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "receipt").listFiles();
        assertEquals(1, saved.length);
    }
}
