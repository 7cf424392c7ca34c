/*
 * Tests the store's goods screens under Robolectric. CommodityActivity lists the goods of shop 1,
 * with taking off sale, editing and paging. AddshopActivity checks its fields, picks categories
 * and brand, and publishes or edits a goods. CommodityinfoActivity shows a goods passed in its
 * intent. Asynchronous loads are awaited with Screens.await and rows are reached through
 * Screens.row. After a change, goods() queries the saved goods directly, so the assertions check
 * what the server holds and not only what the screen shows.
 */
package com.fenleno.merchant.sales;

import static com.fenleno.merchant.sales.Screens.await;
import static com.fenleno.merchant.sales.Screens.click;
import static com.fenleno.merchant.sales.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenleno.jicaolibrary.network.ApiClient;
import com.fenleno.jicaolibrary.network.entity.AddGoodsRequest;
import com.fenleno.jicaolibrary.network.interfaces.MerchantApiService;
import com.fenleno.merchant.R;
import com.fenleno.merchant.StandIn;
import com.fenleno.merchant.sales.store.AddshopActivity;
import com.fenleno.merchant.sales.store.CommodityActivity;
import com.fenleno.merchant.sales.store.CommodityinfoActivity;
import com.fenleno.merchant.sales.store.entity.GoodsInfo;
import com.fenleno.merchant.sales.store.entity.StoreInfo;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

/** The store's own goods: the list with taking off and putting on sale, adding one, one's details. */
@RunWith(RobolectricTestRunner.class)
public class GoodsTest {

    /**
     * JUnit applies this rule around each test method.
     */
    @Rule
    public final StandIn server = new StandIn();

