/*
 * Shows the points mall goods as a two-column paged grid with pull-to-refresh, load-more and a
 * drop-down filter that limits goods to a points range. onCreate creates the API service and then
 * calls initView, which uses views that only the ButterKnife.bind call in onBindLayout assigns.
 * Every page request in loadData carries the current minPoints and maxPoints. Because of that, the
 * filter handler onViewClicked only changes those two fields, restarts loading through initData
 * and closes the panel. The filter panel and its backdrop are shown together, but the backdrop
 * stays visible until the hide animation ends.
 */
package com.fenleno.poinsmall;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenleno.jicaolibrary.activity.AutoLoadListViewActivity;
import com.fenleno.jicaolibrary.network.ApiClient;
import com.fenleno.jicaolibrary.network.DefaultTransformer;
import com.fenleno.jicaolibrary.network.HttpDisposable;
import com.fenleno.jicaolibrary.network.interfaces.CommonApiService;
import com.fenleno.jicaolibrary.util.ClientTypeUtil;
import com.fenleno.library.util.JsonUtil;
import com.fenleno.library.util.ScreenUtil;
import com.fenleno.poinsmall.adapter.GridViewDivider;
import com.fenleno.poinsmall.adapter.JifenMallAdapter;
import com.fenleno.poinsmall.http.entity.JifenGoods;
import com.fenleno.widget.EmptyRecyclerView;
import com.fenleno.widget.WrapGridLayoutManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * 积分商城商品列表
 */

public class GoodsListActivity extends AutoLoadListViewActivity<JifenMallAdapter, JifenGoods> {
    @BindView(R2.id.rv_list)
    EmptyRecyclerView     rvMessages;
    @BindView(R2.id.tv_empty_hint)
    TextView              tvEmptyHint;
    @BindView(R2.id.empty_view)
    View                  emptyView;
    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout    swipeRefreshLayout;
    @BindColor(R.color.hint_message)
    int                   jifenGold;
    @BindView(R2.id.tv_all)
    TextView              tvAll;
    @BindView(R2.id.tv_step1)
    TextView              tvStep1;
    @BindView(R2.id.tv_step2)
    TextView              tvStep2;
    @BindView(R2.id.tv_step3)
    TextView              tvStep3;
    @BindView(R2.id.tv_step4)
    TextView              tvStep4;
    @BindView(R2.id.ll_filter)
    LinearLayout          llFilter;
    @BindView(R2.id.ll_filter_bg)
    LinearLayout          llFilterBg;
    private CommonApiService commonApiService;
    /**
     * The lower and upper points bounds sent with every page request. The defaults 0 and
     * Integer.MAX_VALUE match the "all" option, so the first load is unfiltered.
     */
    private int              minPoints = 0;
    private int              maxPoints = Integer.MAX_VALUE;

    @Override
    protected SwipeRefreshLayout getRefreshLayout() {
        return swipeRefreshLayout;
    }

    @Override
    protected View getEmptyView() {
        return emptyView;
    }

    @Override
    protected EmptyRecyclerView getRecyclerView() {
        return rvMessages;
    }

    @Override
    protected TextView getEmptyHintTextView() {
        return tvEmptyHint;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        commonApiService = ApiClient.getInstance(CommonApiService.class);
        initView();
    }

