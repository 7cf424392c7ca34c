/*
 * Tests the three editors the store screen opens, each run on its own: the text editor, the
 * opening-hours editor and the photo editor. The text and photo editors hand their result to a
 * callback set through a static setCallback before the activity is built. Each of those tests
 * therefore installs a callback that collects into a list, and asserts on that list after clicking
 * save. The hours editor saves to the server instead, and its test reads the store back through
 * ApiClient.
 */
package com.fenleno.merchant.sales;

import static com.fenleno.merchant.sales.Screens.await;
import static com.fenleno.merchant.sales.Screens.click;
import static com.fenleno.merchant.sales.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenleno.common.common.TextSettingCallback;
import com.fenleno.jicaolibrary.network.ApiClient;
import com.fenleno.jicaolibrary.network.interfaces.MerchantApiService;
import com.fenleno.merchant.R;
import com.fenleno.merchant.StandIn;
import com.fenleno.merchant.sales.store.StorePhotoActivity;
import com.fenleno.merchant.sales.store.StoreTimeSettingActivity;
import com.fenleno.merchant.sales.store.UpdateinfoActivity;
import com.fenleno.merchant.sales.store.util.ImagesSettingCallback;
import com.fenleno.widget.entity.UploadImage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The editors the store screen opens: a text field, the opening hours and the photos. */
@RunWith(RobolectricTestRunner.class)
public class StoreEditorsTest {

    @Rule
    public final StandIn server = new StandIn();

    @Test
    public void textEditorHandsTheTypedTextToItsCallback() {
        List<String> saved = new ArrayList<>();
        // Set before the activity is built; the text saved by the button lands in saved.
        UpdateinfoActivity.setCallback(new TextSettingCallback() {
            @Override
            protected void doSaveTask(String text) {
                saved.add(text);
            }
        });
        // With an empty "hint" extra, the field's hint is expected to show the "name" extra
        // instead.
        Intent intent = new Intent().putExtra("name", "店铺电话").putExtra("hint", "");
        UpdateinfoActivity screen = Robolectric.buildActivity(UpdateinfoActivity.class, intent).setup().get();
        EditText msg = screen.findViewById(R.id.msg);
        assertEquals("店铺电话", msg.getHint().toString());

        msg.setText("0571-12345678");
        click(screen.findViewById(R.id.baocun));

        // There is no await here: click idles the main looper, and the callback must have run
        // within that.
        assertEquals(List.of("0571-12345678"), saved);
    }

    @Test
    public void pickedHoursAreSaved() throws Exception {
        Intent intent = new Intent().putExtra("start_time", "08:00").putExtra("end_time", "20:00").putExtra("shopid", "1");
        StoreTimeSettingActivity screen = Robolectric.buildActivity(StoreTimeSettingActivity.class, intent).setup().get();
        click(screen.findViewById(R.id.start));
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // updateTime(9, 5) sets 9:05 on the dialog, and the screen should show it padded to two
        // digits per field.
        picker.updateTime(9, 5);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("09:05", ((TextView) screen.findViewById(R.id.start_time)).getText().toString());

        click(screen.findViewById(R.id.save));

        // Waiting for the editor to finish orders the read below after the save.
        await(screen::isFinishing);
        String shop = ApiClient.getInstance(MerchantApiService.class).findstoreinfo().blockingFirst().body().getData();
        // The end time was not touched, so it must still be saved as "20:00" next to the new
        // start. The shop JSON string is the failure message, so a failure shows what was stored.
        assertTrue(shop, shop.contains("\"businessStartTime\":\"09:05\"") && shop.contains("\"businessEndTime\":\"20:00\""));
    }

    @Test
    public void photosGoToTheCallbackAndNoneIsRefused() {
        List<UploadImage> saved = new ArrayList<>();
        StorePhotoActivity.setCallback(new ImagesSettingCallback() {
            @Override
            protected void doSaveTask(List<UploadImage> imagePaths) {
                saved.addAll(imagePaths);
            }
        });
        StorePhotoActivity empty = Robolectric.buildActivity(StorePhotoActivity.class).setup().get();
        // With no images at all, save shows a toast and must not call the callback.
        click(empty.findViewById(R.id.baocun));
        assertEquals("还没有选择图片!", ShadowToast.getTextOfLatestToast());
        assertTrue(saved.isEmpty());

        ArrayList<UploadImage> images = new ArrayList<>();
        images.add(new UploadImage());
        images.get(0).setServerPath("shop/a.jpg");
        // The inputs are photo_max_count and the "images" list; a photo that has only a server
        // path should reach the callback unchanged.
        Intent intent = new Intent().putExtra("photo_max_count", 5).putExtra("images", images);
        StorePhotoActivity screen = Robolectric.buildActivity(StorePhotoActivity.class, intent).setup().get();
        click(screen.findViewById(R.id.baocun));

        assertEquals(1, saved.size());
        assertEquals("shop/a.jpg", saved.get(0).getServerPath());
    }

    @Test
    public void aDeleteTappedTwiceQuicklyRemovesOnePhoto() {
        List<UploadImage> saved = new ArrayList<>();
        StorePhotoActivity.setCallback(new ImagesSettingCallback() {
            @Override
            protected void doSaveTask(List<UploadImage> imagePaths) {
                saved.addAll(imagePaths);
            }
        });
        ArrayList<UploadImage> images = new ArrayList<>();
        for (String path : new String[]{"shop/a.jpg", "shop/b.jpg"}) {
            images.add(new UploadImage());
            images.get(images.size() - 1).setServerPath(path);
        }
        Intent intent = new Intent().putExtra("photo_max_count", 5).putExtra("images", images);
        StorePhotoActivity screen = Robolectric.buildActivity(StorePhotoActivity.class, intent).setup().get();
        // row lays out the photo list so that the first tile's delete icon can be found.
        View delete = row((RecyclerView) screen.findViewById(R.id.photoRc), 0).findViewById(R.id.iv_upload_delete);
        // No idle follows this click, so the second click arrives before anything the first one
        // posted has run, as in a quick double tap. Only one photo may go, which leaves
        // "shop/b.jpg".
        delete.performClick();
        click(delete);

        click(screen.findViewById(R.id.baocun));
        assertEquals(1, saved.size());
        assertEquals("shop/b.jpg", saved.get(0).getServerPath());
    }
}
