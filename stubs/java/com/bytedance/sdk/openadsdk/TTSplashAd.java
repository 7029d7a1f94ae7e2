// Stand-in for the ad SDK's TTSplashAd: a plain local placeholder, no network, no real ads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class TTSplashAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, int type);
        void onAdShow(View view, int type);
        void onAdSkip();
        void onAdTimeOver();
    }

    public final String codeId;
    // Set by skip or time-over; only one of the two is reported.
    public boolean finished;
    private final View view;
    private AdInteractionListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeOver = new Runnable() {
        public void run() {
            if (finished) return;
            finished = true;
            if (listener != null) listener.onAdTimeOver();
        }
    };

    TTSplashAd(Context context, AdSlot slot) {
        codeId = slot.codeId;
        view = TTNativeExpressAd.block(context, codeId, 0xFF00796B, 0xFFFFFFFF, "跳过",
                new View.OnClickListener() {
                    public void onClick(View v) {
                        if (finished || listener == null) return;
                        if (v == view) {
                            listener.onAdClicked(view, 0);
                        } else {
                            finished = true;
                            handler.removeCallbacks(timeOver);
                            listener.onAdSkip();
                        }
                    }
                }, -1, -1);
        handler.postDelayed(timeOver, 3000);
    }

    public View getSplashView() {
        return view;
    }

    /**
     * onAdShow is never called in this stub, unlike the real SDK, which reports it when the splash
     * is displayed.
     */
    public void setSplashInteractionListener(AdInteractionListener l) {
        listener = l;
    }
}
