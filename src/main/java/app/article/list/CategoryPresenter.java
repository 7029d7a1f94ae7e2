/*
 * Fills a tab view with categories. On the first start it adds two fixed type-3 tabs right away.
 * After two seconds, on the TaskPool handler, it requests the category list, and CategoryCallback
 * adds one type-4 tab per entry. The view must also be a CategoryTabsView.
 */
package app.article.list;

import app.concurrent.TaskPool;
import app.detail.CategoryTabsView;
import app.net.callback.HttpClient;
import app.news.NewsCategory;

public class CategoryPresenter implements CategoryContract {
    /**
     * This stops later start calls from adding the fixed tabs again or sending another category
     * request.
     */
    public boolean started = false;
    public final CategoryView view;

    public CategoryPresenter(CategoryView view) {
        this.view = view;
    }

    @Override
    public void start() {
        if (!started) {
            ((CategoryTabsView) view).addTab(3, "jd", "京东情报站");
            ((CategoryTabsView) view).addTab(3, "tmall", "淘宝情报站");
            // The category fetch runs 2000 ms later, so the fixed tabs appear before the fetched
            // ones.
            TaskPool.instance.get().handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    CategoryCallback callback = new CategoryCallback(CategoryPresenter.this);
                    HttpClient.getInstance().load(new NewsCategory.NewsCategoryListResponse(),
                            "https://api.news.example/api/cate/list", callback);
                }
            }, 2_000L);
            started = true;
        }
    }
}
