/*
 * These tests drive the home tab of MainActivity through its full setup lifecycle, with a fresh
 * StandIn rule for each test. Each test waits for the figures, the banner or the red-packet badge
 * to appear, because they fill in after setup. It then taps views and reads the Intent that the
 * shadow activity recorded. In some tests it builds the target activity from that Intent to check
 * what the target loads. Other tests drive the controller through pause/resume, recreate or
 * destroy to check that the tab reloads its counts, keeps a single fragment and tolerates replies
 * that arrive late.
 */
package com.fenleno.merchant.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenleno.common.Ui;
import com.fenleno.common.browser.WebViewActivity;
import com.fenleno.common.distribution.DistributionMainActivity;
import com.fenleno.common.map.NearbyEngineerActivity;
import com.fenleno.common.misc.QrScannerActivity;
import com.fenleno.common.redbag.ReceiveRedbagActivity;
import com.fenleno.common.reservation.Reservation2Activity;
import com.fenleno.common.snap.up.activity.SnapUpDetailActivity;
import com.fenleno.manager.activity.SellOrderActivity;
import com.fenleno.merchant.AppRunner;
import com.fenleno.merchant.MainActivity;
import com.fenleno.merchant.R;
import com.fenleno.merchant.StandIn;
import com.fenleno.merchant.Wait;
import com.fenleno.merchant.customer.CustomerMapActivity;
import com.fenleno.merchant.order.MineOrderActivity;
import com.fenleno.merchant.sales.SalesManagementActivity;
import com.fenleno.merchant.sales.finance.MyStatementActivity;
import com.fenleno.merchant.walet.WalletActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.LinkedHashMap;
import java.util.Map;

