/*
 * Tests the marketing menu: its five rows, the store management, verification and data entries,
 * and the verification records with paging. The paging test reads stubs/data/merchant.json and
 * adds ten records. It then starts its own StandInServer from the copy and points ApiClient at it
 * through a system property before the screen is built.
 */
package com.fenleno.merchant.sales;

import static com.fenleno.merchant.sales.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenleno.common.Ui;
import com.fenleno.jicaolibrary.network.ApiClient;
import com.fenleno.merchant.AppRunner;
import com.fenleno.merchant.R;
import com.fenleno.merchant.StandIn;
import com.fenleno.merchant.Wait;
import com.fenleno.merchant.sales.data.DataManagementActivity;
import com.fenleno.merchant.sales.store.StoreManagementActivity;
import com.fenleno.merchant.sales.verification.VerificationActivity;
import com.fenleno.standin.StandInServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The marketing menu and the screens its entries open. */
@RunWith(RobolectricTestRunner.class)
public class SalesMenuTest {

    @Rule
    public final StandIn server = new StandIn();

    @Test
    public void entriesOpenTheirScreens() {
        SalesManagementActivity menu = Robolectric.buildActivity(SalesManagementActivity.class).setup().get();
        ViewGroup rows = menu.findViewById(R.id.certification_menu);
        // The menu has exactly five rows: index 1 is store management, 3 is verification and 4 is
        // data.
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
        // AppRunner.start builds the activity for the started intent, so its title can be checked.
        assertEquals("数据管理", AppRunner.start(opened).getTitle().toString());
    }

    @Test
    public void verificationRecordsShowTheServersRecords() throws Exception {
        SalesManagementActivity menu = Robolectric.buildActivity(SalesManagementActivity.class).setup().get();
        click(((ViewGroup) menu.findViewById(R.id.certification_menu)).getChildAt(3));
        RecyclerView list = AppRunner.start(shadowOf(menu).getNextStartedActivity()).findViewById(R.id.heRc);
        // The verification screen loads two records, and the first row's texts are joined one per
        // line.
        Ui.until(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("HX20251218001\n2025-12-18 10:30\n", AppRunner.texts(Wait.row(list, 0)));
    }

    @Test
    public void pullingUpShowsTheVerificationRecordsAfterTheFirstTen() throws Exception {
        // Starts from the shared data, so everything except the added records stays the same.
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(new File("stubs/data/merchant.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        // Ten records, i from 10 to 19, are appended to writeOffs. With the two the other test
        // sees, that makes twelve, two of them beyond a first page of ten.
        for (int i = 10; i < 20; i++) {
            JsonObject record = new JsonObject();
            record.addProperty("code", "HX202512160" + i);
            record.addProperty("time", "2025-12-16 09:" + i);
            data.getAsJsonArray("writeOffs").add(record);
        }
        File file = File.createTempFile("merchant", ".json");
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        StandInServer twelve = StandInServer.start(file);
        // The property is set before the screen below is built, so that screen sends its requests
        // to this server.
        System.setProperty(ApiClient.BASE_URL_PROPERTY, twelve.baseUrl());
        try {
            VerificationActivity screen = Robolectric.buildActivity(VerificationActivity.class).setup().get();
            RecyclerView list = screen.findViewById(R.id.heRc);
            Ui.until(() -> list.getAdapter().getItemCount() == 10);
            // Scrolling to position 9 and fetching that row brings the end of the first page on
            // screen. The down, move and up events then drag upward to load the next page.
            list.scrollToPosition(9);
            Screens.row(list, 9);
            View pull = screen.findViewById(R.id.refreshLayout);
            pull.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 1000, 0));
            pull.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 0, 0));
            pull.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));

            // The second page adds the last two records, so the count goes from 10 to 12.
            Ui.until(() -> list.getAdapter().getItemCount() == 12);
        } finally {
            // The finally block stops the server and deletes the temporary file even when a wait
            // fails.
            twelve.stop();
            file.delete();
        }
    }
}
