package com.fenleno.common.redbag;

import android.os.Bundle;
import android.widget.TextView;

import com.fenleno.common.R;
import com.fenleno.jicaolibrary.base.BaseActivity;
import com.fenleno.jicaolibrary.network.ApiClient;
import com.fenleno.jicaolibrary.network.Result;
import com.fenleno.jicaolibrary.network.interfaces.CommonApiService;
import com.fenleno.library.util.JsonUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Red packets (领取红包): how many are waiting to be received. */
public class ReceiveRedbagActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStandardLayout(R.layout.activity_receive_redbag);
        setTitle("领取红包");
        TextView count = findViewById(R.id.tv_redbag_count);
        ApiClient.getInstance(CommonApiService.class).getRedbagNum("UNCLAIMED").enqueue(new Callback<Result<String>>() {
            @Override
            public void onResponse(Call<Result<String>> call, Response<Result<String>> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    count.setText("待领取红包：" + JsonUtil.getInt(response.body().getData(), "num", 0) + "个");
                } else {
                    showMsg(response.body() == null ? response.message() : response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<Result<String>> call, Throwable t) {
                showMsg("连接失败");
            }
        });
    }
}
