/*
 * Walks the return-order screens: the list and a return's detail, choosing the return type,
 * picking a paid purchase, adding goods of a sales order and submitting, completing a sales
 * return, and reading why a purchase return was sent back. The screens pass the return type and
 * order ids to each other as intent extras. Several tests therefore start a screen directly with
 * the extras the previous screen would send, or check those extras on the recorded intent.
 */
package com.fenleno.manager;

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
import android.view.View;

import com.fenleno.manager.activity.AddCallbackDetailActivity;
import com.fenleno.manager.activity.AddCallbackOrderActivity;
import com.fenleno.manager.activity.CallbackActivity;
import com.fenleno.manager.activity.CallbackDetailActivity;
import com.fenleno.manager.activity.CallbackEditActivity;
import com.fenleno.manager.activity.SelectOrderActivity;
import com.fenleno.manager.entity.CallbackType;
import com.fenleno.merchant.AppRunner;
import com.fenleno.merchant.StandIn;
import com.jaredrummler.materialspinner.MaterialSpinner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Returns: the list and one return, picking the order, choosing goods and submitting, completing. */
@RunWith(RobolectricTestRunner.class)
public class ReturnsTest {

    @Rule
    public final StandIn server = new StandIn();

    @Test
    public void listsReturnsAndOpensOne() throws Exception {
        Activity list = Robolectric.buildActivity(CallbackActivity.class).setup().get();
        View root = list.getWindow().getDecorView();
        awaitText(root, "退货订单编号：TH20261201001");
        tap(root, "查看");
        // AppRunner.start runs the recorded intent, which getNextStartedActivity has taken off the
        // queue, so the later check sees only the intent from the add button.
        Activity detail = AppRunner.start(shadowOf(list).getNextStartedActivity());
        assertEquals(CallbackDetailActivity.class, detail.getClass());
        awaitText(detail.getWindow().getDecorView(), "退货订单编号：TH20261201001");

        tap(root, "新增退货");
        assertEquals(AddCallbackOrderActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void choosesTheReturnTypeBeforePickingTheOrder() {
        Activity choose = Robolectric.buildActivity(AddCallbackOrderActivity.class).setup().get();
        View root = choose.getWindow().getDecorView();
        // With no type chosen, next is refused with a toast.
        tap(root, "下一步");
        awaitToast("请选择退货类型");

        MaterialSpinner type = choose.findViewById(R.id.name);
        // The spinner's list is available only after expand; position 1 is the purchase return
        // type, as the extra checked below confirms.
        type.expand();
        type.getListView().performItemClick(null, 1, 1);
        tap(root, "下一步");
        Intent next = shadowOf(choose).getNextStartedActivity();
        assertEquals(SelectOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(CallbackType.CALLBACK_PURCHASE, next.getSerializableExtra("CALLBACK"));
    }

    @Test
    public void picksAPaidPurchaseToReturnFrom() {
        // The type travels as a Serializable extra, the same one the type screen sends.
        Intent intent = new Intent().putExtra("CALLBACK", CallbackType.CALLBACK_PURCHASE);
        Activity picker = Robolectric.buildActivity(SelectOrderActivity.class, intent).setup().get();
        View root = picker.getWindow().getDecorView();
        awaitText(root, "采购订单编号：CG20261201002");
        // CG20261201001 is the purchase left unpaid in the purchase tests, so its absence shows
        // the picker lists paid purchases only.
        assertTrue("only paid purchases", !AppRunner.texts(root).contains("CG20261201001"));
        tap(root, "退货");
        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(CallbackEditActivity.class.getName(), next.getComponent().getClassName());
        // "12" is the id of the tapped row, CG20261201002, passed on as a String.
        assertEquals("12", next.getStringExtra("DETAIL_ID"));
        assertEquals(CallbackType.CALLBACK_PURCHASE, next.getSerializableExtra("CALLBACK"));
    }

    @Test
    public void returnsGoodsOfASalesOrder() {
        // For a sales return, the edit screen also receives the sales order number under "num".
        Intent intent = new Intent().putExtra("CALLBACK", CallbackType.CALLBACK_SELL).putExtra("DETAIL_ID", "1")
                .putExtra("num", "XS20261201001");
        Activity edit = Robolectric.buildActivity(CallbackEditActivity.class, intent).setup().get();
        View root = edit.getWindow().getDecorView();
        awaitText(root, "王五");
        tap(root, "完成退货");
        // Completing before any goods are added is refused with a toast.
        awaitToast("请选择退货商品");

        // The row's "退货" button asks for confirmation; confirming adds the item, and the return
        // total becomes 10.00.
        tap(root, "退货");
        tapInDialog("确定");
        awaitToast("添加成功");
        awaitText(root, "退货订单金额: 10.00元");
        tap(root, "完成退货");
        awaitToast("提交成功");
        assertTrue(edit.isFinishing());

        View list = Robolectric.buildActivity(CallbackActivity.class).setup().get().getWindow().getDecorView();
        // The new return gets number TH20251217023 and may sit below the default screen, hence
        // awaitRow. Its row shows the 10.00 amount as pending approval, plus the linked sales
        // order and customer.
        awaitRow(list, "退货订单编号：TH20251217023");
        assertTrue(AppRunner.texts(list).contains("退货金额：￥10.00元\n待审核\n"));
        assertTrue(AppRunner.texts(list).contains("销售订单编号：XS20261201001\n客户姓名：王五"));
    }

    @Test
    public void completesASalesReturn() {
        // Completing reads the sales return id from DETAIL_ID, whereas the return detail below
        // takes "ID".
        Intent intent = new Intent().putExtra("DETAIL_ID", "1");
        Activity complete = Robolectric.buildActivity(AddCallbackDetailActivity.class, intent).setup().get();
        View root = complete.getWindow().getDecorView();
        awaitText(root, "退货商品数量共计：1");
        tap(root, "完成退货");
        awaitToast("提交退货成功");
    }

    @Test
    public void showsWhyAPurchaseReturnWasSentBack() {
        Intent intent = new Intent().putExtra("ID", "22");
        Activity detail = Robolectric.buildActivity(CallbackDetailActivity.class, intent).setup().get();
        View root = detail.getWindow().getDecorView();
        // Return 22 is in the sent-back state, and its reason text appears on the screen.
        awaitText(root, "退货状态：已退回");
        assertTrue(AppRunner.texts(root).contains("包装破损"));
    }
}
