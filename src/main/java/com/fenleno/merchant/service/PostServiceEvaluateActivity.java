/*
 * Lets the user rate a work order with stars and a text, and sends this as one step update. The
 * intent's record and step fill a DsrmsRequest, and its paramMap carries the rating. The request
 * is queued through Retrofit with a progress dialog shown. On a 200 result the screen finishes
 * with RESULT_OK; any other result or a failure keeps it open and shows a notice.
 */
package com.fenleno.merchant.service;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RatingBar;

import com.fenleno.jicaolibrary.base.BaseActivity;
import com.fenleno.jicaolibrary.entity.DsrmsRequest;
import com.fenleno.jicaolibrary.entity.NormalServiceRecord;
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
 * Evaluates a finished work order (extras "serviceRecord", "resourceType", "step"): stars and a
 * text, sent as the USER_EVALUATE step; RESULT_OK once the server took it.
 */
public class PostServiceEvaluateActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStandardLayout(R.layout.activity_post_service_evaluate);
        setTitle("评价服务");
        // Both extras are read once in onCreate and captured by the click handler below.
        NormalServiceRecord record = (NormalServiceRecord) getIntent().getSerializableExtra("serviceRecord");
        ResourceAll.Steppings step = (ResourceAll.Steppings) getIntent().getSerializableExtra("step");
        RatingBar stars = findViewById(R.id.smile_rating_bar);
        EditText content = findViewById(R.id.content);
        findViewById(R.id.post).setOnClickListener(v -> {
            // getRating below 1 means nothing was chosen, so 0 and 0.5 are both rejected before
            // any request is built.
            if (stars.getRating() < 1) {
                showToast("请选择评分");
                return;
            }
            Map<String, Object> params = new HashMap<>();
            params.put("workOrderId", record.getId());
            // The cast drops fractions, so a rating of 4.5 is sent as "4".
            params.put("star", String.valueOf((int) stars.getRating()));
            // The text is trimmed, so an all-space entry is sent as an empty string.
            params.put("content", content.getText().toString().trim());
            DsrmsRequest request = new DsrmsRequest();
            // The work order id serves both as the request's sourceId and as workOrderId in the
            // params.
            request.setSourceId(record.getId());
            request.setResourceType(getIntent().getStringExtra("resourceType"));
            request.setStatusType(step.getStatusType());
            request.setStepType(step.getStepType());
            // The step value is converted to an Integer. A value that is not a number throws here,
            // and the request is not sent.
            request.setStep(Integer.valueOf(step.getStep()));
            request.setParamMap(params);
            submit(request);
        });
    }

    private void submit(DsrmsRequest request) {
        // The dialog shown here is dismissed in both callbacks, so every path closes it.
        showProgressDialog();
        ApiClient.getInstance(CommonApiService.class).dsrmsUpdate(request).enqueue(new Callback<Result<String>>() {
            @Override
            public void onResponse(Call<Result<String>> call, Response<Result<String>> response) {
                dismissProgressDialog();
                // Only a response with a body and code 200 counts as success. Any other body,
                // including one with a non-200 code, takes the else branch.
                if (response.body() != null && response.body().getCode() == 200) {
                    showToast("评价成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // The server's message is shown when present. A missing body or an empty
                    // message falls back to "评价失败".
                    showNoticeDlg(response.body() == null || TextUtils.isEmpty(response.body().getMessage())
                            ? "评价失败" : response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<Result<String>> call, Throwable t) {
                dismissProgressDialog();
                // onFailure covers calls that got no HTTP response, such as a lost connection, and
                // the screen stays open so the user can retry.
                showNoticeDlg("网络连接出错，请稍后再试！");
            }
        });
    }
}
