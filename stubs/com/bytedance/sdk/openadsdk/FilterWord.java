// Stand-in for the ad SDK (no ads are served here): each load answers with one blank ad.
package com.bytedance.sdk.openadsdk;

/**
 * A reason the user may give for not wanting an ad.
 */
public class FilterWord {

    private final String name;

    FilterWord(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
