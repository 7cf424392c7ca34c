/*
 * Loads the merchant's store record from the server, shows its fields, and sends one change at a
 * time back through the same update call. initData fetches the record, parses it into StoreInfo,
 * caches the id, times and photo paths, and fills the views through initView. Each row opens an
 * editor; most editors get a static callback that builds an UpdataStoreinfoRequest carrying shopid
 * plus one changed field. A logo is picked or photographed, cropped, uploaded to OSS and then
 * saved as a URL, and an address comes back from LocationActivity. Every successful save calls
 * initData again, so the screen reflects the server, and edits depend on shopid from an earlier
 * successful load.
 */
package com.fenleno.merchant.sales.store;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenleno.common.common.TextSettingCallback;
import com.fenleno.common.map.LocationActivity;
import com.fenleno.common.photo.PhotoBaseActivity;
import com.fenleno.jicaolibrary.base.BaseActivity;
import com.fenleno.jicaolibrary.entity.Address;
import com.fenleno.jicaolibrary.manager.UserInfoManager;
import com.fenleno.jicaolibrary.network.ApiClient;
import com.fenleno.jicaolibrary.network.DefaultTransformer;
import com.fenleno.jicaolibrary.network.HttpDisposable;
import com.fenleno.jicaolibrary.network.Result;
import com.fenleno.jicaolibrary.network.entity.UpdataStoreinfoRequest;
import com.fenleno.jicaolibrary.network.interfaces.MerchantApiService;
import com.fenleno.jicaolibrary.util.DisplayOptionsUtil;
import com.fenleno.jicaolibrary.util.OSSUtils;
import com.fenleno.library.util.IntentUtil;
import com.fenleno.library.util.LogUtils;
import com.fenleno.manager.activity.AddInventoryActivity;
import com.fenleno.merchant.R;
import com.fenleno.merchant.sales.store.entity.StoreInfo;
import com.fenleno.merchant.sales.store.util.ImagesSettingCallback;
import com.fenleno.widget.entity.UploadImage;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.soundcloud.android.crop.Crop;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @ClassName: StoreManagementActivity
 * @Description: 店铺管理
 */

public class StoreManagementActivity extends PhotoBaseActivity {

    /**
     * Bound by ButterKnife.bind in onCreate; the LinearLayout rows are the click targets routed to
     * OnClick, and the TextViews show the values that initView writes.
     */
    @BindView(R.id.d_logo)
    ImageView dLogo;
    @BindView(R.id.logo)
    LinearLayout logo;
    @BindView(R.id.text_store_name)
    TextView textStoreName;
    @BindView(R.id.store_name)
    LinearLayout storeName;
    @BindView(R.id.text_store_time)
    TextView textStoreTime;
    @BindView(R.id.store_time)
    LinearLayout storeTime;
    @BindView(R.id.text_store_phone)
    TextView textStorePhone;
    @BindView(R.id.store_phone)
    LinearLayout storePhone;
    @BindView(R.id.text_store_address)
    TextView textStoreAddress;
    @BindView(R.id.store_address)
    LinearLayout storeAddress;
    @BindView(R.id.text_store_intro)
    TextView textStoreIntro;
    @BindView(R.id.store_intro)
    LinearLayout storeIntro;
    @BindView(R.id.store_goods)
    LinearLayout storeGoods;
    @BindView(R.id.store_photo)
    LinearLayout storePhoto;
    @BindView(R.id.store_aptitude)
    LinearLayout storeAptitude;
    @BindView(R.id.text_store_photo)
    TextView textStorePhoto;

    /**
     * Business hours from the last successful load, passed unchanged to StoreTimeSettingActivity
     * as its starting values.
     */
    private String startTime, endTime;
    /**
     * Server paths of the store photos, replaced by info.getImgs() on every load; the loaded value
     * may be null, which getImageList allows for.
     */
    private List<String> images = new ArrayList<>();
    /**
     * Store id from the last successful load; it stays null until then, and every update request
     * sends it as its id.
     */
    private String shopid;
    private MerchantApiService merchantApiService;
    /**
     * Full URL of the last uploaded logo, built as OSSUtils.OSSUrl plus the uploaded object key.
     */
    private String logoImage;

