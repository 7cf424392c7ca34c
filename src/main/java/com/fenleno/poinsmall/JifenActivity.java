/*
 * Shows the user's points balance and the first ten points records, with links to the points rules
 * page, the points mall, points orders and the record screen. initData chains two requests: the
 * balance reply sets myJifen and the balance label, then the first record page is fetched. The
 * subscriber then either fills the adapter or shows the empty state. myJifen is later passed to
 * the mall screen, and the kept request disposable is disposed in onDestroy.
 */
package com.fenleno.poinsmall;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenleno.common.browser.HtmlActivity;
import com.fenleno.common.constants.Agreements;
import com.fenleno.jicaolibrary.base.BaseActivity;
import com.fenleno.jicaolibrary.network.ApiClient;
import com.fenleno.jicaolibrary.network.DefaultTransformer;
import com.fenleno.jicaolibrary.network.HttpDisposable;
import com.fenleno.jicaolibrary.network.interfaces.CommonApiService;
import com.fenleno.library.util.IntentUtil;
import com.fenleno.library.util.JsonUtil;
import com.fenleno.library.util.ToastUtil;
import com.fenleno.poinsmall.adapter.JifenAdapter;
import com.fenleno.poinsmall.http.entity.JifenDetailList;
import com.fenleno.widget.FixSizeStepView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 积分列表
 */
public class JifenActivity extends BaseActivity {
    @BindView(R2.id.fix_size_step_view)
    FixSizeStepView fixSizeStepView;
    @BindView(R2.id.cv_list)
    CardView        cvList;
    @BindView(R2.id.ll_empty_list)
    LinearLayout    emptyList;
    @BindView(R2.id.tv_jifen)
    TextView        jifen;

    private CommonApiService     commonApiService;
    private List<JifenDetailList.Rows> items = new ArrayList<>();
    private JifenAdapter               jifenAdapter;
    private HttpDisposable<String>     requestDisposable;
    /**
     * Balance from the balance reply. It stays 0 until that reply arrives, so opening the mall
     * before then passes 0.
     */
    private int myJifen = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBlackStandardLayout(R.layout.activity_jifen);
        getWindow().setBackgroundDrawable(null);
        ButterKnife.bind(this);
        commonApiService = ApiClient.getInstance(CommonApiService.class);
        initView();
        initData();
    }

    protected void initView() {
        setTitle("我的积分");
        // The right button opens the rules page in HtmlActivity, passing the integral.html
        // agreement URL under "url".
        setRightButton("积分规则", view -> {
            Bundle bundle = new Bundle();
            bundle.putString("url", Agreements.getAgreementUrl("integral.html"));
            IntentUtil.showActivity(JifenActivity.this, HtmlActivity.class, bundle);
        });
        jifenAdapter = new JifenAdapter(JifenActivity.this, items);
        fixSizeStepView.setAdapter(jifenAdapter);
    }

    protected void initData() {
        showProgressDialog();

        //查询积分数据
        commonApiService.getIntegralDetailBalance()
                .compose(new DefaultTransformer<>())
                .flatMap(s -> {
                    // A missing balance counts as 0, and a balance of 0 is shown as a dash instead
                    // of a number.
                    myJifen = JsonUtil.getInt(s, "balance", 0);
                    jifen.setText(myJifen == 0 ? "——" : String.valueOf(myJifen));

                    Map<String, Object> params = new HashMap<>();
                    // Only page 1 with 10 records is requested.
                    params.put("page", 1);
                    params.put("size", 10);//默认查10条记录
                    return commonApiService.getIntegralDetailList(params)
                            .compose(new DefaultTransformer<>());
                }).subscribe(requestDisposable = new HttpDisposable<String>() {
            @Override
            public void success(String s) {
                dismissProgressDialog();

                Gson gson = new Gson();
                JifenDetailList jifenDetailList = gson.fromJson(s, new TypeToken<JifenDetailList>() {
                }.getType());
                // A null result, null rows or an empty row list all lead to the empty state.
                // Otherwise the rows are appended to items, which the adapter shares, and the
                // adapter is notified.
                if (null != jifenDetailList && jifenDetailList.getRows() != null && jifenDetailList.getRows().size() > 0) {
                    cvList.setVisibility(View.VISIBLE);
                    emptyList.setVisibility(View.GONE);
                    items.addAll(jifenDetailList.getRows());
                    jifenAdapter.notifyDataSetChanged();

                } else {
                    cvList.setVisibility(View.GONE);
                    emptyList.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void error(String error) {
                dismissProgressDialog();
                // Any failure, from either request, shows the error text as a toast and switches
                // to the empty state.
                ToastUtil.show(JifenActivity.this, error, 0);
                cvList.setVisibility(View.GONE);
                emptyList.setVisibility(View.VISIBLE);
            }
        });
    }

    @OnClick(R2.id.tv_jifen_mall)
    protected void onClickJifenMall() {
        Bundle bundle = new Bundle();
        // Hands the current balance to the mall screen under the key "jifen".
        bundle.putInt("jifen", myJifen);
        IntentUtil.showActivity(JifenActivity.this, JifenMallActivity.class, bundle);
    }

    @OnClick(R2.id.tv_jifen_order)
    protected void onClickJifenOrder() {
        IntentUtil.showActivity(JifenActivity.this, JifenOrderListActivity.class);
    }

    @OnClick(R2.id.tv_more)
    protected void onClickMore() {
        IntentUtil.showActivity(JifenActivity.this, JifenRecordActivity.class);
    }

    @Override
    protected void onDestroy() {
        // Disposing the chain keeps a pending reply from reaching the views after the activity is
        // destroyed.
        if (requestDisposable != null) {
            requestDisposable.dispose();
        }
        super.onDestroy();
        dismissProgressDialog();
    }
}
