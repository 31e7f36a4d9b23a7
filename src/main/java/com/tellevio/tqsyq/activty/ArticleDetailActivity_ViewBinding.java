/*
 * Wires ArticleDetailActivity's views. The constructor looks up topbar, webView and bannerView in
 * source and stores them in the target's fields, and findRequiredViewAsType fails if a view is
 * missing or of the wrong type. unbind leaves the fields as they are.
 */
package com.tellevio.tqsyq.activty;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.tellevio.tqsyq.view.ProgressWebView;

import huanle.tgsq.shuashua.R;

public class ArticleDetailActivity_ViewBinding implements Unbinder {
  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", ProgressWebView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", ViewGroup.class);
  }

  @Override
  public void unbind() {
  }
}
