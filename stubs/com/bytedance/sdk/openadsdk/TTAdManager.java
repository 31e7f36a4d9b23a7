// Stand-in for the ad SDK (no ads are served here): each load answers with one blank ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * The SDK's manager, set up with the app's key; it hands out the ad loaders.
 */
public class TTAdManager {

    private final String appKey;

    public TTAdManager(String appKey) {
        this.appKey = appKey;
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
