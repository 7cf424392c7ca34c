/*
 * Runs the goods screens against the StandIn server. It covers GoodsListActivity as an SKU picker,
 * new sales and purchase orders that open that picker for result, the order and purchase lists and
 * their details, the stock list with its two category spinners and search, and stocking in by
 * code. Dialog steps go through the latest ShadowDialog's decor view (dialogRoot). pick hands the
 * picker's result back to the screen that opened it, because Robolectric does not pass results
 * between activities on its own. Several waits exist because list screens load pages
 * asynchronously, and a late answer could land on a later list.
 */
package com.fenleno.manager;

import static com.fenleno.manager.Screens.await;
import static com.fenleno.manager.Screens.awaitRow;
import static com.fenleno.manager.Screens.awaitText;
import static com.fenleno.manager.Screens.awaitToast;
import static com.fenleno.manager.Screens.tap;
import static com.fenleno.manager.Screens.tapInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.fenleno.manager.activity.AddGoodsActivity;
import com.fenleno.manager.activity.AddInventoryActivity;
import com.fenleno.manager.activity.AddPurchaseActivity;
import com.fenleno.manager.activity.GoodsListActivity;
import com.fenleno.manager.activity.InventoryActivity;
import com.fenleno.manager.activity.OrderDetailActivity;
import com.fenleno.manager.activity.PurchaseActivity;
import com.fenleno.manager.activity.PurchaseDetailActivity;
import com.fenleno.manager.activity.SellOrderActivity;
import com.fenleno.manager.entity.GoodsInfoEnum;
import com.fenleno.manager.entity.GoodsSkuRequest;
import com.fenleno.merchant.AppRunner;
import com.fenleno.merchant.MainActivity;
import com.fenleno.merchant.StandIn;
import com.jaredrummler.materialspinner.MaterialSpinner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Goods: picking SKUs from the catalogue, a new sales order, a new purchase order, the stock list, stocking in. */
@RunWith(RobolectricTestRunner.class)
public class GoodsTest {

    @Rule
    public final StandIn server = new StandIn();

    private static Activity picker(GoodsInfoEnum type) {
        // Every picker in these tests is opened with select_type "first".
        Intent intent = new Intent().putExtra("type", type).putExtra("select_type", "first");
        return Robolectric.buildActivity(GoodsListActivity.class, intent).setup().get();
    }

    @Test
    public void picksASkuAndReturnsTheSelection() {
        Activity picker = picker(GoodsInfoEnum.RETAIL);
        View root = picker.getWindow().getDecorView();
        awaitText(root, "零售价: ￥2.5");
        // Confirming with nothing picked gives a toast and leaves the picker open.
        tap(root, "确定");
        awaitToast("请选择您要销售的商品");

        tap(root, "添加");
        await(() -> AppRunner.texts(dialogRoot()).contains("500ml"));
        // The 1L SKU is refused as out of stock, and the dialog stays open so that 500ml can be
        // chosen next.
        tapInDialog("1L");
        tapInDialog("确定");
        awaitToast("库存不足");
        tapInDialog("500ml");
        tapInDialog("确定");
        awaitToast("添加成功");

        tap(root, "确定");
        ShadowActivity shadow = shadowOf(picker);
        // 10011 is the result code the picker returns with its selection, the same code later fed
        // into AddGoodsActivity.
        assertEquals(10011, shadow.getResultCode());
        @SuppressWarnings("unchecked")
        List<GoodsSkuRequest> picked = (List<GoodsSkuRequest>) shadow.getResultIntent().getSerializableExtra("data");
        assertEquals("GS1", picked.get(0).getGoodsSkuId());
        assertEquals(2.5, picked.get(0).getRetailPrice(), 0.001);
    }

