/*
 * Lazy process-wide singleton that wraps the ad SDK's loader and reports outcomes through
 * EventBus. setActivity must run before any show method, since every ad and dialog uses the stored
 * activity; the getInstance().setActivity(...) chains in the base classes do this. In the unlock
 * flow, showUnlockDialog either posts AdCloseEvent at once or lets the user watch, which plays a
 * cached full-screen ad or loads one. Closing that ad, or failing to load an ad meant to be shown,
 * posts AdCloseEvent, which AdActivity and AdFragment turn into onAdFinished, and a close also
 * preloads the next ad into cachedFullScreenAd.
 */
package com.tellevio.tqsyq.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.tellevio.tqsyq.App;

import huanle.tgsq.shuashua.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 广告管理工具类
 */
public class AdManager {

    /**
     * Ad loader from AdSdkHolder, created in the constructor; getInstance tries again whenever it
     * is still null.
     */
    private TTAdNative adNative;

    /**
     * Preloaded ad for the unlock flow, filled only by loadFullScreenAd(false) and cleared when
     * that ad closes, so each cached ad is shown at most once.
     */
    private TTFullScreenVideoAd cachedFullScreenAd;

    /**
     * Host for every ad and dialog, including ads that finish loading later; whichever caller ran
     * setActivity last is used.
     */
    private Activity activity;

    private static AdManager instance;

    /**
     * 私有化构造方法
     */
    private AdManager() {
        this.adNative = AdSdkHolder.get().createAdNative(App.getContext());
    }

    /**
     * 发送全屏广告关闭信号
     */
    private void postAdCloseEvent() {
        EventBus.getDefault().post(new AdCloseEvent());
    }

    /**
     * 发送未展示插屏广告的信号
     */
    private void postAdDialogCloseEvent() {
        EventBus.getDefault().post(new AdDialogCloseEvent());
    }

    /**
     * 获取AdManager的实例
     * @return {AdManager实例}
     */
    public static AdManager getInstance() {
        // Created on the first call; each later call also retries loader creation while adNative
        // is null.
        if (instance == null) {
            instance = new AdManager();
        }
        if (instance.adNative == null) {
            instance.adNative = AdSdkHolder.get().createAdNative(App.getContext());
        }
        return instance;
    }

