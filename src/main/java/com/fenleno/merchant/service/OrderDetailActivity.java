/*
 * Shows the fee breakdown for one service record and lets the user pick a coupon and pay for it.
 * onCreate reads the record, resource type and workflow step from the intent extras, initView sets
 * up the two lists, and initData chains the detail request into the coupon request with flatMap,
 * so coupons are fetched only after the detail has been parsed and drawn. updateCoupon stores the
 * chosen index in selectCouponPosition and asks the server for the discounted price, and
 * onClickPay later reads that index. submitData sends the step update; a successful payment screen
 * result (request 2) closes this screen with RESULT_OK.
 */
package com.fenleno.merchant.service;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenleno.common.photo.PictureBrowsingActivity;
import com.fenleno.jicaolibrary.base.BaseActivity;
import com.fenleno.jicaolibrary.entity.CouponsPrice;
import com.fenleno.jicaolibrary.entity.DsrmsRequest;
import com.fenleno.jicaolibrary.entity.NormalServiceRecord;
import com.fenleno.jicaolibrary.entity.PayOrder;
import com.fenleno.jicaolibrary.entity.ResourceAll;
import com.fenleno.jicaolibrary.entity.ServiceListDetail;
import com.fenleno.jicaolibrary.entity.WorkOrderCoupon;
import com.fenleno.jicaolibrary.network.ApiClient;
import com.fenleno.jicaolibrary.network.DefaultTransformer;
import com.fenleno.jicaolibrary.network.HttpDisposable;
import com.fenleno.jicaolibrary.network.Result;
import com.fenleno.jicaolibrary.network.entity.CalculatePriceCouponsRequest;
import com.fenleno.jicaolibrary.network.entity.CouponConsumerListRequest;
import com.fenleno.jicaolibrary.network.interfaces.CommonApiService;
import com.fenleno.jicaolibrary.util.ChannelUtil;
import com.fenleno.library.util.IntentUtil;
import com.fenleno.merchant.R;
import com.fenleno.merchant.service.adapter.ServiceListDetailItemAdapter;
import com.fenleno.merchant.service.adapter.ServiceListImagesAdapter;
import com.fenleno.pay.PayActivity;
import com.fenleno.pay.PayResultActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.a_p)
    TextView ap;//服务照片

    @BindView(R.id.re_service_photo)
    RecyclerView reServicePhoto;

    @BindView(R.id.service_zincome)
    TextView serviceZincome;

    @BindView(R.id.service_zprice)
    TextView serviceZprice;//总服务费

    @BindView(R.id.service_zincome_hint)
    TextView serviceZincomeHint;

    @BindView(R.id.tv_voucher)
    TextView tvVoucher;//选择老板券

    private CommonApiService commonApiService;
    private ServiceListDetailItemAdapter serviceListDetailItemAdapter;

    private ServiceListImagesAdapter serviceListImagesAdapter;

    private NormalServiceRecord serviceRecord;

    private List<String> images = new ArrayList<>();//图片数组
    private boolean hasImage = false;// 有图片

    /**
     * Index into workOrderCoupons of the applied coupon. It is set only by updateCoupon and read
     * by onClickPay to add couponsId.
     */
    private int selectCouponPosition = -1;//-1,没有选择优惠券
    /**
     * Filled from the fee total, not the service price total. It is the amount cash-coupon
     * thresholds are checked against, and it is passed on to the voucher picker.
     */
    private double servicePriceTotal = 0; //服务总费用
    /**
     * Declared as ArrayList so it can go into a Bundle as a Serializable.
     */
    private ArrayList<WorkOrderCoupon> workOrderCoupons = new ArrayList<>();//劵的信息
    /**
     * Non-image properties shown as text rows; the detail adapter is built over this list.
     */
    private List<ServiceListDetail.PropertiesViceList> serviceListDetailItem = new ArrayList<>();

    private String resourceType;
    /**
     * Supplies the status, step type, step number and code used when paying.
     */
    private ResourceAll.Steppings step;//当前的step是哪个

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStandardLayout(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        // Extras carry the record to show plus the resource type and step used by onClickPay.
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            serviceRecord = (NormalServiceRecord) bundle.getSerializable("serviceRecord");
            resourceType = bundle.getString("resourceType");
            step = (ResourceAll.Steppings) bundle.getSerializable("step");
        }
        // Adapters must exist before initData runs, because its response calls updateView, which
        // notifies them.
        commonApiService = ApiClient.getInstance(CommonApiService.class);
        initView();
        initData();
    }

    protected void initView() {
        setTitle("费用明细");
        // The right title button opens the complaint screen.
        setRightButton("投诉", v -> onClickComplain());
        serviceListDetailItemAdapter = new ServiceListDetailItemAdapter(serviceListDetailItem);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(serviceListDetailItemAdapter);

        serviceListImagesAdapter = new ServiceListImagesAdapter();
        // updateView clears and refills this same list instead of replacing it, then notifies the
        // adapter.
        serviceListImagesAdapter.setItems(images);
        reServicePhoto.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        reServicePhoto.setAdapter(serviceListImagesAdapter);

        serviceListImagesAdapter.setOnItemClickListener(position -> {
            Bundle bundle = new Bundle();
            bundle.putInt("currentItem", position);
            // The cast holds because images is created as an ArrayList and is never reassigned.
            bundle.putStringArrayList("images", (ArrayList<String>) images);
            IntentUtil.showActivity(getContext(), PictureBrowsingActivity.class, bundle);
        });
    }

    /**
     * 更新view的显示：费用、服务照片和明细列表
     */
    protected void updateView(ServiceListDetail serviceListDetail) {
        // Reset on each call so images from an earlier response cannot keep the photo section
        // visible.
        hasImage = false;
        // serviceZprice shows the service price total and serviceZincome shows the fee total. The
        // latter is overwritten with the coupon price once calculatePriceCoupons succeeds.
        serviceZprice.setText(String.format(Locale.getDefault(), "%.2f元", serviceListDetail.getServiceFee().getServicePriceTotal()));
        serviceZincome.setText(String.format(Locale.getDefault(), "%.2f元", serviceListDetail.getServiceFee().getTotal()));
        images.clear();
        serviceListDetailItem.clear();
        // Entries of type "img" hold comma-separated URLs, so "a.jpg,b.jpg" adds two images. Every
        // other entry becomes a text row. An "img" entry with a null value still sets hasImage and
        // shows an empty photo row.
        for (ServiceListDetail.PropertiesViceList propertiesViceList : serviceListDetail.getPropertiesViceList()) {
            if ("img".equals(propertiesViceList.getDataType())) {
                if (propertiesViceList.getValue() != null) {
                    String[] urls = propertiesViceList.getValue().split(",");
                    for (String url : urls) {
                        images.add(url);
                    }
                }
                hasImage = true;
            } else {
                serviceListDetailItem.add(propertiesViceList);
            }
        }
        // The photo adapter is notified only when its row is visible.
        if (hasImage) {
            ap.setVisibility(View.VISIBLE);
            reServicePhoto.setVisibility(View.VISIBLE);
            serviceListImagesAdapter.notifyDataSetChanged();
        } else {
            ap.setVisibility(View.GONE);
            reServicePhoto.setVisibility(View.GONE);
        }

        serviceListDetailItemAdapter.notifyDataSetChanged();
    }

    protected void initData() {
        // The dialog is dismissed in either the success or the error callback of the whole chain.
        showProgressDialog();
        //拿到服务详情列表和可用优惠券列表
        commonApiService.getServiceListing(serviceRecord.getId())
                .compose(new DefaultTransformer<>())
                .flatMap(json -> {
                    ServiceListDetail serviceListDetail = new Gson().fromJson(json, new TypeToken<ServiceListDetail>() {
                    }.getType());
                    // Recorded before the coupon request so that updateCoupon(0) in the success
                    // branch can compare against it.
                    servicePriceTotal = serviceListDetail.getServiceFee().getTotal();
                    updateView(serviceListDetail);
                    CouponConsumerListRequest couponConsumerListRequest = new CouponConsumerListRequest();
                    couponConsumerListRequest.setWorkOderId(serviceRecord.getId());
                    couponConsumerListRequest.setServiceCategoryId(serviceRecord.getServiceCategoryId());
                    couponConsumerListRequest.setServiceItemId(serviceRecord.getServiceItemId());
                    // Returning the coupon call makes the subscriber receive the coupon JSON
                    // rather than the detail. A failure in either request reaches error.
                    return commonApiService.getCouponConsumerListByServiceTypeId(couponConsumerListRequest)
                            .compose(new DefaultTransformer<>());
                })
                .subscribe(new HttpDisposable<String>() {
                    @Override
                    public void success(String json) {
                        dismissProgressDialog();
                        List<WorkOrderCoupon> list = new Gson().fromJson(json, new TypeToken<List<WorkOrderCoupon>>() {
                        }.getType());
                        workOrderCoupons.clear();
                        workOrderCoupons.addAll(list);
                        // With no coupons a notice is shown. A single coupon is applied at once.
                        // With several, e.g. 3, the count "3张优惠券可用" is shown and the user must
                        // choose.
                        if (workOrderCoupons.size() == 0) {//可用数目为0
                            tvVoucher.setText("无可用优惠券");
                        } else if (workOrderCoupons.size() == 1) {//可用数目为1
                            updateCoupon(0);//更新券
                        } else if (workOrderCoupons.size() > 1) {//大于1需要选择得到
                            tvVoucher.setText(String.format(Locale.getDefault(), "%d张优惠券可用", workOrderCoupons.size()));
                        }
                    }

                    @Override
                    public void error(String msg) {
                        dismissProgressDialog();
                        // Retry reruns the whole chain, including the detail request.
                        showRetryDlg((dialog, which) -> {
                            dialog.dismiss();
                            initData();
                        }, msg);
                    }
                });
    }

    /**
     * 点击选择优惠券
     */
    @OnClick(R.id.ll_select_voucher)
    protected void onClickSelectVoucher() {
        Bundle bundle = new Bundle();
        // The picker returns the chosen index under "position", which onActivityResult handles for
        // request code 1.
        bundle.putSerializable("workOrderCoupons", workOrderCoupons);
        bundle.putDouble("servicePriceTotal", servicePriceTotal);
        IntentUtil.showActivityForResult(this, SelectVoucherActivity.class, bundle, 1);
    }

    /**
     * 点击支付
     */
    @OnClick(R.id.pay)
    protected void onClickPay() {
        DsrmsRequest dsrmsRequest = new DsrmsRequest();
        dsrmsRequest.setSourceId(serviceRecord.getId());
        dsrmsRequest.setResourceType(resourceType);
        dsrmsRequest.setStatusType(step.getStatusType());
        dsrmsRequest.setStepType(step.getStepType());
        // The step number arrives as a string. Integer.valueOf throws NumberFormatException if it
        // is not numeric.
        dsrmsRequest.setStep(Integer.valueOf(step.getStep()));

        Map<String, Object> map = new HashMap<>();
        map.put("workOrderId", serviceRecord.getId());
        // couponsId is sent only when a coupon is currently applied.
        if (selectCouponPosition != -1) {
            map.put("couponsId", workOrderCoupons.get(selectCouponPosition).getId());
        }

        map.put("payType", "APP");
        map.put("channelId", ChannelUtil.getChannelType(getPackageName()));
        dsrmsRequest.setParamMap(map);

        // The request is sent only after the user confirms.
        showConfirmDlg((dialog, which) -> {
            dialog.dismiss();
            submitData(dsrmsRequest, step.getCode());
        }, "是否立即支付？", "确认");
    }

    /**
     * Sends the step update. Only the "USER_PAY" code leads on to payment; for other codes a
     * successful reply shows nothing.
     */
    protected void submitData(DsrmsRequest dsrmsRequest, String code) {
        showProgressDialog();
        commonApiService.dsrmsUpdate(dsrmsRequest)
                .enqueue(new retrofit2.Callback<Result<String>>() {
                    @Override
                    public void onResponse(Call<Result<String>> call, Response<Result<String>> response) {
                        dismissProgressDialog();
                        // Both the HTTP status and the body's own code must be 200 before the data
                        // is used.
                        if (response.code() == 200
                                && response.body() != null) {
                            if (response.body().getCode() == 200) {
                                if ("USER_PAY".equals(code)) {//用户支付
                                    if (response.body().getData() != null) {//跳转到收银台
                                        // Data "0" goes straight to the result screen with a
                                        // success flag and the current time. Any other value is
                                        // parsed as a PayOrder and opened in the checkout. Both
                                        // use request code 2.
                                        if ("0".equals(response.body().getData())) {
                                            Bundle bundle = new Bundle();
                                            bundle.putBoolean("extra_pay_is_success", true);
                                            bundle.putLong("extra_pay_time", new Date().getTime());
                                            IntentUtil.showActivityForResult(getContext(), PayResultActivity.class, bundle, 2);
                                        } else {
                                            PayOrder payOrder = new Gson().fromJson(response.body().getData(), new TypeToken<PayOrder>() {
                                            }.getType());
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("extra_pay_detail", payOrder);
                                            IntentUtil.showActivityForResult(getContext(), PayActivity.class, bundle, 2);
                                        }
                                    } else {//无收银台地址
                                        showNoticeDlg(response.body().getMessage() != null ? response.body().getMessage() : "");
                                    }
                                }
                            } else {
                                showNoticeDlg(response.body().getMessage() != null ? response.body().getMessage() : "");
                            }
                        } else {
                            // A non-200 HTTP reply shows the body's message if one was parsed,
                            // otherwise a fixed no-data notice.
                            if (response.body() != null) {
                                showNoticeDlg(response.body().getMessage() != null ? response.body().getMessage() : "");
                            } else {
                                showNoticeDlg("无数据返回");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<Result<String>> call, Throwable t) {
                        dismissProgressDialog();
                        // Called when the request could not complete, e.g. no connection.
                        showNoticeDlg("网络连接出错，请稍后再试！");
                    }
                });
    }


    /**
     * 跳转到投诉界面
     */
    protected void onClickComplain() {
        IntentUtil.showActivity(this, ComplainActivity.class);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 comes from the voucher picker. A missing "position" extra yields -1 and a
        // notice asking the user to choose again.
        if (requestCode == 1 && resultCode == RESULT_OK) {//选择老板券
            int selectPosition = data.getIntExtra("position", -1);
            if (selectPosition != -1) {
                updateCoupon(selectPosition);
            } else {
                showNoticeDlg("选择优惠券失败， 请重新选择");
            }
        } else if (requestCode == 2 && resultCode == RESULT_OK) {//支付成功
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * 更新所选的券
     */
    protected void updateCoupon(int selectPosition) {
        // Applies the coupon at selectPosition and, if it applies, fetches the discounted price.
        boolean getAfterPrice = false;
        //代金券
        if (workOrderCoupons.get(selectPosition).getSmallTypeEnum() == WorkOrderCoupon.SmallType.CASH_COUPON) {
            // A cash coupon applies only when the total reaches its threshold. With a total of
            // 120, a threshold of 100 and a deduction of 20, the label reads "满100.00元减20.00元".
            // With a total of 80 the selection is cleared to -1.
            if (servicePriceTotal >= workOrderCoupons.get(selectPosition).getFullMoney()) {
                getAfterPrice = true;
                selectCouponPosition = selectPosition;
                tvVoucher.setText(String.format("满%.2f元减%.2f元",
                        workOrderCoupons.get(selectPosition).getFullMoney(),
                        workOrderCoupons.get(selectPosition).getDeduction()));
            } else {
                getAfterPrice = false;
                selectCouponPosition = -1;
                tvVoucher.setText("无可用优惠券");
            }
        } else if (workOrderCoupons.get(selectPosition).
                getSmallTypeEnum() == WorkOrderCoupon.SmallType.DISCOUNT_COUPON) {
            //折扣券
            getAfterPrice = true;
            // A discount coupon always applies. Its stored discount is divided by 10 for display,
            // so 85 shows as "8.50折" and 0 shows as a free order.
            selectCouponPosition = selectPosition;
            if (workOrderCoupons.get(selectPosition).getDiscount() == 0) {
                tvVoucher.setText("免单");
            } else {
                tvVoucher.setText(String.format("%.2f折",
                        workOrderCoupons.get(selectPosition).getDiscount() / 10));
            }
        }
        // Coupon types other than cash or discount leave the selection unchanged and request no
        // price.
        if (getAfterPrice) {
            calculatePriceCoupons(serviceRecord.getId(), workOrderCoupons.get(selectPosition).getId());
        }
    }

    /**
     * 使用优惠券后的相应价格
     */
    protected void calculatePriceCoupons(String workOderId, String couponId) {
        // Asks the server for the price of this work order after the coupon.
        CalculatePriceCouponsRequest calculatePriceCouponsRequest = new CalculatePriceCouponsRequest();
        calculatePriceCouponsRequest.setWorkOderId(workOderId);
        calculatePriceCouponsRequest.setCouponId(couponId);
        commonApiService.calculatePriceCoupons(calculatePriceCouponsRequest)
                .compose(new DefaultTransformer<>())
                .subscribe(new HttpDisposable<String>() {
                    @Override
                    public void success(String json) {
                        dismissProgressDialog();
                        CouponsPrice couponsPrice = new Gson().fromJson(json, new TypeToken<CouponsPrice>() {
                        }.getType());
                        // Replaces the fee total shown by updateView with the discounted price.
                        serviceZincome.setText(String.format("%.2f元", couponsPrice.getDiscountedPrice()));
                    }

                    @Override
                    public void error(String msg) {
                        dismissProgressDialog();
                        showRetryDlg((dialog, which) -> {
                            dialog.dismiss();
                            // Retry repeats the request with the same work order and coupon ids.
                            calculatePriceCoupons(workOderId, couponId);
                        }, "查询券后价格失败");
                    }
                });
    }
}