/** The home tab: figures, ad banner, red-packet badge and shortcut tiles. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Rule
    public final StandIn server = new StandIn();

    /**
     * setup() runs create, start, post-create, resume and visible, so the home views exist on
     * return, but the data they show may still be on its way.
     */
    private MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void todaysAndTotalSalesAreShown() throws Exception {
        View page = home().findViewById(R.id.main_container);
        // Both order counts are awaited before anything is read, and tv_business is read without a
        // wait of its own, so the test relies on it being filled no later than the counts.
        Ui.until(() -> Wait.text(page, R.id.tv_total).length() > 0 && Wait.text(page, R.id.tv_today).length() > 0);
        assertEquals("20.00", Wait.text(page, R.id.tv_business));
        assertEquals("今日销售订单数：1", Wait.text(page, R.id.tv_today));
        assertEquals("累计销售订单数：2", Wait.text(page, R.id.tv_total));
    }

    @Test
    public void theBannerShowsTheServersAdsAndOpensThem() throws Exception {
        MainActivity main = home();
        // The pager is reached as the first child of the banner view rather than by an id of its
        // own.
        ViewPager pages = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner_img)).getChildAt(0);
        Ui.until(() -> pages.getAdapter().getCount() == 2);
        // The decor view is measured and laid out at an exact 1080 by 1920 pixels so the pager has
        // a size and creates its page views before they are taken by index and clicked.
        View window = main.getWindow().getDecorView();
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1080, 1920);

        // The first ad is a web link, so its click must start WebViewActivity and carry the ad's
        // title and url as extras.
        Ui.click(pages.getChildAt(0));
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("春季焕新", web.getStringExtra("title"));
        assertEquals("http://127.0.0.1/spring.html", web.getStringExtra("url"));

        // The second ad leads to a snap-up detail instead, and the recorded Intent is used to
        // build that screen so the product name and price it loads can be checked.
        Ui.click(pages.getChildAt(1));
        SnapUpDetailActivity snap = Robolectric.buildActivity(SnapUpDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        View shown = snap.getWindow().getDecorView();
        Ui.until(() -> Wait.text(shown, R.id.tv_snap_detail_name).length() > 0);
        assertEquals("净水器 A1 限时抢购", Wait.text(shown, R.id.tv_snap_detail_name));
        assertEquals("￥1299.0", Wait.text(shown, R.id.tv_snap_detail_price));
    }

    @Test
    public void aPacketReceivedOnItsScreenLeavesTheBadgeOneFewer() throws Exception {
        // The controller is kept, not just the activity, because the home screen is paused and
        // resumed later to make it refetch the badge.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        View page = home.get().findViewById(R.id.main_container);
        Ui.until(() -> Wait.text(page, R.id.tv_main_redbag_num).equals("3"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_main_redbag_num).getVisibility());

        // A tap on the packet icon records an Intent for ReceiveRedbagActivity, and the test
        // builds the packet screen from that Intent.
        Ui.click(page.findViewById(R.id.img_main_redbag));
        ReceiveRedbagActivity redbags = Robolectric.buildActivity(ReceiveRedbagActivity.class,
                shadowOf(home.get()).getNextStartedActivity()).setup().get();
        RecyclerView list = redbags.findViewById(R.id.rv_redbags);
        Ui.until(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("待领取红包：3个", Wait.text(redbags.getWindow().getDecorView(), R.id.tv_redbag_count));
        // Each text in the expected string is followed by a newline, so the first row shows the
        // packet's name and then its receive action.
        assertEquals("新店开业红包\n领取\n", AppRunner.texts(Wait.row(list, 0)));

        // Tapping the value view of the first row receives that packet, so the list drops from 3
        // rows to 2 and the next packet moves to the top.
        Ui.click(Wait.row(list, 0).findViewById(R.id.tv_value));
        Ui.until(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("待领取红包：2个", Wait.text(redbags.getWindow().getDecorView(), R.id.tv_redbag_count));
        assertEquals("周年庆红包\n领取\n", AppRunner.texts(Wait.row(list, 0)));

        redbags.finish();
        // Pausing and resuming stands for coming back from the packet screen, and the badge must
        // then show 2, one fewer than the 3 it showed before.
        home.pause().resume();
        Ui.until(() -> Wait.text(page, R.id.tv_main_redbag_num).equals("2"));
    }

    @Test
    public void theBadgeShowsWhenTheCountRisesFromZeroToSeveral() throws Exception {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        View badge = home.get().findViewById(R.id.tv_main_redbag_num);
        Ui.until(() -> ((TextView) badge).getText().toString().equals("3"));
        // The server count is still 3 after the resume, so the text alone would prove nothing. The
        // wait below passes only if the resume path makes the badge visible again whenever the
        // count is above zero.
        badge.setVisibility(View.GONE); // as a count of 0 left it
        home.pause().resume();
        Ui.until(() -> badge.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aRecreatedHomeScreenHoldsOneHomePage() throws Exception {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // The first load is awaited so that the recreate happens on a fully built home tab.
        Ui.until(() -> Wait.text(home.get().findViewById(R.id.main_container), R.id.tv_total).length() > 0);
        // On recreate the fragment manager restores fragments from saved state, so an activity
        // that also adds a fresh HomeFragment would end up with two. The count must be exactly 1.
        home.recreate();
        Wait.settle();
        assertEquals(1, home.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment).count());
    }

    /** The stand-in server answers one request at a time; holding it keeps the replies back. */
    @Test
    public void homeLeftBeforeItsFiguresArriveLetsTheNextOneShowThem() throws Exception {
        // The first home screen is built and destroyed while the monitor of the StandIn's server
        // object is held, so its requests are still unanswered when it is gone. After the lock is
        // released, the second home screen must still show its own total and a badge of 3.
        synchronized (ReflectionHelpers.<Object>getField(server, "server")) {
            Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        }
        View page = home().findViewById(R.id.main_container);
        Ui.until(() -> Wait.text(page, R.id.tv_total).length() > 0 && Wait.text(page, R.id.tv_main_redbag_num).equals("3"));
    }

    @Test
    public void eachTileOpensItsScreen() {
        MainActivity main = home();
        View page = main.findViewById(R.id.main_container);
        // A LinkedHashMap keeps the insertion order, which the mode check depends on: the sales,
        // inventory and financial tiles all open MineOrderActivity and must carry modes 1, 2 and 3
        // in that order.
        Map<Integer, Class<?>> tiles = new LinkedHashMap<>();
        tiles.put(R.id.tv_account, WalletActivity.class);
        // The total-orders text itself also works as a tile and opens the sell-order list.
        tiles.put(R.id.tv_total, SellOrderActivity.class);
        tiles.put(R.id.tv_near_engineer, NearbyEngineerActivity.class);
        tiles.put(R.id.tv_statements, MyStatementActivity.class);
        tiles.put(R.id.tv_client_rs, CustomerMapActivity.class);
        tiles.put(R.id.tv_marketing, SalesManagementActivity.class);
        tiles.put(R.id.tv_service, Reservation2Activity.class);
        tiles.put(R.id.iv_store_qr, QrScannerActivity.class);
        tiles.put(R.id.img_main_redbag, ReceiveRedbagActivity.class);
        tiles.put(R.id.tv_merchant_main_distribution, DistributionMainActivity.class);
        tiles.put(R.id.tv_sales, MineOrderActivity.class);
        tiles.put(R.id.tv_inventory, MineOrderActivity.class);
        tiles.put(R.id.tv_financial, MineOrderActivity.class);
        // The counter is incremented before each comparison, so the first MineOrderActivity tile
        // is expected to carry mode 1, the second 2 and the third 3.
        int mode = 0;
        for (Map.Entry<Integer, Class<?>> tile : tiles.entrySet()) {
            Ui.click(page.findViewById(tile.getKey()));
            // getNextStartedActivity takes the recorded Intent off the queue, so each pass sees
            // only the start from its own click. A tile that starts nothing returns null and fails
            // the loop at getComponent.
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(tile.getValue().getName(), opened.getComponent().getClassName());
            if (tile.getValue() == MineOrderActivity.class) {
                assertEquals(++mode, opened.getIntExtra(MineOrderActivity.MODE, 0));
            }
        }
    }
}
