/*
 * Holds the ad setup shared by this package: lists of feed and splash code ids, two fixed-size
 * slot descriptors and a one-time SDK start. Callers get an AdManager through getInstance and call
 * init with a Context before asking for ads. The load listeners hand each loaded ad to an
 * AdCallback as an AdViewHolder, whose destroyed flag they set when the ad goes away.
 */
package app.ads;

import android.content.Context;
import android.view.View;

import app.concurrent.LazyValue;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class AdManager {
  public static final String[] feedCodeIds = new String[] {
      "YOUR_FEED_CODE_ID_1",
      "YOUR_FEED_CODE_ID_2",
      "YOUR_FEED_CODE_ID_3",
      "YOUR_FEED_CODE_ID_4",
      "YOUR_FEED_CODE_ID_5"
  };

  public static final String[] splashCodeIds = new String[]{
      "YOUR_SPLASH_CODE_ID_1",
      "YOUR_SPLASH_CODE_ID_2"
  };

  /**
   * Sizes are stored exactly as given, for example 320 by 50 for the banner slot.
   */
  public final AdSlotInfo bannerSlot = new AdSlotInfo("YOUR_BANNER_CODE_ID", 320,50);
  public final AdSlotInfo interstitialSlot = new AdSlotInfo("YOUR_INTERSTITIAL_CODE_ID", 300, 130);

  public static final LazyValue<AdManager> factory = new LazyValue<AdManager>() {
    @Override
    public AdManager create() {
      return new AdManager();
    }
  };

  /**
   * Returns whatever factory.get() yields; the factory's create() is the only place in this file
   * that constructs an AdManager.
   */
  public static AdManager getInstance() {
    return factory.get();
  }

  public boolean initialized = false;
  public int loadCount = 0;

  /**
   * A second call finds initialized already true and returns early. The flag is set before
   * TTAdSdk.init runs, so an init that throws still counts as done.
   */
  public void init(Context context) {
    if (initialized) return;
    initialized = true;

    TTAdSdk.init(context,
        new TTAdConfig.Builder()
            .appId("YOUR_APP_ID")
            .useTextureView(true) //使用TextureView控件播放视频
            .appName("Sample Reader")
            .titleBarTheme(1)
            .allowShowNotify(true) //是否允许sdk展示通知栏提示
            .debug(true)
            .directDownloadNetworkType(4)
            .supportMultiProcess(false)
            .asyncInit(true)
            .build());
  }

  public static class AdSlotInfo {
    public String codeId;
    public int width;
    public int height;

    public AdSlotInfo(String codeId, int width, int height) {
      this.codeId = codeId;
      this.width = width;
      this.height = height;
    }

    public String toString() {
      return "AdTTSlotInfo{" +
          "codeId='" + codeId + '\'' +
          ", width=" + width +
          ", height=" + height +
          '}';
    }
  }

  public interface AdViewProvider {
    View getAdView();
  }

  public static abstract class AdViewHolder implements AdViewProvider {
    /**
     * Set by the load listeners when their ad is disliked or clicked away. The express listener's
     * getAdView returns null once this flag is true.
     */
    public boolean destroyed = false;
  }

  /**
   * The listeners send onDestroy in different cases: the splash listener on error, timeout, skip
   * or time over, and the slide listener on click or dislike.
   */
  public interface AdCallback {
    void onLoaded(AdViewProvider holder);

    void onDestroy();
  }
}
