/*
 * Collects photos of both sides of an ID card and, once they are uploaded, passes them to the next
 * confirmation screen. The two camera buttons open the inherited photo dialog and set iCamera,
 * which tells the photo callbacks whether the result is the "face" side or the "back" side. The
 * paths go into imageMap, and each preview replaces its placeholder. Next starts the inherited
 * upload only when both keys are present; submitFormData then labels each uploaded image by side
 * and opens NotarizeInfob1Activity.
 */
package com.fenleno.merchant.certification;

import android.content.DialogInterface;
import android.content.Intent;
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

public class IdCertififcation2Activity extends PhotoUploadActivity {
    @BindView(R.id.id_ren)
    ImageView idRen;
    @BindView(R.id.id_ren_camera)
    ImageView idRenCamera;
    @BindView(R.id.id_ren_info)
    RelativeLayout idRenInfo;
    @BindView(R.id.id_guo)
    ImageView idGuo;
    @BindView(R.id.id_guo_camera)
    ImageView idGuoCamera;
    @BindView(R.id.id_guo_info)
    RelativeLayout idGuoInfo;
    @BindView(R.id.temporary)
    TextView temporary;
    @BindView(R.id.next_but)
    Button nextBut;
    /**
     * Only the keys "face" and "back" are ever written, so the size reaches 2 only when both sides
     * have been chosen. Choosing a side again overwrites its path.
     */
    private Map<String, String> imageMap = new HashMap<>();
    /**
     * 0 selects the face side and 1 the back side; both photo callbacks read it to decide which
     * key and preview to update.
     */
    int iCamera = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStandardLayout(R.layout.activity_id_certififcation2);
        ButterKnife.bind(this);
        setTitle("身份验证");
    }

    @OnClick(R.id.temporary)
    public void setTemporaryOnClick() {
        startActivity(new Intent(this,TemporaryCertificationActivity.class));
    }

    @OnClick(R.id.next_but)
    public void setNextButOnClick() {
        // Size 2 means both keys are set. With only "back" set, the size is 1 and "face" is null,
        // so the face prompt appears. With neither set, the face prompt also comes first.
        if (imageMap.size() == 2) {
            uploadPhotos();
        } else if (imageMap.get("face") == null) {
            showNoticeDlg("请上传身份证人像页");
        } else if (imageMap.get("back") == null) {
            showNoticeDlg("请上传身份证国徽页");
        }
    }

    @OnClick(R.id.id_ren_camera)
    public void setRcOnClick() {
        showPhotoDlg();
        iCamera = 0;
    }

    @OnClick(R.id.id_guo_camera)
    public void setGcOnClick() {
        showPhotoDlg();
        iCamera = 1;
    }

    @Override
    protected void onPhotoTake(UploadImage image) {
        if (iCamera == 0) {
            imageMap.put("face", image.getLocalPath());
            // The local path becomes a file URI for ImageLoader. The preview then takes the place
            // of the placeholder layout.
            ImageLoader.getInstance().displayImage("file:///" + image.getLocalPath(), idRen);
            idRen.setVisibility(View.VISIBLE);
            idRenInfo.setVisibility(View.GONE);
        } else {
            imageMap.put("back", image.getLocalPath());
            ImageLoader.getInstance().displayImage("file:///" + image.getLocalPath(), idGuo);
            idGuo.setVisibility(View.VISIBLE);
            idGuoInfo.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPhotoSelected(List<UploadImage> pathList) {
        // If several images come back, each one overwrites the same key, so the last image is the
        // one kept and shown.
        for (UploadImage image : pathList) {
            if (iCamera == 0) {
                imageMap.put("face", image.getLocalPath());
                ImageLoader.getInstance().displayImage("file:///" + image.getLocalPath(), idRen);
                idRen.setVisibility(View.VISIBLE);
                idRenInfo.setVisibility(View.GONE);
            } else {
                imageMap.put("back", image.getLocalPath());
                ImageLoader.getInstance().displayImage("file:///" + image.getLocalPath(), idGuo);
                idGuo.setVisibility(View.VISIBLE);
                idGuoInfo.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onVideoTake(UploadVideo video, String videoSnapShot) {

    }

    @Override
    protected void onUploadImageFailed() {
        dismissProgressDialog();
        showRetryDlg(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Retrying uploads the same imageMap contents again.
                uploadPhotos();
            }
        }, "上传图片失败", false);
    }

    @Override
    protected void onUploadVideoFailed() {

    }

    @Override
    protected void submitFormData(List<UploadImage> images, List<String> refIDs) {
        dismissProgressDialog();
        // Tag each uploaded image with the card side it shows
        for (int i = 0; i < refIDs.size(); i++) {
            // Images are matched by local path. If the same file was chosen for both sides, it is
            // tagged "face" because that check runs first. setOriginalPath is reused here to carry
            // the side label to the next screen.
            if (images.get(i).getLocalPath().equals(imageMap.get("face"))) {
                images.get(i).setOriginalPath("face");
            } else if (images.get(i).getLocalPath().equals(imageMap.get("back"))) {
                images.get(i).setOriginalPath("back");
            }
        }
        Bundle bundle = new Bundle();
        // These keys and values must match what NotarizeInfob1Activity reads from its extras.
        bundle.putString("idcard_detail_queren", "queren");
        bundle.putBoolean("idcard_images_temp", false);
        // The raw cast requires the list to be an ArrayList at runtime; any other List type throws
        // ClassCastException here.
        bundle.putSerializable("idcard_images", (ArrayList) images);
        IntentUtil.showActivity(getContext(), NotarizeInfob1Activity.class, bundle);
        finish();

    }

    @Override
    protected void submitFormDataWithVideo(List<UploadVideo> videos, String refID) {

    }
}
