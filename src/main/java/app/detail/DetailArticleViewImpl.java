package app.detail;

import app.article.list.DetailArticleView;
import app.news.list.AdRefreshRunnable;

/**
 * The detail screen's view of its related list; outer is that screen.
 */
public class DetailArticleViewImpl implements DetailArticleView {
    public final DetailActivity outer;

    public DetailArticleViewImpl(DetailActivity outer) {
        this.outer = outer;
    }

    @Override
    public void onItemsInserted(int start, int end) {
        outer.notifyItemsInserted(start, end);
    }

    @Override
    public void showLoading(boolean show) {
        outer.list.post(new AdRefreshRunnable(outer.list, show));
    }
}
