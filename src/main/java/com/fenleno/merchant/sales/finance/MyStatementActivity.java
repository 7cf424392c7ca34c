/*
 * Lists the merchant's statements from the merchant API, with pull-to-refresh, load-more and a
 * date-range filter picked in a top dialog. initData asks for page `page` of 20 rows, replaces the
 * list on page 1 and appends on later pages, and turns load-more off once the list holds `total`
 * rows. The header's right button builds a time picker whose custom layout collects a start and an
 * end date. Once both are set and in order, selectBytime replaces the list with the filtered rows.
 * Tapping a row opens StatementDetailsActivity with that row's id, and coming back after a pause
 * reloads page 1.
 */
package com.fenleno.merchant.sales.finance;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenleno.jicaolibrary.base.BaseActivity;
import com.fenleno.jicaolibrary.network.ApiClient;
import com.fenleno.jicaolibrary.network.DefaultTransformer;
import com.fenleno.jicaolibrary.network.HttpDisposable;
import com.fenleno.jicaolibrary.network.interfaces.MerchantApiService;
import com.fenleno.library.util.IntentUtil;
import com.fenleno.library.util.ToastUtil;
import com.fenleno.merchant.R;
import com.fenleno.merchant.sales.finance.adapter.StatementAdapter;
import com.fenleno.merchant.sales.finance.entity.StatementBean;
import com.fenleno.widget.WrapContentLinearLayoutManager;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 店铺对账单
 */
public class MyStatementActivity extends BaseActivity {

