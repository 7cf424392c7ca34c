/*
 * Drives the app from its launcher activity against the server that the StandIn rule starts, and
 * checks three things a start does. It goes from the splash to MainActivity with two tabs and the
 * store name, it loads the user that the second tab's header shows, and it fetches a launch ad
 * that a later launch shows and opens. Each test launches through AppRunner, so the activities
 * follow the manifest and the intents the app starts rather than being built by hand.
 */
package com.fenleno.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.TabLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenleno.common.Ui;
import com.fenleno.common.browser.WebViewActivity;
import com.fenleno.jicaolibrary.manager.AdvertManager;
import com.fenleno.merchant.common.SplashActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Each test gets a fresh server and base URL; the rule stops the server and clears the URL
     * property after the test.
     */
    @Rule
    public final StandIn server = new StandIn();

    @Test
    public void launcherReachesMainActivityWithItsTabs() throws Exception {
        Activity splash = AppRunner.launch();
        assertTrue(splash instanceof SplashActivity);
        // next idles the main looper for five seconds, covering any delay before the splash starts
        // its follower, then builds the activity it started; a null result would fail the
        // instanceof check below.
        Activity main = AppRunner.next(splash, Duration.ofSeconds(5));
        assertTrue(main instanceof MainActivity);
        TabLayout tabs = main.findViewById(R.id.main_tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("首页", tabs.getTabAt(0).getText());
        assertEquals("我的", tabs.getTabAt(1).getText());
        TextView store = main.findViewById(R.id.tv_store_name);
        // The store name comes from a network reply, so the text is polled until it is non-empty
        // before it is compared.
        Ui.until(() -> store.getText().length() > 0);
        assertEquals("纷乐诺家电维修店", store.getText().toString());
    }

    @Test
    public void theStartLoadsTheUserThatTheMineHeaderShows() throws Exception {
        Activity main = AppRunner.next(AppRunner.launch(), Duration.ofSeconds(5));
        ((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(1).select();
        // The header view is looked up again on each poll, as it may not exist until the second
        // tab's page has been built.
        Ui.until(() -> main.findViewById(R.id.tv_mine_name) != null);
        assertEquals("王五", ((TextView) main.findViewById(R.id.tv_mine_name)).getText().toString());
        ImageView avatar = main.findViewById(R.id.iv_mine_avatar);
        // Only the prefix is compared, so anything the loader adds after the address does not fail
        // the check.
        assertTrue(ImageLoader.getInstance().getLoadingUriForView(avatar).startsWith("http://127.0.0.1/avatar.png"));
    }

    @Test
    public void theNextStartShowsTheLaunchAdThisOneFetched() throws Exception {
        Activity splash = AppRunner.launch();
        AppRunner.next(splash, Duration.ofSeconds(5));
        // The first start must have stored the ad before the second launch reads it; without this
        // wait the later splash finds no ad to show.
        Ui.until(() -> AdvertManager.getInstance(splash).getAdvert("merchant_launch_ad") != null);
        // A second launch in the same test plays the app's next start, and the ad stored above is
        // what it picks up.
        Activity next = AppRunner.launch();
        ImageView ad = next.findViewById(R.id.iv_bg);
        // the ad's picture (108 px wide), not the default one
        Ui.until(() -> ((BitmapDrawable) ad.getDrawable()).getBitmap().getWidth() == 108);
        Ui.click(ad);
        // Clicking the ad starts the web screen with the ad's link in the url extra.
        Intent web = shadowOf(next).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/opening.html", web.getStringExtra("url"));
    }
}
