/*
 * Puts the quiz screen's views into its fields and wires its previous and next buttons, in the
 * manner of ButterKnife's generated bindings. The constructor does all the work. Each
 * Utils.findRequiredViewAsType looks up an id under source and casts it to the field's type. Its
 * string names the field in the error raised when the view is absent or of another type. The two
 * buttons get their click handler only after every field is set.
 */
package com.tellevio.tqsyq.activty;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import huanle.tgsq.shuashua.R;

public class DatiActivity_ViewBinding implements Unbinder {

  /**
   * ButterKnife.bind in BaseActivity.onCreate reaches this constructor after setContentView, so
   * source already holds the inflated layout.
   */
  public DatiActivity_ViewBinding(DatiActivity target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.imagezz = Utils.findRequiredViewAsType(source, R.id.imagezz, "field 'imagezz'", ImageView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
    target.cbA = Utils.findRequiredViewAsType(source, R.id.cb_a, "field 'cbA'", ImageView.class);
    target.optionA = Utils.findRequiredViewAsType(source, R.id.option_a, "field 'optionA'", TextView.class);
    target.cbB = Utils.findRequiredViewAsType(source, R.id.cb_b, "field 'cbB'", ImageView.class);
    target.optionB = Utils.findRequiredViewAsType(source, R.id.option_b, "field 'optionB'", TextView.class);
    target.cbC = Utils.findRequiredViewAsType(source, R.id.cb_c, "field 'cbC'", ImageView.class);
    target.optionC = Utils.findRequiredViewAsType(source, R.id.option_c, "field 'optionC'", TextView.class);
    target.cbD = Utils.findRequiredViewAsType(source, R.id.cb_d, "field 'cbD'", ImageView.class);
    target.optionD = Utils.findRequiredViewAsType(source, R.id.option_d, "field 'optionD'", TextView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    target.bannerView2 = Utils.findRequiredViewAsType(source, R.id.bannerView2, "field 'bannerView2'", FrameLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.ivbf = Utils.findRequiredViewAsType(source, R.id.iv_bf, "field 'ivbf'", ImageView.class);
    target.update_right = Utils.findRequiredViewAsType(source, R.id.update_right, "field 'update_right'", TextView.class);
    target.update_wrong = Utils.findRequiredViewAsType(source, R.id.update_wrong, "field 'update_wrong'", TextView.class);
    // The description mentions onViewClick because this view also gets the click listener below;
    // the text shows only in the error for a missing view.
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext' and method 'onViewClick'", QMUIAlphaImageButton.class);
    target.tvPre = Utils.findRequiredViewAsType(source, R.id.tvPre, "field 'tvPre' and method 'onViewClick'", QMUIAlphaImageButton.class);
    // Both buttons lead to the same onViewClick of the target, which receives the clicked view.
    target.tvNext.setOnClickListener(target::onViewClick);
    target.tvPre.setOnClickListener(target::onViewClick);
  }

  @Override
  public void unbind() {
  }
}