    @Test
    public void addingASkuAgainStaysWithinItsStock() {
        Activity picker = picker(GoodsInfoEnum.RETAIL);
        View root = picker.getWindow().getDecorView();
        awaitText(root, "矿泉水");
        // Adding 60 of one SKU twice: the first add is accepted and the second is refused, so the
        // stock is expected to allow 60 but not 120.
        for (String toast : new String[]{"添加成功", "库存不足"}) {
            tap(root, "添加");
            // A new dialog must be awaited, because getLatestDialog keeps returning the earlier
            // one until it is replaced.
            await(() -> ShadowDialog.getLatestDialog().isShowing() && AppRunner.texts(dialogRoot()).contains("500ml"));
            tapInDialog("500ml");
            ((EditText) dialogRoot().findViewById(R.id.num)).setText("60");
            tapInDialog("确定");
            awaitToast(toast);
        }
        tap(root, "确定");
        @SuppressWarnings("unchecked")
        List<GoodsSkuRequest> picked = (List<GoodsSkuRequest>) shadowOf(picker).getResultIntent().getSerializableExtra("data");
        // Only the accepted add counts, so the quantity is 60, not 120.
        assertEquals(60, picked.get(0).getGoodsNumber());
    }

    @Test
    public void plusCountsOnFromATypedQuantity() {
        Activity picker = picker(GoodsInfoEnum.RETAIL);
        View root = picker.getWindow().getDecorView();
        awaitText(root, "矿泉水");
        tap(root, "添加");
        await(() -> AppRunner.texts(dialogRoot()).contains("500ml"));
        tapInDialog("500ml");
        EditText num = dialogRoot().findViewById(R.id.num);
        num.setText("5");
        // The plus button counts on from the typed 5 to 6, so it reads the field instead of a
        // stored count.
        dialogRoot().findViewById(R.id.plus).performClick();
        assertEquals("6", num.getText().toString());
    }

    /** The retail picker showing the goods of its first category (饮品) only. */
    private Activity pickerOfAFirstCategory() {
        Activity picker = picker(GoodsInfoEnum.RETAIL);
        View root = picker.getWindow().getDecorView();
        // Each list loads its next page at once; its end ("没有更多数据了") is awaited, so that no
        // late answer lands on the next list (the screen keeps one page counter).
        awaitText(root, "美的空调");
        awaitText(root, "没有更多数据了");
        MaterialSpinner first = picker.findViewById(R.id.sp1);
        // The test relies on this touch to get the category items loaded, and waits for three of
        // them.
        first.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        await(() -> first.getItems().size() == 3);
        first.expand();
        // The dropdown leaves out the selected item, so with the first item selected, position 1
        // is the third item, the docstring's category.
        first.getListView().performItemClick(null, 1, 1);
        // The other category's goods must be gone and the end marker back, so the filtered list
        // has finished loading.
        await(() -> !AppRunner.texts(root).contains("美的空调") && AppRunner.texts(root).contains("没有更多数据了"));
        return picker;
    }

    @Test
    public void aKeywordAfterACategoryFindsGoodsOfAnotherCategory() {
        Activity picker = pickerOfAFirstCategory();
        View root = picker.getWindow().getDecorView();
        picker.findViewById(R.id.searchIcon).performClick();
        // The search box is the first child of the R.id.key container.
        EditText key = (EditText) ((ViewGroup) picker.findViewById(R.id.key)).getChildAt(0);
        key.setText("美的");
        // The search is expected to ignore the chosen category, finding goods of the other
        // category.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitText(root, "美的空调");
    }

