/*
 * Opens the detail screen with type 2, a category, content id f4 and a test-server page. It checks
 * the loaded page URL, that the presenter's detail load had finished by the end of setup, and the
 * banner's code id. It then checks related-item paging up to an empty page, and that clicking the
 * banner empties its container.
 */
package app;

import static app.TestServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.ads.AdManager;
import app.detail.DetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    @Before
    public void server() throws Exception {
        TestServer.start();
    }

    @Test
    public void detailShowsThePageABannerAndPagesTheRelatedItems() {
        String page = TestServer.url + "/page/detail.html?id=f4";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("1", 2).putExtra("2", "finance").putExtra("3", "f4").putExtra("4", page);
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        assertEquals(page, shadowOf(detail.webView).getLastLoadedUrl());
        assertTrue(detail.presenter.detailLoaded);
        // Idling the main looper lets the banner callback run before the tag check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AdManager.getInstance().bannerSlot.codeId, detail.bannerContainer.getChildAt(0).getTag());

        // The first page gives 10 related items plus an ad row, 11 children. f4, the shown item,
        // is not among them, so index 3 is f5. The next page adds one item and an ad for 13
        // children, and a third drag sets noMore with pageNum 3.
        until(() -> detail.list.getChildCount() == 11 && !detail.presenter.loading);
        assertEquals("f1", detail.presenter.items.get(0).id);
        assertEquals("f5", detail.presenter.items.get(3).id);
        TestServer.dragToEnd(detail.list);
        until(() -> detail.list.getChildCount() == 13 && !detail.presenter.loading);
        assertEquals("f12", detail.presenter.items.get(10).id);
        TestServer.dragToEnd(detail.list);
        until(() -> detail.presenter.noMore);
        assertEquals(3, detail.presenter.pageNum);

        detail.bannerContainer.getChildAt(0).performClick();
        assertEquals(0, detail.bannerContainer.getChildCount());
    }
}
