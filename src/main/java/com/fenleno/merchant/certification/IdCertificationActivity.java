/*
 * Shows the real-name record and sends the user either to the photo upload flow or to a read-only
 * confirmation screen. onCreate shows a progress dialog and fetches the record, and the callback
 * parses it and picks a path. With no record, only the photo row gets a listener, which opens
 * IdCertififcation2Activity. Otherwise initView fills in the name, number and coloured status and
 * wires both rows to NotarizeInfoActivity with the record. The parsed record stays in the cardInfo
 * field for those listeners, and each navigation finishes this screen.
 */
package com.fenleno.merchant.certification;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenleno.jicaolibrary.base.BaseActivity;
import com.fenleno.jicaolibrary.network.ApiClient;
import com.fenleno.jicaolibrary.network.Result;
import com.fenleno.jicaolibrary.network.entity.IDCardInfo;
import com.fenleno.jicaolibrary.network.interfaces.CommonApiService;
import com.fenleno.library.util.IntentUtil;
import com.fenleno.merchant.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IdCertificationActivity extends BaseActivity {
    @BindView(R.id.tv_avatar)
    ImageView tvAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id_num)
    TextView tvIdNum;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.id_info_indate)
    TextView idInfoIndate;
    @BindView(R.id.id_photo_indate)
    TextView idPhotoIndate;
    @BindView(R.id.user_info)
    RelativeLayout userInfo;
    @BindView(R.id.photo)
    RelativeLayout photo;
    @BindView(R.id.liji)
    TextView liji;
    private CommonApiService commonApiService;
    /**
     * Set in the response callback; the click listeners read this field when tapped, not when they
     * are created.
     */
    private IDCardInfo cardInfo;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStandardLayout(R.layout.activity_id_ceritification);
        ButterKnife.bind(this);
        commonApiService = ApiClient.getInstance(CommonApiService.class);
        setTitle("实名认证");
        // The callback dismisses this dialog on success and on failure.
        showProgressDialog();
        initData();
    }

    private void initData() {
        commonApiService.getidinfo().enqueue(new Callback<Result<String>>() {
            @Override
            public void onResponse(Call<Result<String>> call, Response<Result<String>> response) {
                dismissProgressDialog();
                // Without a body neither branch runs, so neither row gets a click listener.
                if(response.body()!=null){
                    cardInfo
                    = new Gson().fromJson(response.body().getData(), new TypeToken<IDCardInfo>() {}.getType());
                    // No certification yet: the photo entry leads to the upload flow
                    if (cardInfo==null){
                        ClickView();
                    }else {
                        initView(cardInfo);
                    }
                }
            }
            @Override
            public void onFailure(Call<Result<String>> call, Throwable t) {
                dismissProgressDialog();
            }
        });
    }

    private void initView(IDCardInfo cardInfo) {
        if(cardInfo!=null){
            // Every known status shows the name and number block through viewSet. Only expired and
            // refused use red text, and only expired reveals the hint.
            if(cardInfo.getStatus().equals("NORMAL")){
                tvStatus.setText("已实名");
                tvStatus.setTextColor(Color.BLACK);
                viewSet();
                tvName.setText(cardInfo.getName());
                tvIdNum.setText(cardInfo.getIdNumber());
                // The photo row reads as uploaded only when both the front and the back image are
                // present.
                if(cardInfo.getPositiveImg()!=null && cardInfo.getReversedImg()!=null){
                    idPhotoIndate.setText("已上传");
                }
            }else if(cardInfo.getStatus().equals("EXPIRE")){
                tvStatus.setText("已过期");
                tvHint.setVisibility(View.VISIBLE);
                tvStatus.setTextColor(Color.RED);
                viewSet();
                tvName.setText(cardInfo.getName());
                tvIdNum.setText(cardInfo.getIdNumber());
            }else if(cardInfo.getStatus().equals("WAIT_AUDIT")){
                tvStatus.setText("待审核");
                viewSet();
                tvStatus.setTextColor(Color.BLACK);
                tvName.setText(cardInfo.getName());
                tvIdNum.setText(cardInfo.getIdNumber());
            }else if(cardInfo.getStatus().equals("REFUSE")){
                tvStatus.setText("未通过");
                tvStatus.setTextColor(Color.RED);
                viewSet();
                tvName.setText(cardInfo.getName());
                tvIdNum.setText(cardInfo.getIdNumber());
            }
        }

        // These listeners are set even when the status matches none of the four codes, so the
        // confirmation screen can still open with that record.
        photo.setOnClickListener(view ->
        {
            Bundle bundle = new Bundle();
            // Passed as a Serializable; NotarizeInfoActivity reads it back under the same key.
            bundle.putSerializable(NotarizeInfoActivity.IDCARD_DETAIL, cardInfo);
            IntentUtil.showActivity(getContext(), NotarizeInfoActivity.class, bundle);
            finish();
        });
        userInfo.setOnClickListener(view ->
        {
            Bundle bundle = new Bundle();
            bundle.putSerializable(NotarizeInfoActivity.IDCARD_DETAIL, cardInfo);
            IntentUtil.showActivity(getContext(), NotarizeInfoActivity.class, bundle);
            finish();
        });
    }
    /**
     * Used only when no record exists: only the photo row becomes clickable, and the user-info row
     * gets no listener.
     */
    private void ClickView() {
        photo.setOnClickListener(view ->
        {
            startActivity(new Intent(this, IdCertififcation2Activity.class));
            finish();
        });
    }

    /**
     * Shown for every known status: makes the identity fields and the user-info row visible and
     * removes the liji view from the layout.
     */
    private void viewSet(){
        tvName.setVisibility(View.VISIBLE);
        tvIdNum.setVisibility(View.VISIBLE);
        userInfo.setVisibility(View.VISIBLE);
        liji.setVisibility(View.GONE);
    }

}
