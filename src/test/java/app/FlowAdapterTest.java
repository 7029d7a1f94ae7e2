/*
 * Checks the adapter's row bookkeeping directly: header, content and footer order, with the footer
 * counted once and always last. Also checks that the article list's loading footer is added,
 * scrolled into view and removed again.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import app.article.list.ArticleListPresenter;
import app.flow.adapter.FlowItem;
import app.flow.adapter.LinearLayoutStrategy;
import app.news.list.ArticleListView;
import app.news.list.LoadCallback;
import app.news.list.QingBaoAdapter;
import app.news.list.QingBaoListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlowAdapterTest {

    /**
     * A header (type 5) and two content rows typed 3 and 11 make 3 items. Showing the footer twice
     * still counts once, giving 4 with type 2 at position 3. Content added later goes before the
     * footer, and hiding the footer brings the count back to 4.
     */
    @Test
    public void footerStaysLastAndCountsOnceWhileShown() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        QingBaoAdapter adapter = new QingBaoAdapter(new QingBaoListView(host), 1);
        adapter.headers.add(new FlowItem(5, 0));
        adapter.addContent(0, 0);
        adapter.addContent(1, 0);
        assertEquals(3, adapter.getItemCount());
        assertEquals(5, adapter.getItemViewType(0));
        assertEquals(3, adapter.getItemViewType(1));
        assertEquals(11, adapter.getItemViewType(2));
        // setLoadMoreVisible returns whether the visibility changed, so the second true call
        // returns false.
        assertTrue(adapter.setLoadMoreVisible(true));
        assertFalse(adapter.setLoadMoreVisible(true));
        assertEquals(4, adapter.getItemCount());
        assertEquals(2, adapter.getItemViewType(3));
        adapter.addContent(0, 1);
        assertEquals(3, adapter.getItemViewType(3));
        assertEquals(2, adapter.getItemViewType(4));
        assertTrue(adapter.setLoadMoreVisible(false));
        assertEquals(4, adapter.getItemCount());
    }

    /**
     * After addItems(0, 20) the list has 21 children, and 22 with the loading footer. Position 21,
     * the footer, is the last visible one, so showing it scrolled it into view; hiding it returns
     * to 21.
     */
    @Test
    public void loadingShowsTheFooterScrolledIntoViewAndHidesIt() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ArticleListView list = new ArticleListView(host);
        LoadCallback callback = new LoadCallback(list, 2, "tech");
        list.presenter = new ArticleListPresenter(callback);
        list.initAdapter(0);
        host.setContentView(list);
        list.addItems(0, 20);
        callback.showLoading(true);
        // The footer change only appears after the main looper idles.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(22, list.getChildCount());
        assertEquals(21, ((LinearLayoutStrategy) list.adapter.layoutStrategy).findLastVisiblePosition());
        callback.showLoading(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(21, list.getChildCount());
    }
}