    /**
     * Builds one page request from the paging arguments and the current points range, parses the
     * reply and passes the rows and the total count to loadDataCompleted.
     */
    @Override
    protected void loadData(int pageSize, int pageNo) {
        showProgressDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("page", pageNo);
        params.put("size", pageSize);
        params.put("minPoints", minPoints);
        params.put("maxPoints", maxPoints);
        params.put("client", ClientTypeUtil.getClientType(getPackageName()));
        commonApiService.getPointsMallGoods(params)
                .compose(new DefaultTransformer<>())
                .subscribe(new HttpDisposable<String>() {
                    @Override
                    public void success(String s) {
                        // A reply without "rows" falls back to an empty JSON array, so Gson yields
                        // an empty list instead of failing. A missing "total" counts as 0.
                        JSONArray jsonArray = JsonUtil.getJSONArray(s, "rows", new JSONArray());
                        Gson gson = new Gson();
                        List<JifenGoods> list = gson.fromJson(jsonArray.toString(), new TypeToken<List<JifenGoods>>() {
                        }.getType());
                        int total = JsonUtil.getInt(s, "total", 0);
                        loadDataCompleted(list, total);
                        dismissProgressDialog();
                    }

                    @Override
                    public void error(String error) {
                        dismissProgressDialog();
                        // On failure the progress dialog is closed first, then a retry dialog
                        // shows the error text. Confirming it calls the inherited no-argument
                        // loadData.
                        showRetryDlg(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                loadData();
                            }
                        }, error);
                    }
                });
    }

    /**
     * Inflates the layout, binds the annotated fields and turns the inherited right button into
     * the filter toggle. The fields initView relies on are assigned only by this bind call.
     */
    @Override
    protected void onBindLayout() {
        setBlackStandardLayout(R.layout.activity_jifen_goods_list);
        getWindow().setBackgroundDrawable(null);
        ButterKnife.bind(this);
        ((TextView) btnRight).setText("筛选");
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel's visibility decides the action. Since hideFilterPanel sets the panel
                // to GONE at once, a tap during the hide animation opens it again.
                if(llFilter.getVisibility() == View.GONE){
                    showFilterPanel();
                }else{
                    hideFilterPanel();
                }
            }
        });
    }

    /**
     * Sets up a two-column grid with an 8 dp divider, the empty view and its hint, load-more and
     * pull-to-refresh. The adapter is given the inherited list field.
     */
    protected void initView() {
        setTitle("积分商城");
        getRecyclerView().setLayoutManager(new WrapGridLayoutManager(this, 2));
        adapter = new JifenMallAdapter(getContext(), list);

        // Every touch on the backdrop is consumed so it never reaches the grid underneath. The
        // panel closes when the finger lifts.
        llFilterBg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_UP){
                    hideFilterPanel();
                }
                return true;
            }
        });
        getRecyclerView().setAdapter(adapter);
        getRecyclerView().addItemDecoration(new GridViewDivider(ScreenUtil.dipToPixels(getContext(), 8), 2, true));
        getRecyclerView().setEmptyView(getEmptyView());
        getEmptyHintTextView().setText("还没有商品呢！");
        // The load-more callback delegates to the inherited no-argument loadData.
        getRecyclerView().setLoadMoreListener(new EmptyRecyclerView.LoadingMoreListener() {
            @Override
            public void onLoadData() {
                loadData();
            }
        });
        if (getRefreshLayout() != null) {
            getRefreshLayout().setEnabled(true);
            getRefreshLayout().setColorSchemeResources(R.color.colorPrimary);
            getRefreshLayout().setOnRefreshListener(
                    new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            // Pull-to-refresh restarts loading through the inherited initData, the
                            // same entry point the filter uses.
                            initData();
                        }
                    });

            // While a refresh runs, touches on the grid are swallowed by returning true, so the
            // list cannot be scrolled or tapped mid-refresh. Otherwise touches pass through
            // normally.
            getRecyclerView().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (getRefreshLayout().isRefreshing()) {
                        return true;
                    } else {
                        return false;
                    }
                }
            });
        }
    }

    /**
     * Shows the backdrop, then slides the panel down from one panel height above its place (Y from
     * -1.0 to 0.0 of its own height) over 200 ms.
     */
    private void showFilterPanel(){
        llFilterBg.setVisibility(View.VISIBLE);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        translateAnimation.setDuration(200);
        llFilter.setVisibility(View.VISIBLE);
        llFilter.setAnimation(translateAnimation);
    }

    /**
     * Slides the panel up by its own height over 200 ms. The panel is set to GONE immediately, but
     * the backdrop stays visible until onAnimationEnd hides it, so it keeps catching touches
     * during the slide.
     */
    private void hideFilterPanel(){
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
        translateAnimation.setDuration(200);
        llFilter.setAnimation(translateAnimation);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                llFilterBg.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        llFilter.setVisibility(View.GONE);
    }

    /**
     * Resets all five labels, highlights the chosen one and sets the range: all is 0 to
     * Integer.MAX_VALUE, step1 is 0–999, step2 is 1000–2999, step3 is 3000–5999 and step4 is 6000
     * upward. For example, tapping step2 makes the next request carry minPoints 1000 and maxPoints
     * 2999. Loading then restarts and the panel closes.
     */
    @OnClick({R2.id.tv_all, R2.id.tv_step1, R2.id.tv_step2, R2.id.tv_step3, R2.id.tv_step4})
    public void onViewClicked(View view) {
        int id = view.getId();
        clearTextColor();
        if(id == R.id.tv_all){
            tvAll.setTextColor(jifenGold);
            minPoints = 0;
            maxPoints = Integer.MAX_VALUE;
        }else if(id == R.id.tv_step1){
            tvStep1.setTextColor(jifenGold);
            minPoints = 0;
            maxPoints = 999;
        }else if(id == R.id.tv_step2){
            tvStep2.setTextColor(jifenGold);
            minPoints = 1000;
            maxPoints = 2999;
        }else if(id == R.id.tv_step3){
            tvStep3.setTextColor(jifenGold);
            minPoints = 3000;
            maxPoints = 5999;
        }else if(id == R.id.tv_step4){
            tvStep4.setTextColor(jifenGold);
            minPoints = 6000;
            maxPoints = Integer.MAX_VALUE;
        }
        initData();
        hideFilterPanel();
    }

    /**
     * Puts every filter label back to colorTextDark, so only the label highlighted afterwards
     * stands out.
     */
    private void clearTextColor(){
        for (TextView textView : new TextView[]{tvAll, tvStep1, tvStep2, tvStep3, tvStep4}) {
            textView.setTextColor(getResources().getColor(R.color.colorTextDark));
        }
    }
}