    /**
     * Values of `type`, which decide whether the next date picked is stored as the start or the
     * end.
     */
    public static final int TYPE_START = 1;
    public static final int TYPE_END = 2;
    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.btn_header_right)
    ImageView btnHeaderRight;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.statementlist)
    RecyclerView statementlist;
    @BindView(R.id.ic_empty_list)
    LinearLayout icEmptyList;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    private StatementAdapter adapter;
    private MerchantApiService merchantApiService;
    private List<StatementBean.RowsBean> arrayList = new ArrayList<>();
    /**
     * These are fields, so dates chosen in an earlier picker dialog stay set when the picker is
     * rebuilt on the next header tap.
     */
    private Date startTime = null;
    private Date endTime = null;
    private TimePickerView pvCustomLunar;
    /**
     * Assigned in the picker's layout callback, so both stay null until the first picker is built;
     * the date callback null-checks them for that reason.
     */
    private TextView tvStartTime;
    private TextView tvEndTime;
    /**
     * Starts at 0, so a date confirmed before the start or end label is tapped takes the else
     * branch and becomes the end date.
     */
    private int type = 0;
    /**
     * Set only by onPause, so the first onResume after onCreate does not repeat the load that
     * onCreate already started.
     */
    private boolean up = false;
    /**
     * One-based page number sent to the list request. Refresh and onResume reset it to 1,
     * load-more increments it, and a failed later page decrements it.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_statement);
        // Must follow setContentView; binding looks the required views up in that layout and
        // throws if one is absent.
        ButterKnife.bind(this);
        tvHeaderTitle.setText("我的对账单");
        // Must be set before initData runs, since that call uses it immediately.
        merchantApiService = ApiClient.getInstance(MerchantApiService.class);
        initView();
        initData();
    }

    private void initView() {
        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Resetting to 1 makes the success handler clear the list before adding the fresh
            // first page.
            page = 1;
            initData();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Incremented before the request; the error handler moves it back so the same page is
            // asked for again on the next load-more.
            page++;
            initData();
        });
        statementlist.setLayoutManager(new WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL,false));
        // The adapter holds the same arrayList, so the handlers below change this list in place
        // and call notifyDataSetChanged rather than handing over a new list.
        adapter = new StatementAdapter(MyStatementActivity.this, arrayList);
        statementlist.setAdapter(adapter);
        adapter.setOnClickItemListener(position -> {
            Bundle bundle = new Bundle();
            // The position indexes arrayList, which may hold either paged rows or date-filtered
            // rows, depending on which request last succeeded.
            bundle.putString("id", arrayList.get(position).getId());
            IntentUtil.showActivity(MyStatementActivity.this, StatementDetailsActivity.class, bundle);
        });
    }

    private void initData() {
        showProgressDialog();
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("size", 20);
        merchantApiService.getstatementlist(params)
                .compose(new DefaultTransformer<>())
                .safeSubscribe(new HttpDisposable<String>() {
                    @Override
                    public void success(String s) {
                        dismissProgressDialog();
                        // The list is cleared only after page 1 succeeds, so a failed refresh
                        // keeps the rows already shown.
                        if (page == 1) {
                            arrayList.clear();
                        }
                        StatementBean statementBean = new Gson().
                                fromJson(s, new TypeToken<StatementBean>() {
                                }.getType());
                        arrayList.addAll(statementBean.getRows());
                        int total = statementBean.getTotal();
                        if (arrayList.size() > 0)
                        {
                            icEmptyList.setVisibility(View.GONE);
                            statementlist.setVisibility(View.VISIBLE);
                        }else{
                            icEmptyList.setVisibility(View.VISIBLE);
                            statementlist.setVisibility(View.GONE);
                        }
                        // With total 45, successive pages leave 20, 40 and 45 rows, so load-more
                        // stays on, stays on, then turns off.
                        if (arrayList.size() >= total) {
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            refreshLayout.setEnableLoadMore(true);
                        }
                        adapter.notifyDataSetChanged();
                        // Both are finished whichever gesture started the request, each after 300
                        // ms.
                        refreshLayout.finishRefresh(300);
                        refreshLayout.finishLoadMore(300);
                    }

                    @Override
                    public void error(String msg) {
                        Log.e("tag", "返回的错误数据：" + msg);
                        dismissProgressDialog();
                        // A failed load-more of page 3 puts page back to 2, so the next load-more
                        // asks for 3 again; a failed page 1 stays at 1.
                        if (page > 1) {
                            page--;
                        }
                        refreshLayout.finishRefresh(300);
                        refreshLayout.finishLoadMore(300);
                    }
                });
    }

    @OnClick({R.id.btn_back, R.id.btn_header_right})
    protected void setViewOnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_header_right:
                Calendar calendar = Calendar.getInstance();
                // Runs when tvFinish calls returnData, with the wheel's date. The date is stored
                // as the start or end by `type`, and its text is shown.
                pvCustomLunar = new TimePickerBuilder(this, (date, v) -> {
                    // The pattern prints year, month and day, each followed by its Chinese unit
                    // character.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
                    if (type == TYPE_START) {
                        startTime = date;
                        if (tvStartTime != null) {
                            tvStartTime.setText(sdf.format(date));
                        }
                    } else {
                        endTime = date;
                        if (tvEndTime != null) {
                            tvEndTime.setText(sdf.format(date));
                        }
                    }
                    // The filter runs only when both dates are stored and both text fields of the
                    // current dialog show text.
                    if (startTime != null && endTime != null && tvStartTime != null && tvEndTime != null &&
                            (!"".equals(tvStartTime.getText().toString())) && (!"".equals(tvEndTime
                            .getText().toString()))) {
                        // Only a start strictly after the end is rejected, with a toast, and the
                        // dialog stays open; equal dates pass.
                        if (startTime.getTime() > endTime.getTime()) {
                            Toast.makeText(this, "结束时间不能早于开始时间", Toast.LENGTH_SHORT).show();
                        } else {
                            // The picker is dismissed before the filtered request starts, so the
                            // progress dialog is not hidden behind it.
                            pvCustomLunar.dismiss();
                            selectBytime(startTime, endTime);
                        }
                    }

                }).setDate(calendar).setOutSideCancelable(false)
                        .setLayoutRes(R.layout.dialog_statement_date_picker, view1 -> {
                            TextView tvHeaderTitle = (TextView) view1.findViewById(R.id.tv_header_title);
                            TextView tvTitleStartTime = (TextView) view1.findViewById(R.id.tv_start_time_label);
                            TextView tvTitleEndTime = (TextView) view1.findViewById(R.id.tv_end_time_label);
                            tvStartTime = (TextView) view1.findViewById(R.id.tv_start_time);
                            tvEndTime = (TextView) view1.findViewById(R.id.tv_end_time);
                            TextView tvFinish = (TextView) view1.findViewById(R.id.tv_finish);
                            TextView tvCancel = (TextView) view1.findViewById(R.id.tv_cancel);
                            LinearLayout llRoot2 = (LinearLayout) view1.findViewById(R.id.ll_root2);
                            LinearLayout llHeader = (LinearLayout) view1.findViewById(R.id.ll_header_bar_root);
                            LinearLayout llDateRoot = (LinearLayout) view1.findViewById(R.id.ll_date_picker_root);
                            tvHeaderTitle.setText("我的对账单");
                            // Empty click listeners make these containers clickable, so taps on
                            // them are consumed there rather than reaching the views behind.
                            llRoot2.setOnClickListener(v -> {
                            });
                            llHeader.setOnClickListener(v -> {
                            });
                            // The label and its value text both pick the start slot and reveal the
                            // date wheels; the end pair below does the same for the end slot.
                            tvTitleStartTime.setOnClickListener(v -> {
                                type = TYPE_START;
                                llDateRoot.setVisibility(View.VISIBLE);
                            });
                            tvStartTime.setOnClickListener(v -> {
                                type = TYPE_START;
                                llDateRoot.setVisibility(View.VISIBLE);
                            });
                            tvTitleEndTime.setOnClickListener(v -> {
                                type = TYPE_END;
                                llDateRoot.setVisibility(View.VISIBLE);
                            });
                            tvEndTime.setOnClickListener(v -> {
                                type = TYPE_END;
                                llDateRoot.setVisibility(View.VISIBLE);
                            });
                            tvFinish.setOnClickListener(v -> {
                                // Fires the date callback above with the wheels' current date,
                                // then hides the wheels until a label is tapped again.
                                pvCustomLunar.returnData();
                                llDateRoot.setVisibility(View.GONE);
                            });
                            // Closes without touching startTime or endTime, so those dates are
                            // kept for the next opening.
                            tvCancel.setOnClickListener(v -> pvCustomLunar.dismiss());
                        }).setType(new boolean[]{true, true, true, false, false, false})
                        .isCenterLabel(false).isCyclic(true).isDialog(true)
                        .setDividerColor(getResources().getColor(R.color.colorPrimary))
                        .build();
                Dialog mDialog = pvCustomLunar.getDialog();
                if (mDialog != null) {
                    // The container is stretched to the full screen and pinned to the top, with no
                    // side margins.
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup
                            .LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            Gravity.TOP);

                    params.leftMargin = 0;
                    params.rightMargin = 0;
                    pvCustomLunar.getDialogContainerLayout().setLayoutParams(params);

                    // The back key cannot close the dialog, but a touch outside its window can.
                    mDialog.setCancelable(false);
                    mDialog.setCanceledOnTouchOutside(true);
                    Window dialogWindow = mDialog.getWindow();
                    if (dialogWindow != null) {
                        // The window is placed at the top with a slide animation and sized to the
                        // full screen at offset 0,0.
                        dialogWindow.setGravity(Gravity.TOP);
                        dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim_1);
                        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        lp.x = 0;
                        lp.y = 0;
                        dialogWindow.setAttributes(lp);
                    }
                }
                pvCustomLunar.show();
                break;
        }
    }

    /**
     * 选择两个日期查询
     *
     * @param startTime
     * @param endTime
     */
    private void selectBytime(Date startTime, Date endTime) {
        // The dates are sent as millisecond timestamps in decimal strings; a Date 1000 ms after
        // the epoch is sent as "1000".
        showProgressDialog();
        long startLong = startTime.getTime();
        long endLong = endTime.getTime();
        merchantApiService.getstatementlistbytime(String.valueOf(startLong), String.valueOf(endLong))
                .compose(new DefaultTransformer<>())
                .subscribe(new HttpDisposable<String>() {
                    @Override
                    public void success(String s) {
                        dismissProgressDialog();
                        StatementBean statementBean = new Gson().
                                fromJson(s, new TypeToken<StatementBean>() {
                                }.getType());
                        // Replaces all rows. Load more is switched off, as the next page would be
                        // unfiltered; a refresh lists all statements again.
                        refreshLayout.setEnableLoadMore(false);
                        arrayList.clear();
                        arrayList.addAll(statementBean.getRows());
                        Log.e("tag", "返回的arrayList大小：" + arrayList.size());
                        // A zero-row result swaps the list for the empty-state view, as initData
                        // does.
                        if (arrayList.size() <= 0) {
                            icEmptyList.setVisibility(View.VISIBLE);
                            statementlist.setVisibility(View.GONE);
                        } else {
                            icEmptyList.setVisibility(View.GONE);
                            statementlist.setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void error(String msg) {
                        // On failure the message is shown as a toast, and the rows already listed
                        // stay unchanged.
                        ToastUtil.show(getContext(), msg, Toast.LENGTH_SHORT);
                        dismissProgressDialog();
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Once set, every later onResume reloads page 1, which replaces any date-filtered rows and
        // all earlier pages.
        up = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (up) {
            page = 1;
            initData();
        }
    }


}
