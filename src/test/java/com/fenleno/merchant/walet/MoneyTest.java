/*
 * Exercises the withdrawal, top-up and frozen-funds screens under Robolectric against the StandIn
 * server, checking what the screens show and, after a withdrawal, the totals the wallet reports.
 * The withdrawal screen is always opened with an available amount of 800, so its limits can be
 * checked against known numbers. One test starts a second server from an edited copy of the stub
 * data to change the time the server reports. The deposit-type pop-up is found by walking the
 * window manager's views with a recursive search.
 */
package com.fenleno.merchant.walet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenleno.jicaolibrary.network.ApiClient;
import com.fenleno.jicaolibrary.network.interfaces.CommonApiService;
import com.fenleno.merchant.AppRunner;
import com.fenleno.merchant.R;
import com.fenleno.merchant.StandIn;
import com.fenleno.pay.PayActivity;
import com.fenleno.standin.StandInServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** Withdrawing cash, topping up and the frozen funds. */
@RunWith(RobolectricTestRunner.class)
public class MoneyTest {

    @Rule
    public final StandIn server = new StandIn();

    /**
     * Passes 800.0 under CASH_WITH_NUM, the amount the withdrawal limits below are measured
     * against.
     */
    private static CashWithdrawalActivity openWithdrawal() {
        return Robolectric.buildActivity(CashWithdrawalActivity.class,
                new Intent().putExtra(CashWithdrawalActivity.CASH_WITH_NUM, 800.0)).setup().get();
    }

    @Test
    public void withdrawalChecksTheAmountAndSendsTheRequest() throws Exception {
        CashWithdrawalActivity screen = openWithdrawal();
        TextView card = screen.findViewById(R.id.tv_bank_card_num);
        // The card fields are filled only after the card request returns, so they are awaited
        // before being read.
        Await.until(() -> card.getText().length() > 0);
        assertEquals("6217 **** **** 1234", card.getText().toString());
        assertEquals("中国银行", ((TextView) screen.findViewById(R.id.tv_bank_name)).getText().toString());
        EditText amount = screen.findViewById(R.id.et_amount);
        Button confirm = screen.findViewById(R.id.btn_confirm);
        TextView hint = screen.findViewById(R.id.tv_hint);
        // setText runs inside the condition, so the amount is entered again on every check until
        // the hint shows.
        Await.until(() -> {
            amount.setText("120");
            return hint.getVisibility() == View.VISIBLE;
        });
        // 120 is above the 100 minimum but not a multiple of 50, which brings up this message and
        // keeps confirm disabled.
        assertEquals("最小提现金额为100元且提现金额应为50的倍数", hint.getText().toString());
        assertFalse(confirm.isEnabled());
        // 900 exceeds the 800 passed in, so the balance message replaces the previous one.
        amount.setText("900");
        assertEquals("提现金额不能大于账户余额！", hint.getText().toString());
        assertFalse(confirm.isEnabled());
        // 150 is at least 100, a multiple of 50 and within 800, so the hint hides and confirm is
        // enabled.
        amount.setText("150");
        assertEquals(View.GONE, hint.getVisibility());
        assertTrue(confirm.isEnabled());

        // Confirming sends the request; the screen then finishes and leaves a toast saying the
        // application was made.
        Await.tap(confirm);
        Await.until(screen::isFinishing);
        assertEquals("提现申请已发起，请耐心等待。。。", ShadowToast.getTextOfLatestToast());

        // A fresh wallet reads the server again: withdrawn becomes 150, the balance 1,280.5 − 150
        // = 1,130.5, the cashable amount 800 − 150 = 650, and a record row shows -150.00 for the
        // card ending 1234.
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        TextView withdrawn = wallet.findViewById(R.id.tv_withdrawn);
        Await.until(() -> withdrawn.getText().toString().equals("150")
                && AppRunner.texts(wallet.findViewById(R.id.fix_size_step_view)).contains("余额提现\n中国银行 尾号1234\n-150.00"));
        assertEquals("1,130.5", ((TextView) wallet.findViewById(R.id.tv_account_balance)).getText().toString());
        assertEquals("650", ((TextView) wallet.findViewById(R.id.tv_can_cash_balance)).getText().toString());
    }

