/*
 * Robolectric tests of the shop screens against the server of the StandIn rule. ShopInfoActivity,
 * given a NearbyShop extra, lists goods on sale, opens a goods detail, shows the shop tab and
 * qualification pictures, and offers navigation. StoreGoodsDetailActivity loads a goods and its
 * SKU picker, which enables only values that form an existing combination and shows that
 * combination's price and stock. openPicker and value locate the picker's rows and buttons.
 */
package com.fenleno.common.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenleno.common.R;
import com.fenleno.common.Ui;
import com.fenleno.common.photo.PictureBrowsingActivity;
import com.fenleno.common.shop.entity.NearbyShop;
import com.fenleno.merchant.AppRunner;
import com.fenleno.merchant.StandIn;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    @Rule
    public final StandIn server = new StandIn();

    /**
     * Shop JSON that Gson turns into the NearbyShop extra.
     */
    private static final String SHOP = "{\"shopId\":\"1\",\"shopName\":\"纷乐诺家电\",\"shopMobile\":\"028-8888\","
            + "\"address\":\"成都市武侯区一环路\",\"businessStartTime\":\"09:00\",\"businessEndTime\":\"18:00\"}";

    @Test
    public void theShopPageListsItsGoodsAndShowsItsDetails() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopInfoActivity.class)
                .putExtra(ShopInfoActivity.EXTRA_SHOP, new Gson().fromJson(SHOP, NearbyShop.class));
        ShopInfoActivity screen = Robolectric.buildActivity(ShopInfoActivity.class, intent).setup().get();
        RecyclerView goods = screen.findViewById(R.id.recycler_view);
        Ui.until(() -> goods.getAdapter().getItemCount() == 1); // 格力冰箱 is off sale
        View root = screen.getWindow().getDecorView();
        // Measuring and laying out the window at 1080×1920 makes the RecyclerView bind its rows,
        // so position 0 has a view holder to click.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        goods.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(StoreGoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail gets the goods id and the shop id, both "1" here.
        assertEquals("1", detail.getStringExtra("goodId"));
        assertEquals("1", detail.getStringExtra("shopId"));

        String shopTab = AppRunner.texts((ViewGroup) screen.findViewById(R.id.shop_name).getRootView());
        // shopTab is passed as the failure message; the hours are joined by an em dash.
        assertTrue(shopTab, shopTab.contains("纷乐诺家电") && shopTab.contains("09:00 — 18:00"));
        // The pictures go with the tap once the qualification request is back: tap until then.
        Intent[] pictures = new Intent[1];
        Ui.until(() -> {
            Ui.click(screen.findViewById(R.id.business_qualification));
            pictures[0] = shadowOf(screen).getNextStartedActivity();
            return pictures[0].getStringArrayListExtra("images").size() == 2;
        });
        assertEquals(PictureBrowsingActivity.class.getName(), pictures[0].getComponent().getClassName());
    }

    @Test
    public void navigationToTheShopIsLabelledWithItsName() throws Exception {
        // A map activity registered for geo VIEW intents gives the navigation chooser an entry to
        // offer.
        ComponentName map = new ComponentName("com.example.map", "com.example.map.Nav");
        IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
        geo.addCategory(Intent.CATEGORY_DEFAULT);
        geo.addDataScheme("geo");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(map);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(map, geo);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopInfoActivity.class)
                .putExtra(ShopInfoActivity.EXTRA_SHOP, new Gson().fromJson(SHOP, NearbyShop.class));
        ShopInfoActivity screen = Robolectric.buildActivity(ShopInfoActivity.class, intent).setup().get();
        // The address row appears only after the screen has loaded, so it is polled for.
        Ui.until(() -> screen.findViewById(R.id.business_address_root) != null);

        Ui.click(screen.findViewById(R.id.business_address_root));
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // The geo Uri ends with the URL-encoded shop name in parentheses.
        assertTrue(shadowOf(screen).getNextStartedActivity().getData().toString().endsWith("(" + Uri.encode("纷乐诺家电") + ")"));
    }

    @Test
    public void theSkuPickerOffersOnlyExistingCombinationsAndShowsTheirPrice() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreGoodsDetailActivity.class)
                .putExtra("goodId", "1").putExtra("shopId", "1");
        StoreGoodsDetailActivity screen = Robolectric.buildActivity(StoreGoodsDetailActivity.class, intent).setup().get();
        TextView price = screen.findViewById(R.id.tv_price);
        // The price stays empty until the goods reply arrives.
        Ui.until(() -> price.getText().length() > 0);
        assertEquals("￥3299.0", price.getText().toString());
        assertEquals("家电空调", ((TextView) screen.findViewById(R.id.tv_type)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_bar).getVisibility());

        // 4 rows are two attributes, since value rows sit at odd positions.
        Dialog picker = openPicker(screen, 4);
        value(picker, 0, 0).performClick();
        assertEquals("已选：1匹", ((TextView) picker.findViewById(R.id.tv_select_info)).getText().toString());
        // Once 1匹 is chosen, value 1 of attribute 1 is disabled because that combination does not
        // exist.
        assertFalse(value(picker, 1, 1).isEnabled());
        value(picker, 1, 0).performClick();
        // A complete combination shows its own price and stock: 2999.0 and 5.
        assertEquals("￥2999.0", ((TextView) picker.findViewById(R.id.tv_prices)).getText().toString());
        assertEquals("库存5台", ((TextView) picker.findViewById(R.id.tv_inventory)).getText().toString());

        // Tapping a checked value unchecks it; with nothing chosen, the goods price 3299.0 and
        // stock 12 return, and the disabled value is enabled again.
        value(picker, 1, 0).performClick();
        value(picker, 0, 0).performClick();
        assertEquals("￥3299.0", ((TextView) picker.findViewById(R.id.tv_prices)).getText().toString());
        assertEquals("库存12台", ((TextView) picker.findViewById(R.id.tv_inventory)).getText().toString());
        assertTrue(value(picker, 1, 1).isEnabled());
    }

    @Test
    public void aGoodsOpenedBySkuIsLoadedWithThatSkusOptions() throws Exception {
        // The screen is opened by class name with a goodSkuId instead of a shopId.
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(),
                "com.fenleno.common.shop.StoreGoodsDetailActivity").putExtra("goodId", "51").putExtra("goodSkuId", "GS1");
        StoreGoodsDetailActivity screen = Robolectric.buildActivity(StoreGoodsDetailActivity.class, intent).setup().get();
        TextView name = screen.findViewById(R.id.tv_name);
        Ui.until(() -> name.getText().length() > 0);
        assertEquals("矿泉水", name.getText().toString());
        assertEquals("饮品饮用水", ((TextView) screen.findViewById(R.id.tv_type)).getText().toString());

        // 2 rows form a single attribute.
        Dialog picker = openPicker(screen, 2);
        value(picker, 0, 0).performClick();
        assertEquals("库存80瓶", ((TextView) picker.findViewById(R.id.tv_inventory)).getText().toString());
    }

    /** Opens the SKU picker once the options are loaded (a picker opened earlier has none). */
    private static Dialog openPicker(StoreGoodsDetailActivity screen, int rows) throws InterruptedException {
        // A one-element array lets the lambda keep the last picker between polls.
        Dialog[] picker = new Dialog[1];
        Ui.until(() -> {
            // A picker opened before the options loaded has no rows, so it is closed before trying
            // again.
            if (picker[0] != null) {
                picker[0].dismiss();
            }
            Ui.click(screen.findViewById(R.id.tv_parameter));
            picker[0] = ShadowDialog.getLatestDialog();
            return ((ViewGroup) picker[0].findViewById(R.id.ll_sku)).getChildCount() == rows;
        });
        return picker[0];
    }

    /** The button of value {@code child} of attribute {@code parent} in the picker. */
    private static View value(Dialog picker, int parent, int child) {
        // Odd rows of ll_sku hold the value buttons, so attribute 1 is row 3.
        return ((ViewGroup) ((ViewGroup) picker.findViewById(R.id.ll_sku)).getChildAt(parent * 2 + 1)).getChildAt(child);
    }
}
