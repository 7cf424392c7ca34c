/*
 * Shows one transaction's details from the extras the caller passes: an amount, a source code and
 * optional remarks. The amount is prefixed with a yuan sign. The detail line shows the matching
 * SourceType name, followed by the remarks when they are present.
 */
package com.fenleno.merchant.walet;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenleno.jicaolibrary.base.BaseActivity;
import com.fenleno.merchant.R;
import com.fenleno.merchant.walet.entity.SourceType;

public class TransactionRecordDetailActivity extends BaseActivity {
    /**
     * These extra keys match the strings WalletActivity uses when it opens this screen.
     */
    public static final String PRICE = "price";
    public static final String SOURCE = "source";
    public static final String Remarks = "Remarks";
    String source;
    String remarks;

    @BindView(R.id.tv_payment_amount)
    TextView paymentAmount;
    @BindView(R.id.tv_detail)
    TextView detail;
    @BindView(R.id.tv_now_status)
    TextView nowStatus;
    @BindView(R.id.tv_deal_num)
    TextView dealNum;
    @BindView(R.id.tv_merchant_num)
    TextView merchantNum;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBlackStandardLayout(R.layout.activity_transaction_record_detail);
        ButterKnife.bind(this);
        setTitle("交易记录");

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getDouble gives 0.0 when the key is missing. String.valueOf adds no fixed decimals,
            // so 12.5 shows as "￥12.5" and 0.0 as "￥0.0".
            paymentAmount.setText("￥" + String.valueOf(bundle.getDouble(PRICE)));
            remarks=bundle.getString(Remarks);
            source=bundle.getString(SOURCE);
            // tv_detail is filled only when the entry from getStatus has a value equal to the
            // passed source; otherwise it keeps its layout text.
            if (SourceType.getStatus(source).getValue().equals(source)) {
                if (remarks!=null){
                    // Three spaces separate the source name from the remarks.
                    detail.setText(SourceType.getStatus(source).getName()+"   " +remarks);
                }else{
                    detail.setText(SourceType.getStatus(source).getName());
                }


            }

        }
    }
}
