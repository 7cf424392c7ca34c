/*
 * Shows one service work order and drives its workflow actions. On start, the order record comes
 * from the intent extras, and initView builds both lists and a first set of buttons from the
 * status passed in. initData then chains five requests in sequence: order detail, charge standard,
 * conversation records, assigned engineer and the engineer's profile. The fetched status is
 * written back into serviceRecord, and initBtn rebuilds the buttons from the cached workflow
 * definition. Button taps open child screens or send status updates. Child screens started with
 * request code 1 that return RESULT_OK trigger a full reload through onActivityResult.
 */
package com.fenleno.merchant.service;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenleno.common.map.IsWhereActivity;
import com.fenleno.common.photo.PictureBrowsingActivity;
import com.fenleno.jicaolibrary.base.BaseActivity;
import com.fenleno.jicaolibrary.dialog.JujiaDialog;
import com.fenleno.jicaolibrary.entity.ChargeStandard;
import com.fenleno.jicaolibrary.entity.DsrmsRequest;
import com.fenleno.jicaolibrary.entity.NormalServiceRecord;
import com.fenleno.jicaolibrary.entity.ResourceAll;
import com.fenleno.jicaolibrary.entity.ServiceRecordList;
import com.fenleno.jicaolibrary.entity.ServiceUser;
import com.fenleno.jicaolibrary.entity.UserInfo;
import com.fenleno.jicaolibrary.entity.WorkOrderDetail;
import com.fenleno.jicaolibrary.entity.WorkOrderUserName;
import com.fenleno.jicaolibrary.manager.ResourceAllManager;
import com.fenleno.jicaolibrary.network.ApiClient;
import com.fenleno.jicaolibrary.network.DefaultTransformer;
import com.fenleno.jicaolibrary.network.HttpDisposable;
import com.fenleno.jicaolibrary.network.Result;
import com.fenleno.jicaolibrary.network.entity.ChargeStandardRequest;
import com.fenleno.jicaolibrary.network.entity.PostServiceDairyRequest;
import com.fenleno.jicaolibrary.network.interfaces.CommonApiService;
import com.fenleno.jicaolibrary.util.ClientTypeUtil;
import com.fenleno.library.util.IntentUtil;
import com.fenleno.library.util.JsonUtil;
import com.fenleno.library.util.ToastUtil;
import com.fenleno.merchant.R;
import com.fenleno.merchant.service.adapter.ServiceListAdapter;
import com.fenleno.merchant.service.adapter.ServiceListBtnAdapter;
import com.fenleno.widget.transformat.CircleTransform;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.squareup.picasso.Picasso;

import io.reactivex.Observable;
import io.rong.eventbus.EventBus;
import io.rong.imkit.RongIM;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 服务单 列表
 */
public class ServiceListActivity extends BaseActivity {


