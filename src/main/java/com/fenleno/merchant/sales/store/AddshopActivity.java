/*
 * Lets a merchant create a new goods item or edit an existing one, upload its photos to OSS and
 * send the form to the merchant API. onCreate reads the mode from the intent extras, fills the
 * form in edit mode, and starts loading first-level categories and brands, which the picker
 * dialogs in initView show. The submit button checks the fields, then queues wheel photos followed
 * by goods photos in uploadPhotoList. doUploadPhotos uploads them one at a time, with each OSS
 * callback sent back through the handler. After the last photo it posts either an add request or
 * an update request, depending on caozuotype.
 */
package com.fenleno.merchant.sales.store;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenleno.common.photo.PhotoBaseActivity;
import com.fenleno.jicaolibrary.network.ApiClient;
import com.fenleno.jicaolibrary.network.DefaultTransformer;
import com.fenleno.jicaolibrary.network.HttpDisposable;
import com.fenleno.jicaolibrary.network.Result;
import com.fenleno.jicaolibrary.network.entity.AddGoodsRequest;
import com.fenleno.jicaolibrary.network.entity.UpdataGoodsinfo;
import com.fenleno.jicaolibrary.network.interfaces.MerchantApiService;
import com.fenleno.jicaolibrary.util.OSSUtils;
import com.fenleno.library.util.LogUtils;
import com.fenleno.library.util.StringUtil;
import com.fenleno.merchant.R;
import com.fenleno.merchant.sales.store.entity.GoodsInfo;
import com.fenleno.widget.GoodsBrandDialogView;
import com.fenleno.widget.ShopclassDialogView;
import com.fenleno.widget.adapter.UploadImgAdapter;
import com.fenleno.widget.entity.GoodsBrand;
import com.fenleno.widget.entity.GoodsclassOne;
import com.fenleno.widget.entity.UploadImage;
import com.joshtsang.photoselector.ui.PhotoPreviewActivity;
import com.joshtsang.photoselector.util.CommonUtils;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class AddshopActivity extends PhotoBaseActivity {


    /**
     * Extra key for the serialized GoodsInfo.RowsBean that is edited in edit mode.
     */
    public static final String SHOP_INFO = "goodsinfo";
    public static final String EXTRA_SHOP_ID = "shop_id";
    /**
     * Used as both the extra key for the mode and the value that means edit mode: a value of
     * "xiugai" selects editing, and "add" selects creating.
     */
    public static final String EXTRA_CAOZUOTYPE = "xiugai";
    /**
     * The handler's what codes, sent from the OSS callbacks to report one upload's result.
     */
    private static final int ON_IMAGE_UPLOAD_SUCC = 1;
    private static final int ON_IMAGE_UPLOAD_FAILED = 2;
    @BindView(R.id.rv_photos)
    RecyclerView rvPhotos;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.rv_wheel_image)
    RecyclerView rvWheelImage;
    @BindView(R.id.tv_text_count)
    TextView tvTextCount;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_m_price)
    EditText etMPrice;
    @BindView(R.id.et_n_price)
    EditText etNPrice;
    @BindView(R.id.et_a_price)
    EditText etAPrice;
    @BindView(R.id.et_type)
    EditText etType;
    @BindView(R.id.et_Unit)
    EditText etUnit;
    @BindView(R.id.et_firstClassification)
    TextView etFirstClassification;
    @BindView(R.id.et_secClassification)
    TextView etSecClassification;
    @BindView(R.id.et_Brand)
    TextView etBrand;
    @BindView(R.id.et_content)
    EditText etContent;
    /**
     * Ids chosen in the brand and category dialogs; the submit methods send these, not the text
     * shown in the matching TextViews.
     */
    private String brandid;
    private String firstclasssid;
    private String secendclasssid;
    private UploadImgAdapter shopPhotoAdapter;
    private UploadImgAdapter wheelPhotoAdapter;
    /**
     * These two lists back the photo adapters directly, so changing them and calling
     * notifyDataSetChanged updates the grids.
     */
    private ArrayList<UploadImage> goodsPhotoList = new ArrayList<>(); //商品图片
    private ArrayList<UploadImage> wheelPhotoList = new ArrayList<>(); //轮播图片
    /**
     * Work queue for one submit: the same UploadImage objects as the wheel and goods lists, so
     * setting a server path here also updates those lists.
     */
    private ArrayList<UploadImage> uploadPhotoList;
    /**
     * Position in uploadPhotoList of the photo being uploaded; it only moves forward, and reaching
     * size() means all photos are done.
     */
    private int uploadPhotoIndex;
    /**
     * Records which grid's add button was tapped, so pickPhoto and onActivityResult know which
     * list gets the picked or cropped images.
     */
    private PhotoType photoType;
    private String caozuotype;
    private GoodsInfo.RowsBean shopinfo;
    /**
     * Built on first use in uploadPhoto and then reused for later uploads.
     */
    private OSSClient ossClient = null;
    private List<String> goodsimage = new ArrayList<>();//商品图片
    private List<String> wheelimage = new ArrayList<>();// 轮播图片
    private String superiorId;//商品一级分类id

    private MerchantApiService merchantApiService;
    /**
     * Filled by selectgoodsclass: an empty parent id fills firstClassify, and a non-empty id fills
     * scendClassify.
     */
    private List<GoodsclassOne> firstClassify = new ArrayList<>();//一级分类类目集合
    private List<GoodsclassOne> scendClassify = new ArrayList<>();//二级分类类目集合
    private List<GoodsBrand> GoodsBrandlist = new ArrayList<>();//商品品牌

    /**
     * Tells apart the goods-photo grid and the carousel (wheel) grid.
     */
    enum PhotoType {
        SHOP_PHOTO, WHEEL_PHOTO
    }

    /**
     * Order matters: loadGoodsInfo fills the photo lists before initView builds adapters over
     * them, so in edit mode the grids open showing the stored images.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStandardLayout(R.layout.activity_addshop);
        ButterKnife.bind(this);
        merchantApiService = ApiClient.getInstance(MerchantApiService.class);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            caozuotype = bundle.getString(EXTRA_CAOZUOTYPE);
            shopinfo = (GoodsInfo.RowsBean) bundle.getSerializable(SHOP_INFO);

            // Only "xiugai" loads the passed goods item; "add" just sets the title and leaves the
            // form empty.
            if (caozuotype.equals(EXTRA_CAOZUOTYPE)) {
                //修改
                this.setTitle("修改商品");
                loadGoodsInfo();
            } else if (caozuotype.equals("add")) {
                this.setTitle("新增商品");
                //新增商品
            }

        }
        // An empty parent id asks for the top-level categories, which selectgoodsclass stores in
        // firstClassify.
        selectgoodsclass("");
        selectgoodsbrand();
        initView();

    }


    /**
     * Copies the goods item's fields into the form. Each stored image URL is wrapped in an
     * UploadImage that has only a server path, so doUploadPhotos treats it as already uploaded and
     * skips it.
     */
    private void loadGoodsInfo() {
        etName.setText(shopinfo.getName());
        etName.setSelection(etName.getText().length());
        etType.setText(shopinfo.getType());
        etUnit.setText(shopinfo.getUnit());
        etFirstClassification.setText(shopinfo.getFirstClassifyName());
        etSecClassification.setText(shopinfo.getSecondClassifyName());
        etBrand.setText(shopinfo.getBrandName());
        etNPrice.setText(String.valueOf(shopinfo.getEngineerPrice()));
        etMPrice.setText(String.valueOf(shopinfo.getMerchantPrice()));
        etAPrice.setText(String.valueOf(shopinfo.getConsumerPrice()));
        etContent.setText(shopinfo.getGoodsDescribe());
        // Shows the description length against 300, e.g. a 42-character description shows
        // "42/300"; the watcher set up in initView keeps this up to date.
        tvTextCount.setText(String.format("%d/300", etContent.length()));
        goodsimage = shopinfo.getDescribeImgs();
        wheelimage = shopinfo.getWheelsImgs();
        // Null or empty image lists add nothing, so the grid only shows its add item.
        if (goodsimage != null && !goodsimage.isEmpty()) {
            for (int i = 0; i < goodsimage.size(); i++) {
                UploadImage uploadImage = new UploadImage();
                uploadImage.setServerPath(goodsimage.get(i));
                goodsPhotoList.add(uploadImage);
            }
        }
        if (wheelimage != null && !wheelimage.isEmpty()) {
            for (int i = 0; i < wheelimage.size(); i++) {
                UploadImage uploadImage = new UploadImage();
                uploadImage.setServerPath(wheelimage.get(i));
                wheelPhotoList.add(uploadImage);
            }
        }

    }

    /**
     * Connects the description counter, both photo grids and the three picker dialogs; call it
     * after the photo lists are filled, since the adapters hold those list objects.
     */
    private void initView() {
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, so the counter also follows pasted or deleted text.
                tvTextCount.setText(String.format("%d/300", editable.length()));
            }
        });

        // Four columns per row for each photo grid.
        rvPhotos.setLayoutManager(new GridLayoutManager(getContext(), 4));
        shopPhotoAdapter = new UploadImgAdapter(AddshopActivity.this, goodsPhotoList);
        rvPhotos.setAdapter(shopPhotoAdapter);
        shopPhotoAdapter.setOnItemClickLitener(new UploadImgAdapter.OnItemClickListener() {
            @Override
            public void onClick(UploadImgAdapter adapter, int position) {
                Bundle bundle = new Bundle();
                // Passes the adapter's whole data list to the preview screen, not only the tapped
                // photo.
                bundle.putSerializable("photos", adapter.getDataList());
                CommonUtils.launchActivity(getContext(), PhotoPreviewActivity.class, bundle);
            }
        });

        shopPhotoAdapter.setOnAddItemClickLitener(new UploadImgAdapter.OnAddClickListener() {
            @Override
            public void onClick(UploadImgAdapter adapter) {
                // Must be set before the dialog opens, because pickPhoto and onActivityResult read
                // it to pick the target list.
                photoType = PhotoType.SHOP_PHOTO;
                showPhotoDlg();
            }
        });

        shopPhotoAdapter.setOnDeleteListener(new UploadImgAdapter.OnDeleteClickListener() {
            @Override
            public void onClick(UploadImgAdapter adapter, int position) {

            }
        });

        rvWheelImage.setLayoutManager(new GridLayoutManager(getContext(), 4));
        wheelPhotoAdapter = new UploadImgAdapter(AddshopActivity.this, wheelPhotoList);
        rvWheelImage.setAdapter(wheelPhotoAdapter);

        wheelPhotoAdapter.setOnItemClickLitener(new UploadImgAdapter.OnItemClickListener() {
            @Override
            public void onClick(UploadImgAdapter adapter, int position) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("photos", adapter.getDataList());
                CommonUtils.launchActivity(getContext(), PhotoPreviewActivity.class, bundle);
            }
        });

        wheelPhotoAdapter.setOnAddItemClickLitener(new UploadImgAdapter.OnAddClickListener() {
            @Override
            public void onClick(UploadImgAdapter adapter) {
                photoType = PhotoType.WHEEL_PHOTO;
                showPhotoDlg();
            }
        });

        wheelPhotoAdapter.setOnDeleteListener(new UploadImgAdapter.OnDeleteClickListener() {
            @Override
            public void onClick(UploadImgAdapter adapter, int position) {

            }
        });
        //一级分类类目
        etFirstClassification.setOnClickListener(v -> {
            ShopclassDialogView shopclassDialogView = new ShopclassDialogView(AddshopActivity.this) {
                @Override
                public void onClickitem(int pos) {
                    // Picking a new first-level category clears the old second-level choice and
                    // its list, then loads the children of the chosen id into scendClassify.
                    etFirstClassification.setText(firstClassify.get(pos).getName());
                    superiorId = firstClassify.get(pos).getId();
                    firstclasssid = firstClassify.get(pos).getId();
                    scendClassify.clear();
                    etSecClassification.setText("");
                    secendclasssid = null;
                    selectgoodsclass(superiorId);
                    dismiss();
                }
            };
            shopclassDialogView.create();
            shopclassDialogView.show();
            shopclassDialogView.updateList(firstClassify);

        });
        //二级分类类目

        etSecClassification.setOnClickListener(v -> {

            // The toast only warns when no subcategories are loaded; the dialog below still opens
            // with the current, possibly empty, list.
            if (scendClassify == null || scendClassify.size() == 0) {
                Toast.makeText(this, "暂无子类数据", Toast.LENGTH_SHORT).show();
            }

            ShopclassDialogView shopclassDialogView = new ShopclassDialogView(AddshopActivity.this) {
                @Override
                public void onClickitem(int pos) {
                    etSecClassification.setText(scendClassify.get(pos).getName());
                    secendclasssid = scendClassify.get(pos).getId();
                    dismiss();
                }
            };
            shopclassDialogView.create();
            shopclassDialogView.show();
            shopclassDialogView.updateList(scendClassify);

        });
        //品牌分类
        etBrand.setOnClickListener(view -> {
            GoodsBrandDialogView goodsBrandDialogView = new GoodsBrandDialogView(AddshopActivity.this) {
                @Override
                public void onClickitem(int pos) {
                    // The position maps into GoodsBrandlist, the same list handed to the dialog
                    // through updateList.
                    brandid = GoodsBrandlist.get(pos).getId();
                    etBrand.setText(GoodsBrandlist.get(pos).getName());
                    dismiss();
                }
            };
            goodsBrandDialogView.create();
            goodsBrandDialogView.show();
            goodsBrandDialogView.updateList(GoodsBrandlist);

        });


    }


    /**
     * Checks the required fields in order and shows a message for the first empty one only; submit
     * runs only when all are filled. The second-level category is not checked.
     */
    @OnClick(R.id.btn_submit)
    public void onViewClicked() {

        if (StringUtil.isEmpty(etName.getText().toString())) {
            showMsg("请填写商品名称");
        } else if (StringUtil.isEmpty(etType.getText().toString())) {
            showMsg("请填写商品型号");
        } else if (StringUtil.isEmpty(etUnit.getText().toString())) {
            showMsg("请填写商品单位");
        } else if (StringUtil.isEmpty(etFirstClassification.getText().toString())) {
            showMsg("请选择商品一级分类");
        } else if (StringUtil.isEmpty(etBrand.getText().toString())) {
            showMsg("请填写商品品牌");
        } else if (StringUtil.isEmpty(etNPrice.getText().toString())) {
            showMsg("请填写工程师端价格");
        } else if (StringUtil.isEmpty(etMPrice.getText().toString())) {
            showMsg("请填写商家端价格");
        } else if (StringUtil.isEmpty(etAPrice.getText().toString())) {
            showMsg("请填写消费者端价格");
        } else if (StringUtil.isEmpty(etContent.getText().toString())) {
            showMsg("请填写商品描述");
        } else {
            submit();
        }


    }

    /**
     * Rebuilds the upload queue each time, so a retry after a failure starts again from index 0.
     */
    private void submit() {
        if (uploadPhotoList == null) {
            uploadPhotoList = new ArrayList<>();
        } else {
            uploadPhotoList.clear();
        }
        // Wheel photos come first, e.g. 2 wheel and 3 goods photos give queue positions 0–1 for
        // wheel and 2–4 for goods.
        uploadPhotoList.addAll(wheelPhotoList);
        uploadPhotoList.addAll(goodsPhotoList);

        uploadPhotos();

    }

    /**
     * Runs on the handler's thread once a photo upload finishes. It saves the OSS object key as
     * the photo's server path, moves to the next index and goes on with the queue.
     */
    private void onUploadImageSucc(String imgPath) {
        LogUtils.e("uploadImage", imgPath);
        File file = new File(uploadPhotoList.get(uploadPhotoIndex).getLocalPath());
        // Local files whose path contains "tmp" are marked for deletion when the JVM exits, not
        // deleted now.
        if (file.getAbsolutePath().contains("tmp")) {
            file.deleteOnExit();
        }
        // Because the queue holds the same objects, this key is what getUploadedPhotoList later
        // reads from wheelPhotoList and goodsPhotoList.
        uploadPhotoList.get(uploadPhotoIndex).setServerPath(imgPath);
        uploadPhotoIndex++;
        doUploadPhotos();
    }

    /**
     * Starts a submit pass at index 0; with no photos at all it posts the form straight away
     * instead of going through doUploadPhotos.
     */
    protected void uploadPhotos() {

        uploadPhotoIndex = 0;
        showProgressDialog();
        // 如果没有照片上传，直接提交

        if (uploadPhotoList.size() == 0) {
            if (caozuotype.equals("xiugai")) {
                submitFormDataupdeta();
            } else if (caozuotype.equals("add")) {
                submitFormData();
            }
        } else {
            doUploadPhotos();
        }

    }

    /**
     * Steps through the queue one photo at a time. Photos that already have a server path are
     * skipped by calling itself again; others start an async upload whose callback calls this
     * method again through onUploadImageSucc. Example with [stored, new, new]: index 0 is skipped,
     * index 1 uploads as "2/3", index 2 uploads as "3/3", and index 3 reaches size 3, so the form
     * is posted.
     */
    private void doUploadPhotos() {
        LogUtils.d(getClass(), String.format("doUploadPhotos index:%d, size:%d", uploadPhotoIndex, uploadPhotoList.size()));

        // Once the index reaches the queue size, every photo has a server path, so the form is
        // posted in the mode chosen at start.
        if (uploadPhotoList.size() <= uploadPhotoIndex) {
            // 如果所有照片上传完成，提交表单
            showProgressDialog("正在提交...");
            if (caozuotype.equals("xiugai")) {
                submitFormDataupdeta();
            } else if (caozuotype.equals("add")) {
                submitFormData();
            }

        } else {
            // 如果有照片等待上传，继续上传
            try {
                // An empty server path means the photo has not been uploaded yet.
                if (TextUtils.isEmpty(uploadPhotoList.get(uploadPhotoIndex).getServerPath())) {
                    uploadPhoto(uploadPhotoList.get(uploadPhotoIndex).getLocalPath());
                } else {
                    uploadPhotoIndex++;
                    doUploadPhotos();
                }
            } catch (Exception e) {
                e.printStackTrace();
                onUploadImageFailed();
            }

        }
    }

    /**
     * Builds an add request from the form text and the dialog-chosen ids. Prices are sent as the
     * raw text typed in the fields.
     */
    private void submitFormData() {
        AddGoodsRequest goodsRequest = new AddGoodsRequest();
        goodsRequest.setName(etName.getText().toString());
        goodsRequest.setType(etType.getText().toString());
        goodsRequest.setUnit(etUnit.getText().toString());
        goodsRequest.setConsumerPrice(etAPrice.getText().toString());
        goodsRequest.setEngineerPrice((etNPrice.getText().toString()));
        goodsRequest.setMerchantPrice(etMPrice.getText().toString());
        goodsRequest.setFirstClassify(firstclasssid);
        goodsRequest.setSecondClassify(secendclasssid);
        goodsRequest.setBrandId(brandid);
        goodsRequest.setGoodsDescribe(etContent.getText().toString());
        // A new item is always sent with status "SOLD_IN"; the update request does not set a
        // status.
        goodsRequest.setGoodsStatus("SOLD_IN");
        // Image lists are only set when the grid has photos; otherwise the request's image fields
        // are left as they are.
        if (wheelPhotoList != null && !wheelPhotoList.isEmpty()) {
            goodsRequest.setWheelsImgs((getUploadedPhotoList(wheelPhotoList)));
        }
        if (goodsPhotoList != null && !goodsPhotoList.isEmpty()) {
            goodsRequest.setDescribeImgs((getUploadedPhotoList(goodsPhotoList)));
        }
        // A body code of 200 shows a success toast and closes the screen. Any other code shows a
        // failure toast and keeps the form. A null body or a network failure only closes the
        // progress dialog.
        merchantApiService.addgoodsinfo(goodsRequest).enqueue(new retrofit2.Callback<Result<String>>() {
            @Override
            public void onResponse(Call<Result<String>> call, Response<Result<String>> response) {
                dismissProgressDialog();
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        Toast.makeText(AddshopActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(AddshopActivity.this, "发布失败", Toast.LENGTH_SHORT).show();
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
     * Same as submitFormData, but it sends the loaded item's id so the server updates that item,
     * and it uses the edit endpoint.
     */
    private void submitFormDataupdeta() {
        UpdataGoodsinfo request = new UpdataGoodsinfo();
        // shopinfo comes from the extras read in onCreate and is only set when the edit mode was
        // passed in.
        request.setId(shopinfo.getId());
        request.setName(etName.getText().toString());
        request.setType(etType.getText().toString());
        request.setUnit(etUnit.getText().toString());
        request.setConsumerPrice(etAPrice.getText().toString());
        request.setEngineerPrice((etNPrice.getText().toString()));
        request.setMerchantPrice(etMPrice.getText().toString());
        request.setFirstClassify(firstclasssid);
        request.setSecondClassify(secendclasssid);
        request.setBrandId(brandid);
        request.setGoodsDescribe(etContent.getText().toString());
        if (wheelPhotoList != null && !wheelPhotoList.isEmpty()) {
            request.setWheelsImgs((getUploadedPhotoList(wheelPhotoList)));
        }
        if (goodsPhotoList != null && !goodsPhotoList.isEmpty()) {
            request.setDescribeImgs((getUploadedPhotoList(goodsPhotoList)));
        }
        merchantApiService.editshop_goods(request).enqueue(new retrofit2.Callback<Result<String>>() {
            @Override
            public void onResponse(Call<Result<String>> call, Response<Result<String>> response) {
                dismissProgressDialog();
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        Toast.makeText(AddshopActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(AddshopActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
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
     * Shows a retry dialog; retrying calls submit, which rebuilds the queue but skips photos
     * uploaded earlier, since they now have server paths.
     */
    private void onUploadImageFailed() {
        dismissProgressDialog();
        showRetryDlg(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                submit();
            }
        }, "上传图片失败！", false);
    }


    /**
     * Shows progress as a 1-based count, e.g. index 0 of 4 shows "上传图片 1/4". It then starts an
     * async OSS put for the local file, and the result comes back through the handler.
     */
    public void uploadPhoto(String filePath) throws Exception {
        //正在上传图片
        showProgressDialog(String.format("上传图片 %d/%d", uploadPhotoIndex + 1, uploadPhotoList.size()));
        LogUtils.d(getClass(), String.format("上传图片 %d/%d", uploadPhotoIndex + 1, uploadPhotoList.size()));
        if (ossClient == null) {
            ossClient = OSSUtils.getOssClient(getApplicationContext());
        }
        // The OSS callbacks run off the main thread, so they only post messages; the Handler built
        // as a field runs them on the thread that created the activity.
        ossClient.asyncPutObject(OSSUtils.getPutObject(filePath), new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("PutObject", "UploadSuccess");
                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());
                Message message = new Message();
                message.what = ON_IMAGE_UPLOAD_SUCC;
                // The object key, not a full URL, is passed on; getUploadedPhotoList adds the OSS
                // URL prefix when the form is built.
                message.obj = request.getObjectKey();
                handler.sendMessage(message);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    LogUtils.e("ErrorCode", serviceException.getErrorCode());
                    LogUtils.e("RequestId", serviceException.getRequestId());
                    LogUtils.e("HostId", serviceException.getHostId());
                    LogUtils.e("RawMessage", serviceException.getRawMessage());
                }
                // Sent for both client and service errors after logging them, so either kind leads
                // to the retry dialog.
                handler.sendEmptyMessage(ON_IMAGE_UPLOAD_FAILED);
            }
        });
    }

    /**
     * Turns each photo's server path into a full URL. Paths that already contain OSSUtils.OSSUrl,
     * such as URLs loaded in edit mode, are kept as they are. Bare object keys get that prefix,
     * e.g. key "img/a.jpg" becomes OSSUrl + "img/a.jpg". Null or empty input gives an empty list.
     */
    public List<String> getUploadedPhotoList(List<UploadImage> photos) {

        List<String> uploadPhotoList = new ArrayList<>();
        if (photos != null && !photos.isEmpty()) {

            for (UploadImage image : photos) {
                // Every photo passed in must have a server path by now, which the upload pass
                // ensures before either submit method runs.
                if (image.getServerPath().contains(OSSUtils.OSSUrl)) {
                    uploadPhotoList.add(image.getServerPath());
                } else {
                    uploadPhotoList.add(OSSUtils.OSSUrl + image.getServerPath());
                }
            }
        }
        return uploadPhotoList;
    }

    /**
     * Moves upload results from the OSS callback thread to this handler's thread, so the queue and
     * the UI are only touched here.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == ON_IMAGE_UPLOAD_SUCC) {
                onUploadImageSucc((String) msg.obj);
            } else if (msg.what == ON_IMAGE_UPLOAD_FAILED) {
                onUploadImageFailed();
            }

            super.handleMessage(msg);
        }
    };

    //查询商品类目
    private void selectgoodsclass(String superiorId) {
        // Loads the categories under superiorId. The JSON string is parsed into GoodsclassOne
        // objects and appended to the list chosen by whether the id is empty. Errors are ignored,
        // so the dialogs simply show whatever has loaded.
        merchantApiService.chooseclassify(superiorId).compose(new DefaultTransformer<>()).subscribe(new HttpDisposable<String>() {
            @Override
            public void success(String s) {
                List<GoodsclassOne> goodsclass = new Gson().fromJson(s, new TypeToken<List<GoodsclassOne>>() {
                }.getType());
                // A null or empty id means top-level categories; anything else is treated as
                // second-level.
                if (superiorId != null && superiorId.length() > 0) {
                    scendClassify.addAll(goodsclass);
                } else {
                    firstClassify.addAll(goodsclass);
                }
            }

            @Override
            public void error(String msg) {
            }
        });
    }

    //查询商品品牌
    private void selectgoodsbrand() {
        // Loads all brands once, when the activity is created, for the brand dialog. A null or
        // empty result leaves GoodsBrandlist unchanged.
        merchantApiService.choosebrand().compose(new DefaultTransformer<>()).subscribe(new HttpDisposable<String>() {
            @Override
            public void success(String s) {
                List<GoodsBrand> goodsclass = new Gson().fromJson(s, new TypeToken<List<GoodsBrand>>() {
                }.getType());
                if (goodsclass != null && goodsclass.size() > 0) {
                    GoodsBrandlist.addAll(goodsclass);
                }

            }

            @Override
            public void error(String msg) {
            }
        });
    }

    @Override
    protected void takeVideo() {

    }

    /**
     * Opens the multi-picker on the current grid's list, with a limit of 9 goods photos or 5
     * carousel photos.
     */
    @Override
    protected void pickPhoto() {
        if (photoType == PhotoType.SHOP_PHOTO) {
            pickPhoto(goodsPhotoList, 9);
        } else {
            pickPhoto(wheelPhotoList, 5);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A camera result is cropped before use. If the result intent is null, the URI saved
        // before the camera started is used.
        if (REQUEST_TAKE_PHOTO == requestCode && Activity.RESULT_OK == resultCode) {
            if (data != null) {
                beginCrop(data.getData());
            } else {
                beginCrop(imageFileUri);
            }
        } else if (Crop.REQUEST_CROP == requestCode && Activity.RESULT_OK == resultCode) {
            // A crop adds one image to the grid chosen by photoType and keeps the images already
            // there.
            UploadImage uploadImage = handleCrop(resultCode, data);
            if (photoType == PhotoType.SHOP_PHOTO) {
                goodsPhotoList.add(uploadImage);
                shopPhotoAdapter.notifyDataSetChanged();
            } else {
                wheelPhotoList.add(uploadImage);
                wheelPhotoAdapter.notifyDataSetChanged();
            }
        } else if (REQUEST_PICK_PHOTOS == requestCode && Activity.RESULT_OK == resultCode) {
            // The picker returns the full selection, which is compressed into newList.
            List<UploadImage> picked = (List<UploadImage>) data.getSerializableExtra("photoList");
            ArrayList<UploadImage> newList = new ArrayList<UploadImage>();
            compressPhotos(picked, newList); // 压缩
            if (photoType == PhotoType.SHOP_PHOTO) {
                // The picked set replaces the grid's whole list, so photos dropped in the picker
                // are removed here too.
                goodsPhotoList.clear();
                goodsPhotoList.addAll(newList);
                shopPhotoAdapter.notifyDataSetChanged();
            } else {
                wheelPhotoList.clear();
                wheelPhotoList.addAll(newList);
                wheelPhotoAdapter.notifyDataSetChanged();
            }
        }
    }
}
