/*
 * End-to-end tests of the store management screen and the editors it launches. openTheStore builds
 * the screen before every test and waits for the store name, so each test starts from a loaded
 * profile held in the store and shadow fields. An editor is driven by building its activity from
 * the intent the shadow recorded and acting in it. Its result is then handed back with
 * receiveResult, so the store screen reacts as it would on return. Outcomes are checked on screen
 * and in the store data that shop() reads from the server; FakeOss records the uploads.
 */
package com.fenleno.merchant.sales;

import static com.fenleno.merchant.sales.Screens.await;
import static com.fenleno.merchant.sales.Screens.click;
import static com.fenleno.merchant.sales.Screens.crop;
import static com.fenleno.merchant.sales.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenleno.common.map.LocationActivity;
import com.fenleno.common.shop.StoreGoodsDetailActivity;
import com.fenleno.jicaolibrary.entity.Address;
import com.fenleno.jicaolibrary.network.ApiClient;
import com.fenleno.jicaolibrary.network.interfaces.MerchantApiService;
import com.fenleno.merchant.R;
import com.fenleno.merchant.StandIn;
import com.fenleno.merchant.sales.store.StoreInfoActivity;
import com.fenleno.merchant.sales.store.StoreManagementActivity;
import com.fenleno.merchant.sales.store.StorePhotoActivity;
import com.fenleno.merchant.sales.store.StoreTimeSettingActivity;
import com.fenleno.merchant.sales.store.UpdateinfoActivity;
import com.fenleno.merchant.sales.store.entity.StoreInfo;
import com.fenleno.widget.entity.UploadImage;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** The store screen: its profile and each of its editors, end to end against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class StoreManagementTest {

    @Rule
    public final StandIn server = new StandIn();
    /**
     * The uploads rule; the tests read its url() prefix and its puts list of upload entries.
     */
    @Rule
    public final FakeOss oss = new FakeOss();

    private StoreManagementActivity store;
    private ShadowActivity shadow;

    @Before
    public void openTheStore() throws Exception {
        store = Robolectric.buildActivity(StoreManagementActivity.class).setup().get();
        shadow = shadowOf(store);
        // The store name stays empty until the profile reply arrives.
        await(() -> !text(R.id.text_store_name).isEmpty());
    }

    @Test
    public void profileIsShownAndTheStoreRemembered() {
        assertEquals("纷乐诺家电维修店", text(R.id.text_store_name));
        assertEquals("08:00-20:00", text(R.id.text_store_time));
        assertEquals("0571-88886666", text(R.id.text_store_phone));
        // Loading the profile should store the shop id "1" under "shop_id" in the "TTE"
        // preferences.
        assertEquals("1", RuntimeEnvironment.getApplication().getSharedPreferences("TTE", Context.MODE_PRIVATE)
                .getString("shop_id", null));
        click(store.findViewById(R.id.store_time));
        // The hours editor is started for a result, with the current start time and the shop id in
        // its intent.
        Intent hours = shadow.getNextStartedActivityForResult().intent;
        assertEquals(StoreTimeSettingActivity.class.getName(), hours.getComponent().getClassName());
        assertEquals("08:00", hours.getStringExtra("start_time"));
        assertEquals("1", hours.getStringExtra("shopid"));
    }

    @Test
    public void renamingSavesClosesTheEditorAndReloads() throws Exception {
        click(store.findViewById(R.id.store_name));
        ShadowActivity.IntentForResult edit = shadow.getNextStartedActivityForResult();
        assertEquals("纷乐诺家电维修店", edit.intent.getStringExtra("hint"));
        // The editor is built from the very intent the store screen started, so its extras match
        // what the store sent.
        UpdateinfoActivity editor = Robolectric.buildActivity(UpdateinfoActivity.class, edit.intent).setup().get();
        ((EditText) editor.findViewById(R.id.msg)).setText("纷乐诺旗舰店");

        click(editor.findViewById(R.id.baocun));

        await(editor::isFinishing);
        // The store reloads once it receives RESULT_OK; no result data is needed.
        shadow.receiveResult(edit.intent, Activity.RESULT_OK, null);
        await(() -> text(R.id.text_store_name).equals("纷乐诺旗舰店"));
    }

    @Test
    public void anEditorLeftBeforeTheNextOneOpensLeavesTheNextOneItsSave() throws Exception {
        click(store.findViewById(R.id.store_name));
        // The name editor is set up and then finished but not destroyed, as when the user leaves
        // it and opens another editor right away.
        ActivityController<UpdateinfoActivity> left = Robolectric.buildActivity(UpdateinfoActivity.class,
                shadow.getNextStartedActivityForResult().intent).setup();
        left.get().finish();
        click(store.findViewById(R.id.store_phone));
        ShadowActivity.IntentForResult edit = shadow.getNextStartedActivityForResult();
        UpdateinfoActivity editor = Robolectric.buildActivity(UpdateinfoActivity.class, edit.intent).setup().get();
        // The first editor is destroyed only after the phone editor is set up, and this order is
        // what is under test: the phone editor's save must still go through.
        left.pause().stop().destroy();
        ((EditText) editor.findViewById(R.id.msg)).setText("0571-12345678");

        click(editor.findViewById(R.id.baocun));

        await(editor::isFinishing);
        shadow.receiveResult(edit.intent, Activity.RESULT_OK, null);
        await(() -> text(R.id.text_store_phone).equals("0571-12345678"));
    }

    @Test
    public void aNewAddressIsSavedWithItsRegionCodes() throws Exception {
        click(store.findViewById(R.id.store_address));
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(LocationActivity.class.getName(), pick.intent.getComponent().getClassName());
        Address address = new Address();
        address.setCityCode("330106");
        address.setProvince("浙江省");
        address.setCity("杭州市");
        address.setArea("西湖区");
        address.setAddress("文一路 8 号");
        address.setLatitude(30.29);
        address.setLongitude(120.12);

        // "addresstype" "0" and the Address extra stand for what the location picker returns.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("addresstype", "0").putExtra("address", address));

        await(() -> text(R.id.text_store_address).equals("文一路 8 号"));
        String shop = shop();
        // From area code 330106 the saved province and city codes should be 330000 and 330100, the
        // first two and four digits padded with zeros, while the names are saved as picked.
        // Latitude and longitude are saved as strings.
        assertTrue(shop, shop.contains("\"province\":\"330000\",\"city\":\"330100\",\"area\":\"330106\",\"provinceName\":\"浙江省\""));
        assertTrue(shop, shop.contains("\"latitude\":\"30.29\",\"longitude\":\"120.12\""));
    }

    @Test
    public void pickedPhotosAreUploadedAndSaved() throws Exception {
        click(store.findViewById(R.id.store_photo));
        ShadowActivity.IntentForResult edit = shadow.getNextStartedActivityForResult();
        StorePhotoActivity editor = Robolectric.buildActivity(StorePhotoActivity.class, edit.intent).setup().get();
        // Tapping the first tile opens a choice dialog; item 1 of its list starts the photo picker
        // for a result.
        click(row(editor.findViewById(R.id.photoRc), 0));
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(1);
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        // The picker may offer up to 5 photos, the count the editor received from the store.
        assertEquals(5, pick.intent.getIntExtra("max", 0));
        UploadImage picked = new UploadImage();
        // The picked photo is a real JPEG file, because the save reads it for the upload.
        picked.setLocalPath(jpeg(editor, "front.jpg").getPath());
        ArrayList<UploadImage> selection = new ArrayList<>();
        selection.add(picked);
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("photoList", selection));

        click(editor.findViewById(R.id.baocun));

        await(editor::isFinishing);
        // The saved image URL must begin with the upload prefix followed by "merchant/", which
        // shows the photo was uploaded before the store was saved.
        assertTrue(shop(), shop().contains("\"imgs\":[\"" + oss.url() + "merchant/"));
    }

    @Test
    public void aCroppedLogoIsUploadedAndSaved() throws Exception {
        click(store.findViewById(R.id.logo));
        // Item 1 of the logo dialog starts a picker for a result; the reply carries the photo's
        // file Uri as its data.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(1);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        Uri photo = Uri.fromFile(jpeg(store, "logo.jpg"));
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));

        // crop runs the crop activity the store started next and hands its result back to the
        // store.
        crop(store);

        await(() -> shop().contains("\"logo\":\"" + oss.url() + "merchant/"));
        // The first upload entry must name the cropped file, not the picked one.
        assertTrue(oss.puts.get(0), oss.puts.get(0).contains("_cropped_"));
        ImageView logo = store.findViewById(R.id.d_logo);
        // Once the new logo is displayed, the logo view holds Universal Image Loader's rounded
        // drawable.
        await(() -> logo.getDrawable() instanceof RoundedBitmapDisplayer.RoundedDrawable);
    }

    @Test
    public void previewShowsTheStoreAndItsGoods() throws Exception {
        click(store.findViewById(R.id.base_right));
        Intent next = shadow.getNextStartedActivity();
        assertEquals(StoreInfoActivity.class.getName(), next.getComponent().getClassName());
        StoreInfoActivity preview = Robolectric.buildActivity(StoreInfoActivity.class, next).setup().get();
        // Idling lets the work the preview posted on the main looper run before its texts are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("纷乐诺家电维修店", ((TextView) preview.findViewById(R.id.store_name)).getText().toString());
        // The preview shows the hours with spaces around the dash, unlike "08:00-20:00" on the
        // store screen.
        assertEquals("08:00 - 20:00", ((TextView) preview.findViewById(R.id.e_time)).getText().toString());

        ((ViewPager) preview.findViewById(R.id.pager)).setCurrentItem(1);
        // Switching to page 1 and idling brings up the goods list; its items come from a reply,
        // hence the wait below.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView goods = preview.findViewById(R.id.storeRc);
        await(() -> goods.getAdapter().getItemCount() == 1); // 格力冰箱 is off sale
        click(row(goods, 0));
        Intent detail = shadowOf(preview).getNextStartedActivity();
        assertEquals(StoreGoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The goods detail gets both the good's id and the shop's id.
        assertEquals("1", detail.getStringExtra("goodId"));
        assertEquals("1", detail.getStringExtra("shopId"));
    }

    private String text(int id) {
        return ((TextView) store.findViewById(id)).getText().toString();
    }

    /** The store as the server holds it now. */
    private static String shop() {
        // Reads the store back through the same API the app uses and blocks for the first reply.
        // getData is the store as a JSON string, which the tests search for fields.
        return ApiClient.getInstance(MerchantApiService.class).findstoreinfo().blockingFirst().body().getData();
    }

    private static File jpeg(Activity screen, String name) throws Exception {
        File file = new File(screen.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 40×30 bitmap compressed as JPEG at quality 90 gives small but real image bytes for
            // the upload and crop paths.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
