/*
 * Lets the user trim an audio file and change its tempo, then saves the result as a new mp3
 * through ffmpeg. Two draggable handles over a waveform image set startPosition and endPosition in
 * milliseconds, and the time labels show the same values. ProgressHandler polls the MediaPlayer
 * during playback, so the preview stops at endPosition and rewinds to startPosition. The save
 * button runs startCutting, which reads the labels and the chosen speed. It finishes the activity
 * once ffmpeg succeeds.
 */
package com.tellevio.tqsyq.activty

import android.annotation.SuppressLint
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.arch.SwipeBackLayout
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.quexin.pickmedialib.FileNameUtils
import com.quexin.pickmedialib.MediaModel
import com.quexin.pickmedialib.MediaUtils
import com.tellevio.tqsyq.App
import com.tellevio.tqsyq.ViewIdRegistry
import com.tellevio.tqsyq.ad.AdActivity
import com.tellevio.tqsyq.util.TimeFormatter
import huanle.tgsq.shuashua.R
import io.microshow.rxffmpeg.RxFFmpegCommandList
import io.microshow.rxffmpeg.RxFFmpegInvoke
import io.microshow.rxffmpeg.RxFFmpegSubscriber

class CutterAudioActivity : AdActivity() {

    /**
     * Left and right limits of handle travel, in view x coordinates. They are captured once, after
     * the first layout; every drag clamps against them and maps positions to time through them.
     */
    private var cutterLeftX = 0f
    private var cutterRightX = 0f

    private val mediaPlayer = MediaPlayer()
    /**
     * Trim bounds in milliseconds of the source. The handle listeners set them, and
     * ProgressHandler reads them to stop and rewind the preview.
     */
    private var startPosition = 0
    private var endPosition = 0
    /**
     * Playback position kept across pause/resume, so onResume can seek back to where the user was.
     */
    private var savedPosition = 0
    /**
     * Tempo factors passed to ffmpeg's atempo filter. The speed SeekBar progress is used directly
     * as the index, so its range must stay within 0..4.
     */
    private val speeds = arrayListOf(0.5f, 0.75f, 1.0f, 1.5f, 2.0f)
    /**
     * Index 3 selects 1.5 until the SeekBar reports a change.
     */
    private var speedIndex = 3
    private lateinit var mediaModel: MediaModel

    /**
     * Polls the player on the main looper every 50 ms while it plays. This turns the open-ended
     * MediaPlayer playback into a bounded preview of the selected range.
     */
    private inner class ProgressHandler : Handler(Looper.getMainLooper()) {
        private val tickRunnable = Runnable {
            sendTick()
        }

        fun sendTick() {
            sendEmptyMessage(0)
        }

        /**
         * A tick reposts itself only while playback is running and has not reached endPosition.
         * Otherwise it pauses if needed and seeks to startPosition, which ends the polling chain
         * until sendTick is called again.
         */
        override fun handleMessage(msg: Message) {
            if (mediaPlayer.isPlaying && mediaPlayer.currentPosition < endPosition) {
                postDelayed(tickRunnable, 50)
            } else {
                if (mediaPlayer.isPlaying)
                    mediaPlayer.pause()
                mediaPlayer.seekTo(startPosition)
            }
        }
    }

    private val progressHandler = ProgressHandler()

    private lateinit var ffmpegSubscriber: RxFFmpegSubscriber

