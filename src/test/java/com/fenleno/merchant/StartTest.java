package com.fenleno.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenleno.common.Ui;
import com.fenleno.merchant.common.SplashActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Rule
    public final StandIn server = new StandIn();

    @Test
    public void launcherReachesMainActivityWithItsTabs() throws Exception {
        Activity splash = AppRunner.launch();
        assertTrue(splash instanceof SplashActivity);
        Activity main = AppRunner.next(splash, Duration.ofSeconds(5));
        assertTrue(main instanceof MainActivity);
        TabLayout tabs = main.findViewById(R.id.main_tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("首页", tabs.getTabAt(0).getText());
        assertEquals("我的", tabs.getTabAt(1).getText());
        TextView store = main.findViewById(R.id.tv_store_name);
        Ui.until(() -> store.getText().length() > 0);
        assertEquals("纷乐诺家电维修店", store.getText().toString());
    }

    @Test
    public void theStartLoadsTheUserThatTheMineHeaderShows() throws Exception {
        Activity main = AppRunner.next(AppRunner.launch(), Duration.ofSeconds(5));
        ((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(1).select();
        Ui.until(() -> main.findViewById(R.id.tv_mine_name) != null);
        assertEquals("王五", ((TextView) main.findViewById(R.id.tv_mine_name)).getText().toString());
        ImageView avatar = main.findViewById(R.id.iv_mine_avatar);
        assertTrue(ImageLoader.getInstance().getLoadingUriForView(avatar).startsWith("http://127.0.0.1/avatar.png"));
    }
}
