/*
 * Shows a read-only summary of an ID-card record passed in the intent and, for expired records,
 * offers to take the photos again. onCreate reads the IDCardInfo stored under IDCARD_DETAIL and
 * keeps its status. initView then fills in the fields, converting the expiry timestamp and the sex
 * and type codes into display text. The again button opens IdCertififcation2Activity.
 */
package com.fenleno.merchant.certification;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenleno.jicaolibrary.base.BaseActivity;
import com.fenleno.jicaolibrary.network.entity.IDCardInfo;
import com.fenleno.merchant.R;

import java.text.SimpleDateFormat;

public class NotarizeInfoActivity extends BaseActivity {
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.id_num)
    TextView idNum;
    @BindView(R.id.gender)
    TextView gender;
    @BindView(R.id.district)
    TextView district;
    @BindView(R.id.indate)
    TextView indate;
    @BindView(R.id.warn)
    TextView warn;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.front)
    ImageView front;
    @BindView(R.id.reverse)
    ImageView reverse;
    @BindView(R.id.again)
    Button again;
    @BindView(R.id.post)
    Button post;
    private IDCardInfo idCardInfo;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Shared extras key; IdCertificationActivity stores the record under this name.
     */
    public static final String IDCARD_DETAIL = "idcard_detail";
    private String status;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStandardLayout(R.layout.activity_notarize_info);
        ButterKnife.bind(this);
        setTitle("确认身份信息");
        // Requires extras that contain this key; a launch without them fails at this line.
        idCardInfo = (IDCardInfo) getIntent().getExtras().getSerializable(IDCARD_DETAIL);
        status=idCardInfo.getStatus();
        initView();
    }

    private void initView() {
        post.setVisibility(View.GONE);
        // Only the expired status shows the again button and the warning; post stays hidden in
        // every case.
        if(status.equals("EXPIRE")){
            again.setVisibility(View.VISIBLE);
            post.setVisibility(View.GONE);
            warn.setVisibility(View.VISIBLE);
        }
        name.setText(idCardInfo.getName());
        idNum.setText(idCardInfo.getIdNumber());
        // The expiry date arrives as a string of epoch milliseconds. For example, "86400000"
        // formats as 1970-01-02 00:00 in a UTC time zone.
        indate.setText(sdf.format(Long.valueOf(idCardInfo.getExpiryDate())));
        district.setText(idCardInfo.getArea());
        // Any sex code other than MALE shows the female label.
        if(idCardInfo.getSex().equals("MALE")){
            gender.setText("男");
        }else {
            gender.setText("女");
        }
        // Any type other than ID_CARD shows the temporary-card label.
        if (idCardInfo.getType().equals("ID_CARD")){
            type.setText("二代身份证");
        }else {
            type.setText("临时身份证");
        }
    }

    @OnClick(R.id.again)
    public void setAgainOnClick() {
        startActivity(new Intent(this,IdCertififcation2Activity.class));
    }
}
