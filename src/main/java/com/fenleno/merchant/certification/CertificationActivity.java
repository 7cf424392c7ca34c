/*
 * Shows the merchant's identity-certification status on one row and opens the real-name screen
 * when that row is tapped. onCreate sets the layout, binds the views, gets the API service and
 * queues an asynchronous fetch of the ID-card record. The Retrofit callback parses the JSON string
 * in the result's data field into an IDCardInfo and passes it to initView, which turns the status
 * code into a label. The row's click listener is set right after the request is queued, so the row
 * works before the response arrives.
 */
package com.fenleno.merchant.certification;

import android.content.Intent;
import android.os.Bundle;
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
import com.fenleno.merchant.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CertificationActivity extends BaseActivity {
    @BindView(R.id.re)
    RelativeLayout re;
    @BindView(R.id.state)
    TextView state;
    private CommonApiService commonApiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStandardLayout(R.layout.activity_certification);
        ButterKnife.bind(this);
        setTitle("认证");
        // The service must exist before initData runs, because initData uses it at once.
        commonApiService = ApiClient.getInstance(CommonApiService.class);
        initData();
        re.setOnClickListener(view -> startActivity(new Intent(this,IdCertificationActivity.class)));
    }

    private void initData() {
            // enqueue runs the request off the main thread, and Retrofit on Android delivers
            // onResponse and onFailure on the main thread, so the callbacks can touch views
            // directly.
            commonApiService.getidinfo().enqueue(new Callback<Result<String>>() {
                @Override
                public void onResponse(Call<Result<String>> call, Response<Result<String>> response) {
                    dismissProgressDialog();
                    IDCardInfo cardInfo;
                    // If there is no body, for example on a non-2xx response, the status label
                    // keeps the layout's text.
                    if(response.body()!=null){
                        // The data field carries the record as a JSON string, so it is parsed a
                        // second time here. A null or empty string makes Gson return null, and
                        // initView ignores null.
                        cardInfo
                                = new Gson().fromJson(response.body().getData(), new TypeToken<IDCardInfo>() {}.getType());
                        initView(cardInfo);
                    }
                }
                @Override
                public void onFailure(Call<Result<String>> call, Throwable t) {
                    dismissProgressDialog();
                }
            });
    }
    private void initView(IDCardInfo cardInfo){
        if(cardInfo!=null){
            // Four status codes map to labels; any other code leaves the label unchanged.
            if(cardInfo.getStatus().equals("NORMAL")){
                state.setText("已认证");
            }else if(cardInfo.getStatus().equals("WAIT_AUDIT")){
                state.setText("待审核");
            }else if(cardInfo.getStatus().equals("REFUSE")){
                state.setText("未通过");
            }else if (cardInfo.getStatus().equals("EXPIRE")){
                state.setText("已过期");
            }
        }

    }
}
