/*
 * Shows a receipt whose id arrives in the "work_id" extra. upUI loads the receipt header and then
 * passes the returned work order id to initData, which loads the service property list into the
 * adapter. Confirming posts the receipt through a Retrofit Call and, on body code 200, calls upUI
 * again. Saving asks for storage permissions with request code 1 if needed, draws the scroll
 * view's full content to a bitmap, and writes it as a JPEG under a "receipt" folder in external
 * storage, followed by a media-scan broadcast.
 */
package com.fenleno.merchant.receipt;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenleno.jicaolibrary.base.BaseActivity;
import com.fenleno.jicaolibrary.entity.ServiceListDetail;
import com.fenleno.jicaolibrary.network.ApiClient;
import com.fenleno.jicaolibrary.network.DefaultTransformer;
import com.fenleno.jicaolibrary.network.HttpDisposable;
import com.fenleno.jicaolibrary.network.Result;
import com.fenleno.jicaolibrary.network.interfaces.CommonApiService;
import com.fenleno.jicaolibrary.network.interfaces.MerchantApiService;
import com.fenleno.library.util.ToastUtil;
import com.fenleno.merchant.R;
import com.fenleno.merchant.receipt.adapter.ReceiptDetailsAdapter;
import com.fenleno.merchant.receipt.entity.ReceiptDetails;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 收款单活动
 */
