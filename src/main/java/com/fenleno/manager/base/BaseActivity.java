package com.fenleno.manager.base;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.fenleno.manager.entity.SelectedGoods;
import com.fenleno.manager.util.LayoutToBitMapUtil;
import com.fenleno.manager.util.NullUtils;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the manager module's screens: {@link #init()} runs the subclass's {@link #initView()} and
 * then {@link #initData()}; it also brings the progress dialog, the empty view, the date-range picker
 * that ends in {@link #selectInRange(long, long)}, and saving a view as a picture.
 */
public abstract class BaseActivity extends AppCompatActivity implements OnDateSetListener {

    private static final long DAY = 24 * 60 * 60 * 1000L;
    private static final int REQUEST_STORAGE = 100;

    protected Context context;

    /** The chosen count and price per list position. */
    protected Map<Integer, SelectedGoods> selected = new HashMap<>();

    /** The chosen quantity per list position. */
    protected Map<Integer, Integer> selectedSellGoods = new HashMap<>();

    private ProgressDialog progressDialog;

    /** The start day picked by the first of the two date pickers, until the end day comes. */
    private Long rangeStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
    }

    public abstract void initView();

    public abstract void initData();

    /** The range picked through {@link #showSelectTime()}: start day 00:00 to the end of the end day. */
    public abstract void selectInRange(long start, long end);

    public void init() {
        initView();
        initData();
    }

    public boolean isNull(Object o) {
        return NullUtils.isNull(o);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showProgressDialog() {
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("加载中...");
            progressDialog.setCancelable(false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /** The view a list shows while it has no rows. */
    public View setEmpty() {
        TextView empty = new TextView(this);
        empty.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        empty.setGravity(Gravity.CENTER);
        empty.setPadding(0, 120, 0, 120);
        empty.setTextColor(Color.GRAY);
        empty.setText("暂无数据");
        return empty;
    }

    public void setStateBlue() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.parseColor("#ff4986f5"));
        }
    }

    /** Saves what the view shows to the gallery; asks for the storage permission first if needed. */
    public void saveView(View view) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
            showToast("请允许存储权限后再保存");
            return;
        }
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            showToast("保存失败");
            return;
        }
        Bitmap bitmap = LayoutToBitMapUtil.loadBitmapFromView(view);
        if (new LayoutToBitMapUtil().saveImageToGallery(this, bitmap) < 0) {
            showToast("保存失败");
        }
    }

    public void closeKeyboard() {
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** The screen height in pixels. */
    public int getHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    /** Asks for the start day, then the end day; the range goes to {@link #selectInRange(long, long)}. */
    public void showSelectTime() {
        rangeStart = null;
        new TimePickerDialog(this, "开始时间", System.currentTimeMillis(), this).show();
    }

    @Override
    public void onDateSet(TimePickerDialog dialog, long millis) {
        if (rangeStart == null) {
            rangeStart = millis;
            new TimePickerDialog(this, "结束时间", millis, this).show();
            return;
        }
        long start = rangeStart;
        rangeStart = null;
        if (millis < start) {
            showToast("结束时间不能早于开始时间");
            return;
        }
        selectInRange(start, millis + DAY - 1);
    }

    @Override
    protected void onDestroy() {
        dismissDialog();
        super.onDestroy();
    }
}
