/*
 * Copies the cutter screen's resource ids out of the generated R class into static constants. If
 * an id is renamed in a layout, it must be renamed here too, or the build fails.
 */
package com.tellevio.tqsyq;

import huanle.tgsq.shuashua.R;

/**
 * The views of the audio cutter screen, each under the name the screen reads.
 */
public final class ViewIdRegistry {
    /**
     * Only topBar differs from its resource name (topbar); every other constant keeps the id's own
     * name.
     */
    public static final int topBar = R.id.topbar;
    public static final int bannerView = R.id.bannerView;
    public static final int tv_start_time = R.id.tv_start_time;
    public static final int tv_end_time = R.id.tv_end_time;
    public static final int iv_cutter_left = R.id.iv_cutter_left;
    public static final int iv_cutter_right = R.id.iv_cutter_right;
    public static final int iv_cutter_audio = R.id.iv_cutter_audio;
    public static final int v_cutter_audio_bg = R.id.v_cutter_audio_bg;
    public static final int v_cutter_audio_bg1 = R.id.v_cutter_audio_bg1;
    public static final int sb_speed = R.id.sb_speed;
    public static final int btn_back = R.id.btn_back;
    public static final int btn_play = R.id.btn_play;
}
