/*
 * Binds three required views from the given root into a SimplePlayer's fields as soon as it is
 * constructed: the top bar, the video player and the banner container. Each lookup fails at bind
 * time if its id is missing or the view has another type.
 */
package com.tellevio.tqsyq.activty;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import huanle.tgsq.shuashua.R;

public class SimplePlayer_ViewBinding implements Unbinder {

  public SimplePlayer_ViewBinding(SimplePlayer target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.videoPlayer =
        Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", NiceVideoPlayer.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", ViewGroup.class);
  }

  @Override
  public void unbind() {
  }
}
