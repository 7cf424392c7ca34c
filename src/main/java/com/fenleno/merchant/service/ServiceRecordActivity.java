/*
 * Shows a paged, filterable list of work-order service records and dispatches the actions offered
 * on each record. Every list request goes through loadDate, which sends the shared query map to
 * getWorkOrderList. Refresh, load-more, address search, date-range search and post-action reloads
 * all edit that map and pageIndex first. A success either replaces or appends to
 * normalServiceRecords, the list the adapter draws. Action buttons go through confirmOperation,
 * which opens another screen with request code 1 or posts a dsrms update; a RESULT_OK return for
 * code 1 reloads every page loaded so far through updateData.
 */
package com.fenleno.merchant.service;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenleno.common.reservation.SelectEngineerActivity;
import com.fenleno.jicaolibrary.base.BaseActivity;
import com.fenleno.jicaolibrary.dialog.JujiaDialog;
import com.fenleno.jicaolibrary.entity.DsrmsRequest;
import com.fenleno.jicaolibrary.entity.NormalServiceRecord;
import com.fenleno.jicaolibrary.entity.ResourceAll;
import com.fenleno.jicaolibrary.entity.WorkOrder;
import com.fenleno.jicaolibrary.manager.ResourceAllManager;
import com.fenleno.jicaolibrary.network.ApiClient;
import com.fenleno.jicaolibrary.network.DefaultTransformer;
import com.fenleno.jicaolibrary.network.HttpDisposable;
import com.fenleno.jicaolibrary.network.Result;
import com.fenleno.jicaolibrary.network.interfaces.CommonApiService;
import com.fenleno.library.util.IntentUtil;
import com.fenleno.library.util.JsonUtil;
import com.fenleno.library.util.ToastUtil;
import com.fenleno.merchant.R;
import com.fenleno.merchant.service.adapter.ServiceRecordListAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServiceRecordActivity extends BaseActivity {
    @BindView(R.id.tv_header_title)
    protected TextView headerTitle;
    @BindView(R.id.tv_date)
    protected TextView tvDate;
    @BindView(R.id.recycler_view)
    protected RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    protected RefreshLayout refreshLayout;
    @BindView(R.id.ll_empty_list)
    protected LinearLayout emptyList;

    /**
     * Assigned only when the picker layout is inflated in onClickCalendarBtn, so they stay null
     * until the calendar is first opened; the date callback checks them for null.
     */
    private TextView tvStartTime;
    private TextView tvEndTime;
    /**
     * Picked range bounds. searchByDate sets both back to null after it runs, so each range search
     * needs both dates picked again.
     */
    private Date startTime = null;
    private Date endTime = null;
    /**
     * Which bound the next picker result fills. It is 0 until a label is tapped, and the callback
     * treats any value other than TYPE_START as the end date.
     */
    private int type = 0;
    public static final int TYPE_START = 1;
    public static final int TYPE_END = 2;
    /**
     * Built once when the activity is created, so the year shown by initView and refresh is the
     * year at that moment.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * Formats a date as four-digit year, two-digit month and two-digit day, each followed by its
     * Chinese unit character; used for the range text in tvDate.
     */
    private SimpleDateFormat sdf=new SimpleDateFormat("yyyy年MM月dd日");

    /**
     * Row count reported by the server; comparing it with the loaded list size decides whether
     * load-more stays enabled.
     */
    private int total=0;

    /**
     * One-based. Load-more increments it before the request; refresh, search and date search put
     * it back to 1.
     */
    private int pageIndex = 1;   //默认显示第一页
    private int size = 6;   //默认一页显示6条记录

    /**
     * Makes the next successful load clear the list even when pageIndex is above 1. Only a success
     * sets it back to false, so after an error it stays set until a later success.
     */
    private boolean isUpdate = false;

    private CommonApiService commonApiService;

    private ServiceRecordListAdapter serviceRecordListAdapter;

    /**
     * Mutated in place with clear and addAll, followed by notifyDataSetChanged, so the adapter
     * built on it sees each change. Positions from click callbacks index into it.
     */
    private List<NormalServiceRecord> normalServiceRecords = new ArrayList<>();

    /**
     * Query parameters for getWorkOrderList. Keys persist between requests, so address and date
     * filters carry into load-more and updateData until refresh or searchByDate clears the map.
     */
    private Map<String, Object> map = new HashMap<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_record);
        // Removes the window's own background drawable, so only the layout paints the screen.
        getWindow().setBackgroundDrawable(null);
        // Views must be bound before initView uses them, and commonApiService must exist before
        // initData triggers loadDate.
        ButterKnife.bind(this);
        commonApiService = ApiClient.getInstance(CommonApiService.class);
        initView();
        initData();
    }

    protected void initView() {
        headerTitle.setText("服务记录");
        tvDate.setText(calendar.get(Calendar.YEAR)+"年");
        refreshLayout.setRefreshHeader(new MaterialHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        // Pull-to-refresh drops every filter and reloads page 1.
        refreshLayout.setOnRefreshListener(refreshLayout1 -> refresh());
        refreshLayout.setOnLoadMoreListener(refreshLayout12 -> {
            // The page number is raised before initData, so the request asks for the next page and
            // success appends it, because pageIndex is no longer 1.
            pageIndex++;
            initData();
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        serviceRecordListAdapter = new ServiceRecordListAdapter(ServiceRecordActivity.this, normalServiceRecords);
        recyclerView.setAdapter(serviceRecordListAdapter);

        // type 0：点击条目，type 1：点击操作按钮
        serviceRecordListAdapter.setOnListItemClickListener((type, position,code) -> {
            if (type == 0){
                // For a plain item click, code 0 or 2 opens the record's detail list, and code 1
                // dials the record's mobile number.
                if ("0".equals(code)||"2".equals(code)){
                    // Records still waiting for dispatch or acceptance open nothing.
                    if ("WAIT_DISTRIBUTE".equals(normalServiceRecords.get(position).getStatus())||
                            "WAIT_ACCEPT".equals(normalServiceRecords.get(position).getStatus())){
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("serviceRecord", normalServiceRecords.get(position));
                    // Request code 1 makes a RESULT_OK return reload the list in onActivityResult.
                    IntentUtil.showActivityForResult(getContext(), ServiceListActivity.class, bundle, 1);
                }else if ("1".equals(code)){
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call itself.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + normalServiceRecords.get(position).getMobile())));
                }
            }else if (type == 1){
                // For an action button, code is the record's step value, which confirmOperation
                // matches against the configured steppings.
                confirmOperation(position, code);
            }
        });
    }

    /**
     * Clearing the map removes the address and date filters; initData then puts back page 1 and
     * the default size, and pageIndex 1 makes success replace the list.
     */
    protected void refresh() {
        tvDate.setText(calendar.get(Calendar.YEAR)+"年");
        pageIndex = 1;
        map.clear();
        initData();
    }

    /**
     * Reloads all rows loaded so far in one request. For example, after three pages pageIndex is
     * 3, so it asks for page 1 with size 18. isUpdate makes success clear the list even though
     * pageIndex is above 1, and existing filters stay in the map.
     */
    public void updateData() {
        isUpdate = true;
        map.put("page", 1);
        map.put("size", size * pageIndex);
        loadDate();
    }

    /**
     * Writes only page and size, leaving any address or date keys in the map untouched.
     */
    protected void initData() {
        map.put("page", pageIndex);
        map.put("size", size);
        loadDate();
    }

    /**
     * On success the list is replaced when pageIndex is 1 or isUpdate is set, and appended to
     * otherwise.
     */
    public void loadDate() {
        showProgressDialog();
        commonApiService.getWorkOrderList(map)
                .compose(new DefaultTransformer<>())
                .subscribe(new HttpDisposable<String>() {

                    @Override
                    public void success(String result) {
                        if (pageIndex == 1 || isUpdate) {
                            isUpdate = false;
                            normalServiceRecords.clear();
                        }
                        // A missing total gives 0, which turns load-more off.
                        total=JsonUtil.getInt(result, "total", 0);
                        // A missing rows field yields an empty array, so Gson returns an empty
                        // list and nothing is added.
                        JSONArray jsonArray = JsonUtil.getJSONArray(result, "rows", new JSONArray());
                        Gson gson = new Gson();
                        List<NormalServiceRecord> records = gson.fromJson(jsonArray.toString(),
                                new TypeToken<List<NormalServiceRecord>>() {
                                }.getType());
                        if (records.size() > 0) {
                            normalServiceRecords.addAll(records);
                        }
                        // For example, with total 14, the list holds 6 then 12 rows and load-more
                        // stays on; after the third page it holds 14 and load-more is turned off.
                        if (total<=normalServiceRecords.size()){
                            refreshLayout.setEnableLoadMore(false);
                        }else {
                            refreshLayout.setEnableLoadMore(true);
                        }
                        // The empty-state view is shown only when no rows remain after the merge.
                        if (normalServiceRecords.size() > 0) {
                            emptyList.setVisibility(View.GONE);
                        } else {
                            emptyList.setVisibility(View.VISIBLE);
                        }
                        // Redraws the adapter before ending the refresh and load-more animations.
                        serviceRecordListAdapter.notifyDataSetChanged();
                        dismissProgressDialog();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void error(String message) {
                        // The list and pageIndex are left as they were. The retry button calls
                        // loadDate again with the same map, so it repeats exactly the failed
                        // request.
                        dismissProgressDialog();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (normalServiceRecords.size() > 0) {
                            emptyList.setVisibility(View.GONE);
                        } else {
                            emptyList.setVisibility(View.VISIBLE);
                        }
                        showRetryDlg((dialog, which) -> {
                            dialog.dismiss();
                            loadDate();
                        }, "加载失败", false);
                    }
                });
    }

    /**
     * Finds the first resource of type JOINS_WORK_ORDER, then its first stepping whose step equals
     * statusAlias, and acts on that stepping's code. A null resource list does nothing, and so
     * does a list with no such resource.
     */
    protected void confirmOperation(int position, String statusAlias) {
        List<ResourceAll> resourceAllList = ResourceAllManager.getInstance(this).getResourceAll();
        if (resourceAllList != null) {
            for (ResourceAll resourceAll : resourceAllList) {
                if ("JOINS_WORK_ORDER".equals(resourceAll.getResourceType())) {
                    for (ResourceAll.Steppings steppings : resourceAll.getSteppings()) {
                        // getStep() must not be null here, because equals is called on it.
                        if (steppings.getStep().equals(statusAlias)) {
                            // Hands the engineer picker a WorkOrder built from the record's id,
                            // coordinates, category and item ids, together with the stepping and
                            // resource type; isReturn is set to true.
                            if ("APPPOINT_ENGINEER".equals(steppings.getCode())) {//指派工程师
                                WorkOrder workOrder = new WorkOrder();
                                workOrder.setId(normalServiceRecords.get(position).getId());
                                workOrder.setLatitude(normalServiceRecords.get(position).getLatitude());
                                workOrder.setLongitude(normalServiceRecords.get(position).getLongitude());
                                workOrder.setServiceCategoryId(normalServiceRecords.get(position).getServiceCategoryId());
                                workOrder.setServiceItemId(normalServiceRecords.get(position).getServiceItemId());
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("workOrder", workOrder);
                                bundle.putSerializable("step", steppings);
                                bundle.putString("resourceType", resourceAll.getResourceType());
                                bundle.putBoolean("isReturn",true);
                                IntentUtil.showActivityForResult(this, SelectEngineerActivity.class, bundle, 1);
                                return;
                            } else if ("SYSTEM_DISTRIBUTE".equals(steppings.getCode())) {//系统派单

                            } else if ("USER_CONFIRM".equals(steppings.getCode()) || "USER_REFUSE".equals(steppings.getCode())) {//清单确认、拒单
                                // Confirming and refusing both open the list-confirmation screen
                                // with the record's id and status and isConfirm set to true.
                                Bundle bundle = new Bundle();
                                bundle.putString("workOrderId", normalServiceRecords.get(position).getId());
                                bundle.putString("status", normalServiceRecords.get(position).getStatus());
                                bundle.putBoolean("isConfirm", true);
                                IntentUtil.showActivityForResult(getContext(), ServiceQingdanActivity.class, bundle, 1);
                            } else if ("USER_PAY".equals(steppings.getCode())) {//支付订单
                                // Payment opens the order detail screen with the whole record, the
                                // resource type and the stepping.
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("serviceRecord", normalServiceRecords.get(position));
                                bundle.putString("resourceType", resourceAll.getResourceType());
                                bundle.putSerializable("step", steppings);
                                IntentUtil.showActivityForResult(this, OrderDetailActivity.class, bundle, 1);
                            } else if ("USER_EVALUATE".equals(steppings.getCode())) {//评分|评论
                                // Evaluation opens the review screen with the same three extras
                                // used for payment.
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("serviceRecord", normalServiceRecords.get(position));
                                bundle.putString("resourceType", resourceAll.getResourceType());
                                bundle.putSerializable("step", steppings);
                                IntentUtil.showActivityForResult(this, PostServiceEvaluateActivity.class, bundle, 1);
                            } else {//其他请求Dsrms节点
                                // Any other code is posted as a dsrms step update for this record.
                                DsrmsRequest dsrmsRequest = new DsrmsRequest();
                                dsrmsRequest.setSourceId(normalServiceRecords.get(position).getId());
                                dsrmsRequest.setResourceType(resourceAll.getResourceType());
                                dsrmsRequest.setStatusType(steppings.getStatusType());
                                dsrmsRequest.setStepType(steppings.getStepType());
                                // Integer.valueOf needs the step to be a numeric string; anything
                                // else throws NumberFormatException.
                                dsrmsRequest.setStep(Integer.valueOf(steppings.getStep()));
                                // CLOSE_ORDER sends the request only after the user confirms;
                                // the other default-branch codes send it at once.
                                if ("CLOSE_ORDER".equals(steppings.getCode())) {
                                    // Only the close-order request carries a param map, holding
                                    // the record id; other codes send the request without a param
                                    // map set here.
                                    Map<String, Object> paramsMap = new HashMap<>();
                                    paramsMap.put("id", normalServiceRecords.get(position).getId());
                                    dsrmsRequest.setParamMap(paramsMap);
                                    showConfirmDlg((dialog, which) -> {
                                        dialog.dismiss();
                                        submitData(dsrmsRequest, steppings.getCode());
                                    }, "是否取消订单？", "确认");
                                } else {
                                    submitData(dsrmsRequest, steppings.getCode());
                                }
                            }
                            // After the first matching stepping has been handled, no further
                            // steppings or resources are examined.
                            return;
                        }
                    }
                    // Only the first JOINS_WORK_ORDER resource is searched, even when none of its
                    // steppings matches.
                    return;
                }
            }
        }
    }

    /**
     * Shows a bottom popup for typing a refusal reason. A non-blank reason leads to a confirm
     * dialog, which attaches the work order id and the trimmed reason to dsrmsRequest and submits
     * it under code.
     */
    @SuppressLint("WrongConstant")
    protected void refuseReasons(DsrmsRequest dsrmsRequest, String code,String workId) {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with a null parent, so the popup's own width and height settings size it.
        View layout = inflater.inflate(R.layout.dialog_comment, null);
        PopupWindow popupWindow = new PopupWindow(layout, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        //获取焦点
        popupWindow.setFocusable(true);
        // 设置允许在外点击消失
        popupWindow.setOutsideTouchable(true);
        // 设置背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置软键盘的模式
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // 设置软键盘的模式：SOFT_INPUT_ADJUST_RESIZE 调整主窗口大小，保证软键盘显示空间
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //在底部显示
        popupWindow.showAtLocation(getCurrentFocus(),
                Gravity.BOTTOM, 0, 0);
        EditText editText = (EditText) layout.findViewById(R.id.et_comment);
        TextView btn = layout.findViewById(R.id.tv_comment_btn);
        editText.setHint("请填写拒绝工单的理由");
        btn.setText("确认");
        btn.setOnClickListener(v -> {
            // Empty input and whitespace-only input both show the same toast; the second check
            // applies trim, so a reason of only spaces is refused.
            if (editText.getText().toString().length()>0){
                if (!"".equals(editText.getText().toString().trim())){
                    showConfirmDlg((dialog, which) -> {
                        dialog.dismiss();
                        Map<String, Object> paramsMap = new HashMap<>();
                        paramsMap.put("workOrderId", workId);
                        // The reason is sent trimmed, so leading and trailing spaces never reach
                        // the server.
                        paramsMap.put("reason",editText.getText().toString().trim());
                        Log.e("tag","editText.getText().toString().trim() = "+editText.getText().toString().trim());
                        dsrmsRequest.setParamMap(paramsMap);
                        submitData(dsrmsRequest, code);
                        // The input is cleared only after the user confirms the dialog.
                        editText.setText("");
                    }, "确认拒绝工单？", "确认");
                }else {
                    ToastUtil.show(this,"内容不能为空", Toast.LENGTH_SHORT);
                }
            }else {
                ToastUtil.show(this,"内容不能为空", Toast.LENGTH_SHORT);
            }
            // The popup closes after every tap, including after a validation toast, so the user
            // has to reopen it to try again.
            popupWindow.dismiss();
        });
        // Paired with the delayed toggle below: one toggle raises the keyboard after opening, and
        // this one lowers it on dismiss.
        popupWindow.setOnDismissListener(() -> hideOrShowSoftKeyBoard());
        // The task runs once on the Timer's thread 200 ms after the popup is shown, then cancels
        // the Timer so that thread ends.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                hideOrShowSoftKeyBoard();
                timer.cancel();
            }
        }, 200);
    }

    /**
     * Posts the step update through a Retrofit callback. Success needs HTTP 200, a non-null body
     * and a body code of 200. Only a successful CLOSE_ORDER shows a notice and reloads through
     * updateData; for other codes a success only closes the progress dialog.
     */
    protected void submitData(DsrmsRequest dsrmsRequest, String code) {
        showProgressDialog();
        com.soundcloud.android.crop.util.Log.e("submitData request = " + JsonUtil.toJson(dsrmsRequest));
        commonApiService.dsrmsUpdate(dsrmsRequest).enqueue(new Callback<Result<String>>() {
            @Override
            public void onResponse(Call<Result<String>> call, Response<Result<String>> response) {
                dismissProgressDialog();
                if (response.code() == 200 && response.body() != null && response.body().getCode() == 200) {
                    if (response.body().getData() != null) {
                        com.soundcloud.android.crop.util.Log.e("submitData response = " + JsonUtil.toJson(response.body().getData()));
                    }
                    if ("CLOSE_ORDER".equals(code)) {
                        showNoticeDlg(JujiaDialog.TYPE.INFO, "取消订单成功", "知道了", (dialog, which) -> {
                            dialog.dismiss();
                            updateData();
                        });
                    }
                } else {
                    // Retrofit leaves body() null for responses that are not 2xx, so that case
                    // shows the no-data notice.
                    if (response.body() == null) {
                        showNoticeDlg("无数据返回");
                    } else {
                        // A null server message shows an empty notice.
                        showNoticeDlg(response.body().getMessage() != null ? response.body().getMessage() : "");
                    }
                }
            }

            @Override
            public void onFailure(Call<Result<String>> call, Throwable t) {
                // Reached when no usable response arrives, for example on a network error or a
                // failure to parse the body.
                dismissProgressDialog();
                showNoticeDlg("请求失败，请稍后再试！");
            }
        });
    }

    /**
     * Shows a bottom popup for an address keyword. A non-blank keyword reloads from page 1 with
     * that address, and any date range already in the map stays as an extra filter.
     */
    @SuppressLint("WrongConstant")
    @OnClick(R.id.tv_search)
    protected void onClickSearchBtn() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View layout = inflater.inflate(R.layout.dialog_search, null);
        PopupWindow popupWindow = new PopupWindow(layout, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        //获取焦点
        popupWindow.setFocusable(true);
        // 设置允许在外点击消失
        popupWindow.setOutsideTouchable(true);
        // 设置背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置软键盘的模式
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // 设置软键盘的模式：SOFT_INPUT_ADJUST_RESIZE 调整主窗口大小，保证软键盘显示空间
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //在底部显示
        popupWindow.showAtLocation(getCurrentFocus(), Gravity.BOTTOM, 0, 0);
        EditText editText = (EditText) layout.findViewById(R.id.et_content);
        layout.findViewById(R.id.tv_search_btn).setOnClickListener(v -> {
            // Empty input and whitespace-only input get the same toast and leave the map
            // unchanged.
            if (editText.getText().toString().length()>0){
                if (!"".equals(editText.getText().toString().trim())){
                    // Page is forced to 1 and size is reset to one page.
                    map.put("page", 1);
                    map.put("size", size);
                    // The address goes in untrimmed, even though the check trims, so an entry such
                    // as two spaces followed by a street name is sent with the spaces.
                    map.put("address", editText.getText().toString());
                    // With pageIndex back at 1, success replaces the list instead of appending to
                    // it.
                    pageIndex = 1;
                    loadDate();
                    editText.setText("");
                }else {
                    ToastUtil.show(this,"内容不能为空", Toast.LENGTH_SHORT);
                }
            }else {
                ToastUtil.show(this,"内容不能为空", Toast.LENGTH_SHORT);
            }
            // Dismissed after every tap, whether or not a search was started.
            popupWindow.dismiss();
        });
        popupWindow.setOnDismissListener(() -> hideOrShowSoftKeyBoard());
        // Same 200 ms delayed keyboard toggle as in refuseReasons, paired with the toggle in the
        // dismiss listener.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                hideOrShowSoftKeyBoard();
                timer.cancel();
            }
        }, 200);
    }

    /**
     * Runs only when both bounds are set. It clears the map, which drops any address filter, then
     * requests page 1 for the range, with each bound sent as epoch milliseconds from Date.getTime.
     */
    protected void searchByDate() {
        com.soundcloud.android.crop.util.Log.e("startTime = " + startTime + ", endTime = " + endTime);
        if (startTime == null || endTime == null) {
            return;
        }
        // The header switches from the year to the picked range and returns to the year only on
        // refresh.
        tvDate.setText(sdf.format(startTime)+" - "+sdf.format(endTime));
        pageIndex = 1;
        map.clear();
        map.put("startTime", startTime.getTime());
        map.put("endTime", endTime.getTime());
        map.put("page", pageIndex);
        map.put("size", size);
        loadDate();
        // Both bounds are cleared after the request is sent, so they apply only through the map
        // from here on.
        startTime = null;
        endTime = null;
    }

    /**
     * Kept as a field so the layout callbacks and the date callback can call returnData and
     * dismiss on the picker being built.
     */
    private TimePickerView pvCustomLunar;

    @OnClick(R.id.iv_calendar)
    protected void onClickCalendarBtn() {
        // This local calendar shadows the field and sets the picker's starting date to now.
        Calendar calendar = Calendar.getInstance();

        // Invoked when returnData is called from the finish button; type decides whether the
        // wheel's date becomes the start or the end.
        pvCustomLunar = new TimePickerBuilder(this, (date1, v) -> {//选中事件回调
            SimpleDateFormat sdf=new SimpleDateFormat("yyyy年MM月dd日");
            if (type == TYPE_START) {
                startTime = date1;
                if (tvStartTime != null) {
                    tvStartTime.setText(sdf.format(date1));
                }
            } else {
                endTime = date1;
                if (tvEndTime != null) {
                    tvEndTime.setText(sdf.format(date1));
                }
            }
            // A search starts only when both dates are set and both labels show text; until then
            // the picker stays open.
            if (startTime != null && endTime != null && tvStartTime != null && tvEndTime != null && !"".equals(tvStartTime.getText().toString()) && !"".equals(tvEndTime.getText().toString())) {
                // Equal dates pass. If the end is earlier than the start, a toast appears and the
                // picker stays open, so the user can repick.
                if (startTime.getTime() <= endTime.getTime()) {
                    pvCustomLunar.dismiss();
                    searchByDate();
                } else {
                    Toast.makeText(ServiceRecordActivity.this, "结束时间不能早于开始时间", Toast.LENGTH_SHORT).show();
                }
            }
        })
                .setDate(calendar)
                .setOutSideCancelable(false)
                .setLayoutRes(R.layout.dialog_service_record_date_picker, v -> {
                    // Called while the picker builds its layout, so tvStartTime and tvEndTime
                    // point at this picker's views from here on.
                    TextView tv = (TextView) v.findViewById(R.id.tv_header_title);
                    TextView tvStartTimeLabel = (TextView) v.findViewById(R.id.tv_start_time_label);
                    TextView tvEndTimeLabel = (TextView) v.findViewById(R.id.tv_end_time_label);
                    tvStartTime = (TextView) v.findViewById(R.id.tv_start_time);
                    tvEndTime = (TextView) v.findViewById(R.id.tv_end_time);
                    TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                    TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                    LinearLayout linearLayout = v.findViewById(R.id.ll_root2);
                    LinearLayout llHeaderBarRoot = v.findViewById(R.id.ll_header_bar_root);
                    LinearLayout llDatePickerRoot = v.findViewById(R.id.ll_date_picker_root);
                    tv.setText("服务记录");
                    // 拦截点击，避免点击穿透
                    linearLayout.setOnClickListener(view -> {

                    });
                    // The empty listeners consume taps, so they do not fall through to views
                    // behind the picker.
                    llHeaderBarRoot.setOnClickListener(view -> {

                    });
                    // The label and the value for each bound both select that bound and reveal the
                    // date wheels.
                    tvStartTimeLabel.setOnClickListener(view -> {
                        type = TYPE_START;
                        llDatePickerRoot.setVisibility(View.VISIBLE);
                    });
                    tvStartTime.setOnClickListener(view -> {
                        type = TYPE_START;
                        llDatePickerRoot.setVisibility(View.VISIBLE);
                    });
                    tvEndTimeLabel.setOnClickListener(view -> {
                        type = TYPE_END;
                        llDatePickerRoot.setVisibility(View.VISIBLE);
                    });
                    tvEndTime.setOnClickListener(view -> {
                        type = TYPE_END;
                        llDatePickerRoot.setVisibility(View.VISIBLE);
                    });
                    // returnData sends the wheel's date to the callback above; the wheels are then
                    // hidden until a label is tapped again.
                    tvFinish.setOnClickListener(view -> {
                        pvCustomLunar.returnData();
                        llDatePickerRoot.setVisibility(View.GONE);
                    });
                    tvCancel.setOnClickListener(view -> {
                        // Cancelling starts no search; a bound picked before cancelling stays in
                        // startTime or endTime.
                        pvCustomLunar.dismiss();
                    });
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .isCyclic(true)
                .isDialog(true)
                .setDividerColor(getResources().getColor(R.color.colorPrimary))
                .build();

        // When the picker runs as a dialog, its container and window are stretched to the full
        // screen and anchored at the top.
        Dialog mDialog = pvCustomLunar.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    Gravity.TOP);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvCustomLunar.getDialogContainerLayout().setLayoutParams(params);
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(true);
            Window window = mDialog.getWindow();
            if (window != null) {
                // The window is placed at the top with zero offsets, full width and full height,
                // and uses the slide animation style.
                window.setGravity(Gravity.TOP);
                window.setWindowAnimations(R.style.picker_view_slide_anim_1);
                WindowManager.LayoutParams Params = window.getAttributes();
                Params.width = WindowManager.LayoutParams.MATCH_PARENT;
                Params.height = WindowManager.LayoutParams.MATCH_PARENT;
                Params.x = 0;
                Params.y = 0;
                window.setAttributes(Params);
            }
        }
        pvCustomLunar.show();
    }

    @OnClick(R.id.iv_header_bar_back)
    protected void onClickBack() {
        onBackPressed();
    }

    /**
     * toggleSoftInput flips the keyboard: it shows it when hidden and hides it when shown. Correct
     * behavior therefore depends on the open and dismiss calls alternating.
     */
    protected void hideOrShowSoftKeyBoard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 处理来自其他Activity的结果返回
     *
     * @param requestCode requestCode
     * @param resultCode  resultCode
     * @param data        返回数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every screen this activity opens uses request code 1, so any RESULT_OK return reloads
        // all pages loaded so far.
        if (resultCode == RESULT_OK && requestCode == 1) {
            updateData();
        }
    }
}
