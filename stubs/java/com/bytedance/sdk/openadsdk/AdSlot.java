// Stand-in for the ad SDK's AdSlot: a plain local placeholder, no network, no real ads.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    public String codeId;
    public boolean supportDeepLink;
    public int adCount;
    public float widthDp, heightDp;

    public static class Builder {
        private final AdSlot s = new AdSlot();

        public Builder setCodeId(String v) { s.codeId = v; return this; }
        public Builder setSupportDeepLink(boolean v) { s.supportDeepLink = v; return this; }
        public Builder setAdCount(int v) { s.adCount = v; return this; }
        public Builder setExpressViewAcceptedSize(float w, float h) { s.widthDp = w; s.heightDp = h; return this; }

        public AdSlot build() { return s; }
    }
}