    @Test
    public void withdrawalOnADayNotAllowedClosesAfterTheNotice() throws Exception {
        // Loads the stub data file relative to the working directory and changes only
        // depositRule.sysTime, so the withdrawal rule sees a different current time.
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(new File("stubs/data/merchant.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        data.getAsJsonObject("depositRule").addProperty("sysTime", 1766455200000L); // a Tuesday
        File file = File.createTempFile("merchant", ".json");
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        // A second server is started from the edited copy and ApiClient's base URL property is
        // pointed at it; the finally block stops it and deletes the temporary file even when an
        // assertion fails.
        StandInServer tuesday = StandInServer.start(file);
        System.setProperty(ApiClient.BASE_URL_PROPERTY, tuesday.baseUrl());
        try {
            CashWithdrawalActivity screen = openWithdrawal();
            // The notice lists the allowed weekdays 1, 3 and 5, and confirming it closes the
            // withdrawal screen.
            Await.until(() -> ShadowDialog.getLatestDialog() != null && AppRunner.texts(
                    ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("提现日期为星期：1,3,5"));
            Dialog notice = ShadowDialog.getLatestDialog();
            Await.tap(notice.findViewById(R.id.btn_dialog_confirm));
            assertTrue(screen.isFinishing());
        } finally {
            tuesday.stop();
            file.delete();
        }
    }

    @Test
    public void withdrawalWithoutACardOffersToAddOne() throws Exception {
        // Deletes card 1 through the API before the screen opens, so no card is left and the
        // screen asks whether to add one; confirming starts AddBankCardActivity and finishes the
        // withdrawal screen.
        ApiClient.getInstance(CommonApiService.class).deletebank(1).execute();
        CashWithdrawalActivity screen = openWithdrawal();
        Await.until(() -> ShadowDialog.getLatestDialog() != null && AppRunner.texts(
                ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您还没有银行卡，是否立即去添加？"));
        Await.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm));
        assertEquals(AddBankCardActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    /**
     * Called before each tap, so the amount cells are laid out again after the previous tap's
     * changes and getChildAt returns current cells.
     */
    private static RecyclerView amounts(TopUpActivity screen) {
        RecyclerView grid = screen.findViewById(R.id.recycle);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        return grid;
    }

    @Test
    public void topUpOfAPickedAmountOpensThePayment() throws Exception {
        TopUpActivity screen = Robolectric.buildActivity(TopUpActivity.class).setup().get();
        // Without a picked amount, top only shows a toast.
        Await.tap(screen.findViewById(R.id.top));
        assertEquals("请选择充值金额！", ShadowToast.getTextOfLatestToast());
        // The sixth cell reveals the other_aptitude view, and with nothing typed into it top asks
        // for an amount to be entered.
        Await.tap(amounts(screen).getChildAt(5));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.other_aptitude).getVisibility());
        Await.tap(screen.findViewById(R.id.top));
        assertEquals("请输入充值金额！", ShadowToast.getTextOfLatestToast());

        // Picking the second cell and paying from the account balance makes top start PayActivity
        // with a serializable pay detail and finish the top-up screen.
        Await.tap(amounts(screen).getChildAt(1));
        Await.tap(screen.findViewById(R.id.rb_account_balance));
        Await.tap(screen.findViewById(R.id.top));
        Await.until(screen::isFinishing);
        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertNotNull(pay.getSerializableExtra("extra_pay_detail"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void depositTypePickerListsTheServerTypes() throws Exception {
        TopUpActivity screen = Robolectric.buildActivity(TopUpActivity.class).setup().get();
        // Choosing the deposit option reveals the deposit type picker.
        Await.tap(screen.findViewById(R.id.rb_deposit));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.deposit_type).getVisibility());
        // The spinner is tapped on every check because its pop-up list holds the server's two
        // types only once they have loaded; the pop-up is taken as the last view the window
        // manager holds.
        Await.until(() -> {
            Await.tap(screen.findViewById(R.id.sp_deposit_select));
            List<View> windows = ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(screen.getWindowManager())).getViews();
            ListView list = find(windows.get(windows.size() - 1), ListView.class);
            return list != null && list.getAdapter().getCount() == 2;
        });
        // The lookup is repeated outside the condition because the list found inside the lambda is
        // not kept; position 1 is 设备押金.
        List<View> windows = ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(screen.getWindowManager())).getViews();
        ListView list = find(windows.get(windows.size() - 1), ListView.class);
        list.performItemClick(null, 1, 1);
        assertEquals("设备押金", ((TextView) screen.findViewById(R.id.sp_deposit_select)).getText().toString());
    }

    /**
     * Depth-first search that tests the view itself before its children, in child order, and
     * returns the first match, or null when neither the view nor any descendant is of the type.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void thawShowsTheFrozenTotalsAndRecords() throws Exception {
        ThawActivity screen = Robolectric.buildActivity(ThawActivity.class).setup().get();
        RecyclerView rows = screen.findViewById(R.id.rv_thaw_detail);
        // Two thaw records load, tv_total_amount shows 500 and tv_thaw_price 200 with no decimals,
        // and the empty view stays hidden.
        Await.until(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("500", ((TextView) screen.findViewById(R.id.tv_total_amount)).getText().toString());
        assertEquals("200", ((TextView) screen.findViewById(R.id.tv_thaw_price)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.empty_view).getVisibility());
    }
}
