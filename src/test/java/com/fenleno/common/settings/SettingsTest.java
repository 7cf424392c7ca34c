/*
 * Robolectric tests of the settings screens against the server of the StandIn rule.
 * ServiceSettingActivity loads, picks and submits a service area, GenderSettingActivity sends the
 * chosen sex with the stored user, and TextSettingActivity hands edited text to a static callback.
 * Ui.until idles the main looper until an asynchronous reply shows, and Ui.serverData reads back
 * what the server now holds.
 */
package com.fenleno.common.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.fenleno.common.R;
import com.fenleno.common.Ui;
import com.fenleno.common.common.TextSettingCallback;
import com.fenleno.jicaolibrary.entity.UserInfo;
import com.fenleno.jicaolibrary.manager.UserInfoManager;
import com.fenleno.jicaolibrary.network.ApiClient;
import com.fenleno.merchant.StandIn;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Rule
    public final StandIn server = new StandIn();

    @Test
    public void theServiceAreaIsShownPickedAndSubmittedAsCoordinates() throws Exception {
        ServiceSettingActivity screen = Robolectric.buildActivity(ServiceSettingActivity.class).setup().get();
        TextView address = screen.findViewById(R.id.tv_service_address);
        // The saved area arrives with the server reply, so the view is polled until it shows it.
        Ui.until(() -> address.getText().toString().equals("浙江省 杭州市 西湖区"));

        Ui.click(address);
        // The picker is a platform AlertDialog; its item 0 is 四川省 成都市 武侯区.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        picker.getListView().performItemClick(null, 0, 0);
        assertEquals("四川省 成都市 武侯区", address.getText().toString());

        Ui.click(screen.findViewById(R.id.btn_submit));
        Ui.until(() -> "提交成功".equals(Ui.dialogMessage()));
        // The area is stored as coordinates, not names: picking 武侯区 saves latitude 30.642 and
        // longitude 104.043.
        JSONObject saved = new JSONObject(Ui.serverData("joins-rule-auth/v1/userRule/rest/serviceAddress"));
        assertEquals(30.642, saved.getDouble("latitude"), 1e-9);
        assertEquals(104.043, saved.getDouble("longitude"), 1e-9);

        // The success dialog is a support-library AlertDialog, and its positive button finishes
        // the screen.
        Ui.click(((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aSubmittedAreaIsShownOnReopeningWithJianyangUnderChengdu() throws Exception {
        ServiceSettingActivity screen = Robolectric.buildActivity(ServiceSettingActivity.class).setup().get();
        TextView address = screen.findViewById(R.id.tv_service_address);
        Ui.until(() -> address.getText().toString().equals("浙江省 杭州市 西湖区"));
        Ui.click(address);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 5, 5);
        Ui.click(screen.findViewById(R.id.btn_submit));
        Ui.until(() -> "提交成功".equals(Ui.dialogMessage()));

        // A new screen shows the placeholder until its request for the stored area comes back.
        TextView reopened = Robolectric.buildActivity(ServiceSettingActivity.class).setup().get().findViewById(R.id.tv_service_address);
        Ui.until(() -> !reopened.getText().toString().equals("请选择服务区域"));
        assertEquals("四川省 成都市 简阳市", reopened.getText().toString());
    }

    @Test
    public void withoutAnAreaOrAServerTheSubmitAsksOrOffersARetry() throws Exception {
        // Connections to loopback port 1 are refused, so every request of this screen fails.
        System.setProperty(ApiClient.BASE_URL_PROPERTY, "http://127.0.0.1:1/");
        ServiceSettingActivity screen = Robolectric.buildActivity(ServiceSettingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请选择服务区域", ((TextView) screen.findViewById(R.id.tv_service_address)).getText().toString());
        Ui.click(screen.findViewById(R.id.btn_submit));
        // Submitting with no area chosen shows a prompt dialog.
        assertEquals("请选择接单区域", Ui.dialogMessage());

        Ui.click(screen.findViewById(R.id.tv_service_address));
        // Cancelling the picker leaves the area unset and shows the 已取消 toast.
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已取消", ShadowToast.getTextOfLatestToast());

        Ui.click(screen.findViewById(R.id.tv_service_address));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 5, 5);
        Ui.click(screen.findViewById(R.id.btn_submit));
        // With an area chosen but no server, the submit ends in the 提交失败 dialog.
        Ui.until(() -> "提交失败".equals(Ui.dialogMessage()));
    }

    @Test
    public void theChosenGenderIsSentWithTheOtherUserFields() throws Exception {
        // The stored user is the base of the update, and its MALE sex marks the male row as
        // visible.
        UserInfoManager.getInstance(RuntimeEnvironment.getApplication()).saveUserInfo(
                new Gson().fromJson("{\"sex\":\"MALE\",\"realName\":\"王五\"}", UserInfo.class));
        GenderSettingActivity screen = Robolectric.buildActivity(GenderSettingActivity.class).setup().get();
        assertEquals(android.view.View.VISIBLE, screen.findViewById(R.id.male).getVisibility());

        Ui.click(screen.findViewById(R.id.rl_famale));
        Ui.click(screen.findViewById(R.id.save));
        // A successful save finishes the screen with RESULT_OK.
        Ui.until(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        JSONObject user = new JSONObject(Ui.serverData("joins-rule-auth/v1/user/rest/info"));
        assertEquals("FEMALE", user.getString("sex"));
        // The stored user has no avatar, and it is sent as an empty string.
        assertEquals("", user.getString("avatar"));
    }

    @Test
    public void aUserWhoseSexWasNeverSetCanChooseOne() throws Exception {
        // The stored user has no sex field at all.
        UserInfoManager.getInstance(RuntimeEnvironment.getApplication()).saveUserInfo(
                new Gson().fromJson("{\"realName\":\"王五\"}", UserInfo.class));
        GenderSettingActivity screen = Robolectric.buildActivity(GenderSettingActivity.class).setup().get();

        Ui.click(screen.findViewById(R.id.rl_male));
        Ui.click(screen.findViewById(R.id.save));
        Ui.until(screen::isFinishing);
        assertEquals("MALE", new JSONObject(Ui.serverData("joins-rule-auth/v1/user/rest/info")).getString("sex"));
    }

    @Test
    public void aRefusedGenderUpdateKeepsTheScreenOpen() throws Exception {
        UserInfoManager.getInstance(RuntimeEnvironment.getApplication()).saveUserInfo(
                new Gson().fromJson("{\"sex\":\"MALE\",\"realName\":\"王五\"}", UserInfo.class));
        // Prefixing API paths with gone/ makes the server refuse the update.
        System.setProperty(ApiClient.BASE_URL_PROPERTY, System.getProperty(ApiClient.BASE_URL_PROPERTY) + "gone/");
        GenderSettingActivity screen = Robolectric.buildActivity(GenderSettingActivity.class).setup().get();

        Ui.click(screen.findViewById(R.id.rl_famale));
        Ui.click(screen.findViewById(R.id.save));
        // The progress dialog closes after the failed request, but the screen stays open.
        Ui.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void theTextEditorPrefillsAndHandsTheTextToItsCallback() {
        List<String> saved = new ArrayList<>();
        // The callback is static, so it is set before the screen starts; its activity is the
        // screen at save time.
        TextSettingActivity.setCallback(new TextSettingCallback() {
            @Override
            protected void doSaveTask(String text) {
                saved.add(activity.getTitle() + ":" + text);
            }
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextSettingActivity.class)
                .putExtra(TextSettingActivity.EXTRA_VALUE_NAME, "店铺名称")
                .putExtra(TextSettingActivity.EXTRA_VALUE, "老店")
                .putExtra(TextSettingActivity.EXTRA_VALUE_HINT, "请输入");
        TextSettingActivity screen = Robolectric.buildActivity(TextSettingActivity.class, intent).setup().get();
        EditText value = screen.findViewById(R.id.et_value);
        // The cursor sits after the two characters of the prefilled 老店.
        assertEquals(2, value.getSelectionStart());
        // The hint extra does not become the EditText's hint.
        assertNull(value.getHint());
        assertEquals(android.view.View.GONE, screen.findViewById(R.id.tv_desc).getVisibility());

        value.setText("新店");
        Ui.click(screen.findViewById(R.id.save));
        assertEquals("[店铺名称:新店]", saved.toString());
    }

    @Test
    public void theTextEditorStillSavesAfterTheScreenIsRecreated() {
        List<String> saved = new ArrayList<>();
        TextSettingActivity.setCallback(new TextSettingCallback() {
            @Override
            protected void doSaveTask(String text) {
                saved.add(text);
            }
        });
        // recreate() builds a new activity instance, and the static callback still receives the
        // save.
        TextSettingActivity screen = Robolectric.buildActivity(TextSettingActivity.class).setup().recreate().get();

        ((EditText) screen.findViewById(R.id.et_value)).setText("新店");
        Ui.click(screen.findViewById(R.id.save));
        assertEquals("[新店]", saved.toString());
    }
}
