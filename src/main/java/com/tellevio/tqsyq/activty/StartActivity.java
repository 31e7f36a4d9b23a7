/*
 * Entry screen that shows the agreement dialog when needed and then hands off to LauncherActivity,
 * finishing itself in every outcome.
 */
package com.tellevio.tqsyq.activty;

import android.content.Intent;

import com.tellevio.tqsyq.base.BaseActivity;
import com.tellevio.tqsyq.view.AgreementDialog;

import huanle.tgsq.shuashua.R;

public class StartActivity extends BaseActivity {

  @Override
  protected int getLayoutId() {
    return R.layout.activity_start_ui;
  }

  @Override
  protected void initView() {
    // A false return from showIfNotAgreed means no dialog is waiting, so the launcher opens at
    // once; otherwise the listener decides, and refusing only closes the screen.
    if (!AgreementDialog.showIfNotAgreed(this, new AgreementDialog.AgreementListener() {
      @Override
      public void onAgree() {
        startActivity(new Intent(context, LauncherActivity.class));
        finish();
      }

      @Override
      public void onRefuse() {
        finish();
      }
    })) {
      startActivity(new Intent(StartActivity.this, LauncherActivity.class));
      finish();
    }
  }

}