    /**
     * 显示缓存的全屏广告
     */
    private void showCachedFullScreenAd() {
        // With nothing cached, the ad is loaded with showWhenLoaded true, so a failed load still
        // posts AdCloseEvent and the waiting screen carries on without an ad.
        if (this.cachedFullScreenAd == null) {
            // 如果没有缓存的广告，则加载并显示一个
            loadFullScreenAd(true);
            return;
        }
        // 设置广告交互监听器
        this.cachedFullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdClose() {
                Log.d("广告TAG", "Callback --> FullVideoAd close");
                // Cleared before the close event and the reload, so the next unlock never replays
                // this ad; loadFullScreenAd(false) then refills the cache.
                cachedFullScreenAd = null;
                AdManager.this.postAdCloseEvent();
                loadFullScreenAd(false);
            }

            @Override
            public void onSkippedVideo() {
                Log.d("广告TAG", "Callback --> FullVideoAd skipped");
            }

            @Override
            public void onAdShow() {
                Log.d("广告TAG", "Callback --> FullVideoAd show");
            }

            @Override
            public void onAdVideoBarClick() {
                Log.d("广告TAG", "Callback --> FullVideoAd bar click");
            }

            @Override
            public void onVideoComplete() {
                Log.d("广告TAG", "Callback --> FullVideoAd complete");
            }
        });
        // 显示全屏广告
        this.cachedFullScreenAd.showFullScreenVideoAd(activity);
    }

    /**
     * 加载并显示全屏广告
     */
    public void loadAndShowFullScreenAd() {
        // When it cannot load it posts AdDialogCloseEvent, not AdCloseEvent, so listeners only
        // reset adDialogVisible and no pending action runs.
        if (adNative == null || !AdConfig.adEnabledFlag || AdConfig.skipAds){
            this.postAdDialogCloseEvent();
            return;
        }
        // 广告加载参数配置
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getFullScreenVideoCodeId())
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        // 加载全屏视频广告
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Load errors are only logged, and no event is posted on this path.
                Log.i("广告TAG", "插屏广告，" + code + " : " + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // Shown at once with no interaction listener, so closing it posts no AdCloseEvent
                // and preloads nothing; this slot uses the full-screen video code ID, while
                // loadFullScreenAd uses the interstitial one.
                ad.showFullScreenVideoAd(activity);  // 如果广告加载成功，显示广告
            }

            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

            }
        });
    }

    /**
     * 加载全屏广告
     * @param showWhenLoaded 是否在广告加载成功后显示广告
     */
    public void loadFullScreenAd(boolean showWhenLoaded) {
        // 广告加载参数配置
        AdSlot adSlot = new AdSlot.Builder().setCodeId(AdConfig.getInterstitialCodeId()).build();
        // 加载全屏视频广告
        this.adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("广告TAG", "全屏视频广告，" + code + " : " + message);
                // If an ad meant to be shown fails, AdCloseEvent is still posted so the action
                // waiting on it runs; a failed preload stays silent.
                if (showWhenLoaded) {
                    AdManager.this.postAdCloseEvent();
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // Preload path: the ad is kept for showCachedFullScreenAd, which installs its own
                // listener when it plays it.
                if (!showWhenLoaded) {
                    // 如果不需要在加载成功后显示广告，则缓存广告
                    cachedFullScreenAd = ad;
                    return;
                }
                // 设置广告交互监听器
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdClose() {
                        Log.d("广告TAG", "Callback --> FullVideoAd close");
                        // The close event reaches AdActivity or AdFragment, which run onAdFinished
                        // for the pending class; the reload then fills the cache for the next
                        // unlock.
                        AdManager.this.postAdCloseEvent();
                        loadFullScreenAd(false);  // 关闭广告后，重新加载广告
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.d("广告TAG", "Callback --> FullVideoAd skipped");
                    }

                    @Override
                    public void onAdShow() {
                        Log.d("广告TAG", "Callback --> FullVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d("广告TAG", "Callback --> FullVideoAd bar click");
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d("广告TAG", "Callback --> FullVideoAd complete");
                    }
                });
                ad.showFullScreenVideoAd(activity);
            }

            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            }
        });
    }

    /**
     * 设置当前活动activity
     * @param activity_ 当前activity
     * @return {AdManager实例}
     */
    public AdManager setActivity(Activity activity_) {
        // Returns this so callers can chain the show call.
        activity = activity_;
        return this;
    }

    /**
     * 加载Banner广告
     * @param container 用于容纳广告视图的容器
     */
    public void loadBannerAd(final ViewGroup container) {
        // Skipped by the same switches as full-screen ads, but posts no event, since nothing waits
        // on a banner.
        if (!AdConfig.adEnabledFlag || AdConfig.skipAds) return;

        // 广告加载参数配置
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getBannerCodeId())
                .setSupportDeepLink(true)
                .setAdCount(3)
                .setExpressViewAcceptedSize(600f, 90f)
                .build();

        // 加载banner广告
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("广告TAG", "showBannerBottom code==" + code + ", message = "+ message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.get(0) == null) {
                    return;
                }
                // Only the first ad is used, though the slot asks for up to three.
                TTNativeExpressAd ad = ads.get(0);
                ad.setSlideIntervalTime(3000);  // 设置广告的滑动间隔时间
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {

                    }

                    @Override
                    public void onAdShow(View view, int type) {

                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {

                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // The view is added only after rendering succeeds; removing old children
                        // first makes a reload replace the banner instead of stacking another.
                        if (container != null) {
                            container.removeAllViews();
                            container.addView(view);
                        }
                    }
                });

                // 获取广告的 dislike 信息
                DislikeInfo dislikeInfo = ad.getDislikeInfo();
                // The dislike dialog is attached only when the ad offers at least one filter word,
                // and choosing one empties the container.
                if (dislikeInfo != null && dislikeInfo.getFilterWords() != null && !dislikeInfo.getFilterWords().isEmpty()) {
                    DislikeDialog dislikeDialog = new DislikeDialog(activity, dislikeInfo);
                    // 设置 dislike 弹窗的监听器
                    dislikeDialog.setFilterWordListener(new DislikeDialog.FilterWordListener() {
                        @Override
                        public void onFilterWordSelected(FilterWord filterWord) {
                            // 选择过滤词时，移除广告
                            container.removeAllViews();
                        }
                    });
                    dislikeDialog.setDislikeCallback(new DislikeDialog.DislikeCallback() {
                    });
                    ad.setDislikeDialog(dislikeDialog);
                }

                // Rendering is what triggers onRenderSuccess or onRenderFail, so the listener set
                // above must already be in place.
                ad.render();
            }
        });
    }

    /**
     * 显示解锁广告弹窗
     */
    public void showUnlockDialog() {
        // Any failed check posts AdCloseEvent, so the caller's action runs with no ad; for
        // example, once a user has chosen to watch one ad, unlockDialogAllowed is false and every
        // later unlock goes straight through.
        if (this.adNative == null || !AdConfig.adEnabledFlag || AdConfig.skipAds || !AdActivity.unlockDialogAllowed) {
            this.postAdCloseEvent();
            return;
        }
        // 使用AlertDialog.Builder创建弹窗
        new AlertDialog.Builder(this.activity).setTitle("提示")
                .setMessage("观看广告可以解锁所有功能哦！")
                .setIcon(R.mipmap.ic_launcher)
                .setCancelable(false)
                .setPositiveButton("观看广告", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Cleared before the ad plays, so this dialog is offered once until
                        // something sets the flag back to true.
                        AdActivity.unlockDialogAllowed = false;
                        // 当点击确定时显示缓存过广告
                        AdManager.this.showCachedFullScreenAd();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Cancel posts no event, so onAdFinished is not called and the pending
                        // action does not run.
                        dialogInterface.cancel();
                    }
                }).create().show();
    }

}
