/*
 * Turns a fetched category list into tabs. Each returned category adds one tab with type 4, its id
 * and its name, through the presenter's view. That view must be a CategoryTabsView. A null result
 * is ignored, and onNoNewData does nothing.
 */
package app.article.list;

import app.detail.CategoryTabsView;
import app.net.callback.HttpClient;
import app.news.NewsCategory;

import java.util.ArrayList;

public class CategoryCallback implements HttpClient.ListCallback<NewsCategory> {
    public final CategoryPresenter presenter;

    public CategoryCallback(CategoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ArrayList<NewsCategory> result) {
        if (result != null) {
            for (NewsCategory category : result) {
                ((CategoryTabsView) presenter.view).addTab(4, category.id, category.name);
            }
        }
    }

    @Override
    public void onNoNewData() {
    }
}
