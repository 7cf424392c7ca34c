/*
 * Checks the customer map screen. With a GPS fix in a city that has no customers it shows a hint
 * dialog, and a city picked from its list moves the map and loads that city's customers without a
 * second hint. Without a fix, a tap on refresh shows nothing and leaves the screen open. hints
 * counts every AlertDialog shown so far, which is how both tests tell whether the hint appeared.
 */
package com.fenleno.merchant.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AlertDialog;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.fenleno.merchant.AppRunner;
import com.fenleno.merchant.R;
import com.fenleno.merchant.StandIn;
import com.fenleno.merchant.Wait;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CustomerMapTest {

    @Rule
    public final StandIn server = new StandIn();

    /** Located in Chengdu, where there are no customers; picking Hangzhou loads the customers there. */
    @Test
    public void aPickedCityLoadsItsCustomers() throws Exception {
        // Grants location permission and sets the GPS fix before the screen is built, so its first
        // lookup uses these coordinates.
        AppRunner.locate(30.66, 104.06);
        CustomerMapActivity screen = Robolectric.buildActivity(CustomerMapActivity.class).setup().get();
        // Polls until the first search's reply has produced exactly one hint.
        Wait.until(() -> hints() == 1);
        assertEquals(1, hints());
        Wait.dialog().dismiss();

        screen.findViewById(R.id.tv_city).performClick();
        // Item 0 is the located city and item 5 the one that is picked; both indexes rely on the
        // order of the screen's list.
        ShadowAlertDialog picker = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("成都市", picker.getItems()[0]);
        assertEquals("杭州", picker.getItems()[5]);
        picker.clickOnItem(5);
        BaiduMap map = ((MapView) screen.findViewById(R.id.map_view)).getMap();
        Wait.until(() -> map.getLocationData() != null);
        Wait.settle();

        // The map's location data must lie within 0.01 of 30.25 latitude once the picked city is
        // applied.
        assertEquals(30.25, map.getLocationData().latitude, 0.01);
        // Still one hint, because the picked city has customers and so no new dialog appeared.
        assertEquals(1, hints());
    }

    /** Without a location fix (permission refused) there is no map yet, and a tap on refresh does nothing. */
    @Test
    public void refreshBeforeAnyLocationFixIsIgnored() throws Exception {
        // locate is not called, so the app has neither permission nor a fix.
        CustomerMapActivity screen = Robolectric.buildActivity(CustomerMapActivity.class).setup().get();
        screen.findViewById(R.id.iv_refresh).performClick();
        Wait.settle();
        assertEquals(0, hints());
        assertFalse(screen.isFinishing());
    }

    /** How many times the "no customers here" hint was shown. */
    private static long hints() {
        // Counts every AlertDialog shown during the test, dismissed or not, so the number only
        // ever grows.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog).count();
    }
}
