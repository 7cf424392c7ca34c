/*
 * Shows the itemised listing of one work order and lets the user confirm or refuse it. onCreate
 * reads the order id, a flag for showing the bottom confirm bar and the order status from the
 * intent extras. It then sets up the two lists, labels the bottom buttons from the cached workflow
 * resources, and fetches the listing, splitting its entries into image groups and text rows.
 * initBtn and the confirm and refuse handlers all walk the same workflow graph: from the step
 * whose code equals the current status to its next OPTION steps. Confirm posts an update after a
 * dialog; refuse opens a second screen and closes this one when that screen returns RESULT_OK.
 */
package com.fenleno.merchant.service;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenleno.common.photo.PictureBrowsingActivity;
import com.fenleno.jicaolibrary.base.BaseActivity;
import com.fenleno.jicaolibrary.dialog.JujiaDialog;
import com.fenleno.jicaolibrary.entity.DsrmsRequest;
import com.fenleno.jicaolibrary.entity.ResourceAll;
import com.fenleno.jicaolibrary.entity.ServiceListDetail;
import com.fenleno.jicaolibrary.entity.ServiceUser;
import com.fenleno.jicaolibrary.manager.ResourceAllManager;
import com.fenleno.jicaolibrary.network.ApiClient;
import com.fenleno.jicaolibrary.network.DefaultTransformer;
import com.fenleno.jicaolibrary.network.HttpDisposable;
import com.fenleno.jicaolibrary.network.Result;
import com.fenleno.jicaolibrary.network.interfaces.CommonApiService;
import com.fenleno.jicaolibrary.util.ClientTypeUtil;
import com.fenleno.library.util.IntentUtil;
import com.fenleno.merchant.R;
import com.fenleno.merchant.service.adapter.QingdanImageAdapter;
import com.fenleno.merchant.service.adapter.ServiceListDetailItemAdapter;
import com.fenleno.merchant.service.entity.SelectImageItem;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 工单详情
 */

public class ServiceQingdanActivity extends BaseActivity {

