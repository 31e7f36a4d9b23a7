/*
 * Records audio from the microphone, posts it to a recognition web API and lists the matches. A
 * tap on the image requests storage and audio permissions and then runs AdActivity's ad step;
 * onAdFinished asks for confirmation and starts IdealRecorder writing a new .wav file. A saved
 * file is uploaded on a worker thread with signed headers, and the reply comes back as a DataEvent
 * that data() handles on the main thread. recordSeconds counts volume callbacks while recording
 * and is reset once a result arrives.
 */
package com.tellevio.tqsyq.activty;

import android.Manifest;
import android.media.AudioFormat;
import android.media.MediaRecorder;
import android.util.Base64;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.quexin.pickmedialib.FileNameUtils;
import com.quexin.pickmedialib.MediaUtils;
import com.tellevio.tqsyq.App;
import com.tellevio.tqsyq.ad.AdActivity;
import com.tellevio.tqsyq.ad.AdConfig;
import com.tellevio.tqsyq.b.SongResultAdapter;
import com.tellevio.tqsyq.c.FileUtils;
import com.tellevio.tqsyq.c.HttpUtils;
import com.tellevio.tqsyq.c.PermissionUtils;
import com.tellevio.tqsyq.c.SignUtils;
import com.tellevio.tqsyq.entity.DataEvent;
import com.tellevio.tqsyq.entity.TgsqModel;

import huanle.tgsq.shuashua.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tech.oom.idealrecorder.IdealRecorder;
import tech.oom.idealrecorder.StatusListener;

public class TgsqActivity extends AdActivity {

  @BindView(R.id.topbar)
  QMUITopBarLayout topbar;
  @BindView(R.id.iv)
  ImageView imageView;
  @BindView(R.id.tv1)
  TextView statusText;
  @BindView(R.id.tv2)
  TextView hintText;
  @BindView(R.id.tv3)
  TextView timerText;
  @BindView(R.id.rv)
  RecyclerView recyclerView;

  SongResultAdapter adapter;

  /**
   * appId goes out as X-Appid, appSecret only inside the checksum input and never as a header, and
   * apiUrl is where recognizeSong posts.
   */
  private static String appId = "YOUR_APP_ID";
  private static String appSecret = "YOUR_API_KEY";
  private static String apiUrl = "http://webqbh.xfyun.cn/v1/service/v1/qbh";

  // 引擎类型
  private static String engineType = "afs";
  // 音频编码
  private static String audioFormat = "raw";