    @Test
    public void aRefreshAfterACategoryListsAllGoodsAgain() {
        Activity picker = pickerOfAFirstCategory();
        View root = picker.getWindow().getDecorView();
        View pull = picker.findViewById(R.id.refreshLayout);
        // A 1000 px drag down from the top triggers pull-to-refresh, which must drop the category
        // filter.
        pull.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        pull.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 1000, 0));
        pull.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 1000, 0));
        awaitText(root, "美的空调");
    }

    @Test
    public void createsASalesOrderWithPickedGoods() {
        Activity add = Robolectric.buildActivity(AddGoodsActivity.class).setup().get();
        View root = add.getWindow().getDecorView();
        // With no name typed, the tap is refused with a toast before any picker opens.
        tap(root, "添加商品");
        awaitToast("请输入姓名");
        ((EditText) add.findViewById(R.id.name)).setText("钱七");
        ((EditText) add.findViewById(R.id.phone)).setText("13700000009");
        ((EditText) add.findViewById(R.id.address)).setText("文二路 5 号");
        tap(root, "添加商品");
        // 4 × 2.5 = 10.00, the order amount awaited next.
        pick(add, "500ml", "4");
        awaitText(root, "订单金额：10.00元");
        ((EditText) add.findViewById(R.id.phone)).setText("1370000000");
        tap(root, "提交订单");
        awaitToast("请输入11位手机号码");
        ((EditText) add.findViewById(R.id.phone)).setText("13700000009");
        tap(root, "提交订单");
        awaitToast("新增成功");
        // A successful submit finishes the screen.
        assertTrue(add.isFinishing());

        View list = Robolectric.buildActivity(SellOrderActivity.class).setup().get().getWindow().getDecorView();
        awaitText(list, "销售订单编号: XS20251217003");
        assertTrue(AppRunner.texts(list).contains("钱七\n13700000009\n"));
        // DETAIL_ID 3 is the new order's id on the server.
        Intent look = new Intent().putExtra("DETAIL_ID", "3").putExtra("DETAIL_STATE", "RECEIPT");
        View detail = Robolectric.buildActivity(OrderDetailActivity.class, look).setup().get().getWindow().getDecorView();
        awaitText(detail, "商品总价: 10.00元");
        assertTrue(AppRunner.texts(detail).contains("实收金额: 10.00元"));
        awaitRow(detail, "规格: 500ml;");

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Today's business of 30.00 includes the new 10.00 order.
        awaitText(home.getWindow().getDecorView(), "今日销售订单数：2");
        // The merchant module's R is used because tv_business belongs to MainActivity's layout.
        assertEquals("30.00", ((TextView) home.findViewById(com.fenleno.merchant.R.id.tv_business)).getText().toString());
    }

    @Test
    public void createsAPurchaseOrderFromTheSupplier() {
        Activity add = Robolectric.buildActivity(AddPurchaseActivity.class).setup().get();
        View root = add.getWindow().getDecorView();
        // The supplier is loaded before anything is submitted.
        awaitText(root, "供货公司: 杭州供货有限公司");
        tap(root, "提交");
        awaitToast("请选择您要采购的商品");
        tap(root, "选择商品");
        pick(add, "500ml", "3");
        // 3 × 1.80 = 5.40, so the purchase uses a price of 1.80 instead of the 2.5 retail price.
        awaitText(root, "采购金额: 5.40元");
        tap(root, "提交");
        awaitToast("新增成功");

        View list = Robolectric.buildActivity(PurchaseActivity.class).setup().get().getWindow().getDecorView();
        awaitRow(list, "采购订单编号: CG20251217015");
        assertTrue(AppRunner.texts(list).contains("供货公司: 杭州供货有限公司\n采购金额: 5.40元"));
        // 15 is the new purchase's id on the server.
        Intent look = new Intent().putExtra("purchase_id", "15");
        awaitRow(Robolectric.buildActivity(PurchaseDetailActivity.class, look).setup().get().getWindow().getDecorView(), "规格: 500ml;");
    }

    /** In the goods picker the screen opened: adds count of the SKU value, confirms, and hands the picked goods back. */
    private static void pick(Activity screen, String value, String count) {
        // The picker intent the screen started for result, reused so the picker gets the same
        // extras.
        ShadowActivity.IntentForResult opened = shadowOf(screen).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(GoodsListActivity.class, opened.intent).setup().get();
        View root = picker.getWindow().getDecorView();
        awaitText(root, "矿泉水");
        tap(root, "添加");
        await(() -> AppRunner.texts(dialogRoot()).contains(value));
        tapInDialog(value);
        ((EditText) dialogRoot().findViewById(R.id.num)).setText(count);
        tapInDialog("确定");
        awaitToast("添加成功");
        tap(root, "确定");
        // Feeds the picker's code and intent back into the opening screen's onActivityResult.
        shadowOf(screen).receiveResult(opened.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void listsTheStockByCategoryAndSearchesAllOfIt() {
        Activity stock = Robolectric.buildActivity(InventoryActivity.class).setup().get();
        View root = stock.getWindow().getDecorView();
        awaitText(root, "矿泉水");

        MaterialSpinner first = stock.findViewById(R.id.sp1);
        MaterialSpinner second = stock.findViewById(R.id.sp2);
        first.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The touch is what gets the categories loaded; 家电 is the second item.
        await(() -> first.getItems().size() == 3);
        assertEquals("家电", first.getItems().get(1).toString());
        first.expand();
        // Position 0 is 家电, since the dropdown leaves out the selected first item.
        first.getListView().performItemClick(null, 0, 0);
        // Choosing a first category fills the second spinner with three items.
        await(() -> second.getItems().size() == 3);
        assertEquals("空调", second.getItems().get(1).toString());
        await(() -> !AppRunner.texts(root).contains("矿泉水") && !AppRunner.texts(root).contains("苏打水"));
        first.expand();
        first.getListView().performItemClick(null, 1, 1); // 饮品 (the list leaves out the chosen 家电)
        await(() -> AppRunner.texts(root).contains("矿泉水") && AppRunner.texts(root).contains("苏打水"));
        first.expand();
        first.getListView().performItemClick(null, 1, 1); // 家电 again
        await(() -> !AppRunner.texts(root).contains("矿泉水") && !AppRunner.texts(root).contains("苏打水"));
        // An array, so that the lambda can change the count; the await returns after 16 rounds.
        int[] rounds = {0};
        await(() -> ++rounds[0] > 15); // lets the list's load-more reply arrive before the search

        EditText key = (EditText) ((ViewGroup) stock.findViewById(R.id.key)).getChildAt(0);
        key.setText("水");
        // Searching 水 with 家电 chosen must still find the drinks.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitText(root, "苏打水");
    }

    @Test
    public void stockingInWithTheQuantityUntouchedIsRefused() {
        View in = Robolectric.buildActivity(AddInventoryActivity.class).setup().get().getWindow().getDecorView();
        ((EditText) in.findViewById(R.id.key)).setText("690001");
        tap(in, "查询");
        awaitText(in, "矿泉水");
        // The quantity is left untouched, so stocking in is refused with a toast.
        tap(in, "确认入库");
        awaitToast("请输入正确的商品数量");
    }

    @Test
    public void countsTypedGoodsAfterADeleteAndAnotherPick() {
        Activity add = Robolectric.buildActivity(AddGoodsActivity.class).setup().get();
        View root = add.getWindow().getDecorView();
        ((EditText) add.findViewById(R.id.name)).setText("钱七");
        ((EditText) add.findViewById(R.id.phone)).setText("13700000009");
        ((EditText) add.findViewById(R.id.address)).setText("文二路 5 号");
        tap(root, "添加商品");
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        // skus(4, 3) gives two rows, GS4 with 4 and GS3 with 3, so 4 + 3 = 7.
        shadowOf(add).receiveResult(pick, 10011, new Intent().putExtra("data", skus(4, 3)));
        awaitText(root, "商品数量共计：7");
        // Without layout the RecyclerView creates no rows, and the row lookup below would fail.
        layOut(root);
        ((EditText) ((ViewGroup) add.findViewById(R.id.rv)).getChildAt(1).findViewById(R.id.num)).setText("6");
        awaitText(root, "商品数量共计：10");
        assertTrue(AppRunner.texts(root).contains("订单金额：25.00元"));
        layOut(root);
        // The count falls to 6, showing that the row of 4 was removed.
        tap(root, "删除");
        awaitText(root, "商品数量共计：6");

        tap(root, "继续选择商品");
        pick = shadowOf(add).getNextStartedActivityForResult().intent;
        shadowOf(add).receiveResult(pick, 10011, new Intent().putExtra("data", skus(3, 5)));
        // 8 = 3 + 5, the new selection's counts, not added to the 6 already there.
        awaitText(root, "商品数量共计：8");
    }

    /** Lays the screen out at phone size, so the goods rows exist. */
    private static void layOut(View root) {
        // Exact phone-sized specs, 1080 × 1920, so the list has room to create its rows.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /**
     * Each number becomes one SKU, with id "GS" plus the number, that quantity, a price of 2.5 and
     * a one-entry image list.
     */
    private static ArrayList<GoodsSkuRequest> skus(int... numbers) {
        ArrayList<GoodsSkuRequest> picked = new ArrayList<>();
        for (int number : numbers) {
            GoodsSkuRequest item = new GoodsSkuRequest();
            item.setGoodsSkuId("GS" + number);
            item.setName("矿泉水");
            item.setGoodsNumber(number);
            item.setRetailPrice(2.5);
            item.setImageUrls(new ArrayList<>(Collections.singletonList("")));
            picked.add(item);
        }
        return picked;
    }

    private static View dialogRoot() {
        // Always the latest dialog shown, which may already be closed until a new one appears.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }
}
