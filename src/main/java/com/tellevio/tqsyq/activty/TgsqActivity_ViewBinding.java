/*
 * Fills TgsqActivity's six view fields from the given root by id: the top bar, the tap-to-record
 * image, three text views and the result list. Every lookup is required, so a missing id or a view
 * of another type fails at bind time rather than surfacing later as a null field.
 */
package com.tellevio.tqsyq.activty;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import huanle.tgsq.shuashua.R;

public class TgsqActivity_ViewBinding implements Unbinder {

  public TgsqActivity_ViewBinding(TgsqActivity target, View source) {
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.statusText = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.hintText = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.timerText = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