    /**
     * Sent with the listing request, the confirm update and the refuse screen; stays null when the
     * activity is started without extras.
     */
    private String workOrderId;
    private boolean isConfirm = false;//是否有确认清单
    /**
     * Matched against workflow step codes to find the current state; while null no step matches,
     * so the buttons keep their layout text and their clicks do nothing.
     */
    private String status;//工单状态

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.re_service_photo)
    RecyclerView reServicePhoto;
    @BindView(R.id.service_zprice)
    TextView serviceZprice;//服务费
    @BindView(R.id.service_zincome)
    TextView serviceZincome;//总收益
    @BindView(R.id.service_zincome_hint)
    TextView serviceZincomeHint;
    @BindView(R.id.img_back)
    ImageView img_back;//返回
    @BindView(R.id.img_service_hotline)
    ImageView imgServiceHotline;//联系客服
    @BindView(R.id.ll_confirm_list)
    LinearLayout confirmListRoot;//底部确认清单按钮
    @BindView(R.id.btn_confirm)
    Button btnConfirm;//底部确认
    @BindView(R.id.tv_no_confirm)
    TextView tvNoConfirm;//底部拒绝

    private ServiceListDetailItemAdapter serviceListDetailItemAdapter;
    private QingdanImageAdapter qingdanImageAdapter;

    private CommonApiService commonApiService;
    /**
     * Backing list of qingdanImageAdapter, one entry per image-type property; updateView refills
     * it in place so the adapter keeps the same reference.
     */
    private List<SelectImageItem> list = new ArrayList<>();
    private boolean hasImage = false;//是否有图片数据
    /**
     * Backing list of serviceListDetailItemAdapter, holding only non-image properties whose value
     * is not empty.
     */
    private List<ServiceListDetail.PropertiesViceList> serviceListDetailItem = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_qingdan);
        getWindow().setBackgroundDrawable(null);
        // Binding must come before initView and initBtn, which use the bound views.
        ButterKnife.bind(this);
        if (getIntent().getExtras() != null) {
            workOrderId = getIntent().getExtras().getString("workOrderId");
            isConfirm = getIntent().getExtras().getBoolean("isConfirm", false);
            status = getIntent().getExtras().getString("status");
        }
        commonApiService = ApiClient.getInstance(CommonApiService.class);
        // Order matters: initView reads isConfirm and creates the adapters that the async result
        // in initData later notifies, and initBtn reads status.
        initView();
        initBtn();
        initData();
    }

    protected void initView() {
        serviceListDetailItemAdapter = new ServiceListDetailItemAdapter(serviceListDetailItem);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(serviceListDetailItemAdapter);
        confirmListRoot.setVisibility(isConfirm ? View.VISIBLE : View.GONE);
        qingdanImageAdapter = new QingdanImageAdapter(this, list);
        reServicePhoto.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        reServicePhoto.setAdapter(qingdanImageAdapter);
        // position is the group's index in list and currentItem the image tapped within it, so the
        // browser opens that group's images at that image.
        qingdanImageAdapter.setOnClickItemListener(new QingdanImageAdapter.OnClickItemListener() {
            @Override
            public void OnClickItemListener(int position, int currentItem) {
                Bundle bundle = new Bundle();
                bundle.putInt("currentItem", currentItem);
                // The cast holds because updateView always stores an ArrayList in each
                // SelectImageItem.
                bundle.putStringArrayList("images", (ArrayList<String>) list.get(position).getList());
                IntentUtil.showActivity(getContext(), PictureBrowsingActivity.class, bundle);
            }
        });

    }

    /**
     * Rebuilds both lists from the listing: each "img" property becomes an image group whose value
     * is split on commas, and every other property with a non-empty value becomes a text row. For
     * example, a value of "a.jpg,b.jpg" gives a group of two URLs.
     */
    protected void updateView(ServiceListDetail detail) {
        hasImage = false;
        // The price total is appended as it arrives, while the income total is formatted to two
        // decimals, so 12.5 shows as "12.50元".
        serviceZprice.setText(detail.getServiceFee().getServicePriceTotal() + "元");
        serviceZincome.setText(String.format(Locale.getDefault(), "%.2f元", detail.getServiceFee().getTotal()));
        // Cleared before refilling so a retry or a second load does not duplicate rows.
        list.clear();
        serviceListDetailItem.clear();
        for (ServiceListDetail.PropertiesViceList list1 : detail.getPropertiesViceList()) {
            if ("img".equals(list1.getDataType())) {
                List<String> list2 = new ArrayList<>();
                SelectImageItem imageItem = new SelectImageItem();
                imageItem.setTitle(list1.getTitle());
                // A null value still adds a group with an empty list and sets hasImage; an empty
                // string splits to one empty entry.
                if (list1.getValue() != null) {
                    for (String item2 : list1.getValue().split(",")) {
                        list2.add(item2);
                    }
                }
                imageItem.setList(list2);
                list.add(imageItem);
                hasImage = true;
            } else {
                if (!TextUtils.isEmpty(list1.getValue()))
                    serviceListDetailItem.add(list1);
            }
        }
        // The image adapter is only notified when there is at least one group; otherwise the whole
        // list is hidden.
        if (hasImage) {
            reServicePhoto.setVisibility(View.VISIBLE);
            qingdanImageAdapter.notifyDataSetChanged();
        } else {
            reServicePhoto.setVisibility(View.GONE);
        }
        Log.e("tag"," serviceListDetailItem size = "+serviceListDetailItem.size());
        serviceListDetailItemAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the progress dialog, fetches the listing as a JSON string for workOrderId and parses
     * it with Gson into a ServiceListDetail for updateView. On error the dialog offers a retry
     * that calls initData again, sending a fresh request each time.
     */
    protected void initData() {
        showProgressDialog();
        commonApiService.getServiceListing(workOrderId)
                .compose(new DefaultTransformer<String>())
                .subscribe(new HttpDisposable<String>() {
                    @Override
                    public void success(String o) {
                        dismissProgressDialog();
                        ServiceListDetail detail = new Gson().fromJson(o, new TypeToken<ServiceListDetail>() {
                        }.getType());//解析数据并赋值view
                        updateView(detail);
                    }

                    @Override
                    public void error(String msg) {
                        dismissProgressDialog();
                        showRetryDlg((dialog, which) -> {
                            dialog.dismiss();
                            initData();
                        },msg);

                    }
                });
    }

    /**
     * Sets the button labels from the workflow resources. For example, if status is "S1" and the
     * status step with code "S1" has nextStep "3,4", each token is matched to an OPTION step with
     * that step number. If that step's clientButtonType contains this app's client type, a
     * USER_CONFIRM step names btnConfirm and a USER_REFUSE step names tvNoConfirm.
     */
    protected void initBtn() {
        List<ResourceAll> resourceAll = ResourceAllManager.getInstance(this).getResourceAll();//所有资源
        if (resourceAll != null) {
            // The label lets the inner loops leave the whole search at once.
            A:
            for (ResourceAll all : resourceAll) {
                if ("JOINS_WORK_ORDER".equals(all.getResourceType())) {
                    for (ResourceAll.Steppings steppings : all.getSteppings()) {
                        // Only STATUS or INIT_STATUS steps describe the current state; OPTION
                        // steps are the actions reachable from it.
                        if (("STATUS".equals(steppings.getStepType()) || "INIT_STATUS".equals(steppings.getStepType())) && steppings.getCode().equals(status)) {
                            String nstep = steppings.getNextStep();
                            String[] strings = nstep.split(",");
                            for (int i = 0; i < strings.length; i++) {
                                for (ResourceAll.Steppings steppings1 : all.getSteppings()) {
                                    if (strings[i].equals(steppings1.getStep()) && "OPTION".equals(steppings1.getStepType())) {
                                        // This if has no braces, so the break below runs after the
                                        // first OPTION step matching the token whether or not the
                                        // client type matched.
                                        if (steppings1.getClientButtonType().contains(ClientTypeUtil.getClientTypeByResource(getPackageName()))) //客户商户角色判断
                                            if ("USER_CONFIRM".equals(steppings1.getCode())) {
                                                btnConfirm.setText(steppings1.getName());
                                            } else if ("USER_REFUSE".equals(steppings1.getCode())) {
                                                tvNoConfirm.setText(steppings1.getName());
                                            }
                                        break;
                                    }
                                }
                            }
                            // Only the first status step whose code equals status is used.
                            break A;
                        }
                    }
                    // Only the first JOINS_WORK_ORDER resource is examined, even when none of its
                    // steps match status.
                    break A;
                }
            }
        }
    }

    /**
     * Runs the same walk as initBtn to find a USER_CONFIRM option for this client. It builds a
     * DsrmsRequest from that step and asks for confirmation, and only sends the request when the
     * user accepts the dialog.
     */
    @OnClick(R.id.btn_confirm)
    protected void onClickConfirmBtn() {
        List<ResourceAll> list = ResourceAllManager.getInstance(this).getResourceAll();
        ResourceAll resourceAll = null;
        if (list != null) {
            A:
            for (ResourceAll all : list) {
                if ("JOINS_WORK_ORDER".equals(all.getResourceType())) {
                    for (ResourceAll.Steppings steppings : all.getSteppings()) {
                        if (("STATUS".equals(steppings.getStepType()) || "INIT_STATUS".equals(steppings.getStepType())) && steppings.getCode().equals(status)) {
                            resourceAll = all;
                            String nstep = steppings.getNextStep();
                            String[] strings = nstep.split(",");
                            for (int i = 0; i < strings.length; i++) {
                                for (ResourceAll.Steppings steppings1 : all.getSteppings()) {
                                    if (strings[i].equals(steppings1.getStep()) && "OPTION".equals(steppings1.getStepType())) {
                                        if (steppings1.getClientButtonType().contains(ClientTypeUtil.getClientTypeByResource(getPackageName())) && "USER_CONFIRM".equals(steppings1.getCode())) {
                                            DsrmsRequest request = new DsrmsRequest();
                                            request.setSourceId(workOrderId);
                                            request.setResourceType(resourceAll.getResourceType());
                                            request.setStatusType(steppings1.getStatusType());
                                            request.setStepType(steppings1.getStepType());
                                            // The step number is held as a string and converted
                                            // here, so it must be a decimal integer.
                                            request.setStep(Integer.valueOf(steppings1.getStep()));
                                            Map<String, Object> stringObjectMap = new HashMap<>();
                                            stringObjectMap.put("workOrderId", workOrderId);
                                            request.setParamMap(stringObjectMap);
                                            showConfirmDlg((dialog, which) -> {
                                                dialog.dismiss();
                                                submitData(request, steppings1.getCode());
                                            }, "是否选择" + steppings1.getName() + "？", "确认");
                                            // Stops the search once the dialog is shown; without
                                            // this the loops would go on to other tokens.
                                            return;
                                        }
                                        // If the first OPTION step for this token is not a confirm
                                        // for this client, the next token is tried.
                                        break;
                                    }
                                }
                            }
                            break A;
                        }
                    }
                    break A;
                }
            }
        }
    }

    /**
     * Runs the same walk to find a USER_REFUSE option for this client and opens the refuse screen
     * with request code 1. It passes the order id, the whole step and the resource type;
     * onActivityResult then closes this screen when that one reports RESULT_OK.
     */
    @OnClick(R.id.tv_no_confirm)
    protected void onClickNoConfirmBtn() {
        List<ResourceAll> list = ResourceAllManager.getInstance(this).getResourceAll();
        ResourceAll resourceAll = null;
        if (list != null) {
            A:
            for (ResourceAll all : list) {
                if ("JOINS_WORK_ORDER".equals(all.getResourceType())) {
                    for (ResourceAll.Steppings steppings : all.getSteppings()) {
                        if (("STATUS".equals(steppings.getStepType()) || "INIT_STATUS".equals(steppings.getStepType())) && steppings.getCode().equals(status)) {
                            resourceAll = all;
                            String nstep = steppings.getNextStep();
                            String[] strings = nstep.split(",");
                            for (int i = 0; i < strings.length; i++) {
                                for (ResourceAll.Steppings steppings1 : all.getSteppings()) {
                                    if (strings[i].equals(steppings1.getStep()) && "OPTION".equals(steppings1.getStepType())) {
                                        if (steppings1.getClientButtonType().contains(ClientTypeUtil.getClientTypeByResource(getPackageName())) && "USER_REFUSE".equals(steppings1.getCode())) {
                                            //跳转拒绝工单页面
                                            Bundle bundle = new Bundle();
                                            bundle.putString("workOrderId", workOrderId);
                                            bundle.putSerializable("step", steppings1);
                                            bundle.putString("resourceType", resourceAll.getResourceType());
                                            IntentUtil.showActivityForResult(this, RefuseWorkOrderActivity.class, bundle, 1);
                                            return;
                                        }
                                        break;
                                    }
                                }
                            }
                            break A;
                        }
                    }
                    break A;
                }
            }
        }
    }

    /**
     * Posts the status update asynchronously through Retrofit. Success needs both HTTP 200 and a
     * body code of 200. Only a USER_CONFIRM code then shows the success dialog, returns RESULT_OK
     * and finishes. Any other code leaves the screen open with no message.
     */
    protected void submitData(DsrmsRequest request, String code) {
        showProgressDialog();
        commonApiService.dsrmsUpdate(request).enqueue(new Callback<Result<String>>() {
            @Override
            public void onResponse(Call<Result<String>> call, Response<Result<String>> response) {
                dismissProgressDialog();
                if (response.code() == 200 && response.body() != null && response.body().getCode() == 200) {
                    if ("USER_CONFIRM".equals(code)) {//如果选择已确认
                        showNoticeDlg(JujiaDialog.TYPE.INFO, "确认工单成功", "知道了", (dialog, which) -> {
                            dialog.dismiss();
                            setResult(RESULT_OK);
                            finish();
                        });
                    }
                } else if (response.body() != null) {
                    showNoticeDlg(response.body().getMessage());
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
     * Fetches the service users, picks one at random and opens an RongIM private chat with that
     * user's id and user name. A null or empty list shows nothing once the progress dialog is
     * dismissed.
     */
    @OnClick(R.id.img_service_hotline)
    protected void onClickServiceHotLine() {
        showProgressDialog();
        commonApiService.getServiceUser()
                .compose(new DefaultTransformer<String>())
                .subscribe(new HttpDisposable<String>() {
                    @Override
                    public void success(String o) {
                        dismissProgressDialog();
                        List<ServiceUser> list = new Gson().fromJson(o, new TypeToken<List<ServiceUser>>() {
                        }.getType());
                        if (list != null && list.size() > 0) {
                            Random random = new Random();
                            // nextInt(size) yields 0 to size-1, so with three users the index is
                            // 0, 1 or 2.
                            int index = random.nextInt(list.size());
                            if (RongIM.getInstance() != null && index < list.size() && list.get(index) != null) {
                                RongIM.getInstance().startPrivateChat(ServiceQingdanActivity.this, list.get(index).getId(), list.get(index).getUserName());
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the refuse screen; its RESULT_OK is passed on to this activity's
        // caller so that screen can refresh.
        if (resultCode == RESULT_OK && requestCode == 1) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @OnClick(R.id.img_back)
    protected void onClickBack() {
        onBackPressed();
        finish();
    }
}
