/*
 * Creates one TTAdManager on the first get() and returns that same one on every later call.
 */
package com.tellevio.tqsyq.ad;

import com.bytedance.sdk.openadsdk.TTAdManager;

/**
 * Holds the ad SDK's manager, set up once with AdConfig.adAppKey.
 */
public class AdSdkHolder {

    private static TTAdManager manager;

    public static TTAdManager get() {
        // Built on the first call only, with the key as it stands at that moment.
        if (manager == null) {
            manager = new TTAdManager(AdConfig.adAppKey);
        }
        return manager;
    }
}
