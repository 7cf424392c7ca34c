/*
 * Captures the front photo of a temporary identity card and hands it to the confirmation screen. A
 * photo taken or picked through the inherited photo dialog is stored under the "face" key and
 * previewed in place of the camera placeholder. The next button starts the inherited upload. When
 * the upload completes, submitFormData tags the uploaded photos by side and opens
 * NotarizeInfob1Activity with the temporary flag set; if the upload fails, a retry is offered.
 */
package com.fenleno.merchant.certification;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenleno.common.photo.PhotoUploadActivity;
import com.fenleno.library.util.IntentUtil;
import com.fenleno.merchant.R;
import com.fenleno.widget.entity.UploadImage;
import com.fenleno.widget.entity.UploadVideo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TemporaryCertificationActivity extends PhotoUploadActivity {
    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.btn_header_right)
    Button btnHeaderRight;
    @BindView(R.id.temporary_info)
    ImageView temporaryInfo;
    @BindView(R.id.temporary_camera)
    ImageView temporaryCamera;
    @BindView(R.id.temporary_camera_info)
    RelativeLayout temporaryCameraInfo;
    @BindView(R.id.temporary)
    TextView temporary;
    @BindView(R.id.next_but)
    Button nextBut;
    /**
     * Maps a side tag to the local path of the photo chosen for that side; submitFormData uses it
     * to label the uploaded photos.
     */
    private Map<String, String> imageMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNoHeadLayout(R.layout.activity_temporary_certification);
        ButterKnife.bind(this);
        headerTitle.setText("身份验证");
        // The camera placeholder opens the inherited photo dialog, whose result comes back through
        // onPhotoTake or onPhotoSelected.
        temporaryCamera.setOnClickListener(view -> showPhotoDlg());
    }

    @Override
    protected void onVideoTake(UploadVideo videoPath, String photoPath) {
    }

    @OnClick(R.id.next_but)
    public void setNextButOnclick() {
        // Uploads the photos the base class holds; after an upload, the base class calls
        // submitFormData on success or onUploadImageFailed on failure.
        uploadPhotos();
    }

    @OnClick( R.id.btn_back)
    public void setBtnBackOnClivk() {
        finish();
    }

    @Override
    protected void onPhotoTake(UploadImage picPath) {
        // A new capture replaces any earlier "face" entry, so only the latest photo is matched
        // after upload.
        imageMap.put("face", picPath.getLocalPath());
        ImageLoader.getInstance().displayImage("file:///" + picPath.getLocalPath(), temporaryInfo);
        temporaryInfo.setVisibility(View.VISIBLE);
        temporaryCameraInfo.setVisibility(View.GONE);
    }

    @Override
    protected void onPhotoSelected(List<UploadImage> photoList) {
        for (UploadImage picPath :photoList) {
            // Each selected photo overwrites the same key and the same preview, so when several
            // are selected the last one wins.
            imageMap.put("face", picPath.getLocalPath());
            ImageLoader.getInstance().displayImage("file:///" + picPath.getLocalPath(), temporaryInfo);
            temporaryInfo.setVisibility(View.VISIBLE);
            temporaryCameraInfo.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onUploadImageFailed() {
        dismissProgressDialog();
        // Choosing retry repeats the whole upload.
        showRetryDlg(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                uploadPhotos();
            }
        }, "上传图片失败", false);
    }

    @Override
    protected void onUploadVideoFailed() {

    }
    @Override
    protected void submitFormData(List<UploadImage> photoList, List<String> pathList) {
        dismissProgressDialog();
        // Photos are matched to sides by comparing local paths with imageMap; the loop is bounded
        // by pathList's size, so photoList must hold at least that many entries.
        for (int i = 0; i < pathList.size(); i++) {
            if (photoList.get(i).getLocalPath().equals(imageMap.get("face"))) {
                photoList.get(i).setOriginalPath("face");
            } else if (photoList.get(i).getLocalPath().equals(imageMap.get("back"))) {
                photoList.get(i).setOriginalPath("back");
            }
        }
        Bundle bundle=new Bundle();
        bundle.putString(NotarizeInfob1Activity.POST_IDCARD_QUREN,"queren");
        // The temporary flag makes the next screen expect only a face photo and hide the reverse
        // view.
        bundle.putBoolean(NotarizeInfob1Activity.POST_IDCARD_TEMP,true);
        bundle.putSerializable(NotarizeInfob1Activity.POST_IDCARD_IMAGES,(ArrayList<UploadImage>) photoList);
        IntentUtil.showActivity(getContext(), NotarizeInfob1Activity.class,bundle);
        // Finishing removes the capture screen, so pressing back from the confirmation screen does
        // not return here.
        finish();
    }

    @Override
    protected void submitFormDataWithVideo(List<UploadVideo> videoList, String photoPath) {

    }
}
