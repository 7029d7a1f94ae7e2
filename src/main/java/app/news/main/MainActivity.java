/*
 * Before building any view, initialises the ad manager and records the screen size and Android id
 * in the shared list API's device details. It then shows the category tabs in a frame and starts a
 * category presenter to fill them. It registers the listener that starts the detail screen with
 * the event's bundle as extras. Finally it requests a splash ad, which is laid over the tabs in
 * the same frame until the ad reports destroy.
 */
package app.news.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ads.AdManager;
import app.ads.SplashAdLoadListener;
import app.article.list.CategoryPresenter;
import app.common.ui.view.util.ViewUtils;
import app.detail.CategoryTabsView;
import app.detail.DetailActivity;
import app.feed.api.ArticleListApi;
import app.news.base.ui.event.EventDispatcher;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * The category tabs, with a splash ad over them at start. Event 1001 opens the detail screen.
 */
public class MainActivity extends Activity {
    public FrameLayout root;
    public CategoryTabsView tabsView;
    public View splashView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdManager.getInstance().init(getApplicationContext());
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        ArticleListApi.DeviceInfo deviceInfo = ArticleListApi.getInstance().deviceInfo;
        deviceInfo.width = metrics.widthPixels;
        deviceInfo.height = metrics.heightPixels;
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // ANDROID_ID can come back null; the device details then keep their default id.
        if (androidId != null) {
            deviceInfo.androidId = androidId;
        }

        // A FrameLayout root lets the splash view, added after the tabs, sit on top of them.
        root = new FrameLayout(this);
        tabsView = new CategoryTabsView(this);
        root.addView(tabsView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
        new CategoryPresenter(tabsView).start();

        EventDispatcher.getInstance().register(1001, new EventDispatcher.Listener() {
            @Override
            public void onEvent(int id, Bundle bundle) {
                startActivity(new Intent(MainActivity.this, DetailActivity.class).putExtras(bundle));
            }
        });
        showSplash();
    }

    public void showSplash() {
        TTAdSdk.getAdManager().createAdNative(this).loadSplashAd(
                new AdSlot.Builder().setCodeId(AdManager.splashCodeIds[0]).build(),
                new SplashAdLoadListener(AdManager.getInstance(), new AdManager.AdCallback() {
                    @Override
                    public void onLoaded(AdManager.AdViewProvider holder) {
                        splashView = holder.getAdView();
                        if (splashView != null) {
                            // Detached from any earlier parent first, because ViewGroup.addView
                            // throws for a child that already has a parent.
                            ViewUtils.removeFromParent(splashView);
                            root.addView(splashView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        }
                    }

                    @Override
                    public void onDestroy() {
                        // Runs once the splash is skipped or has timed out; clearing the field
                        // drops the reference to the removed view.
                        ViewUtils.removeFromParent(splashView);
                        splashView = null;
                    }
                }), 3000);
    }
}
