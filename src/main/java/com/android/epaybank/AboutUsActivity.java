/*
 * Shows a screen without a title bar that states the installed version name and closes through its
 * back button. onCreate builds the views and fills the version label once, and onClick reacts only
 * to the back button's id, handing it to onBackPressed and ignoring any other view.
 */
package com.android.epaybank;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.epaybank.utils.VersionUtil;

public class AboutUsActivity extends Activity implements View.OnClickListener {

    private ImageButton mIBBack;
    private TextView mTvNowVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, or the platform
        // throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_about_us);

        mIBBack = (ImageButton) findViewById(R.id.menu_title_back);
        mIBBack.setOnClickListener(this);

        mTvNowVersion = (TextView) findViewById(R.id.tv_now_version);
        mTvNowVersion.setText("当前版本：" + VersionUtil.getVersionName(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_title_back:
                onBackPressed();
                break;

            default:
                break;
        }
    }
}
