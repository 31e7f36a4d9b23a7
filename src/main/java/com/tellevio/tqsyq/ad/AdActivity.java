/*
 * Base activity that puts an ad step in front of an action and throttles page ads. Subclasses call
 * showAdThenRun, which either calls onAdFinished at once or, in mode 2, stores the class name in
 * the shared pendingAdClass and opens AdManager's unlock dialog. When an AdCloseEvent arrives,
 * only an activity whose class name matches runs onAdFinished. Each instance is registered with
 * EventBus from onCreate to onDestroy, so these subscribers fire only in that span.
 */
package com.tellevio.tqsyq.ad;

import android.os.Bundle;
import android.view.ViewGroup;

import com.tellevio.tqsyq.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 广告基类
 */
public abstract class AdActivity extends BaseActivity {

    // 标识当前需要显示广告的Activity
    public static String pendingAdClass = null;

    // 是否允许显示解锁广告弹窗
    public static boolean unlockDialogAllowed = true;

    // 广告最小间隔时间（毫秒）
    public static long adIntervalMillis = 120 * 1000;

    public static long lastAdLoadTime = 0;

    // 最后一次显示广告的时间
    public static long lastAdShownTime = 0;

    // 是否显示广告弹窗
    protected boolean adDialogVisible = false;

    /**
     * 广告结束后执行的回调
     */
    protected void onAdFinished() {

    }

    /**
     * 加载并显示全屏广告
     */
    private void showFullScreenAdIfEnabled() {
        if (AdConfig.adSwitchMode == 0) {
            return;
        }
        adDialogVisible = true;
        AdManager.getInstance().setActivity(this).loadAndShowFullScreenAd();
    }

    /**
     * 显示Banner广告
     */
    private void loadBanner(ViewGroup adContainer) {
        AdManager.getInstance().setActivity(this).loadBannerAd(adContainer);
    }

    /**
     * 检查并显示广告
     */
    protected void showAdsIfDue(ViewGroup adContainer, ViewGroup floatAdContainer) {
        if (AdConfig.skipAds) return;

        // 检查是否达到广告最小间隔时间
        if (System.currentTimeMillis() - lastAdShownTime >= adIntervalMillis) {
            lastAdShownTime = System.currentTimeMillis();
            // 显示全屏广告
            this.showFullScreenAdIfEnabled();
            // 显示Banner广告
            this.loadBanner(adContainer);
            this.loadBanner(floatAdContainer);
        }
    }

    /**
     * 显示广告，然后执行相应的回调
     */
    protected void showAdThenRun() {
        if (AdConfig.skipAds) {
            onAdFinished();
            return;
        }
        pendingAdClass = this.getClass().getName();
        if (AdConfig.adSwitchMode == 2) {  // 如果广告显示模式为2(需要广告解锁)则显示解锁广告弹窗
            AdManager.getInstance().setActivity(this).showUnlockDialog();
        } else {
            onAdFinished();  // 否则，执行广告完成后的回调
        }
    }

    /**
     * 当收到全屏广告关闭事件时调用
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        // Matching is by class name, so any registered instance of the same class runs its
        // callback and the shared marker is cleared.
        if (this.getClass().getName().equals(pendingAdClass)) {
            pendingAdClass = null;
            onAdFinished();  // 执行广告完成后的回调
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent event) {
        if (adDialogVisible) {
            adDialogVisible = false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
