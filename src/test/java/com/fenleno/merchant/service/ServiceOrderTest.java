/*
 * Tests the service work-order screens end to end: an order's timeline, and its service listing
 * with confirm and refuse. They also cover the fee screen with coupons and payment, a complaint
 * with an uploaded photo, evaluations and the chat entry points. Each test builds a screen from an
 * intent carrying an order record or ids, and waits with Wait.until for the replies to fill it. It
 * then acts through clicks and checks views, toasts, dialogs or the next started activity. A
 * follow-up screen is built from the intent the previous one started, and its result is handed
 * back with receiveResult.
 */
package com.fenleno.merchant.service;

import static com.fenleno.merchant.Wait.row;
import static com.fenleno.merchant.Wait.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fenleno.common.Ui;
import com.fenleno.jicaolibrary.entity.DsrmsRequest;
import com.fenleno.jicaolibrary.entity.NormalServiceRecord;
import com.fenleno.jicaolibrary.entity.ResourceAll;
import com.fenleno.jicaolibrary.network.ApiClient;
import com.fenleno.jicaolibrary.network.interfaces.CommonApiService;
import com.fenleno.merchant.R;
import com.fenleno.merchant.StandIn;
import com.fenleno.merchant.Wait;
import com.fenleno.merchant.sales.FakeOss;
import com.fenleno.widget.entity.UploadImage;
import com.fenleno.pay.PayActivity;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ServiceOrderTest {

    /**
     * JUnit builds the class anew for each test, so each test gets its own StandIn and FakeOss
     * rules.
     */
    @Rule
    public final StandIn server = new StandIn();

    @Rule
    public final FakeOss oss = new FakeOss();

    @Before
    public void steps() throws Exception {
        // Runs before every test; the tests later look steps up by code through Steps.step, as
        // with "USER_PAY" and "USER_CONFIRM".
        Steps.load();
    }

    @After
    public void idle() {
        // Runs whatever a test left posted on the main looper; @After runs inside the rules, so
        // this happens before they finish.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static NormalServiceRecord record(String id, String status) {
        // Gson fills only these fields: the given id and status, category "C1", item "I1" and a
        // mobile number. The status is the order state the test starts the timeline from.
        return new Gson().fromJson("{\"id\":\"" + id + "\",\"status\":\"" + status
                + "\",\"serviceCategoryId\":\"C1\",\"serviceItemId\":\"I1\",\"mobile\":\"13900000001\"}", NormalServiceRecord.class);
    }

    private static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void confirmDialog() {
        // Presses the positive button of the dialog Wait.dialog returns, then idles so the click's
        // work runs before the next check.
        Wait.dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void timelineShowsTheEngineerTheEntriesATappedPictureAndThePayButton() throws Exception {
        Intent intent = new Intent().putExtra("serviceRecord", record("W2001", "WAIT_PAY"));
        ServiceListActivity activity = Robolectric.buildActivity(ServiceListActivity.class, intent).setup().get();
        // The engineer's name appears once the timeline reply has arrived.
        Wait.until(() -> "张师傅".equals(shown(activity, R.id.user_name)));
        RecyclerView timeline = activity.findViewById(R.id.recycler_view);
        assertEquals(2, timeline.getAdapter().getItemCount());
        // Row 0 is the diary entry and row 1 the order-accepted entry; only the title endings are
        // compared.
        assertTrue(text(row(timeline, 0), R.id.title).endsWith(" 服务日志"));
        assertTrue(text(row(timeline, 1), R.id.title).endsWith(" 工程师已接单"));
        RecyclerView comments = row(timeline, 0).findViewById(R.id.comment_recycler_view);
        // Each comment is shown as the commenter's name, a full-width colon and then the text.
        assertEquals("王五：辛苦了", text(comments.getChildAt(0), R.id.tv_comment));
        RecyclerView pictures = row(timeline, 0).findViewById(R.id.image_recycler_view);
        row(pictures, 1).findViewById(R.id.iv_image).performClick();
        // Tapping the second picture should open the viewer at index 1.
        assertEquals(1, shadowOf(activity).getNextStartedActivity().getIntExtra("currentItem", -1));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_pay).getVisibility());
        // Three shortcuts are expected for an order waiting for payment.
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.shortcut_list)).getAdapter().getItemCount());

        activity.findViewById(R.id.tv_pay).performClick();
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), pay.getComponent().getClassName());
        // The pay button opens the fee screen with the USER_PAY step passed as a serializable
        // extra.
        assertEquals("USER_PAY", ((ResourceAll.Steppings) pay.getSerializableExtra("step")).getCode());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void repliesToADiaryEntryAndRefusesBlankText() throws Exception {
        Intent intent = new Intent().putExtra("serviceRecord", record("W2001", "WAIT_PAY"));
        ServiceListActivity activity = Robolectric.buildActivity(ServiceListActivity.class, intent).setup().get();
        Wait.until(() -> "张师傅".equals(shown(activity, R.id.user_name)));
        RecyclerView timeline = activity.findViewById(R.id.recycler_view);

        // The reply button opens a popup window, and its send button is first pressed with the
        // field empty.
        row(timeline, 0).findViewById(R.id.tv_comment_btn).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.tv_comment_btn).performClick();
        // Empty text is refused with a toast; the later count of two comments shows that only the
        // second send added one.
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());

        row(timeline, 0).findViewById(R.id.tv_comment_btn).performClick();
        // The popup is fetched again because the second tap opens it anew.
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.et_comment)).setText("谢谢师傅");
        popup.findViewById(R.id.tv_comment_btn).performClick();
        Wait.until(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        // row is read again inside the wait, so each check sees the current row and its nested
        // list.
        Wait.until(() -> ((RecyclerView) row(timeline, 0).findViewById(R.id.comment_recycler_view)).getAdapter().getItemCount() == 2);
        RecyclerView comments = row(timeline, 0).findViewById(R.id.comment_recycler_view);
        // The new comment comes after the existing one, under the same commenter name.
        assertEquals("王五：谢谢师傅", text(row(comments, 1), R.id.tv_comment));
    }

    @Test
    public void confirmsAServiceListing() throws Exception {
        // Opened directly with isConfirm true for an order that is to be confirmed, so the confirm
        // bar is shown.
        Intent intent = new Intent().putExtra("workOrderId", "W2006").putExtra("status", "TO_BE_CONFIRMED")
                .putExtra("isConfirm", true);
        ServiceQingdanActivity activity = Robolectric.buildActivity(ServiceQingdanActivity.class, intent).setup().get();
        // The total price is shown with one decimal while the income has two.
        Wait.until(() -> "200.0元".equals(shown(activity, R.id.service_zprice)));
        assertEquals("230.00元", shown(activity, R.id.service_zincome));
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.re_service_photo).getVisibility());
        assertEquals("确认清单", shown(activity, R.id.btn_confirm));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_confirm_list).getVisibility());

        activity.findViewById(R.id.btn_confirm).performClick();
        assertEquals("是否选择确认清单？", Wait.dialogMessage());
        confirmDialog();
        // Success comes in a second dialog; confirming it sets RESULT_OK and closes the screen.
        Wait.until(() -> "确认工单成功".equals(Wait.dialogMessage()));
        confirmDialog();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theListingOpenedToViewFromTheTimelineOffersNoConfirmOrRefuse() throws Exception {
        Intent intent = new Intent().putExtra("serviceRecord", record("W2001", "WAIT_PAY"));
        ServiceListActivity timeline = Robolectric.buildActivity(ServiceListActivity.class, intent).setup().get();
        Wait.until(() -> "张师傅".equals(shown(timeline, R.id.user_name)));
        // Opened from the timeline of a WAIT_PAY order, the listing is view-only and its confirm
        // bar stays hidden.
        timeline.findViewById(R.id.service_detail_list).performClick();
        Intent view = shadowOf(timeline).getNextStartedActivity();
        ServiceQingdanActivity listing = Robolectric.buildActivity(ServiceQingdanActivity.class, view).setup().get();
        Wait.until(() -> "120.0元".equals(shown(listing, R.id.service_zprice)));
        assertEquals(View.GONE, listing.findViewById(R.id.ll_confirm_list).getVisibility());
    }

    @Test
    public void aListingConfirmedMeanwhileOpensToViewAfterARefresh() throws Exception {
        Intent intent = new Intent().putExtra("serviceRecord", record("W2006", "TO_BE_CONFIRMED"));
        ServiceListActivity timeline = Robolectric.buildActivity(ServiceListActivity.class, intent).setup().get();
        Wait.until(() -> "张师傅".equals(shown(timeline, R.id.user_name)));
        // the customer confirms the listing in the meantime
        DsrmsRequest confirm = new DsrmsRequest();
        // The update is sent before the pull, so the refresh reads the order at the USER_CONFIRM
        // step.
        confirm.setSourceId("W2006");
        confirm.setResourceType("JOINS_WORK_ORDER");
        // The step number is parsed from the string that Steps.step holds for USER_CONFIRM.
        confirm.setStep(Integer.valueOf(Steps.step("USER_CONFIRM").getStep()));
        ApiClient.getInstance(CommonApiService.class).dsrmsUpdate(confirm).execute();
        View pull = timeline.findViewById(R.id.refreshLayout);
        // A down at y 0, a move to y 1000 and an up there together make a pull-down gesture on the
        // refresh layout.
        pull.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        pull.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 1000, 0));
        pull.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 1000, 0));
        // The pay button appears once the refresh has read the confirmed order.
        Wait.until(() -> timeline.findViewById(R.id.tv_pay).getVisibility() == View.VISIBLE);
        RecyclerView shortcuts = timeline.findViewById(R.id.shortcut_list);
        assertEquals("服务清单", text(row(shortcuts, 2), R.id.tv_name));
        // The third shortcut opens the listing, which must now be view-only even though the
        // timeline was opened for TO_BE_CONFIRMED.
        row(shortcuts, 2).findViewById(R.id.rl_root).performClick();
        ServiceQingdanActivity listing = Robolectric.buildActivity(ServiceQingdanActivity.class,
                shadowOf(timeline).getNextStartedActivity()).setup().get();
        assertEquals(View.GONE, listing.findViewById(R.id.ll_confirm_list).getVisibility());
    }

    @Test
    public void refusesAServiceListingWithAReason() throws Exception {
        Intent intent = new Intent().putExtra("workOrderId", "W2006").putExtra("status", "TO_BE_CONFIRMED")
                .putExtra("isConfirm", true);
        ServiceQingdanActivity listing = Robolectric.buildActivity(ServiceQingdanActivity.class, intent).setup().get();
        Wait.until(() -> "拒绝清单".equals(shown(listing, R.id.tv_no_confirm)));
        listing.findViewById(R.id.tv_no_confirm).performClick();
        // Refusing opens the reason screen for a result.
        ShadowActivity.IntentForResult refuse = shadowOf(listing).getNextStartedActivityForResult();

        RefuseWorkOrderActivity reason = Robolectric.buildActivity(RefuseWorkOrderActivity.class, refuse.intent).setup().get();
        ((EditText) reason.findViewById(R.id.et_comment)).setText("价格太高");
        reason.findViewById(R.id.tv_comment_btn).performClick();
        Wait.until(reason::isFinishing);
        // The reason screen's result code is handed back; the listing then sets RESULT_OK itself
        // and finishes.
        shadowOf(listing).receiveResult(refuse.intent, shadowOf(reason).getResultCode(), null);
        assertEquals(Activity.RESULT_OK, shadowOf(listing).getResultCode());
        assertTrue(listing.isFinishing());
    }

    @Test
    public void paysWithACouponApplied() throws Exception {
        Intent intent = new Intent().putExtra("serviceRecord", record("W2001", "WAIT_PAY"))
                .putExtra("resourceType", "JOINS_WORK_ORDER").putExtra("step", Steps.step("USER_PAY"));
        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        // Two coupons are offered, and the income is 150.00 before either is chosen.
        Wait.until(() -> "2张优惠券可用".equals(shown(activity, R.id.tv_voucher)));
        assertEquals("150.00元", shown(activity, R.id.service_zincome));

        activity.findViewById(R.id.ll_select_voucher).performClick();
        Intent select = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectVoucherActivity.class.getName(), select.getComponent().getClassName());
        // SelectVoucherActivity is never run; its result is handed back directly with the chosen
        // coupon's position.
        shadowOf(activity).receiveResult(select, Activity.RESULT_OK, new Intent().putExtra("position", 0));
        // Coupon 0 takes 20.00 off orders of at least 100.00: 150.00 − 20.00 = 130.00.
        Wait.until(() -> "130.00元".equals(shown(activity, R.id.service_zincome)));
        assertEquals("满100.00元减20.00元", shown(activity, R.id.tv_voucher));
        shadowOf(activity).receiveResult(select, Activity.RESULT_OK, new Intent().putExtra("position", 1));
        // Coupon 1 replaces coupon 0 rather than stacking on it. 15% off 150.00 gives 127.50,
        // whereas 15% off 130.00 would give 110.50.
        Wait.until(() -> "127.50元".equals(shown(activity, R.id.service_zincome)));
        assertEquals("127.50元", shown(activity, R.id.service_zincome));
        assertEquals("8.50折", shown(activity, R.id.tv_voucher));

        activity.findViewById(R.id.pay).performClick();
        assertEquals("是否立即支付？", Wait.dialogMessage());
        confirmDialog();
        // The payment screen is waited for, not expected at once after the confirm.
        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(PayActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A freshly built order list should still show the order as waiting for payment, since the
        // payment screen never ran.
        ServiceRecordActivity orders = Robolectric.buildActivity(ServiceRecordActivity.class).setup().get();
        RecyclerView list = orders.findViewById(R.id.recycler_view);
        Wait.until(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("待支付", text(row(list, 1), R.id.status));
    }

    @Test
    public void complainsFromTheFeeScreenWithAnUploadedPhoto() throws Exception {
        Intent intent = new Intent().putExtra("serviceRecord", record("W2001", "WAIT_PAY"))
                .putExtra("resourceType", "JOINS_WORK_ORDER").putExtra("step", Steps.step("USER_PAY"));
        OrderDetailActivity fees = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        // The fee screen's right header button opens the complaint screen.
        fees.findViewById(R.id.base_right).performClick();
        ComplainActivity complain = Robolectric.buildActivity(ComplainActivity.class,
                shadowOf(fees).getNextStartedActivity()).setup().get();
        ((EditText) complain.findViewById(R.id.content)).setText("师傅迟到了");
        complain.findViewById(R.id.camera).performClick();
        // Item 1 of the camera dialog starts the photo picker for a result; a three-byte temp file
        // is handed back as the picked photo.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(1);
        UploadImage photo = new UploadImage();
        photo.setLocalPath(Files.write(Files.createTempFile("photo", ".jpg"), new byte[]{1, 2, 3}).toString());
        ArrayList<UploadImage> picked = new ArrayList<>(Collections.singletonList(photo));
        shadowOf(complain).receiveResult(shadowOf(complain).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().putExtra("photoList", picked));

        complain.findViewById(R.id.post).performClick();
        Wait.until(() -> "提交成功".equals(Ui.dialogMessage()));
        // Exactly one upload, the picked photo, must have happened by the time the success dialog
        // shows.
        assertEquals(1, oss.puts.size());
        confirmDialog();
        assertTrue(complain.isFinishing());
    }

    @Test
    public void showsTheEvaluationOfAnOrder() throws Exception {
        Intent intent = new Intent().putExtra("workOrderId", "W2002");
        ServiceEvaluateActivity activity = Robolectric.buildActivity(ServiceEvaluateActivity.class, intent).setup().get();
        // This evaluation has two entries, and the wait ends when both are listed.
        Wait.until(() -> ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 2);
        assertEquals("李师傅", shown(activity, R.id.tv_name));
        // A rating of 5 is shown together with its hint text.
        assertEquals(5f, ((RatingBar) activity.findViewById(R.id.smile_rating_bar)).getRating(), 0f);
        assertEquals("非常满意", shown(activity, R.id.tv_evaluate_hint));
    }

    @Test
    public void anOrderWithoutEvaluationSaysSoAndCloses() throws Exception {
        Intent intent = new Intent().putExtra("workOrderId", "W2001");
        ServiceEvaluateActivity activity = Robolectric.buildActivity(ServiceEvaluateActivity.class, intent).setup().get();
        // An order without an evaluation shows a dialog instead, and confirming it closes the
        // screen.
        Wait.until(() -> Wait.dialog() != null);
        assertEquals("暂无评价", Wait.dialogMessage());
        confirmDialog();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void evaluatesAFinishedOrderFromTheTimelineWhichThenShowsTheEvaluation() throws Exception {
        Intent intent = new Intent().putExtra("serviceRecord", record("W2005", "TO_EVALUATE"));
        ServiceListActivity timeline = Robolectric.buildActivity(ServiceListActivity.class, intent).setup().get();
        Wait.until(() -> "张师傅".equals(shown(timeline, R.id.user_name)));
        // The timeline of a TO_EVALUATE order offers the evaluate button.
        assertEquals("评价", shown(timeline, R.id.evaluation_service));
        timeline.findViewById(R.id.evaluation_service).performClick();
        ShadowActivity.IntentForResult evaluate = shadowOf(timeline).getNextStartedActivityForResult();

        PostServiceEvaluateActivity post = Robolectric.buildActivity(PostServiceEvaluateActivity.class, evaluate.intent).setup().get();
        ((RatingBar) post.findViewById(R.id.smile_rating_bar)).setRating(4);
        ((EditText) post.findViewById(R.id.content)).setText("很满意");
        post.findViewById(R.id.post).performClick();
        Wait.until(post::isFinishing);
        shadowOf(timeline).receiveResult(evaluate.intent, shadowOf(post).getResultCode(), null);
        // After the result is handed back, the wait ends once the latest dialog is no longer
        // showing.
        Wait.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The same button now opens the evaluation view instead of the evaluate screen.
        timeline.findViewById(R.id.evaluation_service).performClick();
        Intent shown = shadowOf(timeline).getNextStartedActivity();
        assertEquals(ServiceEvaluateActivity.class.getName(), shown.getComponent().getClassName());
        ServiceEvaluateActivity evaluation = Robolectric.buildActivity(ServiceEvaluateActivity.class, shown).setup().get();
        Wait.until(() -> ((RatingBar) evaluation.findViewById(R.id.smile_rating_bar)).getRating() == 4f);
        // The comment is shown wrapped in spaced quotation marks.
        assertEquals("“ 很满意 ”", shown(evaluation, R.id.tv_content));
    }

    @Test
    public void chatsWithTheEngineerAndCustomerServiceThroughTheImStandIn() throws Exception {
        Intent intent = new Intent().putExtra("serviceRecord", record("W2004", "FOR_SERVICE"));
        ServiceListActivity activity = Robolectric.buildActivity(ServiceListActivity.class, intent).setup().get();
        Wait.until(() -> "张师傅".equals(shown(activity, R.id.user_name)));
        // A FOR_SERVICE order shows the message button.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.message).getVisibility());
        activity.findViewById(R.id.message).performClick();
        // The chat with the engineer cannot be opened, so the toast names the engineer.
        assertEquals("暂不能与张师傅会话", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.tv_more_operation).performClick();
        // Reached through the more button, the customer-service chat answers with its own toast
        // after a wait.
        Wait.until(() -> "暂不能与客服小美会话".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("暂不能与客服小美会话", ShadowToast.getTextOfLatestToast());
    }
}