public class ReceiptDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.serviceItemName)
    TextView serviceItemName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.rv_receipt_detail)
    RecyclerView rvReceiptDetail;
    @BindView(R.id.bottom)
    LinearLayout bottom;
    @BindView(R.id.but_keep)
    Button butKeep;
    @BindView(R.id.but_confirm)
    Button butConfirm;
    @BindView(R.id.sv_receipt)
    ScrollView svReceipt;
    /**
     * Shared with ReceiptDetailsAdapter; updateView refills this instance in place so the adapter
     * sees the changes.
     */
    private List<ServiceListDetail.PropertiesViceList> serviceListDetailItem = new ArrayList<>();
    private MerchantApiService merchantApiService;

    private ReceiptDetailsAdapter adapter;
    /**
     * Stays null when the intent has no extras, and the null is then passed straight to the
     * receipt requests.
     */
    private String receiptid = null;
    public static final String WORKID = "work_id";
    private CommonApiService commonApiService;


    /**
     * Display format for the service time header.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBlackStandardLayout(R.layout.activity_receipt_details);
        ButterKnife.bind(this);
        commonApiService = ApiClient.getInstance(CommonApiService.class);
        merchantApiService = ApiClient.getInstance(MerchantApiService.class);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            receiptid = bundle.getString(WORKID);
        }
        initView();
        upUI();
    }

    private void initView() {
        setTitle("收款单详情");
        rvReceiptDetail.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new ReceiptDetailsAdapter(serviceListDetailItem);
        rvReceiptDetail.setAdapter(adapter);
    }


    /**
     * 更新数据
     */

    private void upUI() {
        merchantApiService.getreceiptinfo(receiptid)
                .compose(new DefaultTransformer<>())
                .subscribe(new HttpDisposable<String>() {


                    @Override
                    public void success(String s) {
                        // Gson returns null for a null or empty body, and in that case none of the
                        // views below are touched.
                        ReceiptDetails details = new Gson().fromJson(s, new TypeToken<ReceiptDetails>() {
                        }.getType());
                        if (details != null) {
                            // Starts the second request, for the service listing, using the work
                            // order id from this response.
                            initData(details.getWorkOrderId());
                            tvTime.setText(sdf.format(details.getServiceTime()));
                            tvAddress.setText(details.getAddress());
                            tvName.setText(details.getReservationName());
                            // Shows two decimal places, so a total of 12.5 appears as "12.50".
                            tvPrice.setText(String.format(Locale.getDefault(), "%.2f", details.getTotalMoney()));
                            serviceItemName.setText(details.getServiceItemName());
                            // Only UNPAID and RECEIVED change the state text and confirm button;
                            // any other or empty status leaves them as the layout set them.
                            if (!TextUtils.isEmpty(details.getStatus()))
                                if (details.getStatus().equals("UNPAID")) {
                                    tvState.setText("未收款");
                                    butConfirm.setVisibility(View.VISIBLE);
                                } else if (details.getStatus().equals("RECEIVED")) {
                                    tvState.setText("已收款");
                                    butConfirm.setVisibility(View.GONE);

                                }
                        }

                    }

                    @Override
                    public void error(String s) {
                        // Confirming the dialog closes it and finishes the activity, because the
                        // page has no content without the header.
                        showNoticeDlg("请求失败", false, (dialog, which) -> {
                            dialog.dismiss();
                            finish();
                        });
                    }
                });
    }

    private void initData(final String s) {
        Log.e("tag", "返回的workId为：" + s);
        commonApiService.getServiceListing(s)
                .compose(new DefaultTransformer<>())
                .subscribe(new HttpDisposable<String>() {
                    @Override
                    public void success(String s) {
                        dismissProgressDialog();
                        ServiceListDetail detail = new Gson().fromJson(s,
                                new TypeToken<ServiceListDetail>() {
                                }.getType());
                        updateView(detail);
                    }


                    @Override
                    public void error(String s) {
                        dismissProgressDialog();
                        // The dialog's action only dismisses it; the listing request is not sent
                        // again.
                        showRetryDlg((dialog, which) -> dialog.dismiss(), s);
                    }
                });
    }

    /**
     * Rebuilds the list from scratch, dropping "img" properties and those with an empty value. For
     * example, the entries [img, text "A", text ""] leave only "A".
     */
    protected void updateView(ServiceListDetail detailListData) {
        serviceListDetailItem.clear();
        for (ServiceListDetail.PropertiesViceList item : detailListData.getPropertiesViceList()) {
            if ("img".equals(item.getDataType())) continue;
            if (!TextUtils.isEmpty(item.getValue())) serviceListDetailItem.add(item);
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * 点击确定收款
     */
    private void queReceipt() {
        showProgressDialog();
        // Uses a Retrofit Call rather than the Observable style above. On Android, Retrofit
        // delivers these callbacks on the main thread, so views and toasts can be touched
        // directly.
        merchantApiService.receipts(receiptid).enqueue(new Callback<Result<String>>() {
            @Override
            public void onResponse(Call<Result<String>> call, Response<Result<String>> response) {
                dismissProgressDialog();
                // Only body code 200 counts as success; other codes and transport failures show a
                // failure message.
                if (response.body() != null && response.body().getCode() == 200) {
                    // Reloads the header so that the status shows as received and the confirm
                    // button is hidden.
                    upUI();
                    ToastUtil.show(ReceiptDetailsActivity.this, "收款成功");
                } else {
                    ToastUtil.show(ReceiptDetailsActivity.this, "收款失败");
                }
            }

            @Override
            public void onFailure(Call<Result<String>> call, Throwable t) {
                dismissProgressDialog();
                ToastUtil.show(ReceiptDetailsActivity.this, "收款失败");
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Matches the request code that setButKeep passes to requestPermissions.
            case 1:
                // Only the first result, for the read permission, is checked before saving.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 权限被用户同意，执行写操作。
                    showProgressDialog("正在保存图片...");
                    try {
                        // Bitmap.createBitmap throws if the scroll view has zero width or height;
                        // this catch absorbs that.
                        saveImageToGallery(loadBitmapFromView(svReceipt));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // 权限被用户拒绝了，进行Toast提示
                    Toast.makeText(this, "请先开启读写权限", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @OnClick(R.id.but_keep)
    public void setButKeep() {
        try {
            // If either storage permission is missing, both are requested; the save then continues
            // in onRequestPermissionsResult.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                String[] perms = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
                ActivityCompat.requestPermissions(this, perms, 1);
            } else {
                // 权限已被授权
                showProgressDialog("正在保存图片...");
                saveImageToGallery(loadBitmapFromView(svReceipt));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.but_confirm)
    public void setButConfirm() {
        queReceipt();
    }


    /**
     * 描述： 保存bitmap到本地并且通知系统图库扫描该图片
     */
    public int saveImageToGallery(Bitmap bmp) {
        // 首先保存图片
        String sdCard;
        // Writes to the root of external storage rather than an app-specific directory.
        sdCard = Environment.getExternalStorageDirectory().getAbsolutePath();
        File appDir = new File(sdCard, "receipt");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        long time = System.currentTimeMillis();
        // Hyphens replace the colons of the display format in the time part of the name. Two saves
        // in the same second reuse one name, and FileOutputStream overwrites the earlier file.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
        String format = sdf.format(new Date(time));
        String fileName = format + ".jpg";
        File file = new File(appDir, fileName);
        FileOutputStream fos = null;
        // Becomes 2 on success and -1 on a caught IO failure; the callers in this class ignore it.
        int result = 0;
        try {
            fos = new FileOutputStream(file);
            //通过io流的方式来压缩保存图片
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            //刷新
            fos.flush();
            // 发送广播通知更新图库，这样系统图库可以很快的更新
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath()))));
            //保存成功
            dismissProgressDialog();
            result = 2;
            Toast.makeText(this, "图片保存图库成功", Toast.LENGTH_LONG).show();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            dismissProgressDialog();
            Toast.makeText(this, "图片保存失败", Toast.LENGTH_LONG).show();
            result = -1;
        } catch (IOException e) {
            e.printStackTrace();
            dismissProgressDialog();
            Toast.makeText(this, "图片保存失败", Toast.LENGTH_LONG).show();
            result = -1;
        } finally {
            // Closes the stream on every path, including after a failed compress or flush.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Sizes the bitmap to the summed heights of the scroll view's children, not its visible
     * height, so the whole receipt is captured. For example, a width of 1080 and content 2400 tall
     * give a 1080 by 2400 bitmap, about 5 MB at 2 bytes per pixel in RGB_565.
     */
    private Bitmap loadBitmapFromView(ScrollView view) {
        int h = 0;
        for (int i = 0; i < view.getChildCount(); i++) {
            h += view.getChildAt(i).getHeight();
            // RGB_565 has no alpha channel, so children are painted white to keep transparent
            // areas from turning black; the white background stays after the capture.
            view.getChildAt(i).setBackgroundColor(Color.parseColor("#ffffff"));
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), h, Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

}
