/*
 * Lets the merchant view, add and upload store photos in a four-column grid, starting from the
 * images passed in the launch intent. Picking and taking photos, the shared uploadPhotoList, the
 * upload itself and the progress dialog come from PhotoUploadActivity. This class supplies the
 * photo limit, refreshes the grid when photos arrive, and hands the uploaded URLs to a static
 * callback that must be set with setCallback before launch. Saving starts an upload only when the
 * adapter holds at least one image.
 */
package com.fenleno.merchant.sales.store;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenleno.common.photo.PhotoUploadActivity;
import com.fenleno.merchant.R;
import com.fenleno.merchant.sales.store.util.ImagesSettingCallback;
import com.fenleno.widget.adapter.UploadImgAdapter;
import com.fenleno.widget.entity.UploadImage;
import com.fenleno.widget.entity.UploadVideo;
import com.joshtsang.photoselector.ui.PhotoPreviewActivity;
import com.joshtsang.photoselector.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺照片
 */
public class StorePhotoActivity extends PhotoUploadActivity {

  /**
   * EXTRA_IMAGES is read as an ArrayList of UploadImage, and EXTRA_MAX_IMAGE_COUNT as an int that
   * defaults to 10.
   */
  public static final String EXTRA_IMAGES = "images";
  public static final String EXTRA_MAX_IMAGE_COUNT = "photo_max_count";

  UploadImgAdapter adapter;

  @BindView(R.id.photoRc)
  RecyclerView photoRc;
  /**
   * Static, so it outlives this screen and applies to every later instance until replaced;
   * submitFormData does nothing while it is null.
   */
  private static ImagesSettingCallback callback;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setBlackStandardLayout(R.layout.activity_store_photo);
    ButterKnife.bind(this);
    setTitle("店铺照片");
    // Read before initPhotoDisplayBlock because the adapter is created with this limit.
    MAX_PHOTO_COUNT = getIntent().getIntExtra(EXTRA_MAX_IMAGE_COUNT, 10);
    initView();
    initPhotoDisplayBlock();
  }

  private void initView() {
    // The cast needs the extra to be an ArrayList of UploadImage; a missing extra gives null and
    // the grid starts empty.
    ArrayList<UploadImage> images = (ArrayList<UploadImage>) getIntent().getSerializableExtra(EXTRA_IMAGES);
    if (images != null) {
      uploadPhotoList.addAll(images);
    }
  }

  private void initPhotoDisplayBlock() {
    photoRc.setLayoutManager(new GridLayoutManager(this, 4));
    adapter = new UploadImgAdapter(this, uploadPhotoList, 5);
    adapter = new UploadImgAdapter(this, uploadPhotoList, MAX_PHOTO_COUNT);
    photoRc.setAdapter(adapter);
    adapter.setOnItemClickLitener(new UploadImgAdapter.OnItemClickListener() {
      @Override public void onClick(UploadImgAdapter adapter, int position) {
        Bundle bundle = new Bundle();
        // Sends the adapter's whole list to the preview, not just the tapped item; position is not
        // used.
        bundle.putSerializable("photos", adapter.getDataList());
        CommonUtils.launchActivity(getContext(), PhotoPreviewActivity.class, bundle);
      }
    });
    adapter.setOnAddItemClickLitener(new UploadImgAdapter.OnAddClickListener() {
      @Override public void onClick(UploadImgAdapter adapter) {
        showPhotoDlg();

      }
    });
    adapter.setOnDeleteListener(new UploadImgAdapter.OnDeleteClickListener() {
      @Override public void onClick(UploadImgAdapter adapter, int position) {
        if (adapter.getDataList() != null && !adapter.getDataList().isEmpty()) {
        }
      }
    });
  }

  @Override protected void onPhotoTake(UploadImage uploadImage) {
    // Only refreshes the grid; the new image is not added to the list here.
    updatePhotoBlock();
  }

  private void updatePhotoBlock() {
    // Hides the grid when the shared list is empty and shows it otherwise, then redraws it from
    // that list.
    if (uploadPhotoList.size() > 0) {
      photoRc.setVisibility(View.VISIBLE);
    } else {
      photoRc.setVisibility(View.GONE);
    }
    adapter.notifyDataSetChanged();
  }

  @Override protected void onPhotoSelected(List<UploadImage> photoList) {
    updatePhotoBlock();
  }

  @Override protected void onUploadImageFailed() {
    dismissProgressDialog();
    showRetryDlg(new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
        // The retry button reruns the whole upload through the base class.
        uploadPhotos();
      }
    }, "上传图片失败", false);
  }

  /**
   * Only the uploaded photo URLs go to the callback; the video URL list is not passed on.
   */
  @Override protected void submitFormData(List<UploadImage> uploadPhotoUrlList, List<String> uploadVideoUrlList) {
    if (callback != null) {
      callback.execute(this, uploadPhotoUrlList);
    }
  }

  @OnClick({ R.id.baocun })
  public void setOnClick(View view) {
    // With an empty or null list a message is shown and nothing is uploaded.
    if (adapter.getDataList() != null && !adapter.getDataList().isEmpty()) {
      uploadPhotos();
    } else {
      showMsg("还没有选择图片!");
    }
  }

  @Override
  protected void pickPhoto() {
    // Passes the current list and the limit read in onCreate.
    pickPhoto(uploadPhotoList, MAX_PHOTO_COUNT);
  }

  public static void setCallback(ImagesSettingCallback callback) {
    StorePhotoActivity.callback = callback;
  }

  /**
   * This screen handles photos only, so the base class's video hooks here do nothing.
   */
  @Override protected void onUploadVideoFailed() {

  }

  @Override protected void onVideoTake(UploadVideo video, String thumbnailPath) {

  }

  @Override protected void submitFormDataWithVideo(List<UploadVideo> uploadVideoList, String thumbnailUrl) {

  }
}
