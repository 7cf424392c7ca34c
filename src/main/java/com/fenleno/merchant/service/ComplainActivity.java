/*
 * Screen for sending a complaint or suggestion: the user types text, attaches photos and posts
 * them. The post button calls the inherited uploadPhotos, and when the base class calls
 * submitFormData the typed text and the uploaded path list go to the addComplain endpoint, with a
 * notice that closes the screen on success. Photos show in a three-column grid built over the
 * inherited uploadPhotoList, and the photo callbacks refresh that grid and hide it while the list
 * is empty.
 */
package com.fenleno.merchant.service;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenleno.common.photo.PhotoUploadActivity;
import com.fenleno.jicaolibrary.network.ApiClient;
import com.fenleno.jicaolibrary.network.DefaultTransformer;
import com.fenleno.jicaolibrary.network.HttpDisposable;
import com.fenleno.jicaolibrary.network.interfaces.CommonApiService;
import com.fenleno.merchant.R;
import com.fenleno.widget.adapter.UploadImgAdapter;
import com.fenleno.widget.entity.UploadImage;
import com.fenleno.widget.entity.UploadVideo;
import com.joshtsang.photoselector.ui.PhotoPreviewActivity;
import com.joshtsang.photoselector.util.CommonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComplainActivity extends PhotoUploadActivity {
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.complain_photo)
    RecyclerView complainPhoto;
    @BindView(R.id.camera)
    ImageView camera;
    @BindView(R.id.post)
    Button post;
    UploadImgAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStandardLayout(R.layout.activity_complain);
        // Binding must follow setStandardLayout, since the views it looks up exist only once the
        // layout is set; both init calls then rely on the bound fields.
        ButterKnife.bind(this);
        initView();
        initPhotoDisplayBlock();
    }

    private void initView() {
        setTitle("投诉建议");
        camera.setOnClickListener(view -> showPhotoDlg());
        // A retry from onUploadImageFailed calls the same method, so both paths post the same way.
        post.setOnClickListener(view -> uploadPhotos());
    }



    @Override
    protected void submitFormData(List<UploadImage> imageList, List<String> pathList) {
        Map<String, Object> params = new HashMap<>();
        // The text is sent as typed, even if it is empty.
        params.put("content", content.getText().toString());
        params.put("imgs", pathList);
        ApiClient.getInstance(CommonApiService.class).addComplain(params)
                .compose(new DefaultTransformer<>())
                .subscribe(new HttpDisposable<String>() {
                    @Override
                    public void success(String data) {
                        // Both outcomes dismiss the progress dialog before showing a notice.
                        dismissProgressDialog();
                        showNoticeDlg("提交成功", (dialog, which) -> {
                            dialog.dismiss();
                            // The screen closes only after the user confirms the success notice.
                            finish();
                        });
                    }

                    @Override
                    public void error(String msg) {
                        dismissProgressDialog();
                        showNoticeDlg(msg);
                    }
                });
    }

    @Override
    protected void submitFormDataWithVideo(List<UploadVideo> videoList, String fileAccessToken) {

    }

    @Override
    protected void onPhotoTake(UploadImage image) {
        updatePhotoBlock();
    }

    @Override
    protected void onVideoTake(UploadVideo video, String tempPath) {

    }


    private void initPhotoDisplayBlock() {
        // Three photos per row.
        complainPhoto.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter is built over the inherited list, which updatePhotoBlock later redraws
        // through notifyDataSetChanged.
        adapter = new UploadImgAdapter(this, this.uploadPhotoList);
        complainPhoto.setAdapter(adapter);
        adapter.setOnItemClickLitener(new UploadImgAdapter.OnItemClickListener() {
            @Override
            public void onClick(UploadImgAdapter adapter, int pos) {
                Bundle bundle = new Bundle();
                // The whole photo list is handed to the preview screen, not just the tapped photo.
                bundle.putSerializable("photos", adapter.getDataList());
                CommonUtils.launchActivity(getContext(), PhotoPreviewActivity.class, bundle);
            }
        });
        adapter.setOnDeleteListener(new UploadImgAdapter.OnDeleteClickListener() {
            @Override
            public void onClick(UploadImgAdapter adapter, int pos) {
                // Hides the grid once the last photo is deleted; a null list counts as empty too.
                if (adapter.getDataList() == null || adapter.getDataList().isEmpty()) {
                    complainPhoto.setVisibility(View.GONE);
                }
            }
        });
    }

    private void updatePhotoBlock() {
        // The grid is shown only while at least one photo is attached; for example, a size of 0
        // hides it.
        if (uploadPhotoList.size() > 0) {
            complainPhoto.setVisibility(View.VISIBLE);
        } else {
            complainPhoto.setVisibility(View.GONE);
        }
        // Redraws the grid from the list as it stands now, after both a taken photo and a
        // selection.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onPhotoSelected(List<UploadImage> list) {
        updatePhotoBlock();
    }

    @Override
    protected void onUploadImageFailed() {
        dismissProgressDialog();
        showRetryDlg(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // A retry restarts the whole upload.
                uploadPhotos();
            }
        }, "上传图片失败", false);
    }

    @Override
    protected void onUploadVideoFailed() {

    }
}
