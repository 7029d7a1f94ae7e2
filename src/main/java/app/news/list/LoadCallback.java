/*
 * Connects an ArticleListPresenter to an ArticleListView. startLoad copies type and cateId into
 * the list's presenter and starts it. Inserted ranges become article rows plus one ad row, and
 * loading changes are posted to the list's thread.
 */
package app.news.list;

import app.article.list.ArticleListPresenter;

public class LoadCallback implements app.article.list.ArticleListView
{
    public final ArticleListView list;
    public final int type;
    public final String cateId;

    /**
     * type and cateId become the presenter's when startLoad runs.
     */
    public LoadCallback(ArticleListView list, int type, String cateId) {
        this.list = list;
        this.type = type;
        this.cateId = cateId;
    }

    @Override
    public void onItemsInserted(int begin, int end) {
        list.addItems(begin, end);
    }
    @Override
    public void showLoading(boolean loading) {
        list.post(new AdRefreshRunnable(list, loading));
    }


    public void startLoad(Object obj) {
        ArticleListPresenter listPresenter = list.presenter;
        listPresenter.type = type;
        listPresenter.cateId = cateId;
        listPresenter.start();

    }
}
