// Stand-in for the ad SDK (no ads are served here): each load answers with one blank ad.
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int VERTICAL = 1;
}
