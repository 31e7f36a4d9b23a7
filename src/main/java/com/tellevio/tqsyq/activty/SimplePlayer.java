/*
 * Plays one video. initView reads a MediaModel from the "model" extra, puts its name in the top
 * bar, sets the player to its path and starts playback, then shows ads through AdActivity.
 * onDestroy releases the player.
 */
package com.tellevio.tqsyq.activty;

import android.view.ViewGroup;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.MediaModel;
import com.tellevio.tqsyq.ad.AdActivity;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import huanle.tgsq.shuashua.R;

/**
 * Plays the video of the "model" extra, titled with its name.
 */
public class SimplePlayer extends AdActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.video_player)
    NiceVideoPlayer videoPlayer;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_player;
    }

    @Override
    protected void initView() {
        // Must be present: the screen has to be started with a MediaModel under "model".
        MediaModel model = getIntent().getParcelableExtra("model");
        topBar.setTitle(model.name);
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        // No headers are passed; start() begins playback at once, without user input.
        videoPlayer.setUp(model.path, null);
        videoPlayer.start();
        // bannerView2 has no field, so it is looked up here and handed over with bannerView.
        showAdsIfDue(bannerView, findViewById(R.id.bannerView2));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released with the screen so playback does not outlive it.
        videoPlayer.release();
    }
}
