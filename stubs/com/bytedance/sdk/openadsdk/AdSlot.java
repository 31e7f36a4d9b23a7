// Stand-in for the ad SDK (no ads are served here): each load answers with one blank ad.
package com.bytedance.sdk.openadsdk;

/**
 * What an ad request asks for; the stand-in answers every request alike.
 */
public class AdSlot {

    /**
     * Setters ignore their arguments here; the SDK's builder keeps them in the built slot.
     */
    public static class Builder {
        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setAdCount(int adCount) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot();
        }
    }
}
