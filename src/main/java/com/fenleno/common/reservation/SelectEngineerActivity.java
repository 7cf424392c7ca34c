/*
 * Builds the engineer list from a nearby-engineer query keyed on the work order's coordinates,
 * then turns a tap on a name into a step update for that order. Two parallel lists, ids and names,
 * are filled together so one adapter position indexes both, while the adapter shows only the
 * names. The lookup goes through the RxJava chain with the app's transformer. The assignment
 * enqueues a Retrofit Call directly and checks the result code itself. Both requests show a
 * progress dialog and dismiss it on each outcome.
 */
package com.fenleno.common.reservation;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fenleno.common.R;
import com.fenleno.jicaolibrary.base.BaseActivity;
import com.fenleno.jicaolibrary.entity.DsrmsRequest;
import com.fenleno.jicaolibrary.entity.ResourceAll;
import com.fenleno.jicaolibrary.entity.WorkOrder;
import com.fenleno.jicaolibrary.network.ApiClient;
import com.fenleno.jicaolibrary.network.DefaultTransformer;
import com.fenleno.jicaolibrary.network.HttpDisposable;
import com.fenleno.jicaolibrary.network.Result;
import com.fenleno.jicaolibrary.network.interfaces.CommonApiService;
import com.fenleno.library.util.JsonUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Assigns an engineer to a work order (extras "workOrder", "step", "resourceType", "isReturn"):
 * lists the engineers near the order; a tap sends the step with that engineer and, with isReturn,
 * goes back with RESULT_OK.
 */
public class SelectEngineerActivity extends BaseActivity {
    /**
     * Engineer ids in the same order as names, so index i of one belongs to index i of the other;
     * both must always be appended together.
     */
    private final List<String> engineerIds = new ArrayList<>();
    /**
     * The adapter holds this very list, so adding to it and then notifying the adapter refreshes
     * the rows.
     */
    private final List<String> names = new ArrayList<>();
    private WorkOrder workOrder;
    /**
     * The step being performed; its status type, step type and step number go into the update
     * request.
     */
    private ResourceAll.Steppings step;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStandardLayout(R.layout.activity_select_engineer);
        setTitle("指派工程师");
        workOrder = (WorkOrder) getIntent().getSerializableExtra("workOrder");
        step = (ResourceAll.Steppings) getIntent().getSerializableExtra("step");
        ListView list = findViewById(R.id.lv_engineer);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names);
        list.setAdapter(adapter);
        // The position maps straight into engineerIds because the adapter's rows are the names in
        // the same order.
        list.setOnItemClickListener((parent, view, position, id) -> assign(engineerIds.get(position)));
        Map<String, Object> params = new HashMap<>();
        params.put("longitude", workOrder.getLongitude());
        params.put("latitude", workOrder.getLatitude());
        showProgressDialog();
        ApiClient.getInstance(CommonApiService.class).findNearEngineer(params)
                .compose(new DefaultTransformer<>())
                .subscribe(new HttpDisposable<String>() {
                    @Override
                    public void success(String json) {
                        dismissProgressDialog();
                        // The response is a bare JSON array, so it is wrapped as the value of a
                        // "rows" key for JsonUtil to pull out, with an empty array as the
                        // fallback. For example, [{"id":"7"}] becomes {"rows":[{"id":"7"}]}.
                        JSONArray engineers = JsonUtil.getJSONArray("{\"rows\":" + json + "}", "rows", new JSONArray());
                        for (int i = 0; i < engineers.length(); i++) {
                            JSONObject engineer = engineers.optJSONObject(i);
                            // optString gives an empty string for a missing key, so such an
                            // engineer is still listed.
                            engineerIds.add(engineer.optString("id"));
                            names.add(engineer.optString("realName"));
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void error(String msg) {
                        dismissProgressDialog();
                        showNoticeDlg(msg);
                    }
                });
    }

    private void assign(String engineerId) {
        // The order and the chosen engineer travel in paramMap; the request's other fields name
        // the step being advanced.
        Map<String, Object> params = new HashMap<>();
        params.put("workOrderId", workOrder.getId());
        params.put("engineerId", engineerId);
        DsrmsRequest request = new DsrmsRequest();
        request.setSourceId(workOrder.getId());
        request.setResourceType(getIntent().getStringExtra("resourceType"));
        request.setStatusType(step.getStatusType());
        request.setStepType(step.getStepType());
        // The step number is held as a string on the step and parsed here.
        request.setStep(Integer.valueOf(step.getStep()));
        request.setParamMap(params);
        showProgressDialog();
        ApiClient.getInstance(CommonApiService.class).dsrmsUpdate(request).enqueue(new Callback<Result<String>>() {
            @Override
            public void onResponse(Call<Result<String>> call, Response<Result<String>> response) {
                dismissProgressDialog();
                // Success needs both a body and code 200; any other code, or no body, goes to the
                // message dialog.
                if (response.body() != null && response.body().getCode() == 200) {
                    showToast("指派成功");
                    // Only with isReturn does the screen report RESULT_OK and close; otherwise it
                    // stays open after the toast.
                    if (getIntent().getBooleanExtra("isReturn", false)) {
                        setResult(RESULT_OK);
                        finish();
                    }
                } else {
                    // Falls back to a fixed text when there is no body or its message is empty.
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
