// Stand-in for the ad SDK's TTAdConfig: a plain local placeholder, no network, no real ads.
package com.bytedance.sdk.openadsdk;

// Only the app id is kept; the other settings are ignored.
public class TTAdConfig {
    public String appId;

    public static class Builder {
        private final TTAdConfig c = new TTAdConfig();

        public Builder appId(String v) { c.appId = v; return this; }
        public Builder appName(String v) { return this; }
        public Builder useTextureView(boolean v) { return this; }
        public Builder allowShowNotify(boolean v) { return this; }
        public Builder debug(boolean v) { return this; }
        public Builder supportMultiProcess(boolean v) { return this; }
        public Builder asyncInit(boolean v) { return this; }
        public Builder titleBarTheme(int v) { return this; }
        public Builder directDownloadNetworkType(int... v) { return this; }
        public TTAdConfig build() { return c; }
    }
}
