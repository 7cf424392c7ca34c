/*
 * Manages the shop's "OTHER" qualification images: it lists them, deletes one when its item is
 * clicked, and adds new ones. initData fetches the list by license type and the shop id from
 * shared preferences, and refills the adapter's list in place. Adding follows a chain through
 * onActivityResult: a camera or gallery result goes to cropping, the crop result goes to
 * uploadPhoto, the OSS upload success registers the image URL with the server, and a 200 response
 * sets RESULT_OK and reloads the list. The progress dialog opened at each network step is
 * dismissed in both the success and failure callbacks.
 */
package com.fenleno.merchant.sales.store;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenleno.common.photo.PhotoBaseActivity;
import com.fenleno.jicaolibrary.network.ApiClient;
import com.fenleno.jicaolibrary.network.Result;
import com.fenleno.jicaolibrary.network.entity.AddqualifyRequest;
import com.fenleno.jicaolibrary.network.interfaces.MerchantApiService;
import com.fenleno.jicaolibrary.util.OSSUtils;
import com.fenleno.library.util.LogUtils;
import com.fenleno.merchant.R;
import com.fenleno.merchant.sales.store.adapter.OtherAptituAdapter;
import com.fenleno.merchant.sales.store.entity.OtherAptitu;
import com.soundcloud.android.crop.Crop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtherAptitudeActivity extends PhotoBaseActivity {

    @BindView(R.id.other_aptitudeRc)
    RecyclerView otherAptitudeRc;
    @BindView(R.id.photo)
    LinearLayout photo;

    private OtherAptituAdapter aptituAdapter;
    private MerchantApiService merchantApiService;
    /**
     * Shared by reference with aptituAdapter; initData clears and refills it rather than replacing
     * it.
     */
    private List<OtherAptitu> aptitus = new ArrayList<>();
    /**
     * Reused for every upload and cleared first, so it holds at most the one URL being registered.
     */
    private List<String> iagesList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBlackStandardLayout(R.layout.activity_other_aptitude);
        ButterKnife.bind(this);
        setTitle("其他资质");

        // Obtained before initView and initData, because both the delete click and the list fetch
        // use it.
        merchantApiService = ApiClient.getInstance(MerchantApiService.class);
        initView();
        initData();
    }

    private void initView() {
        otherAptitudeRc.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        aptituAdapter = new OtherAptituAdapter(aptitus);
        otherAptitudeRc.setAdapter(aptituAdapter);
        // Deletes the qualification at the clicked position by its id; only a 200 response reloads
        // the list, and any other outcome just closes the dialog and leaves the list as it was.
        aptituAdapter.setItemOnClick((position) -> {
            showProgressDialog();
            String id = aptitus.get(position).getId();
            merchantApiService.deleteaptitude(id).enqueue(new Callback<Result<String>>() {
                @Override
                public void onResponse(Call<Result<String>> call, Response<Result<String>> response) {
                    dismissProgressDialog();
                    if (response.body()!=null&&response.body().getCode()==200){
                        initData();
                    }
                }

                @Override
                public void onFailure(Call<Result<String>> call, Throwable t) {
                    dismissProgressDialog();
                }
            });
        });
        photo.setOnClickListener((v) -> showPhotoDlg());
    }

    private void initData() {
        showProgressDialog();
        // Empty string when no shop id was stored.
        String shop_id = getSharedPreferences("TTE", Activity.MODE_PRIVATE)
                .getString("shop_id", "");
        Map<String, Object> param = new HashMap<>();
        // The "OTHER" license type limits the fetch to this screen's category of qualifications.
        param.put("licenseType", "OTHER");
        param.put("shopId", shop_id);
        merchantApiService.getqualify(param).enqueue(new Callback<Result<String>>() {
            @Override
            public void onResponse(Call<Result<String>> call, Response<Result<String>> response) {
                dismissProgressDialog();
                if (response.body() != null) {
                    // The data field holds a JSON array string, which is parsed into OtherAptitu
                    // objects.
                    List<OtherAptitu> children = new Gson().fromJson(response.body().getData(),
                            new TypeToken<List<OtherAptitu>>() {
                            }.getType());
                    Log.e("tag", "返回的数据：" + children);
                    // Cleared even when parsing yields null, so an empty result shows an empty
                    // list; a null body leaves the current list untouched.
                    aptitus.clear();
                    if (children != null) {
                        aptitus.addAll(children);
                    }
                    aptituAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<Result<String>> call, Throwable t) {
                dismissProgressDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every branch ends in the crop step, and the crop result (REQUEST_CROP) leads to the
        // upload.
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == RESULT_OK) {
            // When the camera returns no data intent, the crop starts from imageFileUri.
            if (data != null) {
                /**
                 * 拍照后，加个裁剪
                 */
                beginCrop(data.getData());
            } else {
                beginCrop(imageFileUri);
            }
        } else if (requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK) {
            beginCrop(data.getData());
        } else if (requestCode == Crop.REQUEST_CROP && resultCode == RESULT_OK) {
            // The cropped image's local path is what gets uploaded, so only images that pass the
            // crop step reach OSS.
            uploadPhoto(handleCrop(resultCode, data).getLocalPath());
        }
    }

    private void uploadPhoto(final String localPath) {
        // A client is fetched for each upload from the application context.
        final OSSClient ossClient = OSSUtils.getOssClient(getApplicationContext());
        showProgressDialog();

        OSSAsyncTask<PutObjectResult> task = ossClient.asyncPutObject(OSSUtils.getPutObject(localPath), new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("PutObject", "UploadSuccess");

                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());
                // iagesList holds only this upload's URL, so each request registers just the new image.
                iagesList.clear();
                // The public URL is the OSSUrl prefix followed by the uploaded object's key.
                iagesList.add(OSSUtils.OSSUrl + request.getObjectKey());
                AddqualifyRequest addqualifyRequest = new AddqualifyRequest();
                addqualifyRequest.setUrls(iagesList);
                merchantApiService.addqualify(addqualifyRequest).enqueue(new Callback<Result<String>>() {
                    @Override
                    public void onResponse(Call<Result<String>> call, Response<Result<String>> response) {
                        dismissProgressDialog();
                        if (response.body() != null) {
                            if (response.body().getCode() == 200) {
                                Intent intent = new Intent();
                                // Tells the caller that a qualification was added; this screen
                                // stays open and reloads its list.
                                setResult(RESULT_OK, intent);
                                initData();
                            } else {
                                Toast.makeText(OtherAptitudeActivity.this, "添加失败！", Toast.LENGTH_SHORT).show();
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
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    LogUtils.e("ErrorCode", serviceException.getErrorCode());
                    LogUtils.e("RequestId", serviceException.getRequestId());
                    LogUtils.e("HostId", serviceException.getHostId());
                    LogUtils.e("RawMessage", serviceException.getRawMessage());
                }
                dismissDialog();
                // The toast is posted with runOnUiThread because this OSS callback can arrive off
                // the main thread.
                runOnUiThread(() -> Toast.makeText(OtherAptitudeActivity.this, "上传图片失败", Toast.LENGTH_SHORT).show());
            }
        });

        // getResult blocks until the put task finishes, so it runs on its own thread and not on
        // the UI thread.
        new Thread(() -> {
            try {
                // Waits for the put task off the main thread. Exceptions thrown here are only
                // printed, because the callback reports the outcome to the user.
                task.getResult();
            } catch (ClientException e) {
                e.printStackTrace();
            } catch (ServiceException e) {
                e.printStackTrace();
            }
        }).start();
    }

    @Override
    protected void pickPhoto() {
        pickPhoto(null, 1);
    }

    @Override
    protected void takeVideo() {

    }
}
