/*
 * Drives the bank-card screens under Robolectric against the server of the StandIn rule, then
 * reads the server's card list back through ApiClient to check what each action sent. The list
 * screen and the add or edit screen are built directly. Where one screen starts the other, the
 * started intent is taken from the shadow and used to build the next screen. The assertions rely
 * on the data each test starts with: a single card at 中国银行, shown as ending in 1234, with the
 * branch 杭州西湖支行. So a deletion leaves zero cards and a new card lands at index 1.
 */
package com.fenleno.merchant.walet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenleno.jicaolibrary.network.ApiClient;
import com.fenleno.jicaolibrary.network.interfaces.CommonApiService;
import com.fenleno.merchant.R;
import com.fenleno.merchant.StandIn;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Listing, picking, adding, editing and deleting bank cards. */
@RunWith(RobolectricTestRunner.class)
public class BankCardTest {

    /**
     * Each test runs with this rule, and the card counts and indexes asserted below depend on the
     * data the server starts with.
     */
    @Rule
    public final StandIn server = new StandIn();

    /** The cards the server holds now. */
    private static JSONArray cards() throws Exception {
        // A blocking call, so the result reflects requests the screens have already completed;
        // getData() holds a JSON string whose rows array is the card list.
        String data = ApiClient.getInstance(CommonApiService.class).getbankListall().blockingFirst().body().getData();
        return new JSONObject(data).getJSONArray("rows");
    }

    private static RecyclerView shownCards(BankCardActivity screen) throws InterruptedException {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // The list is returned only after its adapter reports at least one card, since the cards
        // arrive from the server after the screen is set up.
        Await.until(() -> list.getAdapter().getItemCount() > 0);
        // A RecyclerView creates its row views only during layout, so without this pass on a fixed
        // 1080 by 1920 size getChildAt(0) would be null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void selectModeReturnsTheTappedCard() throws Exception {
        // The type extra of 1 makes a tapped row pick the card for the caller instead of managing
        // it.
        BankCardActivity screen = Robolectric.buildActivity(BankCardActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        View row = shownCards(screen).getChildAt(0);
        assertEquals("6217 **** **** 1234", ((TextView) row.findViewById(R.id.tv_bank_card_num)).getText().toString());
        Await.tap(row);
        // The picked card comes back as result code 1 with its id as a long extra and its bank
        // name, and the picker finishes itself.
        assertEquals(1, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(1L, result.getLongExtra("bankid", 0));
        assertEquals("中国银行", result.getStringExtra("bankName"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void deletingACardAfterConfirmShowsTheEmptyListWhichOffersToAddOne() throws Exception {
        BankCardActivity screen = Robolectric.buildActivity(BankCardActivity.class).setup().get();
        // The row's delete view opens a confirmation dialog, and the card is removed once that
        // dialog's confirm button is tapped.
        Await.tap(shownCards(screen).getChildAt(0).findViewById(R.id.tv_delete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        Await.tap(confirm.findViewById(R.id.btn_dialog_confirm));
        // With the only card gone the empty view replaces banklist, and the server also reports
        // zero rows.
        Await.until(() -> screen.findViewById(R.id.ic_empty_list).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.banklist).getVisibility());
        assertEquals(0, cards().length());
        // The empty view's add button starts AddBankCardActivity.
        Await.tap(screen.findViewById(R.id.add_bank_card));
        assertEquals(AddBankCardActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void addingACardSendsItsFieldsAndCloses() throws Exception {
        // Four fields are typed directly, but the bank is chosen from a dialog list opened by
        // tv_bank, so the bank name is whatever row 1 of that list holds.
        AddBankCardActivity add = Robolectric.buildActivity(AddBankCardActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.et_name)).setText("李四");
        ((EditText) add.findViewById(R.id.et_card_num)).setText("6222000000005678");
        ((EditText) add.findViewById(R.id.et_phone_num)).setText("13900000000");
        ((EditText) add.findViewById(R.id.et_id_card_num)).setText("330100199202020022");
        Await.tap(add.findViewById(R.id.tv_bank));
        RecyclerView banks = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        // The dialog's list needs its own layout pass before its rows exist; row 1 is expected to
        // be 中国农业银行.
        banks.measure(0, 0);
        banks.layout(0, 0, 1080, 1920);
        Await.tap(banks.getChildAt(1));
        assertEquals("中国农业银行", ((TextView) add.findViewById(R.id.tv_bank)).getText().toString());
        ((EditText) add.findViewById(R.id.et_opening_bank)).setText("杭州文三支行");
        Await.tap(add.findViewById(R.id.complete));
        // The server is read only once the screen is finishing, which marks that the save has gone
        // through.
        Await.until(add::isFinishing);

        // Index 1 is the new card, after the one card the data starts with; the phone and ID
        // numbers typed above are not checked here.
        JSONObject card = cards().getJSONObject(1);
        assertEquals("李四", card.getString("openingName"));
        assertEquals("中国农业银行", card.getString("name"));
        assertEquals("6222000000005678", card.getString("number"));
        assertEquals("杭州文三支行", card.getString("openingBank"));
    }

    @Test
    public void editingPrefillsTheCardAndSavesTheChange() throws Exception {
        BankCardActivity list = Robolectric.buildActivity(BankCardActivity.class).setup().get();
        Await.tap(shownCards(list).getChildAt(0).findViewById(R.id.tv_edit));
        // The edit intent started by the list carries the card, so the screen built from it is
        // titled 编辑银行卡 and has the stored branch filled in.
        AddBankCardActivity edit = Robolectric.buildActivity(AddBankCardActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("编辑银行卡", edit.getTitle().toString());
        EditText branch = edit.findViewById(R.id.et_opening_bank);
        assertEquals("杭州西湖支行", branch.getText().toString());
        branch.setText("杭州滨江支行");
        Await.tap(edit.findViewById(R.id.complete));
        Await.until(edit::isFinishing);
        // The first card on the server now holds the changed branch.
        assertEquals("杭州滨江支行", cards().getJSONObject(0).getString("openingBank"));
    }

    @Test
    public void addFormReportsOnlyTheFirstProblem() {
        AddBankCardActivity add = Robolectric.buildActivity(AddBankCardActivity.class).setup().get();
        // Validation reports one problem per tap as a toast, and the empty form reports the
        // missing name first.
        Await.tap(add.findViewById(R.id.complete));
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_name)).setText("李四");
        ((EditText) add.findViewById(R.id.et_card_num)).setText("6222");
        ((EditText) add.findViewById(R.id.et_phone_num)).setText("1390000000");
        ((EditText) add.findViewById(R.id.et_id_card_num)).setText("330100199202020022");
        ((TextView) add.findViewById(R.id.tv_bank)).setText("中国银行");
        ((EditText) add.findViewById(R.id.et_opening_bank)).setText("杭州文三支行");
        // Both the 4-digit card number and the 10-digit phone are short, yet the toast names only
        // the phone.
        Await.tap(add.findViewById(R.id.complete));
        assertEquals("请填写正确的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_phone_num)).setText("13900000000");
        ((EditText) add.findViewById(R.id.et_id_card_num)).setText("33010019920202002");
        // With an 11-digit phone the next report is the ID number, here 17 characters instead of
        // 18, while the 4-digit card number still present is not the one reported.
        Await.tap(add.findViewById(R.id.complete));
        assertEquals("请填写正确的身份证号", ShadowToast.getTextOfLatestToast());
    }
}