    /**
     * Builds the ffmpeg argument list in the order -ss start -to end -i source -filter_complex
     * atempo=x output, then runs it asynchronously. The loading dialog stays up until onError or
     * onFinish hides it.
     */
    private fun startCutting() {
        showLoading("裁剪中")
        // Each run writes a freshly named file in the app's audio directory, so an earlier export
        // is never overwritten.
        val outPath = App.getContext().audioDir() + "/" + FileNameUtils.newName() + ".mp3"
        val cmdList = RxFFmpegCommandList()
        cmdList.append("-ss")
        // The times are passed to ffmpeg exactly as the text views show them, before -i, so they
        // mark the start and end in the source, not in the sped-up output.
        cmdList.append(findViewById<TextView>(ViewIdRegistry.tv_start_time).text.toString())
        cmdList.append("-to")
        cmdList.append(findViewById<TextView>(ViewIdRegistry.tv_end_time).text.toString())
        cmdList.append("-i")
        cmdList.append(mediaModel.path)
        //filter 视频/音频处理器，速度，突出，调色等效果
        cmdList.append("-filter_complex")
        // For example, speedIndex 0 yields "atempo=0.5" and index 4 yields "atempo=2.0".
        cmdList.append("atempo=" + speeds.get(speedIndex))
        cmdList.append(outPath)
        // Kept in a field so onDestroy can dispose it if the activity goes away while ffmpeg is
        // still running.
        ffmpegSubscriber = object : RxFFmpegSubscriber() {
            override fun onCancel() {
                println("Speed-Change-Tone-onCancel")
            }

            override fun onError(message: String?) {
                hideLoading()
                showMessage(findViewById<QMUITopBarLayout>(ViewIdRegistry.topBar), "音频有误或已被处理过！")
            }

            override fun onFinish() {
                hideLoading()
                // The new file is registered with the media scanner before the activity closes, so
                // other apps can see it.
                MediaUtils.scanFile(context, outPath)
                val toast = Toast.makeText(
                    this@CutterAudioActivity, "保存成功，可到文件管理-音频查看",
                    Toast.LENGTH_SHORT
                )
                toast.show()
                finish()
            }

            override fun onProgress(progress: Int, progressTime: Long) {
                println("Speed-Change-Tone-progress: $progress")
            }
        }
        RxFFmpegInvoke.getInstance().runCommandRxJava(cmdList.build()).subscribe(ffmpegSubscriber)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupPlayer() {
        // prepare() runs synchronously on the calling thread, so the player is ready before the
        // listeners and layout work below.
        mediaPlayer.setDataSource(mediaModel.path)
        mediaPlayer.isLooping = false
        mediaPlayer.prepare()
        // When this runs, the selection is reset to the whole file: endPosition becomes the full
        // duration and the end label shows it.
        mediaPlayer.setOnPreparedListener {
            findViewById<TextView>(ViewIdRegistry.tv_end_time).text = TimeFormatter.format(mediaPlayer.duration)
            endPosition = mediaPlayer.duration
        }

        mediaPlayer.setOnCompletionListener {
            Toast.makeText(activity, "播放结束", Toast.LENGTH_SHORT).show()
        }
        // The listener installs below depend on a model being present; initView calls this only
        // after it has set mediaModel.
        findViewById<QMUITopBarLayout>(ViewIdRegistry.topBar).setTitle(mediaModel.name)

        //动态设置positioner布局
        findViewById<ImageView>(ViewIdRegistry.iv_cutter_left).post {
            (findViewById<ImageView>(ViewIdRegistry.iv_cutter_audio).layoutParams as RelativeLayout.LayoutParams).apply {
                marginStart = findViewById<ImageView>(ViewIdRegistry.iv_cutter_left).width / 2
                marginEnd = findViewById<ImageView>(ViewIdRegistry.iv_cutter_left).width / 2
            }.also {
                findViewById<ImageView>(ViewIdRegistry.iv_cutter_audio).layoutParams = it
            }

            (findViewById<View>(ViewIdRegistry.v_cutter_audio_bg).layoutParams as RelativeLayout.LayoutParams).apply {
                height = findViewById<ImageView>(ViewIdRegistry.iv_cutter_audio).height
                marginStart = findViewById<ImageView>(ViewIdRegistry.iv_cutter_left).width / 2
                marginEnd = findViewById<ImageView>(ViewIdRegistry.iv_cutter_left).width / 2
            }.also {
                findViewById<View>(ViewIdRegistry.v_cutter_audio_bg).layoutParams = it
            }

            (findViewById<View>(ViewIdRegistry.v_cutter_audio_bg1).layoutParams as RelativeLayout.LayoutParams).apply {
                height = findViewById<ImageView>(ViewIdRegistry.iv_cutter_audio).height
                marginStart = -findViewById<ImageView>(ViewIdRegistry.iv_cutter_left).width / 2
                marginEnd = findViewById<ImageView>(ViewIdRegistry.iv_cutter_left).width / 2
            }.also {
                findViewById<View>(ViewIdRegistry.v_cutter_audio_bg1).layoutParams = it
            }

            // These handle positions at rest become the fixed drag bounds for the rest of the
            // activity.
            cutterLeftX = findViewById<ImageView>(ViewIdRegistry.iv_cutter_left).x
            cutterRightX = findViewById<ImageView>(ViewIdRegistry.iv_cutter_right).x
        }

        // event.x is relative to the handle, which itself moves. lastX is therefore fixed at the
        // touch-down offset, and each move shifts the handle by the finger's drift from that
        // offset.
        var lastX = 0f
        findViewById<ImageView>(ViewIdRegistry.iv_cutter_left).setOnTouchListener { v, event ->
            val ax = event.x

            when (event.action) {
                MotionEvent.ACTION_DOWN -> lastX = event.x
                // The left handle is clamped to between cutterLeftX and one handle width left of
                // the right handle, so the two can never overlap or cross.
                MotionEvent.ACTION_MOVE -> {
                    val mx = ax - lastX
                    if (findViewById<ImageView>(ViewIdRegistry.iv_cutter_left).x + mx < cutterLeftX) {
                        findViewById<ImageView>(ViewIdRegistry.iv_cutter_left).x = cutterLeftX;
                    } else if (findViewById<ImageView>(ViewIdRegistry.iv_cutter_left).x + mx > findViewById<ImageView>(ViewIdRegistry.iv_cutter_right).x - findViewById<ImageView>(ViewIdRegistry.iv_cutter_left).width) {
                        findViewById<ImageView>(ViewIdRegistry.iv_cutter_left).x = findViewById<ImageView>(ViewIdRegistry.iv_cutter_right).x - findViewById<ImageView>(ViewIdRegistry.iv_cutter_left).width
                    } else {
                        findViewById<ImageView>(ViewIdRegistry.iv_cutter_left).x = findViewById<ImageView>(ViewIdRegistry.iv_cutter_left).x + mx
                    }

                    // The highlighted range view starts at the left handle's centre, and its width
                    // spans to the right handle.
                    findViewById<View>(ViewIdRegistry.v_cutter_audio_bg1).x =
                        findViewById<ImageView>(ViewIdRegistry.iv_cutter_left).x + findViewById<ImageView>(ViewIdRegistry.iv_cutter_left).width / 2
                    findViewById<View>(ViewIdRegistry.v_cutter_audio_bg1).layoutParams =
                        (findViewById<View>(ViewIdRegistry.v_cutter_audio_bg1).layoutParams as RelativeLayout.LayoutParams).apply {
                            width =
                                (findViewById<ImageView>(ViewIdRegistry.iv_cutter_right).x - findViewById<ImageView>(
                                    ViewIdRegistry.iv_cutter_left
                                ).x).toInt()
                        }

                    // The position maps linearly onto the duration, with cutterRightX taken as the
                    // full width. For example, x=150 with cutterRightX=600 and a 60000 ms file
                    // gives 15000 ms. The seek lets the preview start from the new point at once.
                    startPosition =
                        if (findViewById<ImageView>(ViewIdRegistry.iv_cutter_left).x == 0f) 0 else {
                            (findViewById<ImageView>(ViewIdRegistry.iv_cutter_left).x / cutterRightX * mediaPlayer.duration).toInt()
                        }
                    findViewById<TextView>(ViewIdRegistry.tv_start_time).text = TimeFormatter.format(startPosition)
                    mediaPlayer.seekTo(startPosition)
                }
            }
            true
        }

        // Same offset scheme as lastX, for the right handle.
        var lastX2 = 0f
        findViewById<ImageView>(ViewIdRegistry.iv_cutter_right).setOnTouchListener { v, event ->
            val ax = event.x

            when (event.action) {
                MotionEvent.ACTION_DOWN -> lastX2 = event.x
                // The right handle is clamped to between one handle width past the left handle and
                // cutterRightX. Unlike the left handle, moving it does not seek the player.
                MotionEvent.ACTION_MOVE -> {
                    val mx = ax - lastX2
                    if (findViewById<ImageView>(ViewIdRegistry.iv_cutter_right).x + mx > cutterRightX) {
                        findViewById<ImageView>(ViewIdRegistry.iv_cutter_right).x = cutterRightX;
                    } else if (findViewById<ImageView>(ViewIdRegistry.iv_cutter_right).x + mx < findViewById<ImageView>(ViewIdRegistry.iv_cutter_left).x + findViewById<ImageView>(ViewIdRegistry.iv_cutter_left).width) {
                        findViewById<ImageView>(ViewIdRegistry.iv_cutter_right).x = findViewById<ImageView>(ViewIdRegistry.iv_cutter_left).x + findViewById<ImageView>(ViewIdRegistry.iv_cutter_left).width
                    } else {
                        findViewById<ImageView>(ViewIdRegistry.iv_cutter_right).x = findViewById<ImageView>(ViewIdRegistry.iv_cutter_right).x + mx
                    }

                    // Only the width changes here, because the range view's left edge follows the
                    // left handle.
                    findViewById<View>(ViewIdRegistry.v_cutter_audio_bg1).layoutParams =
                        (findViewById<View>(ViewIdRegistry.v_cutter_audio_bg1).layoutParams as RelativeLayout.LayoutParams).apply {
                            width =
                                (findViewById<ImageView>(ViewIdRegistry.iv_cutter_right).x - findViewById<ImageView>(
                                    ViewIdRegistry.iv_cutter_left
                                ).x).toInt()
                        }

                    // The position is measured from the right end. With right.x=450,
                    // cutterRightX=600 and 60000 ms, the result is 60000 - 150/600*60000 = 45000
                    // ms. Resting exactly at the limit gives the full duration without rounding
                    // loss.
                    endPosition =
                        if (findViewById<ImageView>(ViewIdRegistry.iv_cutter_right).x == cutterRightX) mediaPlayer.duration else mediaPlayer.duration - ((cutterRightX - findViewById<ImageView>(
                            ViewIdRegistry.iv_cutter_right
                        ).x) / cutterRightX * mediaPlayer.duration).toInt()
                    findViewById<TextView>(ViewIdRegistry.tv_end_time).text = TimeFormatter.format(endPosition)
                }
            }
            true
        }

        findViewById<SeekBar>(ViewIdRegistry.sb_speed).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only the index is stored; it takes effect in the next export and does not change
                // preview playback speed.
                speedIndex = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }
        })
    }

    override fun getLayoutId()=R.layout.activity_cutter_audio

    override fun initView() {
        findViewById<QMUITopBarLayout>(ViewIdRegistry.topBar).addLeftBackImageButton().setOnClickListener {
            finish()
        }
        // Without a "model" extra, the activity shows an error and closes before setupPlayer, so
        // mediaModel stays uninitialised.
        val model = intent.getParcelableExtra<MediaModel>("model")
        if (model != null) {
            // Swipe-back is turned off when the content root is a SwipeBackLayout, so a horizontal
            // drag on the page does not start closing the activity.
            val v = findViewById<View>(android.R.id.content) as? ViewGroup
            if (v?.getChildAt(0) is SwipeBackLayout){
                (findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0)
                    .let { it as SwipeBackLayout}.setEnableSwipeBack(false)
            }
            mediaModel = model
            setupPlayer()
            showAdsIfDue(findViewById<FrameLayout>(ViewIdRegistry.bannerView), findViewById<ViewGroup>(R.id.bannerView2))
        } else {
            Toast.makeText(this, "音频文件有误！", Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    /**
     * The save button is added only after the first layout. Pressing it starts an export from the
     * current labels and speed.
     */
    override fun onFirstLayout() {
        super.onFirstLayout()
        findViewById<QMUITopBarLayout>(ViewIdRegistry.topBar).addLeftImageButton(android.R.drawable.ic_menu_save, R.id.topbar_right_btn).setOnClickListener {
            startCutting()
        }
    }

    fun onBtnClick(view: View) {
        when (view) {
            findViewById<QMUIAlphaImageButton>(ViewIdRegistry.btn_back) -> this.goBack()
            findViewById<QMUIAlphaImageButton>(ViewIdRegistry.btn_back) -> findViewById<SeekBar>(ViewIdRegistry.sb_speed).progress = 3
            // Play toggles playback. Starting it also kicks off the ProgressHandler ticks, which
            // halt the preview at endPosition.
            findViewById<QMUIAlphaImageButton>(ViewIdRegistry.btn_play) -> {
                if (mediaPlayer.isPlaying) {
                    savedPosition = mediaPlayer.currentPosition
                    findViewById<QMUIAlphaImageButton>(ViewIdRegistry.btn_play).setImageResource(R.mipmap.ic_start)
                    Toast.makeText(activity, "播放结束", Toast.LENGTH_SHORT).show()
                    mediaPlayer.pause()

                } else {
                    findViewById<QMUIAlphaImageButton>(ViewIdRegistry.btn_play).setImageResource(R.mipmap.ic_stop)
                    Toast.makeText(activity, "播放开始", Toast.LENGTH_SHORT).show()
                    mediaPlayer.start()
                    progressHandler.sendTick()
                }
            }
        }
    }

    /**
     * The position is stored and playback paused before the activity leaves the foreground. The
     * play icon is reset, so it matches the paused state on return.
     */
    override fun onPause() {
        savedPosition = mediaPlayer.currentPosition
        findViewById<QMUIAlphaImageButton>(ViewIdRegistry.btn_play).setImageResource(R.mipmap.ic_start)
        if (mediaPlayer.isPlaying) {
            mediaPlayer.pause()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        mediaPlayer.seekTo(savedPosition)
    }

    /**
     * Pending ticks are removed before release(), so no tick queries a released player. The
     * subscriber is disposed only when an export was ever started, since the field is lateinit.
     */
    override fun onDestroy() {
        super.onDestroy()
        progressHandler.removeCallbacksAndMessages(null)
        if (::ffmpegSubscriber.isInitialized) ffmpegSubscriber.dispose()
        mediaPlayer.release()
    }
}
