// Stand-in for the ad SDK's TTAdDislike: a plain local placeholder, no network, no real ads.
package com.bytedance.sdk.openadsdk;

public class TTAdDislike {
    public interface DislikeInteractionCallback {
        void onShow();
        void onSelected(int position, String value, boolean enforce);
        void onCancel();
    }
}
