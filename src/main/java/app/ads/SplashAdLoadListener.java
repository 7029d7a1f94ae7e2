/*
 * Connects splash ad loading to an AdCallback. A loaded splash ad is wrapped in an AdViewHolder
 * and passed to onLoaded. A load error, a load timeout, a user skip or the end of the display time
 * each call callback.onDestroy.
 */
package app.ads;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

public class SplashAdLoadListener implements TTAdNative.SplashAdListener {

  public final AdManager.AdCallback callback;

  public SplashAdLoadListener(AdManager mgr, AdManager.AdCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onError(int code, String message) {
    callback.onDestroy();
  }

  @Override
  public void onTimeout() {
    callback.onDestroy();
  }

  @Override
  public void onSplashAdLoad(final TTSplashAd ad) {
    AdManager.AdViewHolder viewHolder = new AdManager.AdViewHolder() {
      @Override
      public View getAdView() {
        // The destroyed flag is not consulted; the splash view is returned on every call.
        return ad.getSplashView();
      }
    };
    //设置SplashView的交互监听器
    ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
      @Override
      public void onAdClicked(View view, int type) {
      }

      @Override
      public void onAdShow(View view, int type) {
      }

      @Override
      public void onAdSkip() {
        callback.onDestroy();
      }

      @Override
      public void onAdTimeOver() {
        callback.onDestroy();
      }
    });
    callback.onLoaded(viewHolder);
  }
}
