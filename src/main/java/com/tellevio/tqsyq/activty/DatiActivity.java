/*
 * Runs a four-option quiz whose question set comes from the "type" extra. loadQuestionsByType
 * picks and shuffles a list, showCurrentQuestion renders the item at questionIndex, and the option
 * handlers record answers through selectAnswer. The state they share is questionIndex,
 * currentQuestion and selectedAnswers; the last remembers each answered question by ID, so
 * revisiting it with tvPre or tvNext redraws the result without scoring it again. Types above 4
 * swap the picture for an audio clip that ivbf downloads and plays through playAudio. Moving on
 * from index 4 goes through showAdThenRun, and onAdFinished then makes the step.
 */
package com.tellevio.tqsyq.activty;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.media.MediaPlayer;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.tellevio.tqsyq.App;
import com.tellevio.tqsyq.ad.AdActivity;
import com.tellevio.tqsyq.entity.QueEntity;

import huanle.tgsq.shuashua.R;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rxhttp.wrapper.param.RxHttp;

@SuppressLint("NonConstantResourceId")
public class DatiActivity extends AdActivity {


    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.imagezz)
    ImageView imagezz;
    @BindView(R.id.tvQuestion)
    TextView tvQuestion;
    @BindView(R.id.cb_a)
    ImageView cbA;
    @BindView(R.id.option_a)
    TextView optionA;
    @BindView(R.id.cb_b)
    ImageView cbB;
    @BindView(R.id.option_b)
    TextView optionB;
    @BindView(R.id.cb_c)
    ImageView cbC;
    @BindView(R.id.option_c)
    TextView optionC;
    @BindView(R.id.cb_d)
    ImageView cbD;
    @BindView(R.id.option_d)
    TextView optionD;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.bannerView2)
    FrameLayout bannerView2;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.iv_bf)
    ImageView ivbf;
    @BindView(R.id.update_right)
    TextView update_right;
    @BindView(R.id.update_wrong)
    TextView update_wrong;

    @BindView(R.id.tvNext)
    QMUIAlphaImageButton tvNext;
    @BindView(R.id.tvPre)
    QMUIAlphaImageButton tvPre;

    /**
     * Replaced by loadQuestionsByType and shuffled once, so the order stays fixed while the user
     * steps back and forth.
     */
    private List<QueEntity> questions = new ArrayList<>();
    /**
     * Index into questions of the shown item; tvNext and tvPre keep it between 0 and size - 1.
     */
    private int questionIndex = 0;
    /**
     * Set only by showCurrentQuestion, and read by every option handler and by the audio button.
     */
    private QueEntity currentQuestion;
    /**
     * Maps QueEntity.ID to the chosen letter; keying by ID rather than by index ties each answer
     * to its question, whatever its shuffled position.
     */
    private final Map<Integer, String> selectedAnswers = new HashMap<>();
    /**
     * Category from 1 to 10; values above 4 switch showCurrentQuestion to audio mode.
     */
    private int quizType;
    /**
     * Both counts are changed only by updateScore and are shown in update_wrong and update_right.
     */
    private int wrongCount = 0;
    private int rightCount = 0;
    /**
     * Private and never set to true in this class, so tvNext at index 4 always goes to
     * showAdThenRun instead of advancing.
     */
    private boolean unlocked = false;
    /**
     * Replaced by a fresh instance in each playAudio call and set to null by releasePlayer.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_dati;
    }

    @Override
    protected void initView() {
        // The default 0 matches no case in loadQuestionsByType, so starting without "type" leaves
        // the list empty.
        quizType = getIntent().getIntExtra("type", 0);
        topBar.addLeftImageButton(R.mipmap.back_icon, R.id.topbar_right_btn)
                .setOnClickListener(this::onBackClick);
        bindOptionClicks();
        loadQuestionsByType(quizType);
        showAdsIfDue(bannerView, findViewById(R.id.bannerView2));
        ivbf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing keeps the prepared player. Tapping while nothing plays always downloads
                // currentQuestion.img again, to a new .mp3 named by the current millisecond time,
                // and playAudio starts it from the beginning rather than resuming.
                if (mediaPlayer.isPlaying()) {
                    ivbf.setImageResource(R.mipmap.ic_start);
                    img.setImageResource(R.mipmap.yp_jt);
                    mediaPlayer.pause();
                } else {
                    RxHttp.get(currentQuestion.img).asDownload(App.getContext().getDownloadDir() + "/" + System.currentTimeMillis() + ".mp3").subscribe(new Observer<String>() {
                        @Override
                        public void onNext(String s) {
                            // playAudio changes views, so it is started on the UI thread whatever
                            // thread delivers the download result.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    playAudio(s);
                                }
                            });
                        }

                        @Override
                        public void onSubscribe(Disposable disposable) {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failure is logged and shown; the play icon and image stay in the
                            // paused state.
                            Log.i("8899", "onError: 失败");
                            runOnUiThread(() -> showMessage(topBar, "加载失败，请重试！"));
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onAdFinished() {
        // Advances one question and redraws it, which is the step tvNext holds back at index 4.
        super.onAdFinished();
        questionIndex++;
        showCurrentQuestion();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //释放播放器
        releasePlayer();
    }

    @Override
    protected void onPause() {
        // Pausing here stops the clip from playing on in the background and resets the icons so
        // they match the paused player.
        if (mediaPlayer.isPlaying()) {
            ivbf.setImageResource(R.mipmap.ic_start);
            img.setImageResource(R.mipmap.yp_jt);
            mediaPlayer.pause();
        }
        super.onPause();
    }

    /**
     * Hands Html.fromHtml an empty LevelListDrawable at once and fills it when Glide delivers the
     * bitmap, at level 1 and sized 100 by 100 dp. Setting tvQuestion's text again then makes the
     * TextView lay out with the loaded image.
     */
    private class HtmlImageGetter implements Html.ImageGetter {

        @Override
        public Drawable getDrawable(String source) {
            LevelListDrawable levelListDrawable = new LevelListDrawable();
            Glide.with(context).asBitmap().load(source).into(new CustomTarget<Bitmap>() {

                @Override
                public void onLoadCleared(Drawable placeholder) {

                }

                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    if (resource != null) {
                        BitmapDrawable drawable = new BitmapDrawable(getResources(), resource);
                        levelListDrawable.addLevel(1, 1, drawable);
                        levelListDrawable.setBounds(0, 0, QMUIDisplayHelper.dp2px(context, 100), QMUIDisplayHelper.dp2px(context, 100));
                        levelListDrawable.setLevel(1);
                        tvQuestion.invalidate();
                        tvQuestion.setText(tvQuestion.getText());
                    }
                }
            });
            return levelListDrawable;
        }
    }

    @OnClick({R.id.tvNext, R.id.tvPre})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tvNext:
                // With 10 questions the last index is 9, so pressing tvNext there only shows a
                // message.
                if (questionIndex == questions.size() - 1) {
                    showMessage(topBar, "已经是最后一题了");
                } else {
                    // The move from index 4, the fifth question, to the next is handed to
                    // showAdThenRun; onAdFinished does the increment instead.
                    if (questionIndex == 4 && !unlocked) {
                        showAdThenRun();
                    } else {
                        questionIndex++;
                        showCurrentQuestion();
                    }

                }
                break;
            case R.id.tvPre:
                // At index 0, tvPre only shows a message, so questionIndex never goes below 0.
                if (questionIndex == 0) {
                    showMessage(topBar, "已经是第一题了");
                } else {
                    questionIndex--;
                    showCurrentQuestion();
                }
                break;
            default:
                break;
        }
    }

    private void bindOptionClicks() {
        cbA.setOnClickListener(this::onOptionAClick);
        cbB.setOnClickListener(this::onOptionBClick);
        cbC.setOnClickListener(this::onOptionCClick);
        cbD.setOnClickListener(this::onOptionDClick);
    }

    /**
     * Records key for the question ID, updates the counts only when the question had no answer yet
     * (a replay from showCurrentQuestion is not counted again) and locks all options. It then marks
     * the correct option with the sel icon and, on a wrong answer, the chosen one with the nor icon.
     */
    private void selectAnswer(String key) {
        // put returns the previous value, so null means this ID had no answer yet.
        boolean firstAnswer = selectedAnswers.put(currentQuestion.ID, key) == null;
        // Example: with AnswerTrue "A" and key "B", wrongCount rises by 1, cbA gets the sel icon
        // and cbB the nor icon. The comparison ignores case, but the switch below matches only the
        // upper-case letters.
        boolean isCorrect = currentQuestion.AnswerTrue.equalsIgnoreCase(key);
        if (firstAnswer) {
            updateScore(isCorrect);
        }
        setOptionsEnabled(false);
        // 显示正确答案
        switch (currentQuestion.AnswerTrue) {
            case "A":
                cbA.setImageResource(R.mipmap.subject_item_double_sel);
                break;
            case "B":
                cbB.setImageResource(R.mipmap.subject_item_double_sel);
                break;
            case "C":
                cbC.setImageResource(R.mipmap.subject_item_double_sel);
                break;
            case "D":
                cbD.setImageResource(R.mipmap.subject_item_double_sel);
                break;
        }

        // 如果选错，标记选错的答案
        if (!isCorrect) {
            switch (key) {
                case "A":
                    cbA.setImageResource(R.mipmap.subject_item_double_nor);
                    break;
                case "B":
                    cbB.setImageResource(R.mipmap.subject_item_double_nor);
                    break;
                case "C":
                    cbC.setImageResource(R.mipmap.subject_item_double_nor);
                    break;
                case "D":
                    cbD.setImageResource(R.mipmap.subject_item_double_nor);
                    break;
            }
        }
    }

    private void onOptionAClick(View view) {
        // Single-answer items are scored on the first tap. Multi-answer items only toggle this
        // option's selected state and icon, and nothing is recorded in selectedAnswers.
        if (!currentQuestion.isMulti()) {
            selectAnswer("A");
            setOptionsEnabled(false);
        } else {
            cbA.setSelected(!cbA.isSelected());
            if (cbA.isSelected()) {
                cbA.setImageResource(R.mipmap.subject_item_double_sel);
            } else {
                cbA.setImageResource(R.mipmap.subject_item_double_nor);
            }

        }

    }

    /**
     * Same flow as onOptionAClick, for option B.
     */
    private void onOptionBClick(View view) {
        if (!currentQuestion.isMulti()) {
            selectAnswer("B");
            setOptionsEnabled(false);
        } else {
            cbB.setSelected(!cbB.isSelected());
            if (cbB.isSelected()) {
                cbB.setImageResource(R.mipmap.subject_item_double_sel);
            } else {
                cbB.setImageResource(R.mipmap.subject_item_double_nor);
            }

        }
    }

    /**
     * Same flow as onOptionAClick, for option C.
     */
    private void onOptionCClick(View view) {
        if (!currentQuestion.isMulti()) {
            selectAnswer("C");
            setOptionsEnabled(false);
        } else {
            cbC.setSelected(!cbC.isSelected());
            if (cbC.isSelected()) {
                cbC.setImageResource(R.mipmap.subject_item_double_sel);
            } else {
                cbC.setImageResource(R.mipmap.subject_item_double_nor);
            }

        }
    }

    /**
     * Same flow as onOptionAClick, for option D.
     */
    private void onOptionDClick(View view) {
        if (!currentQuestion.isMulti()) {
            selectAnswer("D");
            setOptionsEnabled(false);
        } else {
            cbD.setSelected(!cbD.isSelected());
            if (cbD.isSelected()) {
                cbD.setImageResource(R.mipmap.subject_item_double_sel);
            } else {
                cbD.setImageResource(R.mipmap.subject_item_double_nor);
            }

        }
    }

    private void onBackClick(View view) {
        finish();
    }

    private void loadQuestionsByType(int type) {
        // Sets the title and question list for types 1 to 10. Any other type keeps the empty list,
        // and the get(0) in showCurrentQuestion then throws IndexOutOfBoundsException.
        switch (type) {
            case 1:
                topBar.setTitle("体鸣乐器");
                questions = QueEntity.getData();
                break;
            case 2:
                topBar.setTitle("弦鸣乐器");
                questions = QueEntity.getData2();
                break;
            case 3:
                topBar.setTitle("膜鸣乐器");
                questions = QueEntity.getData3();
                break;
            case 4:
                topBar.setTitle("气鸣乐器");
                questions = QueEntity.getData4();
                break;
            case 5:
                topBar.setTitle("轻音乐");
                questions = QueEntity.getData5();
                break;
            case 6:
                topBar.setTitle("说唱");
                questions = QueEntity.getData6();
                break;
            case 7:
                topBar.setTitle("国风");
                questions = QueEntity.getData7();
                break;
            case 8:
                topBar.setTitle("流行");
                questions = QueEntity.getData8();
                break;
            case 9:
                topBar.setTitle("摇滚");
                questions = QueEntity.getData9();
                break;
            case 10:
                topBar.setTitle("电子");
                questions = QueEntity.getData10();
                break;
            default:
                break;
        }
        // 打乱题目顺序
        Collections.shuffle(questions);
        showCurrentQuestion();

    }

    private void playAudio(String path) {
        // Stops and frees the previous player before replacing it; mediaPlayer is null here only
        // after releasePlayer.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        showLoading("");
        mediaPlayer = new MediaPlayer();
        try {

            // prepare() blocks while reading the file, so it runs on a worker thread; on failure,
            // hideLoading is called from that thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(path);
                        mediaPlayer.prepare();
                    } catch (Exception e) {
                        e.printStackTrace();
                        hideLoading();
                    }
                }
            }).start();
            // Once the player is prepared, the start of playback, the animated ypdt image, the
            // stop icon and the removal of the loading indicator are all posted to the UI thread.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(final MediaPlayer mediaPlayer) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mediaPlayer.start();
                            Glide.with(activity).load(R.mipmap.ypdt).into(img);
                            ivbf.setImageResource(R.mipmap.ic_stop);
                            hideLoading();
                        }
                    });

                }
            });

            // When the clip ends, the icons return to the paused state and the player is kept.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    ivbf.setImageResource(R.mipmap.ic_start);
                    img.setImageResource(R.mipmap.yp_jt);

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            hideLoading();
        }

    }

    /**
     * Enables or disables all four option buttons together, so a scored single-answer item cannot
     * be answered a second time.
     */
    private void setOptionsEnabled(boolean enabled) {
        cbA.setEnabled(enabled);
        cbB.setEnabled(enabled);
        cbC.setEnabled(enabled);
        cbD.setEnabled(enabled);
    }

    private void releasePlayer() {
        // Setting the field to null after release makes a second call do nothing.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @SuppressLint("SetTextI18n")
    private void updateScore(boolean isCorrect) {
        if (isCorrect) {
            update_right.setText(++rightCount + "");
        } else {
            update_wrong.setText(++wrongCount + "");
        }
    }

    private void renderQuestionHtml() {
        // Parses Question as HTML; any <img> sources are fetched by HtmlImageGetter after the text
        // is set.
        tvQuestion.setText(Html.fromHtml(currentQuestion.Question, new HtmlImageGetter(), null));
    }

    /**
     * Opens the quiz with the given category stored under "type", the extra that initView reads.
     */
    public static void startActivity(Context context, int param) {
        Intent intent = new Intent(context, DatiActivity.class);
        intent.putExtra("type", param);
        context.startActivity(intent);
    }

    @SuppressLint("SetTextI18n")
    private void showCurrentQuestion() {
        // Requires questionIndex to lie within questions.
        currentQuestion = questions.get(questionIndex);

        // Types 5 to 10 hide the picture, show the audio controls and use a fixed prompt. Types 1
        // to 4 show currentQuestion.img and the question text.
        if (quizType > 4) {
            img.setVisibility(View.INVISIBLE);
            image.setVisibility(View.VISIBLE);
            imagezz.setVisibility(View.VISIBLE);
            ivbf.setVisibility(View.VISIBLE);
            tvQuestion.setText("曲中乐器是什么");
        } else {
            img.setVisibility(View.VISIBLE);
            image.setVisibility(View.INVISIBLE);
            imagezz.setVisibility(View.INVISIBLE);
            ivbf.setVisibility(View.INVISIBLE);
            Glide.with(context).load(currentQuestion.img).into(img);
            tvQuestion.setText(currentQuestion.Question);
            // Replaces the plain text set just above with the parsed HTML.
            renderQuestionHtml();
        }

        // Icons and selected flags are cleared first, so both a fresh question and the replayed
        // marks of an answered one start from the neutral state.
        cbA.setImageResource(R.mipmap.bg_option);
        cbB.setImageResource(R.mipmap.bg_option);
        cbC.setImageResource(R.mipmap.bg_option);
        cbD.setImageResource(R.mipmap.bg_option);
        cbA.setSelected(false);
        cbB.setSelected(false);
        cbC.setSelected(false);
        cbD.setSelected(false);

        //已经选择选中，则显示选中状态并禁用点击
        if (selectedAnswers.containsKey(currentQuestion.ID)) {
            selectAnswer(selectedAnswers.get(currentQuestion.ID));
            setOptionsEnabled(false);
        } else {
            setOptionsEnabled(true);
        }

        // True/false items label A and B as correct and wrong and hide the cbC and cbD buttons.
        // Other items fill all four labels and show both buttons again.
        if (currentQuestion.isJudge()) {
            optionA.setText("A : 正确");
            optionB.setText("B : 错误");
            cbC.setVisibility(View.GONE);
            cbD.setVisibility(View.GONE);
        } else {

            optionA.setText("A : " + currentQuestion.An1);
            optionB.setText("B : " + currentQuestion.An2);
            optionC.setText("C : " + currentQuestion.An3);
            optionD.setText("D : " + currentQuestion.An4);
            cbC.setVisibility(View.VISIBLE);
            cbD.setVisibility(View.VISIBLE);

        }

    }


}
