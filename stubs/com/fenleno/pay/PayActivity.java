// Stand-in for the WeChat payment screen (the pay module and WeChat's SDK can't be had): it tells
// the user that WeChat pay is unavailable and returns RESULT_CANCELED.
package com.fenleno.pay;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

/** Receives the order under "extra_pay_detail"; the payment never happens here. */
public class PayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, "微信支付暂不可用", Toast.LENGTH_SHORT).show();
        setResult(RESULT_CANCELED);
        finish();
    }
}
