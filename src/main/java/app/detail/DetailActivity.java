/*
 * Reads the item's type, category, content id and page URL from the intent, then stacks a page
 * view, a banner slot and the related-items list vertically. The list gets a detail presenter set
 * to that category and content id, which reports back through a DetailArticleViewImpl wrapping
 * this activity. After the layout is set, the banner ad is requested and the presenter started.
 * Inserted rows reach the list through notifyItemsInserted.
 */
package app.detail;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.ads.AdManager;
import app.ads.SlideExpressAdListener;
import app.article.list.DetailArticleListPresenter;
import app.news.list.AdListHelper;
import app.news.list.ArticleListView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Shows the page at the item's detail URL, a banner ad and the paged list of related items. The
 * intent extras are "1" type, "2" cateId, "3" contentId and "4" detailUrl.
 */
public class DetailActivity extends Activity {
    public WebView webView;
    public FrameLayout bannerContainer;
    public ArticleListView list;
    public DetailArticleListPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing type defaults to 0; missing string extras come back null.
        int type = getIntent().getIntExtra("1", 0);
        String cateId = getIntent().getStringExtra("2");
        String contentId = getIntent().getStringExtra("3");
        String detailUrl = getIntent().getStringExtra("4");

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(detailUrl);
        // The page and the list both have zero height and weight 1, so they split the height left
        // after the banner equally.
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        bannerContainer = new FrameLayout(this);
        root.addView(bannerContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        list = new ArticleListView(this);
        list.channel = cateId;
        list.listType = type;
        // The presenter sends inserted-row ranges and loading state through this wrapper, which
        // calls into this activity and its list.
        presenter = new DetailArticleListPresenter(new DetailArticleViewImpl(this));
        presenter.setCategory(type, cateId);
        // Set before presenter.start() below, so the start call already sees the content id.
        presenter.newsId = contentId;
        list.presenter = presenter;
        list.initAdapter(0);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        // Both the banner request and the list load begin only once the whole layout is in place.
        loadBanner();
        presenter.start();
    }

    /**
     * Requests one banner express ad sized from the manager's banner slot. When it loads it is
     * attached to bannerContainer, and when the ad reports destroy the container is emptied.
     */
    public void loadBanner() {
        AdManager manager = AdManager.getInstance();
        AdManager.AdSlotInfo slot = manager.bannerSlot;
        TTAdSdk.getAdManager().createAdNative(this).loadBannerExpressAd(new AdSlot.Builder()
                        .setCodeId(slot.codeId).setSupportDeepLink(true).setAdCount(1)
                        .setExpressViewAcceptedSize(slot.width, slot.height).build(),
                new SlideExpressAdListener(manager, new AdManager.AdCallback() {
                    @Override
                    public void onLoaded(AdManager.AdViewProvider holder) {
                        AdListHelper.attachAdView(bannerContainer, holder);
                    }

                    @Override
                    public void onDestroy() {
                        bannerContainer.removeAllViews();
                    }
                }, this));
    }

    /**
     * Adds the related rows in [start, end) to the list.
     */
    public void notifyItemsInserted(int start, int end) {
        list.addItems(start, end);
    }
}
