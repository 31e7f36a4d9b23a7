/*
 * Process-wide ad settings held in static fields and read by AdActivity, AdFragment, AdManager and
 * TgsqActivity: on/off switches, the mode that chooses between a direct callback and an unlock
 * dialog, and the code IDs AdManager places in each ad slot. A change is seen by every later
 * reader in the process.
 */
package com.tellevio.tqsyq.ad;

/**
 * 广告配置参数
 */
public class AdConfig {

    /**
     * loadAndShowFullScreenAd, loadBannerAd and showUnlockDialog each return early when this is
     * false.
     */
    public static boolean adEnabledFlag = true;

    public static String adAppKey = "YOUR_APP_KEY";  // 广告应用Key

    /**
     * Kept as a string and compared with "1" by TgsqActivity; any other value, with skipAds false,
     * keeps a saved recording from being uploaded.
     */
    private static String adEnabled = "1";

    // 不同类型的广告代码ID
    private static String feedCodeId = "";
    private static String interstitialCodeId = "";
    private static String fullScreenVideoCodeId = "";
    private static String bannerCodeId = "";

    // 广告模式：0 时不加载全屏广告，2 时需观看广告解锁功能
    public static int adSwitchMode = 0;

    // 为 true 时跳过所有广告
    public static boolean skipAds = false;

    public static String getAdEnabled() {
        return adEnabled;
    }

    public static String getBannerCodeId() {
        return bannerCodeId;
    }

    public static String getFullScreenVideoCodeId() {
        return fullScreenVideoCodeId;
    }

    public static String getFeedCodeId() {
        return feedCodeId;
    }

    public static String getInterstitialCodeId() {
        return interstitialCodeId;
    }

    public static void setAdEnabled(String adEnabled_) {
        adEnabled = adEnabled_;
    }

    public static void setBannerCodeId(String bannerCodeId_) {
        bannerCodeId = bannerCodeId_;
    }

    /**
     * The argument is ignored; skipAds changes only by direct assignment.
     */
    public static void setSplashCodeId(String splashCodeId) {
    }

    public static void setFullScreenVideoCodeId(String fullScreenVideoCodeId_) {
        fullScreenVideoCodeId = fullScreenVideoCodeId_;
    }

    public static void setFeedCodeId(String feedCodeId_) {
        feedCodeId = feedCodeId_;
    }

    public static void setInterstitialCodeId(String interstitialCodeId) {
        AdConfig.interstitialCodeId = interstitialCodeId;
    }

}
