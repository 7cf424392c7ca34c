/*
 * Shows the user's stored sex as a check mark on one of two rows, lets a tap on either row move
 * the mark and the pending value, and sends the choice to the server when save is pressed. The
 * stored user info is read once in onCreate and used both to preselect a row and to fill the rest
 * of the update request. The row handlers only change the local value and the marks; nothing is
 * sent until save. A reply with code 200 closes the screen with RESULT_OK.
 */
package com.fenleno.common.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenleno.common.R;
import com.fenleno.jicaolibrary.base.BaseActivity;
import com.fenleno.jicaolibrary.entity.UserInfo;
import com.fenleno.jicaolibrary.manager.UserInfoManager;
import com.fenleno.jicaolibrary.network.ApiClient;
import com.fenleno.jicaolibrary.network.Result;
import com.fenleno.jicaolibrary.network.entity.UpdataUserRequest;
import com.fenleno.jicaolibrary.network.interfaces.CommonApiService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 性别设置
 */
public class GenderSettingActivity extends BaseActivity {

    public static final String EXTRA_GENDER = "gender";

    @BindView(R.id.rl_male)
    RelativeLayout rlMale;
    @BindView(R.id.rl_famale)
    RelativeLayout rlFamale;
    @BindView(R.id.male)
    ImageView Ivmale;
    @BindView(R.id.famale)
    ImageView Ivfamale;
    @BindView(R.id.save)
    Button btSave;
    private CommonApiService commonApiService;
    /**
     * Pending sex value: "MALE" or "FEMALE" after a row tap, otherwise whatever the stored user
     * info held, which may be null.
     */
    String gender;
    /**
     * Null when no user is stored. In that case no row is preselected and save does nothing.
     */
    private UserInfo userInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStandardLayout(R.layout.activity_gender_setting);
        ButterKnife.bind(this);
        setTitle(R.string.gender);

        commonApiService = ApiClient.getInstance(CommonApiService.class);
        // The stored user is read once here. Later changes to the stored user are not seen by this
        // screen.
        userInfo = UserInfoManager.getInstance(getApplicationContext()).getUserInfo();
        if (userInfo != null) {
            gender = userInfo.getSex();
            // Any value other than "MALE", including null, marks the female row.
            if ("MALE".equals(gender)) {
                Ivmale.setVisibility(View.VISIBLE);
            } else {
                Ivfamale.setVisibility(View.VISIBLE);
                Ivmale.setVisibility(View.GONE);
            }
        }


    }

    @OnClick(R.id.rl_male)
    void setMan() {
        // Only the local value and marks change here; the server sees the choice only after save.
        gender ="MALE";
        Ivmale.setVisibility(View.VISIBLE);
        Ivfamale.setVisibility(View.GONE);
    }

    @OnClick(R.id.rl_famale)
    void setWonan() {
        gender = "FEMALE";
        Ivmale.setVisibility(View.GONE);
        Ivfamale.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.save)
    public void onClick(View view) {
        // Without stored user info there is no real name or avatar to send, so no request is made.
        if (userInfo == null) {
            return;
        }
        // The request carries the stored avatar (an empty string when null) and real name along
        // with the pending sex.
        UpdataUserRequest updataUserRequest = new UpdataUserRequest();
        if (userInfo.getAvatar() != null) {
            updataUserRequest.setAvatar(userInfo.getAvatar());
        } else {
            updataUserRequest.setAvatar("");
        }
        updataUserRequest.setRealName(userInfo.getRealName());
        updataUserRequest.setSex(gender);

        showProgressDialog();
        // A reply with code 200 finishes the screen with RESULT_OK and an empty intent. The chosen
        // sex is not put in the result.
        commonApiService.updataUserinfos(updataUserRequest).enqueue(new Callback<Result<String>>() {
            @Override
            public void onResponse(Call<Result<String>> call, Response<Result<String>> response) {
                // The dialog is dismissed before the reply is checked, so it closes on every
                // reply.
                dismissProgressDialog();
                // A refusal leaves the user here, as a failure does.
                if (response.body() == null || response.body().getCode() != 200) {
                    return;
                }
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailure(Call<Result<String>> call, Throwable t) {
                // A network failure only closes the dialog; no message is shown and the user stays
                // on this screen.
                dismissProgressDialog();
            }
        });
    }
}
