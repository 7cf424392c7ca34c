/*
 * Lets the user refuse a work order with a typed reason and sends it to the server as one step
 * update. onCreate reads the order id and the current Steppings from the launching Intent. The
 * button handler checks the reason, puts it and the id into the request's parameter map, and
 * copies the step's status type, step type and step number into a DsrmsRequest. submit posts that
 * through the common API service. A 200 code in the body sets RESULT_OK and closes the screen; any
 * other outcome keeps the screen open and shows a notice.
 */
package com.fenleno.merchant.service;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.fenleno.jicaolibrary.base.BaseActivity;
import com.fenleno.jicaolibrary.entity.DsrmsRequest;
import com.fenleno.jicaolibrary.entity.ResourceAll;
import com.fenleno.jicaolibrary.network.ApiClient;
import com.fenleno.jicaolibrary.network.Result;
import com.fenleno.jicaolibrary.network.interfaces.CommonApiService;
import com.fenleno.merchant.R;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Refuses a work order's service listing (extras "workOrderId", "step", "resourceType") with a
 * reason, sent as the USER_REFUSE step; RESULT_OK once the server took it.
 */
public class RefuseWorkOrderActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStandardLayout(R.layout.activity_refuse_work_order);
        setTitle("拒绝工单");
        String workOrderId = getIntent().getStringExtra("workOrderId");
        ResourceAll.Steppings step = (ResourceAll.Steppings) getIntent().getSerializableExtra("step");
        EditText reason = findViewById(R.id.et_comment);
        // The reason is trimmed both for the emptiness check and for the value sent, so input of
        // only spaces is refused and leading or trailing spaces never reach the server.
        findViewById(R.id.tv_comment_btn).setOnClickListener(v -> {
            if (TextUtils.isEmpty(reason.getText().toString().trim())) {
                showToast("内容不能为空");
                return;
            }
            Map<String, Object> params = new HashMap<>();
            params.put("workOrderId", workOrderId);
            params.put("reason", reason.getText().toString().trim());
            DsrmsRequest request = new DsrmsRequest();
            request.setSourceId(workOrderId);
            request.setResourceType(getIntent().getStringExtra("resourceType"));
            request.setStatusType(step.getStatusType());
            request.setStepType(step.getStepType());
            // Integer.valueOf boxes or parses the step number, so a step text that is not a whole
            // number would throw NumberFormatException here, before anything is sent.
            request.setStep(Integer.valueOf(step.getStep()));
            request.setParamMap(params);
            submit(request);
        });
    }

    private void submit(DsrmsRequest request) {
        showProgressDialog();
        // Retrofit on Android delivers these callbacks on the main thread, so they can touch
        // dialogs and call finish directly. The progress dialog is dismissed first on every path.
        ApiClient.getInstance(CommonApiService.class).dsrmsUpdate(request).enqueue(new Callback<Result<String>>() {
            @Override
            public void onResponse(Call<Result<String>> call, Response<Result<String>> response) {
                dismissProgressDialog();
                if (response.body() != null && response.body().getCode() == 200) {
                    showToast("拒绝工单成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // A missing body, as with a non-2xx HTTP response, or a blank message falls
                    // back to the fixed no-data text; otherwise the server's own message is shown.
                    showNoticeDlg(response.body() == null || TextUtils.isEmpty(response.body().getMessage())
                            ? "无数据返回" : response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<Result<String>> call, Throwable t) {
                dismissProgressDialog();
                showNoticeDlg("网络连接出错，请稍后再试！");
            }
        });
    }
}
