/*
 * Robolectric tests of the article lists against a local test server that is started before each
 * test. They cover category-tab paging with one feed ad row per page until an empty page, and hot
 * and topic lists that load a single page. They also cover article clicks that open the detail
 * screen, and ad rows that keep the right ad across rebinding, late loads and dislikes. Helpers
 * either open a tab of a real MainActivity or wire a list by hand the way the tab view does.
 */
package app;

import static app.TestServer.texts;
import static app.TestServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.ads.AdManager;
import app.article.list.ArticleListPresenter;
import app.flow.adapter.FlowItem;
import app.news.NewsItem;
import app.news.list.AdListHelper;
import app.news.list.ArticleListView;
import app.news.list.LoadCallback;
import app.news.main.MainActivity;

import com.newsflow.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArticleListTest {

    @Before
    public void server() throws Exception {
        TestServer.start();
    }

    /**
     * Waits until the server's categories have made five tabs, then clicks one so its list is
     * attached and starts its first load.
     */
    static ArticleListView categoryTab(MainActivity activity, int tab) {
        until(() -> activity.tabsView.tabs.size() == 5);
        activity.tabsView.tabs.get(tab).performClick();
        return (ArticleListView) activity.tabsView.lists.get(tab);
    }

    /** A list of the given type and category set up as the public calls join it, shown in an activity. */
    static ArticleListView list(int type, String cateId, int mode) {
        // Each list gets a fresh host activity and is attached before startLoad, so its rows can
        // lay out.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ArticleListView list = new ArticleListView(host);
        list.listType = type;
        LoadCallback callback = new LoadCallback(list, type, cateId);
        list.presenter = new ArticleListPresenter(callback);
        list.initAdapter(mode);
        host.setContentView(list);
        callback.startLoad(null);
        return list;
    }

    /**
     * Tab 2's first page gives 10 article rows plus an ad row at position 10 (view type 14), 11
     * children in all. The second page adds 2 articles and another ad, for 14 children, 12 items
     * and pageNum 3. The third drag gets an empty page and sets noMore.
     */
    @Test
    public void categoryTabPagesArticlesWithAFeedAdPerPageUntilAnEmptyPage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ArticleListView list = categoryTab(activity, 2);
        assertTrue(list.presenter.loading);
        until(() -> list.getChildCount() == 11 && !list.adapter.loadMoreVisible);
        NewsItem first = list.presenter.items.get(0);
        assertEquals(" " + first.title + " " + first.source, texts(list.getChildAt(0)));
        assertTrue(first.imageUrl.startsWith(TestServer.url + "/img/"));
        until(() -> ((ImageView) list.getChildAt(0).findViewById(R.id.image)).getDrawable() != null);
        // Item 2 has two small images, so the second image slot is visible and the third is gone.
        ViewGroup smallImages = list.getChildAt(2).findViewById(R.id.small_image_list);
        assertEquals(2, list.presenter.items.get(2).smallImages.size());
        assertEquals(View.VISIBLE, smallImages.getChildAt(1).getVisibility());
        assertEquals(View.GONE, smallImages.getChildAt(2).getVisibility());
        assertEquals(14, list.adapter.getItemViewType(10));

        TestServer.dragToEnd(list);
        assertTrue(list.presenter.loading);
        until(() -> list.getChildCount() == 14 && !list.presenter.loading);
        assertEquals(12, list.presenter.items.size());
        assertEquals(3, list.presenter.pageNum);

        TestServer.dragToEnd(list);
        until(() -> list.presenter.noMore && !list.adapter.loadMoreVisible);
        // With noMore set, loadData starts nothing and the count stays 14, with no footer row
        // added.
        list.presenter.loadData();
        assertFalse(list.presenter.loading);
        assertEquals(14, list.adapter.getItemCount());
    }

    /**
     * The hot list (type 0, mode 1) shows no footer and lays out 7 rows: a type-11 header with the
     * hot icon, then type-3 rows. A second loadData does nothing. Topics (type 1) also show 7 rows
     * but start with a type-3 row, while type 2 pages like a category tab, reaching s12 as item
     * 11.
     */
    @Test
    public void hotListsLoadOnePageWithoutFooterAndOtherTypesPage() {
        ArticleListView hot = list(0, "", 1);
        assertFalse(hot.adapter.loadMoreVisible);
        until(() -> hot.getChildCount() == 7);
        assertEquals(11, hot.adapter.getItemViewType(0));
        assertEquals(3, hot.adapter.getItemViewType(1));
        assertEquals(R.mipmap.top_redian_icon, shadowOf(
                ((ImageView) hot.getChildAt(0).findViewById(R.id.top_icon)).getDrawable()).getCreatedFromResId());
        hot.presenter.loadData();
        assertFalse(hot.presenter.loading);

        ArticleListView topics = list(1, "", 0);
        until(() -> topics.getChildCount() == 7);
        assertEquals("t5", topics.presenter.items.get(0).id);
        assertEquals(3, topics.adapter.getItemViewType(0));

        ArticleListView other = list(2, "sports", 0);
        until(() -> other.getChildCount() == 11 && !other.presenter.loading);
        assertEquals("s1", other.presenter.items.get(0).id);
        assertEquals(13, other.adapter.getItemViewType(1));
        TestServer.dragToEnd(other);
        until(() -> other.presenter.items.size() == 12 && !other.presenter.loading);
        assertEquals("s12", other.presenter.items.get(11).id);
    }

    /**
     * Clicking row 1 of tab 3 dispatches event 1001, and MainActivity's listener turns it into the
     * started intent. That intent carries type 4, category sports, no content id and the item's
     * detail URL.
     */
    @Test
    public void articleClickDispatchesTheEventThatOpensTheDetailScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ArticleListView list = categoryTab(activity, 3);
        until(() -> list.getChildCount() == 11);
        list.getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        NewsItem item = list.presenter.items.get(1);
        assertEquals(4, intent.getIntExtra("1", -1));
        assertEquals("sports", intent.getStringExtra("2"));
        assertNull(intent.getStringExtra("3"));
        assertEquals(item.detailUrl, intent.getStringExtra("4"));

        // a row whose id is past the articles opens nothing
        list.adapter.addContent(0, list.presenter.items.size());
        until(() -> list.getChildCount() == 12);
        list.getChildAt(11).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Binds ad id 1 into a throwaway row, then binds the reused row to id 0 and back to id 1
     * before id 0's ad arrives. When that late ad lands, the row must still hold only id 1's ad
     * view.
     */
    @Test
    public void aRecycledAdRowKeepsItsOwnAdWhenAnEarlierLoadEndsLate() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AdListHelper helper = new AdListHelper();
        FrameLayout row = new FrameLayout(host);
        helper.bindAdView(new FrameLayout(host), 0, new FlowItem(1, 1), 2, "tech");
        until(() -> helper.adViews.get(1) != null);
        helper.bindAdView(row, 0, new FlowItem(1, 0), 2, "tech");
        helper.bindAdView(row, 0, new FlowItem(1, 1), 2, "tech");
        until(() -> helper.adViews.get(0) != null);
        assertEquals(1, row.getChildCount());
        assertSame(helper.adViews.get(1).getAdView(), row.getChildAt(0));
    }

    /**
     * Starting from loadCount 3, the first ad carries feedCodeIds[3] and the second
     * feedCodeIds[4], and loadCount reads 0 after both. Scrolling back finds the first ad view
     * still in its row, and after its × click the row stays empty.
     */
    @Test
    public void feedAdsRotateCodeIdsStayCachedOnRebindAndGoOnDislike() {
        AdManager.getInstance().loadCount = 3;
        ArticleListView list = list(2, "tech", 0);
        until(() -> list.getChildCount() == 11 && ((ViewGroup) list.getChildAt(10)).getChildCount() == 1);
        View firstAd = ((ViewGroup) list.getChildAt(10)).getChildAt(0);
        assertEquals(AdManager.feedCodeIds[3], firstAd.getTag());

        TestServer.dragToEnd(list);
        until(() -> list.getChildCount() == 14 && ((ViewGroup) list.getChildAt(13)).getChildCount() == 1);
        assertSame(firstAd, ((ViewGroup) list.getChildAt(10)).getChildAt(0));
        assertEquals(AdManager.feedCodeIds[4], ((ViewGroup) list.getChildAt(13)).getChildAt(0).getTag());
        assertEquals(0, AdManager.getInstance().loadCount);

        firstAd.findViewWithTag("×").performClick();
        assertEquals(0, ((ViewGroup) list.getChildAt(10)).getChildCount());
        // Showing the footer adds a 15th child and rebinds the rows, which checks that the
        // disliked row is not refilled and no new ad load starts.
        list.adapter.setLoadMoreVisible(true);
        until(() -> list.getChildCount() == 15);
        assertEquals(0, ((ViewGroup) list.getChildAt(10)).getChildCount());
        assertEquals(0, AdManager.getInstance().loadCount);
    }
}
