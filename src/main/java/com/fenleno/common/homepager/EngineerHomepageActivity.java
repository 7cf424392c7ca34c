/*
 * Shows one engineer's page from the NearbyEngineer passed as the serializable extra
 * "nearby_engineer": a name line, and a distance line prefixed with 距离您 and formatted by
 * StringUtil.formatDistance.
 */
package com.fenleno.common.homepager;

import android.os.Bundle;
import android.widget.TextView;

import com.fenleno.common.R;
import com.fenleno.jicaolibrary.base.BaseActivity;
import com.fenleno.jicaolibrary.entity.NearbyEngineer;
import com.fenleno.library.util.StringUtil;

/** An engineer's page: the engineer of the extra "nearby_engineer", by name and distance. */
public class EngineerHomepageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStandardLayout(R.layout.activity_engineer_homepage);
        setTitle("工程师主页");
        NearbyEngineer engineer = (NearbyEngineer) getIntent().getSerializableExtra("nearby_engineer");
        // Without the extra there is nothing to show, so the screen closes, and the return keeps
        // the lines below from reading a null engineer.
        if (engineer == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tv_homepage_name)).setText(engineer.getUserName());
        ((TextView) findViewById(R.id.tv_homepage_distance)).setText("距离您" + StringUtil.formatDistance(engineer.getDistance()));
    }
}
