// Stand-in for the ad SDK's TTNativeExpressAd: a plain local placeholder, no network, no real ads.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TTNativeExpressAd {
    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);
        void onAdShow(View view, int type);
        void onRenderFail(View view, String msg, int code);
        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    public final String codeId;
    public boolean destroyed;
    private final float w, h;
    private final FrameLayout view;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislike;

    TTNativeExpressAd(Context context, AdSlot slot) {
        codeId = slot.codeId;
        w = slot.widthDp;
        h = slot.heightDp > 0 ? slot.heightDp : 80;
        float d = context.getResources().getDisplayMetrics().density;
        View.OnClickListener click = new View.OnClickListener() {
            public void onClick(View v) {
                if (destroyed) return;
                if (v == view && listener != null) listener.onAdClicked(view, 0);
                // A corner click reports onSelected at once, with no dialog and no onShow or
                // onCancel, unlike the real SDK, which opens a dislike dialog first.
                if (v != view && dislike != null) dislike.onSelected(0, "不感兴趣", false);
            }
        };
        view = block(context, codeId, 0xFFFFC107, 0xFF212121, "×", click,
                w > 0 ? (int) (w * d + 0.5f) : -1, (int) (h * d + 0.5f));
    }

    // Block tagged with the code id, a centred "广告", a clickable corner label tagged with its text.
    static FrameLayout block(Context c, String tag, int bg, int fg, String corner, View.OnClickListener click,
            int width, int height) {
        FrameLayout f = new FrameLayout(c);
        f.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        f.setBackgroundColor(bg);
        f.setTag(tag);
        f.setOnClickListener(click);
        label(f, "广告", fg, Gravity.CENTER);
        label(f, corner, fg, Gravity.TOP | Gravity.END).setOnClickListener(click);
        return f;
    }

    private static TextView label(FrameLayout f, String s, int fg, int gravity) {
        TextView t = new TextView(f.getContext());
        t.setText(s);
        t.setTag(s);
        t.setTextColor(fg);
        t.setPadding(16, 8, 16, 8);
        f.addView(t, new FrameLayout.LayoutParams(-2, -2, gravity));
        return t;
    }

    public View getExpressAdView() {
        return view;
    }

    public void render() {
        if (destroyed || listener == null) return;
        // Reports show and render success at once and never calls onRenderFail, unlike the real
        // SDK, which renders asynchronously and can fail.
        listener.onAdShow(view, 0);
        listener.onRenderSuccess(view, w, h);
    }

    public void destroy() {
        destroyed = true;
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
    }

    /**
     * Empty here, while the real SDK uses this as the banner carousel interval.
     */
    public void setSlideIntervalTime(int ms) {
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback cb) {
        dislike = cb;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener l) {
        listener = l;
    }
}
