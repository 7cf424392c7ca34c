package com.fenleno.pay;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Shows whether a payment went through and when (extras "extra_pay_is_success", "extra_pay_time"). */
public class PayResultActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("支付结果");
        boolean success = getIntent().getBooleanExtra("extra_pay_is_success", false);
        long time = getIntent().getLongExtra("extra_pay_time", System.currentTimeMillis());
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText(String.format("%s\n%s", success ? "支付成功" : "支付失败",
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(time))));
        setContentView(text);
    }
}