    @Test
    public void takingOffSaleIsSavedAndShown() throws Exception {
        // The shopid extra selects whose goods load; the list starts with two.
        CommodityActivity screen = Robolectric.buildActivity(CommodityActivity.class, new Intent().putExtra("shopid", "1")).setup().get();
        RecyclerView list = screen.findViewById(R.id.commidity_rc);
        await(() -> list.getAdapter().getItemCount() == 2);
        // An on-sale row hides its add button; the button appears only once that goods is taken
        // off sale.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.add).getVisibility());

        click(row(list, 0).findViewById(R.id.delete));

        // Taking off sale reloads the list, so the test waits for the toast and for the count to
        // settle at two before it reads the row again.
        await(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.add).getVisibility());
        // Reading back through the query confirms the first goods was saved as SOLD_OUT.
        GoodsInfo.RowsBean saved = new Gson().fromJson(goods(), GoodsInfo.class).getRows().get(0);
        assertEquals("美的空调", saved.getName());
        assertEquals("SOLD_OUT", saved.getGoodsStatus());
    }

    @Test
    public void tappingAGoodsOpensItsDetailsWithTheStorePhone() throws Exception {
        Intent intent = new Intent().putExtra("shopid", "1").putExtra("phone", "057188886666");
        CommodityActivity screen = Robolectric.buildActivity(CommodityActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.commidity_rc);
        await(() -> list.getAdapter().getItemCount() == 2);

        // Tapping the whole second row, not a button in it, opens the details. The goods travels
        // as the serializable info extra, and the phone extra is copied from this screen's intent.
        click(row(list, 1));

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(CommodityinfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("格力冰箱", ((GoodsInfo.RowsBean) next.getSerializableExtra("info")).getName());
        assertEquals("057188886666", next.getStringExtra("phone"));
    }

    @Test
    public void aReloadAfterLoadingMoreStartsAgainFromTheFirstPage() throws Exception {
        // Ten on-sale goods are added through the API first. With the two already held this gives
        // twelve, so a first page of ten leaves two for a second page.
        for (int i = 0; i < 10; i++) {
            AddGoodsRequest goods = new AddGoodsRequest();
            goods.setName("净水器" + i);
            goods.setGoodsStatus("SOLD_IN");
            ApiClient.getInstance(MerchantApiService.class).addgoodsinfo(goods).execute();
        }
        CommodityActivity screen = Robolectric.buildActivity(CommodityActivity.class, new Intent().putExtra("shopid", "1")).setup().get();
        RecyclerView list = screen.findViewById(R.id.commidity_rc);
        await(() -> list.getAdapter().getItemCount() == 10);
        // Scrolling to position 9 and fetching that row puts the end of the first page on screen
        // before the pull-up.
        list.scrollToPosition(9);
        row(list, 9);
        View pull = screen.findViewById(R.id.refreshLayout);
        // A down at y 1000, a move to y 0 and an up form an upward drag on the refresh layout,
        // which loads the next page. The count then grows from 10 to 12.
        pull.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 1000, 0));
        pull.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 0, 0));
        pull.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        await(() -> list.getAdapter().getItemCount() == 12);

        list.scrollToPosition(11);
        // Taking off sale the last goods of the second page triggers a reload. The count falling
        // back to 10 shows that the reload fetches the first page again instead of appending to
        // what was loaded.
        click(row(list, 11).findViewById(R.id.delete));

        await(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        await(() -> list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void aNewGoodsIsCheckedThenPublished() throws Exception {
        // The xiugai extra set to add opens the screen in adding mode.
        AddshopActivity screen = Robolectric.buildActivity(AddshopActivity.class, new Intent().putExtra("xiugai", "add")).setup().get();
        assertEquals("新增商品", screen.getTitle().toString());
        // With every field empty, submitting stops at the first check, the name.
        click(screen.findViewById(R.id.btn_submit));
        assertEquals("请填写商品名称", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.et_name, "海尔洗衣机");
        type(screen, R.id.et_type, "XQG100");
        type(screen, R.id.et_Unit, "台");
        // Category and brand pickers fill asynchronously, so choose retries until the wanted
        // position exists. The second category is picked after the first.
        choose(screen.findViewById(R.id.et_firstClassification), 0);
        choose(screen.findViewById(R.id.et_secClassification), 1);
        choose(screen.findViewById(R.id.et_Brand), 1);
        assertEquals("家电", ((TextView) screen.findViewById(R.id.et_firstClassification)).getText().toString());
        assertEquals("冰箱", ((TextView) screen.findViewById(R.id.et_secClassification)).getText().toString());
        type(screen, R.id.et_n_price, "2000");
        type(screen, R.id.et_m_price, "2100");
        type(screen, R.id.et_a_price, "2500");
        // With everything but the description filled in, submitting stops at the description
        // check.
        click(screen.findViewById(R.id.btn_submit));
        assertEquals("请填写商品描述", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.et_content, "滚筒洗衣机");
        // The counter shows the five characters typed against a limit of 300.
        assertEquals("5/300", ((TextView) screen.findViewById(R.id.tv_text_count)).getText().toString());

        click(screen.findViewById(R.id.btn_submit));

        // Publishing finishes the screen once the request has returned.
        await(screen::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        String goods = goods();
        // The saved JSON must hold these fields in this order, with prices as strings. Traced:
        // et_n_price 2000 becomes engineerPrice, et_m_price 2100 becomes merchantPrice, and
        // et_a_price 2500 becomes consumerPrice.
        assertTrue(goods, goods.contains("\"name\":\"海尔洗衣机\",\"type\":\"XQG100\",\"unit\":\"台\",\"consumerPrice\":\"2500\","
                + "\"engineerPrice\":\"2000\",\"merchantPrice\":\"2100\",\"firstClassify\":\"1\",\"secondClassify\":\"3\","
                + "\"brandId\":\"2\",\"goodsDescribe\":\"滚筒洗衣机\",\"goodsStatus\":\"SOLD_IN\""));
        // A fresh list shows the new goods at index 2, with its two category names joined by 、 and
        // its brand name.
        CommodityActivity list = Robolectric.buildActivity(CommodityActivity.class, new Intent().putExtra("shopid", "1")).setup().get();
        RecyclerView rows = list.findViewById(R.id.commidity_rc);
        await(() -> rows.getAdapter().getItemCount() == 3);
        assertEquals("家电、冰箱", ((TextView) row(rows, 2).findViewById(R.id.type)).getText().toString());
        assertEquals("格力", ((TextView) row(rows, 2).findViewById(R.id.brand)).getText().toString());
    }

    @Test
    public void anotherFirstCategoryDropsTheSecondOneChosenBefore() throws Exception {
        AddshopActivity screen = Robolectric.buildActivity(AddshopActivity.class, new Intent().putExtra("xiugai", "add")).setup().get();
        type(screen, R.id.et_name, "农夫山泉");
        type(screen, R.id.et_type, "550ml");
        type(screen, R.id.et_Unit, "瓶");
        // Picking a first category, then a second, then a different first category must clear the
        // earlier second choice.
        choose(screen.findViewById(R.id.et_firstClassification), 0);
        choose(screen.findViewById(R.id.et_secClassification), 1);
        choose(screen.findViewById(R.id.et_firstClassification), 1);
        choose(screen.findViewById(R.id.et_Brand), 0);
        type(screen, R.id.et_n_price, "2");
        type(screen, R.id.et_m_price, "2");
        type(screen, R.id.et_a_price, "3");
        type(screen, R.id.et_content, "饮用天然水");

        click(screen.findViewById(R.id.btn_submit));

        await(screen::isFinishing);
        // The new goods is the third saved row; its second category name must be null.
        GoodsInfo.RowsBean saved = new Gson().fromJson(goods(), GoodsInfo.class).getRows().get(2);
        assertEquals("饮品", saved.getFirstClassifyName());
        assertEquals(null, saved.getSecondClassifyName());
    }

    @Test
    public void aCancelledCropAddsNoPhoto() throws Exception {
        AddshopActivity screen = Robolectric.buildActivity(AddshopActivity.class, new Intent().putExtra("xiugai", "add")).setup().get();
        // A camera activity that answers ACTION_IMAGE_CAPTURE in the default category is
        // registered, so the screen can resolve a capture intent.
        ComponentName camera = new ComponentName("camera", "camera.Take");
        IntentFilter takes = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        takes.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(screen.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(screen.getPackageManager()).addIntentFilterForActivity(camera, takes);
        RecyclerView photos = screen.findViewById(R.id.rv_photos);
        // The first photo slot opens a choice dialog, and item 0 starts the capture.
        click(row(photos, 0));
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        ShadowActivity shadow = shadowOf(screen);
        // Returning OK from the capture makes the screen start a crop for result.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);

        // Cancelling the crop must leave the photo list at its single starting item.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);

        assertEquals(1, photos.getAdapter().getItemCount());
    }

    @Test
    public void anEditedGoodsIsSavedWithItsDescription() throws Exception {
        CommodityActivity list = Robolectric.buildActivity(CommodityActivity.class, new Intent().putExtra("shopid", "1")).setup().get();
        RecyclerView rows = list.findViewById(R.id.commidity_rc);
        await(() -> rows.getAdapter().getItemCount() == 2);
        // The intent started by the edit button builds the editing screen, so the goods arrive
        // exactly as the list passed them.
        click(row(rows, 1).findViewById(R.id.edit));
        AddshopActivity screen = Robolectric.buildActivity(AddshopActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("修改商品", screen.getTitle().toString());
        assertEquals("格力冰箱", ((EditText) screen.findViewById(R.id.et_name)).getText().toString());
        // Only the merchant price is changed. The description is never typed, so it must survive
        // from the loaded goods.
        type(screen, R.id.et_m_price, "3150");

        click(screen.findViewById(R.id.btn_submit));

        await(screen::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        GoodsInfo.RowsBean saved = new Gson().fromJson(goods(), GoodsInfo.class).getRows().get(1);
        assertEquals("3150", saved.getMerchantPrice());
        assertEquals("三门风冷冰箱", saved.getGoodsDescribe());
    }

    @Test
    public void detailsShowTheMerchantPriceAndNeedTheStoreCoordinates() {
        Gson gson = new Gson();
        // The goods JSON has an empty wheelsImgs array, and the store JSON has no location, which
        // the navigation check relies on.
        GoodsInfo.RowsBean goods = gson.fromJson("{\"id\":\"1\",\"name\":\"美的空调\",\"firstClassifyName\":\"家电\","
                + "\"secondClassifyName\":\"空调\",\"wheelsImgs\":[],\"engineerPrice\":\"2800\",\"merchantPrice\":\"2900\",\"consumerPrice\":\"3299\"}",
                GoodsInfo.RowsBean.class);
        StoreInfo store = gson.fromJson("{\"id\":\"1\",\"name\":\"纷乐诺家电维修店\"}", StoreInfo.class);
        Intent intent = new Intent().putExtra("look", "lookandcaoz").putExtra("phone", "057188886666")
                .putExtra("info", goods).putExtra("storeinfo", store);
        CommodityinfoActivity screen = Robolectric.buildActivity(CommodityinfoActivity.class, intent).setup().get();
        // The price shown is the merchant price, not the engineer or consumer price.
        assertEquals("2900", ((TextView) screen.findViewById(R.id.price)).getText().toString());
        assertEquals("商品类别：家电 空调", ((TextView) screen.findViewById(R.id.goodclass)).getText().toString());

        // Navigation for a store without location data only shows a toast.
        click(screen.findViewById(R.id.navigation));
        assertEquals("地理信息为空", ShadowToast.getTextOfLatestToast());
        // Contact dials the phone passed in the intent, through ACTION_DIAL with a tel: URI.
        click(screen.findViewById(R.id.contact));
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:057188886666", dial.getDataString());
    }

    /**
     * setText runs the field's text watchers, which is what updates the description counter
     * checked above.
     */
    private static void type(AddshopActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Opens the field's picker once its items have arrived and picks the one at position. */
    private static void choose(View field, int position) throws InterruptedException {
        // A one-element array lets the lambda hand back the ListView it found.
        ListView[] items = new ListView[1];
        await(() -> {
            // Each try clicks the field to open its picker and takes the first child of the
            // dialog's content as the list.
            click(field);
            Dialog dialog = ShadowDialog.getLatestDialog();
            items[0] = (ListView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
            // If too few items have arrived for position, the dialog is dismissed so the next try
            // opens a fresh one. For position 1 the list needs at least two items.
            if (items[0].getCount() > position) {
                return true;
            }
            dialog.dismiss();
            return false;
        });
        // The pick is made on the list found by the successful try.
        shadowOf(items[0]).performItemClick(position);
    }

    /** The store's goods as the server holds them now. */
    private static String goods() {
        // Queries shop 1 with a page size of 10 and blocks on the first emission. It returns the
        // response data string, which the tests parse with Gson.
        HashMap<String, Object> query = new HashMap<>();
        query.put("shopId", "1");
        query.put("size", 10);
        return ApiClient.getInstance(MerchantApiService.class).getgoodsinfo(query).blockingFirst().body().getData();
    }
}
