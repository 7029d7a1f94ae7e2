/*
 * Robolectric tests of the main screen against the local test server. They check that the ad SDK
 * is configured only on the first start, and that the two fixed tabs appear at once with the
 * server's three categories appended later. They also cover the splash ad covering the root until
 * skipped or timed out, the intel tab's banner, rows, top ads and two-column layout, and intel row
 * clicks opening the detail screen.
 */
package app;

import static app.TestServer.texts;
import static app.TestServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads.AdManager;
import app.detail.CategoryTabsView;
import app.detail.DetailActivity;
import app.feed.api.ArticleListApi;
import app.news.QingBaoData;
import app.news.list.QingBaoListView;
import app.news.list.VerticalImageSpan;
import app.news.main.MainActivity;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.newsflow.app.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void server() throws Exception {
        TestServer.start();
    }

    /**
     * Tab labels in strip order.
     */
    static List<String> tabNames(CategoryTabsView tabs) {
        List<String> names = new ArrayList<>();
        for (TextView tab : tabs.tabs) names.add(tab.getText().toString());
        return names;
    }

    /**
     * Clearing the manager's factory value and the SDK config makes this start configure the SDK
     * again. A second start with the config cleared leaves it null, so that activity does not
     * configure the SDK again.
     */
    @Test
    public void startInitsAdsOnceShowsFixedTabsAtOnceThenTheServersCategories() {
        AdManager.factory.value = null;
        TTAdSdk.config = null;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(TTAdSdk.config);
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, ArticleListApi.getInstance().deviceInfo.width);
        // The two fixed tabs exist as soon as onCreate returns; the server's categories are
        // appended after them later.
        assertEquals(Arrays.asList("京东情报站", "淘宝情报站"), tabNames(activity.tabsView));
        until(() -> activity.tabsView.tabs.size() == 5);
        assertEquals(Arrays.asList("京东情报站", "淘宝情报站", "科技", "体育", "财经"), tabNames(activity.tabsView));
        TTAdSdk.config = null;
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(TTAdSdk.config);
    }

    /**
     * Clicking the skip-tagged view removes the splash at once. Left alone, the splash is still in
     * the root at 2900 ms and gone by 3100 ms, matching the 3000 passed to the load, and
     * splashView is cleared.
     */
    @Test
    public void splashCoversTheScreenUntilSkippedOrTimedOut() {
        MainActivity skipped = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs the splash load callback, which adds the splash view to root.
        shadowOf(Looper.getMainLooper()).idle();
        View splash = skipped.splashView;
        assertSame(skipped.root, splash.getParent());
        assertEquals(AdManager.splashCodeIds[0], splash.getTag());
        splash.findViewWithTag("跳过").performClick();
        assertNull(splash.getParent());

        MainActivity timed = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        splash = timed.splashView;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertSame(timed.root, splash.getParent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertNull(splash.getParent());
        assertNull(timed.splashView);
    }

    /**
     * With loadCount 4, the intel tab's first page is a banner header, 10 rows and a top ad at
     * child 11 carrying splashCodeIds[1]. After that ad loadCount reads 0 and loadState.count 1.
     * Dragging loads 2 more rows and another ad for 15 children, 12 items and a count of 2.
     */
    @Test
    public void intelTabShowsBannerRowsAndATopAdPerPageInTwoColumns() {
        AdManager.getInstance().loadCount = 4;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        QingBaoListView list = (QingBaoListView) activity.tabsView.lists.get(0);
        until(() -> list.getChildCount() == 12 && !list.adapter.loadMoreVisible);

        ImageView banner = list.getChildAt(0).findViewById(R.id.cover_image);
        assertEquals(R.mipmap.top_jd, shadowOf(banner.getDrawable()).getCreatedFromResId());
        QingBaoData first = list.presenter.items.get(0);
        assertEquals("jd", first.sourceType);
        View row = list.getChildAt(1);
        // The promotion title's first character carries exactly one VerticalImageSpan.
        assertEquals(" " + first.title + " I  " + first.promotionTitle + " 发布于 " + first.createAt, texts(row));
        Spanned promotion = (Spanned) ((TextView) row.findViewById(R.id.promotion_title)).getText();
        assertEquals(1, promotion.getSpans(0, 1, VerticalImageSpan.class).length);
        // Rows 1 and 2 start at different x positions, showing they sit side by side in two
        // columns.
        assertNotEquals(row.getLeft(), list.getChildAt(2).getLeft());
        View topAd = ((android.view.ViewGroup) list.getChildAt(11)).getChildAt(0);
        assertEquals(AdManager.splashCodeIds[1], topAd.getTag());
        assertEquals(0, AdManager.getInstance().loadCount);
        assertEquals(1, list.loadState.count);

        TestServer.dragToEnd(list);
        assertTrue(list.adapter.loadMoreVisible);
        until(() -> list.presenter.items.size() == 12 && list.getChildCount() == 15);
        assertEquals(2, list.loadState.count);
        assertEquals("jd11", list.presenter.items.get(10).id);
    }

    /**
     * Clicking intel row 1, the first item after the banner, starts DetailActivity. The intent
     * carries type 3, the category, the item's id and its source URL, which points at the test
     * server.
     */
    @Test
    public void intelRowClickOpensTheDetailScreenWithTheItem() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        QingBaoListView list = (QingBaoListView) activity.tabsView.lists.get(0);
        until(() -> list.getChildCount() == 12);
        list.getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        QingBaoData item = list.presenter.items.get(0);
        assertEquals(3, intent.getIntExtra("1", -1));
        assertEquals("jd", intent.getStringExtra("2"));
        assertEquals(item.id, intent.getStringExtra("3"));
        assertEquals(item.sourceUrl, intent.getStringExtra("4"));
        assertTrue(item.sourceUrl.startsWith(TestServer.url));
    }
}
