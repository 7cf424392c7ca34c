/*
 * Shows the recognised contents of an identity card and submits them. onCreate reads the captured
 * photos and a temporary-card flag from the intent extras. initData then Base64-encodes each photo
 * file and sends one recognition request per card side. Each response fills the face or back
 * result, and once the needed results are present the callback posts message 0 or -1 to the
 * handler, which either fills the screen through initView or shows a failure dialog and closes.
 * initView derives the gender code, card type and expiry timestamp that setPostOnClick later
 * sends, so posting relies on initView having run first.
 */
package com.fenleno.merchant.certification;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenleno.jicaolibrary.base.BaseActivity;
import com.fenleno.jicaolibrary.entity.ORCIdCardBack;
import com.fenleno.jicaolibrary.entity.ORCIdCardFace;
import com.fenleno.jicaolibrary.network.ApiClient;
import com.fenleno.jicaolibrary.network.DefaultTransformer;
import com.fenleno.jicaolibrary.network.HttpDisposable;
import com.fenleno.jicaolibrary.network.entity.AddIdCard;
import com.fenleno.jicaolibrary.network.entity.ORCIdCardRequest;
import com.fenleno.jicaolibrary.network.interfaces.CommonApiService;
import com.fenleno.jicaolibrary.util.ClientTypeUtil;
import com.fenleno.jicaolibrary.util.OSSUtils;
import com.fenleno.merchant.R;
import com.fenleno.widget.entity.UploadImage;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.apache.commons.codec.binary.Base64;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotarizeInfob1Activity extends BaseActivity {
    @BindView(R.id.front)
    ImageView front;
    @BindView(R.id.reverse)
    ImageView reverse;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.gender)
    TextView gender;
    @BindView(R.id.district)
    TextView district;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.id_num)
    TextView idNum;
    @BindView(R.id.indate)
    TextView indate;
    @BindView(R.id.post)
    Button post;
    @BindView(R.id.again)
    Button again;
    @BindView(R.id.warn)
    TextView warn;
    /**
     * sdf2 parses the recognised expiry value in yyyyMMdd form and sdf1 produces the dotted form
     * shown in indate; both use the device's default locale and time zone.
     */
    protected SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy.MM.dd");
    protected SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMdd");
    private List<ORCIdCardFace> orcIdCards = new ArrayList<>();
    /**
     * Written from the recognition callbacks; null means that side's response has not been parsed
     * yet, which is how the callbacks tell whether every needed side has arrived.
     */
    private ORCIdCardFace orcIdCardFace = null;
    private ORCIdCardBack orcIdCardBack = null;
    /**
     * Extra keys shared with the launching screen, which puts the temporary flag, the photo list
     * and the confirm string under these names.
     */
    public static final String POST_IDCARD_TEMP = "idcard_images_temp";
    private boolean isTemp = false;
    public static final String POST_IDCARD_IMAGES = "idcard_images";
    public static final String POST_IDCARD_QUREN = "idcard_detail_queren";
    /**
     * Expiry as epoch milliseconds at local midnight of the recognised end date; it stays 0 when
     * no back result is parsed, and setPostOnClick sends it as the expiry date.
     */
    long time;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Every needed side was recognised, so the screen can be filled from the stored
                // results.
                case 0:
                    dismissProgressDialog();
                    initView();
                    break;
                // Recognition failed or the request errored; confirming the dialog closes the
                // screen so the user has to capture again.
                case -1:
                    dismissProgressDialog();
                    showNoticeDlg("身份证信息识别失败，请重新上传", (dialog, which) -> {
                        dialog.dismiss();
                        finish();
                    });
                    break;
                default:
                    break;
            }
        }
    };

    private String state;


    private CommonApiService commonApiService;
    private List<UploadImage> photoList;
    /**
     * 身份证册 二代 临时
     */
    String cardType;
    /**
     * 性别 男 女
     */
    String Sex;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStandardLayout(R.layout.activity_notarize_info);
        ButterKnife.bind(this);
        // Extras may be absent; photoList then stays null and initData sends no requests.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            state = extras.getString(POST_IDCARD_QUREN);
            isTemp = extras.getBoolean(POST_IDCARD_TEMP);
            photoList = (ArrayList<UploadImage>) extras
                    .getSerializable(POST_IDCARD_IMAGES);
        }
        // The service must exist before initData, which uses it immediately.
        commonApiService = ApiClient.getInstance(CommonApiService.class);
        initData();
    }

    /**
     * Called only from the handler after message 0, which is sent only when orcIdCardFace is
     * non-null; besides filling views it sets Sex, cardType and time for the later submission.
     */
    private void initView() {
        //头部
        setTitle("确认身份信息");
        //设置图片
        for (UploadImage image : photoList) {
            // originalPath is reused as a side tag, "face" or "back", set by the capture screen;
            // photos with any other tag are not displayed.
            if ("face".equals(image.getOriginalPath())) {
                ImageLoader.getInstance().displayImage("file:///" + image.getLocalPath(), front);
            } else if ("back".equals(image.getOriginalPath())) {
                ImageLoader.getInstance().displayImage("file:///" + image.getLocalPath(), reverse);
            }
        }
        //设置其他信息
        name.setText(orcIdCardFace.getName());
        gender.setText(orcIdCardFace.getSex());
        idNum.setText(orcIdCardFace.getNum());
        // The recognised sex text is mapped to the code the request carries; any value other than
        // the one checked here maps to FEMALE.
        if (orcIdCardFace.getSex().equals("男")) {
            Sex = "MALE";
        } else {
            Sex = "FEMALE";
        }
        // A temporary card has only a front photo, so the reverse image view is hidden.
        if (isTemp) {
            type.setText("临时身份证");
            cardType = "TEMPORARY_ID_CARD";
            reverse.setVisibility(View.GONE);
        } else {
            type.setText("二代身份证");
            cardType = "ID_CARD";
        }
        try {
            // Only a back result carries the expiry; without one, indate and time keep their
            // earlier values.
            if (orcIdCardBack != null) {
                Date date = sdf2.parse(orcIdCardBack.getEnd_date());
                indate.setText(sdf1.format(date));
                // The displayed text is parsed back with sdf1, so time is the start of that day in
                // the default time zone; for example, an eight-digit yyyyMMdd value is shown with
                // dots between year, month and day and then read back from that text.
                time = sdf1.parse(indate.getText().toString()).getTime();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts one asynchronous recognition request per photo. Replies can arrive in any order, and
     * the callbacks share the face and back fields.
     */
    protected void initData() {
        // The dialog is dismissed later by the handler or by onFailure, once an outcome is known.
        showProgressDialog();

        //将图片转换成字符
        if (photoList != null && photoList.size() > 0) {
            try {
                orcIdCards.clear();
                for (UploadImage image : photoList) {
                    File file = new File(image.getLocalPath());
                    // Each file is read into one buffer sized from its length and then
                    // Base64-encoded into the request body.
                    byte[] buffer = new byte[(int) file.length()];
                    FileInputStream inputStream = new FileInputStream(file);
                    inputStream.read(buffer);
                    inputStream.close();
                    String imgs = new String(Base64.encodeBase64(buffer));
                    ORCIdCardRequest request = new ORCIdCardRequest();
                    request.setImage(imgs);
                    Map<String, String> map = new HashMap<>();
                    // The side tag tells the recognition service which face of the card the image
                    // shows, and the same tag decides below which result field the response fills.
                    map.put("side", image.getOriginalPath());
                    request.setConfigure(map);
                    commonApiService.orcIdCard(request)
                            .enqueue(new Callback<ResponseBody>() {
                                @Override
                                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                    try {
                                        if (response.isSuccessful() && response.body() != null) {
                                            String s = response.body().string();
                                            Log.e("tag", "body length = " + s.length());
                                            // image is the loop variable captured by this
                                            // callback, so each reply is matched to the side it
                                            // was sent for even when replies arrive out of order.
                                            if ("face".equals(image.getOriginalPath())) {
                                                orcIdCardFace = new Gson().fromJson(s, new TypeToken<ORCIdCardFace>() {
                                                }.getType());
                                            } else if ("back".equals(image.getOriginalPath())) {
                                                orcIdCardBack = new Gson().fromJson(s, new TypeToken<ORCIdCardBack>() {
                                                }.getType());
                                            }
                                            // For a normal card nothing is posted until both sides
                                            // are parsed: the first reply only stores its result,
                                            // and the second decides between success and failure.
                                            if (orcIdCardFace != null && orcIdCardBack != null) {
                                                if (orcIdCardFace.isSuccess() && orcIdCardBack.isSuccess()) {
                                                    handler.sendEmptyMessage(0);
                                                } else {
                                                    handler.sendEmptyMessage(-1);
                                                }
                                            } else if (isTemp && orcIdCardFace != null) {
                                                if (orcIdCardFace.isSuccess()) {
                                                    handler.sendEmptyMessage(0);
                                                } else {
                                                    handler.sendEmptyMessage(-1);
                                                }
                                            }
                                        } else {
                                            // A non-success HTTP status fails the whole flow at
                                            // once, before the error body is read for logging.
                                            handler.sendEmptyMessage(-1);
                                            Log.e("tag", "errcode = " + response.code() + ", msg = " + response.errorBody().string());
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        // The error branch has already signalled failure before reading its body.
                                        if (response.isSuccessful() && response.body() != null) {
                                            handler.sendEmptyMessage(-1);
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<ResponseBody> call, Throwable t) {
                                    // A network failure is handled here directly instead of
                                    // through the handler; confirming the dialog closes the
                                    // screen.
                                    dismissProgressDialog();
                                    showNoticeDlg("连接失败", (dialog, which) -> {
                                        dialog.dismiss();
                                        finish();
                                    });

                                }
                            });
                }
            } catch (IOException e) {
                // A file read failure stops the loop; requests that were already enqueued still
                // run and may post their own messages.
                e.printStackTrace();
                handler.sendEmptyMessage(-1);
            }
        }
    }

    @OnClick(R.id.post)
    public void setPostOnClick() {
        AddIdCard idCard = new AddIdCard();
         String clientType = ClientTypeUtil.getClientType(getPackageName());
                        //身份证信息参数
        idCard.setName(orcIdCardFace.getName());
        idCard.setSex(Sex);
        idCard.setType(cardType);
        // Area is a fixed value, while name, ID number and nation come straight from the face
        // result.
        idCard.setArea("中国大陆");
        idCard.setIdNumber(orcIdCardFace.getNum());
        idCard.setExpiryDate(time);
        idCard.setNation(orcIdCardFace.getNationality());
        idCard.setClientType(clientType);
        // Image URLs are built from each photo's server path, set by the upload step, not from the
        // local path used for display.
        for (UploadImage image : photoList) {
            if ("face".equals(image.getOriginalPath())) {
                idCard.setPositiveImg(OSSUtils.getImageUrl(image.getServerPath()));
            } else if ("back".equals(image.getOriginalPath())) {
                idCard.setReversedImg(OSSUtils.getImageUrl(image.getServerPath()));
            }
        }
        // Success and error both hide the progress dialog after a 300 ms delay.
        commonApiService.addidCard(idCard).compose(new DefaultTransformer<>()).subscribe(new HttpDisposable<String>() {
            @Override
            public void success(String s) {
                new Handler().postDelayed(() -> {
                    dismissProgressDialog();
                }, 300);
                // On success the flow moves on to IdCertificationActivity, and this screen removes
                // itself from the back stack.
                Intent intent=new Intent(NotarizeInfob1Activity.this,IdCertificationActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void error(String err) {
                new Handler().postDelayed(() -> {
                    dismissProgressDialog();
                }, 300);
            }
        });
    }

}
