/*
 * Shows whether a payment succeeded and when, both read from the launching intent, and hands the
 * outcome back to the caller when the user taps finish. Without the time extra it shows the moment
 * the screen was created; without the success extra it shows failure.
 */
package com.fenleno.pay;

import android.os.Bundle;
import android.widget.TextView;

import com.fenleno.jicaolibrary.base.BaseActivity;
import com.fenleno.merchant.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The outcome of a payment (extras "extra_pay_is_success", "extra_pay_time"); "完成" goes back
 * with RESULT_OK after a success.
 */
public class PayResultActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStandardLayout(R.layout.activity_pay_result);
        setTitle("支付结果");
        boolean success = getIntent().getBooleanExtra("extra_pay_is_success", false);
        long time = getIntent().getLongExtra("extra_pay_time", System.currentTimeMillis());
        ((TextView) findViewById(R.id.tv_pay_result)).setText(success ? "支付成功" : "支付失败");
        ((TextView) findViewById(R.id.tv_pay_time)).setText(
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(time)));
        // A failed payment answers RESULT_CANCELED, so the caller can tell it apart from a
        // success.
        findViewById(R.id.tv_finish).setOnClickListener(v -> {
            setResult(success ? RESULT_OK : RESULT_CANCELED);
            finish();
        });
    }
}
