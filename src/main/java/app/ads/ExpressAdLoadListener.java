/*
 * Receives native express ad load results and hands only the first ad to the AdCallback, wrapped
 * in an AdViewHolder. When the Context is an Activity, a dislike callback lets the user remove the
 * ad: it detaches the view, marks the holder destroyed and destroys the ad. The callback gets the
 * holder before render() is called.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import app.common.ui.view.util.ViewUtils;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class ExpressAdLoadListener implements TTAdNative.NativeExpressAdListener {
  public final AdManager.AdCallback callback;
  public final Context context;

  public ExpressAdLoadListener(AdManager mgr, Context context, AdManager.AdCallback callback) {
    this.context = context;
    this.callback = callback;
  }

  @Override
  public void onError(int code, String message) {
    // Load errors are only logged and the callback is not told, so for a failed request onLoaded
    // never arrives.
    Log.w("AdCenter", "onError " + code + " " + message);
  }

  @Override
  public void onNativeExpressAdLoad(final List<TTNativeExpressAd> list) {
    Log.w("AdCenter", "onNativeExpressAdLoad ");
    // A null or empty result ends here without calling the callback. Any ads after index 0 are
    // ignored.
    if (list == null || list.isEmpty()) return;

    list.get(0).setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
      @Override
      public void onAdDismiss() {
      }

      @Override
      public void onAdClicked(View view, int type) {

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
    final AdManager.AdViewHolder viewHolder = new AdManager.AdViewHolder() {
      @Override
      public View getAdView() {
        // After the dislike path sets destroyed, callers get null instead of the view of the
        // destroyed ad.
        return destroyed ? null : list.get(0).getExpressAdView();
      }
    };

    if (context instanceof Activity) {
      Activity activity = (Activity) context;
      list.get(0).setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
        @Override
        public void onShow() {

        }

        @Override
        public void onSelected(int position, String value, boolean enforce) {
          Log.i("AdCenter", "onSelected " + position + " " + value + " " + enforce);
          // The view is taken out of its parent before the ad is destroyed. Setting destroyed
          // makes later getAdView calls return null, and onDestroy is not sent to the callback on
          // this path.
          ViewUtils.removeFromParent(list.get(0).getExpressAdView());
          //用户选择不喜欢原因后，移除广告展示
          viewHolder.destroyed = true;
          list.get(0).destroy();
        }

        @Override
        public void onCancel() {

        }
      });
    } else {
      Log.i("AdCenter", "context not activity");
    }

    // The holder is handed over before render(), so the caller receives it before rendering
    // begins.
    callback.onLoaded(viewHolder);
    list.get(0).render(); //调用render方法，才会开始展示广告
  }
}
