/*
 * Shows the qualification-management screen, with two rows that each open a separate detail
 * activity: BusinessActivity or OtherAptitudeActivity.
 */
package com.fenleno.merchant.sales.store;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenleno.jicaolibrary.base.BaseActivity;
import com.fenleno.merchant.R;

public class AptitudeActivity extends BaseActivity {
    @BindView(R.id.business)
    RelativeLayout business;
    @BindView(R.id.other_aptitude)
    RelativeLayout otherAptitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBlackStandardLayout(R.layout.activity_aptitude);
        ButterKnife.bind(this);
        setTitle("资质管理");
        // Listeners are attached only after ButterKnife.bind, because before that business and
        // otherAptitude are still null.
        business.setOnClickListener((v)->
        startActivity(new Intent(AptitudeActivity.this,BusinessActivity.class)));
        otherAptitude.setOnClickListener((v)->startActivity(new Intent(AptitudeActivity.this,OtherAptitudeActivity.class)));

    }
}
