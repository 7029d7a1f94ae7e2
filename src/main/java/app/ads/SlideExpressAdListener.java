/*
 * Handles a loaded express ad that rotates its content on a timer. The first ad is wrapped in an
 * AdViewHolder and given its listeners (a dislike listener only for an Activity context); it is
 * then passed to AdCallback.onLoaded and rendered last. A click or a dislike choice marks the
 * holder destroyed, calls callback.onDestroy and destroys the ad, in that order.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class SlideExpressAdListener implements TTAdNative.NativeExpressAdListener {

  public final AdManager.AdCallback callback;
  public final Context context;

  public SlideExpressAdListener(AdManager mgr, AdManager.AdCallback callback, Context context) {
    this.callback = callback;
    this.context = context;
  }

  @Override
  public void onError(int code, String message) {
    // Errors are only logged. The callback gets neither onLoaded nor onDestroy for a failed load.
    Log.i("AdCenter", "onError " + code + " " + message);
  }

  @Override
  public void onNativeExpressAdLoad(final List<TTNativeExpressAd> list) {
    // A null or empty result returns without notifying the callback. Only the ad at index 0 is
    // used.
    if (list == null || list.isEmpty()) return;

    final TTNativeExpressAd ad = list.get(0);
    final AdManager.AdViewHolder viewHolder = new AdManager.AdViewHolder() {
      @Override
      public View getAdView() {
        // The destroyed flag is not checked here, so callers that care must read
        // viewHolder.destroyed themselves.
        return ad.getExpressAdView();
      }
    };
    //设置动画轮播的时间，单位为毫秒，如设置为30s切换一个广告
    ad.setSlideIntervalTime(30 * 1000);

    ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
      @Override
      public void onAdClicked(View view, int type) {
        // A click ends this ad. onDestroy reaches the callback while the ad still exists, and
        // ad.destroy() comes last.
        viewHolder.destroyed = true;
        callback.onDestroy();
        ad.destroy();
      }

      @Override
      public void onAdShow(View view, int type) {

      }

      @Override
      public void onRenderFail(View view, String msg, int code) {

      }

      @Override
      public void onRenderSuccess(View view, float width, float height) {
      }
    });

    if (context instanceof Activity) {
      ad.setDislikeCallback((Activity) context, new TTAdDislike.DislikeInteractionCallback() {
        @Override
        public void onShow() {

        }

        @Override
        public void onSelected(int position, String value, boolean enforce) {
          Log.i("AdCenter", "onSelected " + position + " " + value + " " + enforce);
          //用户选择不喜欢原因后，移除广告展示
          viewHolder.destroyed = true;
          callback.onDestroy();
          ad.destroy();
        }

        @Override
        public void onCancel() {

        }
      });
    }
    callback.onLoaded(viewHolder);
    //调用render方法，才会开始展示广告
    ad.render();
  }
}
