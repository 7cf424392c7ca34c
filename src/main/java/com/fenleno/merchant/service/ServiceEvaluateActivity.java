/*
 * Shows the customer evaluation for one work order. onCreate reads the workOrderId extra and binds
 * the views. initView then sets up a horizontal list of tag labels, and initData loads the data.
 * initData chains two requests on the shared commonApiService: first the engineer name for the
 * order, then the evaluation records, so the second request never starts if the first one fails.
 * The first evaluation record fills the rating bar, a text hint, the quoted content and the tag
 * list. An empty result shows a notice that closes the page, and an error offers a retry that runs
 * initData again.
 */
package com.fenleno.merchant.service;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenleno.jicaolibrary.base.BaseActivity;
import com.fenleno.jicaolibrary.entity.Evaluation;
import com.fenleno.jicaolibrary.entity.WorkOrderUserName;
import com.fenleno.jicaolibrary.network.ApiClient;
import com.fenleno.jicaolibrary.network.DefaultTransformer;
import com.fenleno.jicaolibrary.network.HttpDisposable;
import com.fenleno.jicaolibrary.network.interfaces.CommonApiService;
import com.fenleno.library.util.JsonUtil;
import com.fenleno.merchant.R;
import com.fenleno.merchant.service.adapter.ShowServiceEvaluateBtnAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 服务评价页面
 */

public class ServiceEvaluateActivity extends BaseActivity {
    /**
     * Each bound field is filled by ButterKnife.bind in onCreate and is null before that call.
     */
    @BindView(R.id.iv_avatar)
    protected ImageView avatar;
    @BindView(R.id.tv_name)
    protected TextView name;
    @BindView(R.id.smile_rating_bar)
    protected RatingBar ratingBar;//评分
    @BindView(R.id.tv_evaluate_hint)
    protected TextView tvEvaluateHint;
    @BindView(R.id.recycler_view)
    protected RecyclerView recyclerView;
    @BindView(R.id.tv_content)
    protected TextView tvContent;
    /**
     * Created in initView and filled with the split clue strings once the evaluation arrives.
     */
    private ShowServiceEvaluateBtnAdapter showServiceEvaluateBtnAdapter;
    private CommonApiService commonApiService;
    /**
     * Stays null when the intent carries no extras; both requests receive it unchanged.
     */
    private String workOrderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because its required lookups throw when
        // a view id is not in the view tree.
        setStandardLayout(R.layout.activity_service_evaluate);
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            workOrderId = extras.getString("workOrderId");
        }
        // Must be assigned before initData, which makes both requests through this service.
        commonApiService = ApiClient.getInstance(CommonApiService.class);
        // initView runs first so the adapter exists by the time success calls setItems on it.
        initView();

        initData();

    }


    protected void initView() {
        setTitle("服务评价");
        showServiceEvaluateBtnAdapter = new ShowServiceEvaluateBtnAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(showServiceEvaluateBtnAdapter);
    }


    protected void initData() {
        // The dialog is dismissed in both success and error, so every outcome closes it.
        showProgressDialog();
        commonApiService.findWorkOrderUserName(workOrderId)
                .compose(new DefaultTransformer<String>())
                .flatMap(res -> {
                    WorkOrderUserName workOrderUserName = new Gson().fromJson(res, new TypeToken<WorkOrderUserName>() {
                    }.getType());
                    // Gson returns null for an empty body; in that case the name view keeps its
                    // current text.
                    if (workOrderUserName != null) {
                        name.setText(workOrderUserName.getEngineerName());
                    }

                    // The inner request goes through the same transformer, so HttpDisposable's
                    // success and error handle the result of the whole chain.
                    return commonApiService.getEvaluationById(workOrderId).compose(new DefaultTransformer<String>());
                })
                .subscribe(new HttpDisposable<String>() {
                    @Override
                    public void success(String res) {
                        dismissProgressDialog();
                        // An empty JSONArray is passed as the fallback; an empty array parses to
                        // an empty list, which leads to the notice branch below.
                        JSONArray dataArray = JsonUtil.getJSONArray(res, "rows", new JSONArray());
                        List<Evaluation> evaluationList = new Gson().fromJson(dataArray.toString(), new TypeToken<List<Evaluation>>() {
                        }.getType());
                        // Only the first record is shown, even when rows holds several.
                        if (evaluationList.size() > 0) {
                            // The star is held as a string, for example "4" becomes a rating of
                            // 4.0.
                            ratingBar.setRating(Float.valueOf(evaluationList.get(0).getStar()));
                            // The hint is chosen by exact string match from "5" down to "1". Any
                            // other value, such as "4.5", leaves the hint unchanged while the bar
                            // still shows 4.5.
                            if ("5".equals(evaluationList.get(0).getStar())) {
                                tvEvaluateHint.setText("非常满意");
                            } else if ("4".equals(evaluationList.get(0).getStar())) {
                                tvEvaluateHint.setText("比较满意");
                            } else if ("3".equals(evaluationList.get(0).getStar())) {
                                tvEvaluateHint.setText("一般");
                            } else if ("2".equals(evaluationList.get(0).getStar())) {
                                tvEvaluateHint.setText("不满意");
                            } else if ("1".equals(evaluationList.get(0).getStar())) {
                                tvEvaluateHint.setText("非常不满意");
                            }
                            // Only an exactly empty string hides the view. For example, content "
                            // " passes this check, trims to "" and is shown as the quote marks
                            // with spaces.
                            if ("".equals(evaluationList.get(0).getContent())) {
                                tvContent.setVisibility(View.GONE);
                            } else {
                                tvContent.setText("“ " + evaluationList.get(0).getContent().trim()+" ”");
                            }
                            // Clues are comma-separated, for example "on time,tidy" gives two
                            // tags; an empty string splits to one empty tag.
                            String[] evaluations = evaluationList.get(0).getClues().split(",");
                            List<String> evaluateList = new ArrayList<>();
                            for (int i = 0; i < evaluations.length; i++) {
                                evaluateList.add(evaluations[i]);
                            }
                            // The adapter gets the new list and is then told to redraw all its
                            // items.
                            showServiceEvaluateBtnAdapter.setItems(evaluateList);
                            showServiceEvaluateBtnAdapter.notifyDataSetChanged();
                        } else {
                            // With no record, closing the notice also finishes the activity.
                            showNoticeDlg("暂无评价", (dialog, which) -> {
                                dialog.dismiss();
                                finish();
                            });
                        }
                    }

                    @Override
                    public void error(String e) {
                        dismissProgressDialog();
                        // Retry calls initData again, which shows progress and repeats both
                        // requests from the start.
                        showRetryDlg((dialog, which) -> {
                            dialog.dismiss();
                            initData();
                        }, "加载失败", true);
                    }

                });
    }
}
