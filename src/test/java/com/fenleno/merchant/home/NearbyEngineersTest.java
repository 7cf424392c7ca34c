/*
 * This test fixes the device location, opens the nearby-engineer list and waits for two engineers.
 * It checks their names and formatted distances, then follows a tap on the second row into that
 * engineer's homepage, which it builds from the recorded Intent.
 */
package com.fenleno.merchant.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenleno.common.Ui;
import com.fenleno.common.homepager.EngineerHomepageActivity;
import com.fenleno.common.map.NearbyEngineerActivity;
import com.fenleno.jicaolibrary.entity.Location;
import com.fenleno.jicaolibrary.manager.MyLocationManager;
import com.fenleno.merchant.AppRunner;
import com.fenleno.merchant.R;
import com.fenleno.merchant.StandIn;
import com.fenleno.merchant.Wait;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NearbyEngineersTest {

    /**
     * A new StandIn is made for each test method.
     */
    @Rule
    public final StandIn server = new StandIn();

    @Test
    public void nearbyEngineersAreListedAndOpenTheirPage() throws Exception {
        // the device is at the store, in Hangzhou
        MyLocationManager.getInstance(RuntimeEnvironment.getApplication()).setCurrentLocation(new Location(30.27, 120.13));
        // The location is set before the screen is built, so any lookup the screen makes during
        // setup sees this fixed point.
        NearbyEngineerActivity screen = Robolectric.buildActivity(NearbyEngineerActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        Ui.until(() -> list.getAdapter().getItemCount() == 2);
        // The empty-list view must stay hidden once results exist.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_empty_list).getVisibility());
        // The distances show both formats: 845 stays in metres below a kilometre, and the second
        // distance is shown in kilometres with one decimal.
        assertEquals("张师傅\n距离您845m\n搜索周边\n", AppRunner.texts(Wait.row(list, 0)));
        assertEquals("李师傅\n距离您1.2km\n搜索周边\n", AppRunner.texts(Wait.row(list, 1)));

        Ui.click(Wait.row(list, 1));
        Intent page = shadowOf(screen).getNextStartedActivity();
        // The homepage is read right after setup without any wait, so its name and distance must
        // already be filled when setup ends.
        EngineerHomepageActivity homepage = Robolectric.buildActivity(EngineerHomepageActivity.class, page).setup().get();
        View shown = homepage.getWindow().getDecorView();
        assertEquals("李师傅", Wait.text(shown, R.id.tv_homepage_name));
        assertEquals("距离您1.2km", Wait.text(shown, R.id.tv_homepage_distance));
    }
}