    /**
     * Request codes for the editor screens; onActivityResult only acts on the name, time and
     * address codes, while phone, intro and photo edits reload this screen through updatastoreinfo
     * instead.
     */
    public static final int STORE_NAME_SET = 1;
    public static final int STORE_TIME_SET = 2;
    public static final int STORE_PHONE_SET = 3;
    public static final int STORE_ADDRESS_SET = 4;
    public static final int STORE_INTRO_SET = 5;
    public static final int STORE_PHOTO_SET = 6;

    /**
     * The "addresstype" extra from the last location result; setServiceAddress reads it, and the
     * value "11" switches where the region code comes from.
     */
    private String type=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBlackStandardLayout(R.layout.activity_store_management);
        ButterKnife.bind(this);
        // Must be assigned before initData, which uses it straight away for the fetch.
        merchantApiService = ApiClient.getInstance(MerchantApiService.class);
        setTitle("店铺");
        // The goods row is hidden, so its case in OnClick is not reached from this layout.
        storeGoods.setVisibility(View.GONE);
        initData();
    }

    /**
     * Shows the progress dialog and fetches the store record; it runs on create and again after
     * each successful save.
     */
    private void initData() {
        showProgressDialog();
        merchantApiService
                .findstoreinfo()
                .compose(new DefaultTransformer<String>())
                .subscribe(new HttpDisposable<String>() {
                    @Override
                    public void success(String object) {
                        dismissProgressDialog();
                        Gson gson = new Gson();
                        // The response body arrives as a JSON string and is parsed here into
                        // StoreInfo.
                        StoreInfo info = gson.fromJson(object, new TypeToken<StoreInfo>() {
                        }.getType());
                        shopid = info.getId();
                        startTime = info.getBusinessStartTime();

                        // Writes the id under "shop_id" in the private "TTE" preferences; commit
                        // writes synchronously, so the value is stored before the view is filled.
                        SharedPreferences mySharedPreferences = getSharedPreferences("TTE", StoreManagementActivity.MODE_PRIVATE);
                        SharedPreferences.Editor editor = mySharedPreferences.edit();
                        editor.putString("shop_id", info.getId());
                        Log.e("tag", "返回的店铺id：" + info.getId());
                        editor.commit();

                        endTime = info.getBusinessEndTime();
                        images = info.getImgs();
                        initView(info);
                    }

                    @Override
                    public void error(String errMsg) {
                        // On error only the dialog closes; the views and cached fields keep their
                        // previous values.
                        dismissProgressDialog();
                    }
                });

    }

    /**
     * Fills the views from one record. The time row joins start and end with a dash, e.g. "08:00"
     * and "22:00" show as "08:00-22:00". The logo loads with rounded options (180) and the default
     * avatar as placeholder.
     */
    private void initView(final StoreInfo storeInfo) {
        ImageLoader.getInstance().displayImage(storeInfo.getLogo(), dLogo, DisplayOptionsUtil.getRoundedOptions(180, R.mipmap.ic_default_avatar));
        textStoreName.setText(storeInfo.getName());
        textStoreTime.setText(storeInfo.getBusinessStartTime() + "-" + storeInfo.getBusinessEndTime());
        textStorePhone.setText(storeInfo.getMobile());
        textStoreAddress.setText(storeInfo.getAddress());
        textStoreIntro.setText(storeInfo.getIntroduction());
        // The right button is set again on every load, so the viewer opened by it gets the most
        // recent record as a Serializable extra.
        setRightButton("查看", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("info", storeInfo);
                IntentUtil.showActivity(StoreManagementActivity.this, StoreInfoActivity.class, bundle);
            }
        });
    }

    @OnClick({R.id.logo, R.id.store_name, R.id.store_time, R.id.store_phone, R.id.store_address, R.id.store_goods, R.id.store_photo,
            R.id.store_aptitude, R.id.store_intro})
    public void OnClick(View view) {
        // Each row either launches an editor for a result or opens a plain screen; editors that
        // save through a callback must have it set before they start.
        switch (view.getId()) {
            case R.id.logo://店铺logo
                showPhotoDlg();
                break;
            case R.id.store_name://店铺名称
                Bundle bundle = new Bundle();
                // The callback is static on UpdateinfoActivity and is set before the launch; its
                // activity field is the editor, so the progress dialog appears there, and the
                // request holds only id and name.
                UpdateinfoActivity.setCallback(new TextSettingCallback() {
                    @Override
                    protected void doSaveTask(String text) {
                        activity.showProgressDialog();
                        UpdataStoreinfoRequest updataStoreinfoRequest = new UpdataStoreinfoRequest();
                        updataStoreinfoRequest.setId(shopid);
                        updataStoreinfoRequest.setName(text);
                        updatastoreinfo(activity, updataStoreinfoRequest);
                    }
                });
                bundle.putString("name", "店铺名称");
                // The current text is handed over as the hint so the editor shows the existing
                // value.
                bundle.putString("hint", textStoreName.getText().toString());
                IntentUtil.showActivityForResult(this, UpdateinfoActivity.class, bundle, STORE_NAME_SET);
                break;
            case R.id.store_time://营业时间
                // No callback here: StoreTimeSettingActivity gets the id and current times and
                // saves on its own, and its RESULT_OK makes onActivityResult reload.
                Bundle bundle2 = new Bundle();
                bundle2.putString("start_time", startTime);
                bundle2.putString("end_time", endTime);
                bundle2.putString("shopid", shopid);
                IntentUtil.showActivityForResult(this, StoreTimeSettingActivity.class, bundle2, STORE_TIME_SET);
                break;
            case R.id.store_phone://店铺电话
                Bundle bundle3 = new Bundle();
                // Same pattern as the name editor, but the request sets only the mobile number.
                UpdateinfoActivity.setCallback(new TextSettingCallback() {
                    @Override
                    protected void doSaveTask(String text) {
                        activity.showProgressDialog();
                        UpdataStoreinfoRequest updataStoreinfoRequest = new UpdataStoreinfoRequest();
                        updataStoreinfoRequest.setId(shopid);
                        updataStoreinfoRequest.setMobile(text);
                        updatastoreinfo(activity, updataStoreinfoRequest);
                    }
                });
                bundle3.putString("name", "店铺电话");
                bundle3.putString("hint", textStorePhone.getText().toString());
                IntentUtil.showActivityForResult(this, UpdateinfoActivity.class, bundle3, STORE_PHONE_SET);
                break;
            case R.id.store_address://店铺地址
                Bundle bundle1 = new Bundle();
                // Marker extra telling LocationActivity that it was opened to change an address.
                bundle1.putString("updata", "updata");
                IntentUtil.showActivityForResult(this, LocationActivity.class, bundle1, STORE_ADDRESS_SET);
                break;
            case R.id.store_intro://店铺简介
                Bundle bundle4 = new Bundle();
                // Same pattern again, this time setting only the introduction.
                UpdateinfoActivity.setCallback(new TextSettingCallback() {
                    @Override
                    protected void doSaveTask(String text) {
                        activity.showProgressDialog();
                        UpdataStoreinfoRequest updataStoreinfoRequest = new UpdataStoreinfoRequest();
                        updataStoreinfoRequest.setId(shopid);
                        updataStoreinfoRequest.setIntroduction(text);
                        updatastoreinfo(activity, updataStoreinfoRequest);
                    }
                });
                bundle4.putString("name", "店铺简介");
                bundle4.putString("hint", textStoreIntro.getText().toString());
                IntentUtil.showActivityForResult(this, UpdateinfoActivity.class, bundle4, STORE_INTRO_SET);
                break;
            case R.id.store_goods://商品管理
                IntentUtil.showActivity(this, AddInventoryActivity.class);
                break;
            case R.id.store_photo://店铺照片
                Bundle bundle5 = new Bundle();
                // Normalises each path before saving: a path that doesn't contain OSSUtils.OSSUrl
                // gets it prepended, e.g. "shop/a.jpg" becomes OSSUrl + "shop/a.jpg", while a full
                // URL is kept as is.
                StorePhotoActivity.setCallback(new ImagesSettingCallback() {

                    @Override
                    protected void doSaveTask(List<UploadImage> imageList) {
                        UpdataStoreinfoRequest updataStoreinfoRequest = new UpdataStoreinfoRequest();
                        List<String> imgList = new ArrayList<>();
                        for (UploadImage image:imageList){
                            if(!image.getServerPath().contains(OSSUtils.OSSUrl)){
                                imgList.add(OSSUtils.OSSUrl+image.getServerPath());
                            }else{
                                imgList.add(image.getServerPath());
                            }
                        }

                        updataStoreinfoRequest.setId(shopid);
                        updataStoreinfoRequest.setImgs(imgList);
                        updatastoreinfo(activity, updataStoreinfoRequest);
                    }
                });
                // The photo screen allows up to 5 images and starts from the current photos
                // wrapped as UploadImage.
                bundle5.putInt("photo_max_count",5);
                bundle5.putSerializable("images", getImageList());
                IntentUtil.showActivityForResult(this, StorePhotoActivity.class, bundle5, STORE_PHOTO_SET);
                break;
            case R.id.store_aptitude://店铺资质
                IntentUtil.showActivity(this, AptitudeActivity.class);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // REQUEST_TAKE_PHOTO may return with no data. In that case the crop starts from
        // imageFileUri instead.
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == RESULT_OK) {
            if (data != null) {
                beginCrop(data.getData());
            } else {
                beginCrop(imageFileUri);
            }
        } else if (requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK) {
            // A gallery pick is cropped from the returned URI; unlike the camera branch, this one
            // has no null check on data.
            beginCrop(data.getData());
        } else if (requestCode == Crop.REQUEST_CROP && resultCode == RESULT_OK) {
            // The local path of the cropped file becomes the object key argument for the OSS
            // upload.
            uploadPhoto(handleCrop(resultCode, data).getLocalPath());
        } else if (requestCode == STORE_NAME_SET && resultCode == RESULT_OK) {
            initData();
        } else if (requestCode == STORE_TIME_SET && resultCode == RESULT_OK) {
            initData();
        }else if(requestCode== STORE_ADDRESS_SET && resultCode == RESULT_OK){
            // An address is saved only when the result carries an "addresstype"; without it the
            // result is ignored.
            type=data.getExtras().getString("addresstype");
            if(type!=null){
                Address address = (Address) data.getExtras().getSerializable("address");
                setServiceAddress(address);
            }
        }
    }

    /**
     * Uploads the cropped logo to OSS with a progress dialog shown, then saves the resulting URL
     * as the store logo. On code 200 it sets RESULT_OK and reloads; a non-200 code shows the
     * failure toast.
     */
    private void uploadPhoto(String objectKey) {
        OSSClient ossClient = OSSUtils.getOssClient(getApplicationContext());
        showProgressDialog();
        OSSAsyncTask<PutObjectResult> putObjectResultOSSAsyncTask = ossClient.asyncPutObject(OSSUtils.getPutObject(objectKey), new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("PutObject", "UploadSuccess");
                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());

                // Builds the full URL from the base URL and the key stored in the request, so the
                // saved logo does not depend on the local path.
                logoImage = OSSUtils.OSSUrl+request.getObjectKey();
                UpdataStoreinfoRequest updataStoreinfoRequest = new UpdataStoreinfoRequest();
                updataStoreinfoRequest.setId(shopid);
                updataStoreinfoRequest.setLogo(logoImage);
                merchantApiService.updatastoreinfo(updataStoreinfoRequest).enqueue(new Callback<Result<String>>() {
                    @Override
                    public void onResponse(Call<Result<String>> call, Response<Result<String>> response) {
                        dismissProgressDialog();
                        // A null body only closes the dialog, with no toast and no reload.
                        if (response.body() != null) {
                            if (response.body().getCode() == 200) {
                                Intent intent = new Intent();
                                setResult(RESULT_OK, intent);
                                initData();
                            } else {
                                Toast.makeText(StoreManagementActivity.this, "修改失败！", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<Result<String>> call, Throwable t) {
                        dismissProgressDialog();
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                // Server-side errors are logged field by field; a local error only gets a stack
                // trace.
                if (serviceException != null) {
                    // 服务异常
                    LogUtils.e("ErrorCode", serviceException.getErrorCode());
                    LogUtils.e("RequestId", serviceException.getRequestId());
                    LogUtils.e("HostId", serviceException.getHostId());
                    LogUtils.e("RawMessage", serviceException.getRawMessage());
                }
                dismissDialog();
                // The failure toast is posted through runOnUiThread rather than shown directly
                // from the callback.
                runOnUiThread(() -> Toast.makeText(StoreManagementActivity.this, "上传图片失败", Toast.LENGTH_SHORT).show());
            }
        });
        // getResult waits for the upload to finish on a background thread. Its exceptions are
        // only printed, because onFailure has already shown the error toast.
        new Thread(() -> {
            try {
                putObjectResultOSSAsyncTask.getResult();
            } catch (ClientException e) {
                e.printStackTrace();
            } catch (ServiceException e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * Saves a picked location as the store address. The province and city codes come from a
     * six-digit area code by keeping its prefix: "330106" gives province "330000", city "330100"
     * and area "330106". In "$10000" the group reference is $1, because the pattern has only one
     * group, so the text after it is a literal "0000".
     */
    private void setServiceAddress(final Address address) {
        final UpdataStoreinfoRequest request = new UpdataStoreinfoRequest();
        request.setId(shopid);
        request.setLatitude(String.valueOf(address.getLatitude()));
        request.setLongitude(String.valueOf(address.getLongitude()));
        String code;
        // For type "11" the codes come from the user's stored geo info instead of the picked
        // address; latitude, longitude and the name fields still come from the address.
        if (type.equals("11")) {
            String cityCode = String.valueOf(UserInfoManager.getInstance(getContext()).getUserGeoInfo().getCityCode());
            request.setProvince(cityCode.replaceAll("(\\d{2})\\d{4}", "$10000"));
            request.setCity(cityCode.replaceAll("(\\d{4})\\d{2}", "$100"));
            request.setArea(cityCode);
        } else {
            code = address.getCityCode();
            request.setProvince(code.replaceAll("(\\d{2})\\d{4}", "$10000"));
            request.setCity(code.replaceAll("(\\d{4})\\d{2}", "$100"));
            request.setArea(code);
        }

        request.setProvinceName(address.getProvince());
        request.setCityName(address.getCity());
        request.setAreaName(address.getArea());
        request.setAddress(address.getAddress());
        // Same handling as the logo save: on 200 it sets RESULT_OK and reloads, on another code it
        // shows a toast, and on a null body it only closes the dialog.
        merchantApiService.updatastoreinfo(request).enqueue(new Callback<Result<String>>() {
            @Override
            public void onResponse(Call<Result<String>> call, Response<Result<String>> response) {
                dismissProgressDialog();
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        initData();
                    } else {
                        Toast.makeText(StoreManagementActivity.this, "修改失败！", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<Result<String>> call, Throwable t) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Sends one update for an editor screen. On code 200 it closes that editor with RESULT_OK and
     * reloads this screen; on another code the toast appears here and the editor stays open; on a
     * network failure only the editor's dialog closes.
     */
    private void updatastoreinfo(final BaseActivity activity, UpdataStoreinfoRequest updataStoreinfoRequest) {
        merchantApiService.updatastoreinfo(updataStoreinfoRequest).enqueue(new Callback<Result<String>>() {
            @Override
            public void onResponse(Call<Result<String>> call, Response<Result<String>> response) {
                activity.dismissProgressDialog();
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        Intent intent = new Intent();
                        activity.setResult(RESULT_OK, intent);
                        activity.finish();
                        initData();
                    } else {
                        Toast.makeText(StoreManagementActivity.this, "修改失败！", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<Result<String>> call, Throwable t) {
                activity.dismissProgressDialog();
            }
        });
    }

    /**
     * Wraps each cached server path in an UploadImage that has only its server path set; a null or
     * empty list gives an empty result.
     */
    public ArrayList<UploadImage> getImageList() {
        ArrayList<UploadImage> imageList = new ArrayList<>();
        if (images != null && !images.isEmpty()) {
            for (int i = 0; i < images.size(); i++) {
                UploadImage uploadImage = new UploadImage();
                uploadImage.setServerPath(images.get(i));
                imageList.add(uploadImage);
            }
        }
        return imageList;
    }

    @Override
    protected void pickPhoto() {
        // Requests a single image for the logo; the picked result comes back through
        // Crop.REQUEST_PICK in onActivityResult.
        pickPhoto(null, 1);
    }

    @Override
    protected void takeVideo() {

    }
}
