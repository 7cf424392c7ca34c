package com.fenleno.common.settings;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenleno.common.R;
import com.fenleno.common.common.TextSettingCallback;
import com.fenleno.jicaolibrary.base.BaseActivity;
import com.fenleno.jicaolibrary.entity.UserInfo;

/**
 * 输入设置
 */

public class TextSettingActivity extends BaseActivity {

    public static final String EXTRA_VALUE_NAME = "value_name";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_BUTTON = "button_text";
    public static final String EXTRA_VALUE = "value";
    public static final String EXTRA_VALUE_HINT = "hint";
    public static final String EXTRA_DESC = "desc";

    /**
     * Static, so a caller sets it before starting this screen. Closing the screen clears it, so
     * setCallback must be called before each launch.
     */
    private static TextSettingCallback callback;
    /** The callback this screen was opened with; a later launch may have set another. */
    private TextSettingCallback openedWith;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.et_value)
    EditText etValue;
    @BindView(R.id.save)
    Button save;

    UserInfo userInfo;

    public static void setCallback(TextSettingCallback textSettingCallback) {
        callback = textSettingCallback;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing here keeps the static field from holding the caller's objects after this screen
        // is gone. A recreated screen keeps it, and a later launch's own callback stays.
        if (!isChangingConfigurations() && callback == openedWith) {
            callback = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStandardLayout(R.layout.activity_name_setting);
        ButterKnife.bind(this);
        openedWith = callback;
        if (getIntent() != null) {
            String outValue = getIntent().getStringExtra(EXTRA_VALUE);
            if (!TextUtils.isEmpty(outValue)){
                etValue.setText(outValue);
                // Moves the cursor to the end of the prefilled text.
                etValue.setSelection(outValue.length());
            }
            // A non-empty EXTRA_TITLE wins, and EXTRA_VALUE_NAME is the fallback title.
            if (TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_TITLE))) {
                setTitle(getIntent().getStringExtra(EXTRA_VALUE_NAME));
            } else {
                setTitle(getIntent().getStringExtra(EXTRA_TITLE));
            }

            String desc = getIntent().getStringExtra(EXTRA_DESC);
            if (TextUtils.isEmpty(desc)) {
                tvDesc.setVisibility(View.GONE);
            } else {
                tvDesc.setText(desc);
            }

            // The hint is applied only when no starting value is given.
            if (TextUtils.isEmpty(outValue)) {
                String hint = getIntent().getStringExtra(EXTRA_VALUE_HINT);
                etValue.setHint(hint);
            }

            String button_text = getIntent().getStringExtra(EXTRA_BUTTON);
            if (!TextUtils.isEmpty(button_text)) {
                save.setText(button_text);
            }

        }

    }

    /**
     * The text is passed as it is, even when empty. This screen does not finish itself here.
     */
    @OnClick(R.id.save)
    public void onClick(View view) {
        if (callback != null) {
            callback.execute(this, etValue.getText().toString());
        }
    }
}
