/*
 * Fills the start and end labels from intent extras, lets two 24-hour time pickers overwrite them,
 * and on save sends both label texts with the shop id in one update request. The progress dialog
 * is shown before the request and dismissed in both callbacks, and only a body with code 200
 * closes the screen.
 */
package com.fenleno.merchant.sales.store;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenleno.jicaolibrary.base.BaseActivity;
import com.fenleno.jicaolibrary.network.ApiClient;
import com.fenleno.jicaolibrary.network.Result;
import com.fenleno.jicaolibrary.network.entity.UpdataStoreinfoRequest;
import com.fenleno.jicaolibrary.network.interfaces.MerchantApiService;
import com.fenleno.merchant.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Edits a store's opening and closing times and sends both to the server. It finishes with
 * RESULT_OK once the server answers successfully and stays open if the call fails.
 */
public class StoreTimeSettingActivity extends BaseActivity {

  /**
   * Keys of the launch extras; all three are read as strings.
   */
  public static final String START_TIME = "start_time";
  public static final String END_TIME = "end_time";
  public static final String STOREID ="shopid";

  @BindView(R.id.start_time) TextView startTime;
  @BindView(R.id.start) LinearLayout start;
  @BindView(R.id.end_time) TextView endTime;
  @BindView(R.id.end) LinearLayout end;
  @BindView(R.id.save) Button Save;

  /**
   * Stays null when the intent has no extras, and is then sent as null in the request.
   */
  String shopid;
  private MerchantApiService merchantApiService;
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setBlackStandardLayout(R.layout.activity_store_times_setting);
    ButterKnife.bind(this);
    setTitle("营业时间");

    Bundle extras = getIntent().getExtras();
    if (extras != null) {
        // A missing key gives null, which the TextView shows as empty text.
        startTime.setText(extras.getString(START_TIME));
        endTime.setText(extras.getString(END_TIME));
        shopid =extras.getString(STOREID);
    }
    // Obtained before initView, whose save handler uses it.
    merchantApiService = ApiClient.getInstance(MerchantApiService.class);
    initView();
  }


  private void initView() {
    start.setOnClickListener(view -> {
      // Each picker opens at 00:00 in 24-hour mode, whatever the label currently shows.
      new TimePickerDialog(StoreTimeSettingActivity.this, new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker timePicker, int i, int i1) {
          // i is the hour and i1 the minute; %02d pads both, so 9 and 5 become "09:05".
          String hour = String.format("%02d:%02d", i, i1);
          startTime.setText(hour);
        }
      }, 0, 0, true).show();
    });
    end.setOnClickListener(view -> {
      new TimePickerDialog(StoreTimeSettingActivity.this, new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker timePicker, int i, int i1) {
          String hour = String.format("%02d:%02d", i, i1);
          endTime.setText(hour);
        }
      }, 0, 0, true).show();
    });
    Save.setOnClickListener(view -> {
      showProgressDialog();
      UpdataStoreinfoRequest request = new UpdataStoreinfoRequest();
      request.setId(shopid);
      // Sends whatever the labels show, so a time that was never picked goes as the value from the
      // extras, or empty.
      request.setBusinessStartTime(startTime.getText().toString());
      request.setBusinessEndTime(endTime.getText().toString());
      // enqueue runs the call in the background and Retrofit on Android delivers these callbacks
      // on the main thread, where the dialog, Toast and finish calls belong.
      merchantApiService.updatastoreinfo(request).enqueue(new Callback<Result<String>>() {
        @Override
        public void onResponse(Call<Result<String>> call, Response<Result<String>> response) {
          dismissProgressDialog();
          // A null body, as with a non-2xx HTTP status, or any code other than 200 counts as
          // failure and leaves the screen open for another try.
          if (response.body() == null || response.body().getCode() != 200) {
            Toast.makeText(StoreTimeSettingActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
            return;
          }
          Intent intent = new Intent();
          // The result intent carries no data; the caller learns only that the save succeeded.
          setResult(RESULT_OK, intent);
          finish();
        }

        @Override
        public void onFailure(Call<Result<String>> call, Throwable t) {
          dismissProgressDialog();
          Toast.makeText(StoreTimeSettingActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
        }
      });

    });
  }
}