  // 建立请求的头部参数
  private static Map<String, String> buildRequestHeaders() {
    // Whole seconds as a string, e.g. 12345678 ms gives "12345"; the same value is sent as
    // X-CurTime and hashed into X-CheckSum, so both must come from this one variable.
    String timeNow = "" + System.currentTimeMillis() / 1000;
    String xParam = "{\"aue\":\"" + audioFormat + "\",\"engine_type\":\"" + engineType + "\"}";
    Map<String, String> headers = new HashMap<>();
    // 添加http公共请求头部
    try {
      // NO_WRAP keeps the Base64 text free of line breaks, which a header value cannot carry.
      String xParamBase64 = Base64.encodeToString(xParam.getBytes(), Base64.NO_WRAP);
      // Checksum input is secret, then time, then encoded param, joined with no separator; if
      // encoding or signing throws, neither X-Param nor X-CheckSum is added but the other headers
      // still are.
      String xCheckSum = SignUtils.sign(appSecret + timeNow + xParamBase64);
      headers.put("X-Param", xParamBase64);
      headers.put("X-CheckSum", xCheckSum);
    } catch (Exception e) {
    }
    headers.put("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
    headers.put("X-CurTime", timeNow);
    headers.put("X-Appid", appId);
    return headers;
  }

  private IdealRecorder recorder;
  private IdealRecorder.RecordConfig recordConfig;

  private int recordSeconds = 0;

  public String filePath = "";
  private StatusListener recordListener = new StatusListener() {

    @Override
    public void onStartRecording() {

    }

    @Override
    public void onStopRecording() {

    }

    @Override
    public void onVoiceVolume(int volume) {
      // Each volume callback adds one, so after three callbacks the label shows 3s; the spacing
      // comes from the volume interval set in startRecording.
      recordSeconds++;
      timerText.setText("录音中" + recordSeconds + "s");
    }

    @Override
    public void onFileSaveSuccess(String filePath) {
      statusText.setText("识别中");
      TgsqActivity.this.filePath = filePath;
      MediaUtils.scanFile(context, TgsqActivity.this.filePath);
      // Upload happens only when the ad flag is the string "1" or ads are skipped; otherwise the
      // file is saved and scanned but recognition does not start.
      if ("1".equals(AdConfig.getAdEnabled()) || AdConfig.skipAds) {
        recognizeSong(TgsqActivity.this.filePath);
        Log.i("8899WebAPI", "onFileSaveSuccess: ----1" + filePath);
      }
    }

    @Override
    public void onFileSaveFailed(String error) {
      Toast.makeText(context, "文件保存失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRecordError(int code, String message) {

    }

    @Override
    public void onRecordData(short[] rawData, int size) {

    }
  };

  private String getRecordFilePath() {
    File recordDir = new File(App.getContext().getRecordDir());
    if (!recordDir.exists()) {
      recordDir.mkdirs();
    }
    File wavFile = new File(recordDir, FileNameUtils.newName() + ".wav");
    return wavFile.getAbsolutePath();
  }

  /**
   * Path, config and listener are set before start() is called.
   */
  private void startRecording() {
    recorder.setRecordFilePath(getRecordFilePath());
    recorder.setRecordConfig(recordConfig);
    // The cap on recording length and the spacing of onVoiceVolume calls, which are what advance
    // the seconds counter.
    recorder.setMaxRecordTime(12000);
    recorder.setVolumeInterval(1000);
    recorder.setStatusListener(recordListener);
    recorder.start();
    statusText.setText("录音中");
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_tgsq;
  }

  @Override
  protected void initView() {
    topbar.setTitle("听歌识曲");

    // Both permissions are requested in one call; only onGranted continues, through showAdThenRun,
    // to onAdFinished.
    imageView.setOnClickListener(v -> PermissionUtils
        .requestPermissions(context, new PermissionUtils.PermissionCallback() {
          @Override
          public void onGranted() {
            showAdThenRun();
          }
        }, Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO));

    //设置录音参数
    recorder = IdealRecorder.getInstance();
    recordConfig = new IdealRecorder.RecordConfig(MediaRecorder.AudioSource.MIC, 16000,
        AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);

    recyclerView.setLayoutManager(new LinearLayoutManager(context));
    adapter = new SongResultAdapter();
    recyclerView.setAdapter(adapter);
  }

  /**
   * Reached either directly from showAdThenRun or when the matching AdCloseEvent arrives; posting
   * to the top bar queues the dialog on the UI thread, and recording starts only on the confirm
   * action.
   */
  @Override
  protected void onAdFinished() {
    super.onAdFinished();
    topbar.post(new Runnable() {
      @Override
      public void run() {
        new QMUIDialog.MessageDialogBuilder(context)
            .setMessage("听歌识曲功能仅能识别哼唱歌曲")
            .addAction("取消",
                (dialog, i) -> dialog.dismiss())
            .addAction("确认", (dialog, index) -> {
              dialog.dismiss();
              startRecording();
            })
            .show();
      }
    });
  }

  /**
   * Each call spawns its own thread, reads the whole file into memory and posts it; the reply goes
   * out as a DataEvent, which reaches data() because AdActivity registers this activity with
   * EventBus.
   */
  public void recognizeSong(String file) {
    new Thread() {
      @Override
      public void run() {
        super.run();
        Map<String, String> headers = buildRequestHeaders();
        // Starts empty so that a failed read still sends a request, with a zero-length body.
        byte[] audioByteArray = new byte[0];
        // 待评测的音频二进制数据
        try {
          audioByteArray = FileUtils.readBytes(file);
        } catch (Exception e) {
          e.printStackTrace();
        }
        String result = HttpUtils.post(apiUrl, headers, audioByteArray);
        System.out.println("WebAPI 接口调用结果：" + result);
        EventBus.getDefault().post(new DataEvent(result));
      }
    }.start();
  }

  /**
   * MAIN delivery lets this touch views although the event is posted from the worker thread.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void data(DataEvent event) {
    // A failed request (no reply) or a reply that is not JSON leaves bean null.
    TgsqModel bean = null;
    try {
      bean = new Gson().fromJson(event.getData(), TgsqModel.class);
    } catch (Exception e) {
      e.printStackTrace();
    }
    String code = bean == null ? null : bean.getCode();
    // Only code 0 fills the list; 10402, every other code and no reply show the same
    // not-recognised toast.
    if ("10402".equals(code)) {
      Toast.makeText(context, "没有识别到", Toast.LENGTH_SHORT).show();
    } else if ("0".equals(code)) {
      adapter.setData(bean.getData());
    } else {
      Toast.makeText(context, "没有识别到", Toast.LENGTH_SHORT).show();
    }
    // These labels and the counter reset run for every outcome, so the next recording's timer
    // starts again at 1s.
    statusText.setText("识别结果");
    timerText.setText("识别结果如下");
    recordSeconds = 0;
  }

}