    @BindView(R.id.user_avatar)
    ImageView userAvatar;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.shortcut_list)
    RecyclerView shortcutList;
    @BindView(R.id.evaluation_service)
    TextView evaluationService;
    @BindView(R.id.message)
    RelativeLayout message;
    @BindView(R.id.service_detail_list)
    TextView serviceDetailList;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.tv_pay)
    TextView pay;

    /**
     * Set by the first step of initData, and passed as-is to the location screen by
     * onClickIsWhere. It stays null until a detail request succeeds.
     */
    private WorkOrderDetail workOrderDetail;
    /**
     * Holds the engineer name and chat user id from the fourth request of initData. onClickMessage
     * refuses to open a chat while this is null.
     */
    private WorkOrderUserName workOrderUserName;
    /**
     * Read from the "serviceRecord" extra in onCreate. Its id keys every request on this screen,
     * and initData overwrites its status with the server's value, so the button logic always reads
     * the latest status.
     */
    private NormalServiceRecord serviceRecord;

    private ServiceListAdapter serviceListAdapter;
    private ServiceListBtnAdapter serviceListBtnAdapter;

    /**
     * Backing list shared with ServiceListAdapter. It is only cleared and refilled, never
     * reassigned, so the adapter keeps seeing the same instance.
     */
    private List<ServiceRecordList> serviceRecordLists = new ArrayList<>();
    /**
     * Backing list for the horizontal button adapter. initBtn refills it in place for the same
     * reason as the record list.
     */
    private List<ResourceAll.Steppings> stepList = new ArrayList<>();

    /**
     * Set true by initBtn when the workflow offers USER_CONFIRM or USER_REFUSE to this client.
     * onClickDetailList consumes it once, opening the list in confirm mode, then resets it.
     */
    private boolean isConfirmWork = false;
    /**
     * Set true by initBtn when a USER_EVALUATE option exists for this client, and read by
     * onClickEvaluationService to choose between submitting and viewing an evaluation. initBtn
     * resets it only for statuses other than WAIT_PAY, so in WAIT_PAY it keeps its previous value.
     */
    private boolean isPostEvaluate = false;

    private CommonApiService commonApiService;
    /**
     * Kept as a field so a second reply tap on any record dismisses the open popup instead of
     * stacking another one.
     */
    private PopupWindow replyCommentPopup;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStandardLayout(R.layout.activity_service_list);
        getWindow().setBackgroundDrawable(null);
        ButterKnife.bind(this);

        // The extras are optional here, but every later method dereferences serviceRecord.
        if (getIntent().getExtras() != null) {
            serviceRecord = (NormalServiceRecord) getIntent().getExtras().getSerializable("serviceRecord");
        }

        commonApiService = ApiClient.getInstance(CommonApiService.class);
        // initView runs first because it creates the adapters that initData notifies and calls
        // initBtn with the status from the intent. The buttons are built once immediately and
        // again after the detail arrives.
        initView();
        initData();
    }

    @SuppressLint("WrongConstant")
    protected void initView() {
        setTitle("服务单");

        refreshLayout.setRefreshHeader(new MaterialHeader(getContext()));
        // All records come back in one response, so only pull-to-refresh is enabled. It reruns the
        // whole request chain.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            initData();
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        serviceListAdapter = new ServiceListAdapter(serviceRecordLists);
        recyclerView.setAdapter(serviceListAdapter);
        // type 1 is the reply action and type 2 a picture tap; other types are ignored. position
        // indexes serviceRecordLists directly, so it must match the adapter's current contents.
        serviceListAdapter.setOnListItemClickListener((type, position) -> {
            switch (type) {
                case 1:  //回复
                    // The reply is attached to the id of the record's response object, not to the
                    // record itself. submitComment sends it as serviceRecordId.
                    replyComment(serviceRecordLists.get(position).getServiceRecordResponse().getId());
                    break;
                case 2:
                    List<String> pics = new ArrayList<>();
                    List<ServiceRecordList.JoinsWorkPicList> joinsWorkPicLists = serviceRecordLists.get(position).getJoinsWorkPicList();
                    if (joinsWorkPicLists != null) {
                        for (ServiceRecordList.JoinsWorkPicList joinsWorkPicList : joinsWorkPicLists) {
                            pics.add(joinsWorkPicList.getUrl());
                        }
                    }

                    // currentItem carries the tapped picture's index, and images carries that
                    // record's picture URLs. A record with no pictures sends an empty list.
                    Bundle bundle = new Bundle();
                    bundle.putInt("currentItem", serviceListAdapter.tappedImage);
                    bundle.putStringArrayList("images", (ArrayList) pics);
                    IntentUtil.showActivity(getContext(), PictureBrowsingActivity.class, bundle);
                    break;
                default:
                    break;
            }

        });

        shortcutList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        serviceListBtnAdapter = new ServiceListBtnAdapter(stepList);
        shortcutList.setAdapter(serviceListBtnAdapter);
        // For type 0, operation is compared with the fixed labels initBtn gives its locally built
        // entries. An unknown label does nothing. Any other type goes to confirmOperation, which
        // looks operation up as a workflow step number.
        serviceListBtnAdapter.setOnListItemClickListener((type, position, operation) -> {
            if (type == 0) {
                switch (operation) {
                    case "消息":
                        onClickMessage();
                        break;
                    case "联系":
                        onClickPhone();
                        break;
                    case "他在哪":
                        onClickIsWhere();
                        break;
                    case "服务清单":
                        onClickDetailList();
                        break;
                }
            } else {
                confirmOperation(position, operation);
            }
        });
        initBtn();
    }

    //动态加载按钮
    protected void initBtn() {
        // Only the first JOINS_WORK_ORDER resource is examined, because the break at the end of
        // its branch leaves the outer loop. Within it, the first STATUS step whose code equals the
        // order status decides everything, and break exit stops both loops. If no status matches,
        // stepList and all visibilities keep their previous state.
        String resourceType;
        List<ResourceAll> resourceAllList = ResourceAllManager.getInstance(this).getResourceAll();
        if (resourceAllList != null) {
            exit:
            for (ResourceAll resourceAll : resourceAllList) {//派工服务
                resourceType = resourceAll.getResourceType();
                if ("JOINS_WORK_ORDER".equals(resourceType)) {
                    for (ResourceAll.Steppings steppings : resourceAll.getSteppings()) {//作为节点的step
                        if ("STATUS".equals(steppings.getStepType())) {
                            if (steppings.getCode().equals(serviceRecord.getStatus())) {//根据单子状态获取可执行的step
                                List<ResourceAll.Steppings> steps = new ArrayList<>();

                                // The header message and phone views are shown only while the
                                // order waits for or is in service.
                                if ("FOR_SERVICE".equals(steppings.getCode()) || "IN_SERVICE".equals(steppings.getCode())) {
                                    //状态为 待服务、服务中 显示消息和电话
                                    message.setVisibility(View.VISIBLE);
                                    phone.setVisibility(View.VISIBLE);
                                } else {
                                    message.setVisibility(View.GONE);
                                    phone.setVisibility(View.GONE);
                                }

                                // The engineer-on-the-way status gets three local entries with
                                // only a name set. The type-0 branch in initView routes them by
                                // that name.
                                if ("ENGINEER_ON_THE_WAY".equals(steppings.getCode())) {
                                    //状态为 工程师在路上 显示消息 联系 他在哪
                                    ResourceAll.Steppings step = new ResourceAll.Steppings();
                                    step.setName("消息");
                                    steps.add(step);
                                    step = new ResourceAll.Steppings();
                                    step.setName("联系");
                                    steps.add(step);
                                    step = new ResourceAll.Steppings();
                                    step.setName("他在哪");
                                    steps.add(step);
                                }

                                // SOLVE and TO_EVALUATE show the detail and evaluation buttons,
                                // and the confirm, final and payment statuses hide them. Any other
                                // status leaves both views as they were.
                                if ("SOLVE".equals(steppings.getCode()) || "TO_EVALUATE".equals(steppings.getCode())) {
                                    //状态为 已解决  待评价, 显示清单，评价按钮
                                    serviceDetailList.setVisibility(View.VISIBLE);
                                    evaluationService.setVisibility(View.VISIBLE);
                                } else if ("TO_BE_CONFIRMED".equals(steppings.getCode()) || "TO_BE_THE_FINAL".equals(steppings.getCode())
                                        || "WAIT_PAY".equals(steppings.getCode())) {
                                    //状态为 待确认 待定案 待支付， 显示 消息， 联系 服务清单
                                    ResourceAll.Steppings step = new ResourceAll.Steppings();
                                    step.setName("消息");
                                    steps.add(step);
                                    step = new ResourceAll.Steppings();
                                    step.setName("联系");
                                    steps.add(step);
                                    step = new ResourceAll.Steppings();
                                    step.setName("服务清单");
                                    steps.add(step);
                                    serviceDetailList.setVisibility(View.GONE);
                                    evaluationService.setVisibility(View.GONE);
                                }

                                // Cleared before the option scan so a confirm option from an
                                // earlier status does not carry over.
                                isConfirmWork = false;
                                // Under WAIT_PAY the pay button replaces the option scan entirely,
                                // so only the three local entries appear in the bar.
                                if ("WAIT_PAY".equals(steppings.getCode())) {
                                    //待支付 显示支付按钮
                                    pay.setVisibility(View.VISIBLE);
                                } else {
                                    pay.setVisibility(View.GONE);

                                    isPostEvaluate = false;
                                    //该订单可执行操作
                                    String[] nextSteps = steppings.getNextStep().split(",");
                                    for (int i = 0; i < nextSteps.length; i++) {//可操作的step
                                        for (ResourceAll.Steppings s : resourceAll.getSteppings()) {
                                            if (nextSteps[i].equals(s.getStep()) && "OPTION".equals(s.getStepType())) {//作为可操作的step
                                                // The client type is matched as a substring of the
                                                // allowed button types string.
                                                if (s.getClientButtonType().contains(ClientTypeUtil.getClientTypeByResource(getPackageName()))) {//根据客户端获取可执行的操作
                                                    // Evaluate, confirm and refuse options never appear
                                                    // in the button bar. They switch on fixed header
                                                    // buttons through the two flags instead, and only
                                                    // the remaining options are listed.
                                                    if ("USER_EVALUATE".equals(s.getCode())) {
                                                        isPostEvaluate = true;
                                                        evaluationService.setText(s.getName());
                                                    } else if ("USER_CONFIRM".equals(s.getCode()) || "USER_REFUSE".equals(s.getCode())) {
                                                        isConfirmWork = true;
                                                    } else {//呈现可执行操作
                                                        steps.add(s);
                                                    }
                                                }
                                                break;
                                            }
                                        }
                                    }
                                }
                                // The backing list is refilled in place and the adapter notified,
                                // so the bar shows exactly the entries built for this status.
                                stepList.clear();
                                stepList.addAll(steps);
                                serviceListBtnAdapter.notifyDataSetChanged();
                                break exit;
                            }
                        }
                    }
                    break;
                }
            }
        }
    }

    protected void initData() {
        // Each flatMap step starts the next request only after the previous one emits. Any failure
        // jumps straight to error(), skipping the remaining requests and leaving earlier UI
        // updates in place.
        showProgressDialog();
        commonApiService.getWorkOrderDetail(serviceRecord.getId())
                .compose(new DefaultTransformer<>())
                .flatMap(strJson -> {
                    //获取工单信息
                    workOrderDetail = new Gson().fromJson(strJson, new TypeToken<WorkOrderDetail>() {
                    }.getType());
                    if (workOrderDetail != null) {
                        // The status is copied before initBtn so the buttons follow the server's
                        // status rather than the one passed in the intent.
                        serviceRecord.setStatus(workOrderDetail.getStatus());
                        initBtn();
                    }

                    // The charge request combines the category and item ids from the record with
                    // the coordinates from the freshly fetched detail.
                    ChargeStandardRequest chargeStandardRequest = new ChargeStandardRequest();
                    chargeStandardRequest.setJoinsWorkServiceCategory(serviceRecord.getServiceCategoryId());
                    chargeStandardRequest.setJoinsWorkServiceItem(serviceRecord.getServiceItemId());
                    //获取收费标准
                    chargeStandardRequest.setLongitude(workOrderDetail.getLongitude());
                    chargeStandardRequest.setLatitude(workOrderDetail.getLatitude());
                    return commonApiService.getChargeStandard(chargeStandardRequest)
                            .compose(new DefaultTransformer<>());
                })
                .flatMap(chargeStandardStr -> {
                    ChargeStandard chargeStandard = JsonUtil.getTFromJson(chargeStandardStr, ChargeStandard.class);
                    if (chargeStandard != null) {
                        if (chargeStandard.getRuleList() != null && chargeStandard.getRuleList().size() > 0) {
                            String pay = chargeStandard.getRuleList().get(0).getMoney() + "元" + "/"
                                    + chargeStandard.getRuleList().get(0).getAmount()
                                    + chargeStandard.getRuleList().get(0).getUnit();
                        }
                    }

                    Map<String, Object> serviceRecordMap = new HashMap<>();
                    // The record list is filtered by a client type derived from the package name.
                    serviceRecordMap.put("clientType", ClientTypeUtil.getClientType(getPackageName()));
                    //派工单对话
                    return commonApiService.findServiceRecordList(serviceRecord.getId(), serviceRecordMap)
                            .compose(new DefaultTransformer<>());
                })
                .flatMap(serviceItemsStr -> {
                    // Records are replaced wholesale on every load. An empty array leaves the list
                    // empty and the adapter refreshed.
                    serviceRecordLists.clear();
                    List<ServiceRecordList> list = new Gson().fromJson(serviceItemsStr, new TypeToken<List<ServiceRecordList>>() {
                    }.getType());
                    if (list.size() > 0) {
                        serviceRecordLists.addAll(list);
                    }
                    serviceListAdapter.notifyDataSetChanged();

                    //获取负责工程师
                    return commonApiService.findWorkOrderUserName(serviceRecord.getId())
                            .compose(new DefaultTransformer<>());
                })
                .flatMap(engineerUserNameStr -> {
                    // The refresh indicator stops once the records have arrived, before the
                    // profile request. The error path stops it too, so a refresh never stays
                    // spinning.
                    refreshLayout.finishRefresh();
                    workOrderUserName = new Gson().fromJson(engineerUserNameStr, new TypeToken<WorkOrderUserName>() {
                    }.getType());
                    if (workOrderUserName != null) {
                        userName.setText(workOrderUserName.getEngineerName());
                    } else {
                        // Without an engineer there is no profile to fetch: success gets no user.
                        return Observable.just("");
                    }
                    //获取用户信息
                    return commonApiService.getUserInfoById(workOrderUserName.getWorkUserId())
                            .compose(new DefaultTransformer<>());
                })
                .subscribe(new HttpDisposable<String>() {
            @Override
            public void success(String str) {
                dismissProgressDialog();
                // On the no-engineer path the string is empty, which Gson parses to null, so the
                // avatar is left unchanged.
                UserInfo userInfo = new Gson().fromJson(str, new TypeToken<UserInfo>() {
                }.getType());
                if (userInfo != null) {
                    // The avatar loads only for a non-empty URL, with the default avatar as
                    // placeholder and on error.
                    if (!TextUtils.isEmpty(userInfo.getAvatar())) {
                        Picasso.with(ServiceListActivity.this).load(userInfo.getAvatar())
                                .placeholder(R.mipmap.ic_default_avatar)
                                .error(R.mipmap.ic_default_avatar)
                                .transform(new CircleTransform())
                                .into(userAvatar);
                    }
                }
            }

            @Override
            public void error(String error) {
                dismissProgressDialog();
                refreshLayout.finishRefresh();
                // The retry dialog restarts the whole chain from the order detail, not just the
                // step that failed.
                showRetryDlg((dialog, which) -> {
                    dialog.dismiss();
                    initData();
                }, "加载失败", true);
            }
        });
    }

    /**
     * 可以服务中对工单可执行的操作（取消订单评价）
     *
     * @param position
     */
    protected void confirmOperation(int position, String operation) {
        // Looks up the first JOINS_WORK_ORDER resource and then the first stepping whose step
        // number equals operation, and routes on that stepping's code. position is not read. Every
        // child screen opened here uses request code 1, so a RESULT_OK return reloads the order.
        String resourceType;
        List<ResourceAll> resourceAllList = ResourceAllManager.getInstance(this).getResourceAll();
        if (resourceAllList != null) {
            for (ResourceAll resourceAll : resourceAllList) {//派工服务
                resourceType = resourceAll.getResourceType();
                if ("JOINS_WORK_ORDER".equals(resourceType)) {
                    for (ResourceAll.Steppings steppings : resourceAll.getSteppings()) {//作为可操作的step
                        if (steppings.getStep().equals(operation)) {//根据点击可操作的step  步骤Step

                            // Confirm and refuse both open the service list screen in confirm
                            // mode, the same way onClickDetailList does when isConfirmWork is set.
                            if ("USER_CONFIRM".equals(steppings.getCode()) || "USER_REFUSE".equals(steppings.getCode())) {
                                //用户确认工单、拒绝工单
                                Bundle bundle = new Bundle();
                                bundle.putString("workOrderId", serviceRecord.getId());
                                bundle.putString("status", serviceRecord.getStatus());
                                bundle.putBoolean("isConfirm", true);
                                IntentUtil.showActivityForResult(getContext(), ServiceQingdanActivity.class, bundle, 1);
                            } else if ("USER_PAY".equals(steppings.getCode())) {
                                Bundle bundle = new Bundle();
                                bundle.putString("resourceType", resourceAll.getResourceType());
                                bundle.putSerializable("serviceRecord", serviceRecord);
                                bundle.putSerializable("step", steppings);
                                IntentUtil.showActivityForResult(this, OrderDetailActivity.class, bundle, 1);
                            } else if ("USER_EVALUATE".equals(steppings.getCode())) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("serviceRecord", serviceRecord);
                                bundle.putString("resourceType", resourceAll.getResourceType());
                                bundle.putSerializable("step", steppings);
                                IntentUtil.showActivityForResult(this, PostServiceEvaluateActivity.class, bundle, 1);
                            } else {//其他请求Dsrms节点
                                DsrmsRequest dsrmsRequest = new DsrmsRequest();
                                dsrmsRequest.setSourceId(serviceRecord.getId());
                                dsrmsRequest.setResourceType(resourceAll.getResourceType());
                                dsrmsRequest.setStatusType(steppings.getStatusType());
                                dsrmsRequest.setStepType(steppings.getStepType());
                                // The step is parsed with Integer.valueOf, so it must be numeric
                                // text, or a NumberFormatException is thrown.
                                dsrmsRequest.setStep(Integer.valueOf(steppings.getStep()));
                                // Closing the order first asks for confirmation and carries the
                                // order id in paramMap. Every other code is submitted at once with
                                // no parameters.
                                if ("CLOSE_ORDER".equals(steppings.getCode())) {
                                    Map<String, Object> paramsMap = new HashMap<>();
                                    paramsMap.put("id", serviceRecord.getId());
                                    dsrmsRequest.setParamMap(paramsMap);
                                    showConfirmDlg((dialog, which) -> {
                                        dialog.dismiss();
                                        submitData(dsrmsRequest, steppings.getCode());
                                    }, "是否取消订单？", "确认");
                                } else {
                                    submitData(dsrmsRequest, steppings.getCode());
                                }
                            }
                            // Only the first stepping with this step number is acted on, and the
                            // break after it ends the search of this resource.
                            break;
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * 填写原因弹框
     *
     * @param dsrmsRequest
     * @param operationType
     */
    @SuppressLint("WrongConstant")
    protected void refuseReasons(DsrmsRequest dsrmsRequest, String operationType) {
        // Builds a bottom popup where the user types a reason for refusing the order. The reason
        // is attached to dsrmsRequest only after a second confirmation dialog.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_comment, null);

        final PopupWindow refuseReasonsPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        refuseReasonsPopup.setFocusable(true);
        refuseReasonsPopup.setOutsideTouchable(true);
        // A background drawable is set so the outside-touch setting can dismiss the popup.
        refuseReasonsPopup.setBackgroundDrawable(new BitmapDrawable());
        refuseReasonsPopup.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        refuseReasonsPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        refuseReasonsPopup.showAtLocation(getCurrentFocus(), Gravity.BOTTOM, 0, 0);

        EditText comment = view.findViewById(R.id.et_comment);
        comment.setHint("请填写拒绝工单的理由");
        TextView tvCommentBtn = view.findViewById(R.id.tv_comment_btn);
        tvCommentBtn.setText("确认");
        tvCommentBtn.setOnClickListener(v -> {
            // The text must be non-blank after trimming. For example, "  " trims to "" and shows
            // the empty-content toast.
            if (comment.getText().toString().length() > 0 && !"".equals(comment.getText().toString().trim())) {
                showConfirmDlg((dialog, which) -> {
                    dialog.dismiss();
                    // The server receives the order id and the trimmed reason, set on the request
                    // just before submitting.
                    Map<String, Object> paramMap = new HashMap<>();
                    paramMap.put("workOrderId", serviceRecord.getId());
                    paramMap.put("reason", comment.getText().toString().trim());
                    dsrmsRequest.setParamMap(paramMap);
                    submitData(dsrmsRequest, operationType);
                    comment.setText("");
                }, "确认拒绝工单？", "确认");
            } else {
                ToastUtil.show(this, "内容不能为空", Toast.LENGTH_SHORT);
            }
            // The popup closes in both branches, so empty input also discards the popup after the
            // toast.
            refuseReasonsPopup.dismiss();
        });
        // Dismissing toggles the keyboard without checking whether it is visible, unlike the reply
        // popup.
        refuseReasonsPopup.setOnDismissListener(() -> hideOrShowSoftKeyBoard());
        // After a 200 ms delay the keyboard is toggled open once the popup has focus, and the
        // timer cancels itself so its thread ends.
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
     * 服务单提交数据
     */
    protected void submitData(DsrmsRequest dsrmsRequest, String operationType) {
        // Runs asynchronously through Retrofit's enqueue, and the progress dialog is dismissed on
        // every outcome.
        showProgressDialog();
        commonApiService.dsrmsUpdate(dsrmsRequest).enqueue(new retrofit2.Callback<Result<String>>() {
            @Override
            public void onResponse(Call<Result<String>> call, Response<Result<String>> response) {
                dismissProgressDialog();
                // Success needs both HTTP 200 and a body code of 200. Only confirm, refuse and
                // close then show a notice whose button reloads the order. Other codes succeed
                // with no notice and no reload.
                if (response.code() == 200 && response.body() != null && response.body().getCode() == 200) {
                    if ("USER_CONFIRM".equals(operationType)) {
                        showNoticeDlg(JujiaDialog.TYPE.INFO, "确认工单成功", "知道了", (dialog, which) -> {
                            dialog.dismiss();
                            initData();
                        });
                    } else if ("USER_REFUSE".equals(operationType)) {
                        showNoticeDlg(JujiaDialog.TYPE.INFO, "拒绝工单成功", "知道了", (dialog, which) -> {
                            dialog.dismiss();
                            initData();
                        });
                    } else if ("CLOSE_ORDER".equals(operationType)) {
                        showNoticeDlg(JujiaDialog.TYPE.INFO, "取消订单成功", "知道了", (dialog, which) -> {
                            dialog.dismiss();
                            initData();
                        });
                    }
                } else if (response.body() != null) {
                    // A failure body shows its message, or an empty notice when the message is
                    // null.
                    showNoticeDlg(response.body().getMessage() != null ? response.body().getMessage() : "");
                } else {
                    showNoticeDlg("无数据返回");
                }
            }

            @Override
            public void onFailure(Call<Result<String>> call, Throwable t) {
                dismissProgressDialog();
                showNoticeDlg("网络连接出错，请稍后再试！");
            }
        });
    }

    /**
     * 点击消息
     */
    @OnClick(R.id.message)
    protected void onClickMessage() {
        // Needs the engineer loaded by initData. The chat opens with the engineer's user id and
        // name.
        if (RongIM.getInstance() != null && workOrderUserName != null) {
            RongIM.getInstance().startPrivateChat(this, workOrderUserName.getWorkUserId(), workOrderUserName.getEngineerName());
        } else {
            showNoticeDlg("启动会话失败");
        }
    }

    /**
     * 点击联系电话
     */
    @OnClick(R.id.phone)
    protected void onClickPhone() {
        // ACTION_DIAL only opens the dialer with the number filled in, using the mobile from the
        // order record rather than the engineer's.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + serviceRecord.getMobile()));
        startActivity(intent);
    }

    /**
     * 评价服务
     */
    @OnClick(R.id.evaluation_service)
    protected void onClickEvaluationService() {
        // When initBtn found an evaluate option, this submits a new evaluation. Otherwise it opens
        // the read-only evaluation screen for the order.
        if (isPostEvaluate) {
            postEvaluation();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("workOrderId", serviceRecord.getId());
            IntentUtil.showActivity(this, ServiceEvaluateActivity.class, bundle);
        }
    }

    //提交评价
    protected void postEvaluation() {
        // Opens the evaluation form only when the order status is TO_EVALUATE and that status
        // lists a USER_EVALUATE option usable by this client. In every other case it returns
        // without any feedback. Unlike initBtn, it matches the first stepping with the status code
        // without checking for stepType STATUS.
        String resourceType;
        List<ResourceAll> resourceAllList = ResourceAllManager.getInstance(this).getResourceAll();
        if (resourceAllList != null) {
            for (ResourceAll resourceAll : resourceAllList) {//派工服务
                resourceType = resourceAll.getResourceType();
                if ("JOINS_WORK_ORDER".equals(resourceType)) {
                    for (ResourceAll.Steppings steppings : resourceAll.getSteppings()) {//作为节点的step
                        if (steppings.getCode().equals(serviceRecord.getStatus())) {//根据单子状态获取可执行的step
                            if ("TO_EVALUATE".equals(steppings.getCode())) {//该订单可执行操作
                                String[] nextSteps = steppings.getNextStep().split(",");
                                for (int i = 0; i < nextSteps.length; i++) {//可操作的step
                                    for (ResourceAll.Steppings s : resourceAll.getSteppings()) {
                                        // As in initBtn, the first OPTION step with each listed
                                        // number ends that number's search, even when the client
                                        // may not use it.
                                        if (nextSteps[i].equals(s.getStep()) && "OPTION".equals(s.getStepType())) {//作为可操作的step
                                            if (s.getClientButtonType().contains(ClientTypeUtil.getClientTypeByResource(getPackageName()))) {//根据客户端获取可执行的操作
                                                if ("USER_EVALUATE".equals(s.getCode())) {//提交评价
                                                    Bundle bundle = new Bundle();
                                                    bundle.putSerializable("serviceRecord", serviceRecord);
                                                    bundle.putString("resourceType", resourceAll.getResourceType());
                                                    bundle.putSerializable("step", s);
                                                    IntentUtil.showActivityForResult(this, PostServiceEvaluateActivity.class, bundle, 1);
                                                    return;
                                                }
                                            }
                                            break;
                                        }
                                    }
                                }
                                return;
                            }
                            return;
                        }
                    }
                    return;
                }
            }
        }
    }

    //他在哪
    protected void onClickIsWhere() {
        Bundle bundle = new Bundle();
        // workOrderDetail is still null if no detail request has succeeded yet.
        bundle.putSerializable("work_order_info", workOrderDetail);
        IntentUtil.showActivity(this, IsWhereActivity.class, bundle);
    }

    //服务单详情
    @OnClick(R.id.service_detail_list)
    protected void onClickDetailList() {
        // The flag is consumed here, so a second tap opens the read-only list unless a reload runs
        // initBtn and sets it again.
        if (isConfirmWork) {
            isConfirmWork = false;
            Bundle bundle = new Bundle();
            bundle.putString("workOrderId", serviceRecord.getId());
            bundle.putString("status", serviceRecord.getStatus());
            bundle.putBoolean("isConfirm", true);
            IntentUtil.showActivityForResult(getContext(), ServiceQingdanActivity.class, bundle, 1);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("workOrderId", serviceRecord.getId());
            IntentUtil.showActivity(this, ServiceQingdanActivity.class, bundle);
        }
    }


    //更多操作
    @OnClick(R.id.menu)
    protected void onClickMoreOperation() {
        // Fetches the service staff list and opens a chat with one member chosen at random. An
        // empty or null list does nothing and shows no message.
        showProgressDialog();
        commonApiService.getServiceUser()
                .compose(new DefaultTransformer<>())
                .subscribe(new HttpDisposable<String>() {
                    @Override
                    public void success(String result) {
                        dismissProgressDialog();
                        List<ServiceUser> serviceUsers = new Gson().fromJson(result, new TypeToken<List<ServiceUser>>() {
                        }.getType());
                        if (serviceUsers != null && serviceUsers.size() > 0) {
                            Random random = new Random();
                            // nextInt(size) returns 0 to size-1. For example, with 3 users, i is
                            // 0, 1 or 2.
                            int i = random.nextInt(serviceUsers.size());
                            if (RongIM.getInstance() != null && i < serviceUsers.size() && serviceUsers.get(i) != null) {
                                RongIM.getInstance().startPrivateChat(ServiceListActivity.this, serviceUsers.get(i).getId(), serviceUsers.get(i).getUserName());
                            } else {
                                showNoticeDlg("启动会话失败");
                            }
                        }
                    }

                    @Override
                    public void error(String msg) {
                        dismissProgressDialog();
                        showNoticeDlg(msg);
                    }
                });
    }

    //付款
    @OnClick(R.id.tv_pay)
    protected void onClickPay() {
        // Unlike initBtn, this ignores nextStep. Once a STATUS step matches the order status, it
        // opens the first OPTION step coded USER_PAY anywhere in the resource. With no such option
        // it returns silently.
        String resourceType;
        List<ResourceAll> resourceAllList = ResourceAllManager.getInstance(this).getResourceAll();
        if (resourceAllList != null) {
            for (ResourceAll resourceAll : resourceAllList) {//派工服务
                resourceType = resourceAll.getResourceType();
                if ("JOINS_WORK_ORDER".equals(resourceType)) {
                    for (ResourceAll.Steppings steppings : resourceAll.getSteppings()) {//作为节点的step
                        if ("STATUS".equals(steppings.getStepType())) {//状态节点
                            if (steppings.getCode().equals(serviceRecord.getStatus())) {//根据单子状态获取可执行的step
                                for (ResourceAll.Steppings s : resourceAll.getSteppings()) {//作为节点的step
                                    if ("OPTION".equals(s.getStepType())) {//可执行节点
                                        if ("USER_PAY".equals(s.getCode())) {//根据单子状态获取可执行的step
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("serviceRecord", serviceRecord);
                                            bundle.putString("resourceType", resourceAll.getResourceType());
                                            bundle.putSerializable("step", s);
                                            IntentUtil.showActivityForResult(this, OrderDetailActivity.class, bundle, 1);
                                            return;
                                        }
                                    }
                                }
                                return;
                            }
                        }
                    }
                    return;
                }
            }
        }
    }

    //提交评论
    protected void submitComment(String serviceRecordId, String comment) {
        // The diary entry links the order id from serviceRecord with the id of the response being
        // replied to.
        showProgressDialog();
        PostServiceDairyRequest request = new PostServiceDairyRequest();
        request.setWorkOrderId(serviceRecord.getId());
        request.setContent(comment);
        request.setServiceRecordId(serviceRecordId);
        commonApiService.insertWorkServiceDiary(request)
                .enqueue(new retrofit2.Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        dismissProgressDialog();
                        try {
                            // A response that is not successful, or has no body, shows a failure
                            // toast.
                            if (response.isSuccessful() && response.body() != null) {
                                // The body is read as a string here, which can throw IOException.
                                // That is caught below and shows the failure toast.
                                JSONObject jsonObject = JsonUtil.getJSONObject(response.body().string());
                                // The code is compared as a string. A body without "code" or
                                // "message" throws JSONException, which shows a failure toast.
                                if ("200".equals(jsonObject.getString("code"))) {
                                    ToastUtil.show(ServiceListActivity.this, "评论成功", Toast.LENGTH_SHORT);
                                    // A successful comment reloads the whole order so the new
                                    // entry appears in the list.
                                    initData();
                                } else {
                                    ToastUtil.show(ServiceListActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT);
                                }
                            } else {
                                ToastUtil.show(ServiceListActivity.this, "评论失败", Toast.LENGTH_SHORT);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            ToastUtil.show(ServiceListActivity.this, "评论失败", Toast.LENGTH_SHORT);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.show(ServiceListActivity.this, "评论失败", Toast.LENGTH_SHORT);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        dismissProgressDialog();
                        ToastUtil.show(ServiceListActivity.this, "连接出错", Toast.LENGTH_SHORT);
                    }
                });
    }

    @SuppressLint("WrongConstant")
    protected void replyComment(String serviceRecordId) {
        // A tap while the popup is showing only closes it, so taps alternate between opening and
        // closing.
        if (replyCommentPopup != null && replyCommentPopup.isShowing()) {
            replyCommentPopup.dismiss();
        } else {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_comment, null);

            replyCommentPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            replyCommentPopup.setFocusable(true);
            replyCommentPopup.setOutsideTouchable(true);
            replyCommentPopup.setBackgroundDrawable(new BitmapDrawable());
            replyCommentPopup.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
            replyCommentPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            replyCommentPopup.showAtLocation(getCurrentFocus(), Gravity.BOTTOM, 0, 0);

            EditText comment = view.findViewById(R.id.et_comment);
            view.findViewById(R.id.tv_comment_btn).setOnClickListener(v -> {
                // Blank input is rejected, but accepted text is sent untrimmed, unlike the refusal
                // reason.
                if (comment.getText().toString().length() > 0 && !"".equals(comment.getText().toString().trim())) {//不为空
                    submitComment(serviceRecordId, comment.getText().toString());
                } else {
                    ToastUtil.show(this, "内容不能为空", Toast.LENGTH_SHORT);
                }
                // The field is cleared and the popup closed in both branches.
                comment.setText("");
                replyCommentPopup.dismiss();
            });
            // The keyboard is toggled on dismiss only when isSoftShowing detects it. Toggling a
            // hidden keyboard would open it instead.
            replyCommentPopup.setOnDismissListener(() -> {
                if (isSoftShowing()) {
                    hideOrShowSoftKeyBoard();
                }
            });
            // The keyboard is toggled after a 200 ms delay so the popup has time to show and take
            // focus. The timer cancels itself after one run.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    hideOrShowSoftKeyBoard();
                    timer.cancel();
                }
            }, 200);
        }
    }

    protected void hideOrShowSoftKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard, opening it when hidden and closing it when shown, so
        // callers must know the current state.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 当前窗口是否有软键盘
     *
     * @return
     */
    private boolean isSoftShowing() {
        // The decor height, minus the bottom of the visible frame, minus the navigation bar height
        // is zero only without a keyboard. For example, 2040 − 1920 − 120 = 0 gives false. With a
        // keyboard, a visible bottom of 1100 gives 820, which means true.
        int screenHeight = getWindow().getDecorView().getHeight();
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return screenHeight - rect.bottom - getSoftButtonsBarHeight() != 0;
    }

    // getRealMetrics is only available with API 17 and +
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private int getSoftButtonsBarHeight() {
        // Returns the navigation bar height as real height minus usable height, or 0 when they are
        // equal. For example, 2040 real and 1920 usable give 120.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        if (realHeight > usableHeight)
            return realHeight - usableHeight;
        else
            return 0;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is used by every for-result launch on this screen, so any child screen
        // that returns RESULT_OK reloads the order.
        if (resultCode == RESULT_OK && requestCode == 1) {
            initData();
        }
    }

    @Override
    public void onBackPressed() {
        // Always reports RESULT_OK to the caller on back, so the previous screen can refresh after
        // any changes made here.
        setResult(RESULT_OK);
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
