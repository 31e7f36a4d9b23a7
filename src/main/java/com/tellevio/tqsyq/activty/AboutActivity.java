/*
 * Shows a static about screen. getLayoutId supplies about_ui, and initView fills the bound topBar
 * and version views: it sets the title, adds a back button whose click calls finish, and shows the
 * fixed text "V1.1".
 */
package com.tellevio.tqsyq.activty;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.tellevio.tqsyq.base.BaseActivity;

import huanle.tgsq.shuashua.R;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.version)
    TextView version;

    @Override
    protected int getLayoutId() {
        return R.layout.about_ui;
    }

    @Override
    protected void initView() {
        topBar.setTitle("关于我们");
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(this::onBackClick);
        version.setText("V1.1");
    }

    private void onBackClick(View view) {
        finish();
    }
}
