/*
 * Pages through QingBaoData results for a fixed query, 10 per request, via
 * ArticleListApi.fetchList. Each page is appended to items. The view must also be a
 * LoadStateListener. Its listView.updater gets one kind-0 post per new item and then one kind-1
 * post. The loading state is set before each request and cleared in both callbacks.
 */
package app.article.list;

import android.util.Log;

import app.feed.api.ArticleListApi;
import app.lifecycle.Startable;
import app.net.callback.HttpClient;
import app.news.QingBaoData;
import app.news.list.LoadStateListener;
import app.news.list.QingBaoListView;

import java.util.ArrayList;

public class QingBaoPresenter implements Startable {
    public final ArrayList<QingBaoData> items = new ArrayList<>();
    public int page = 1;
    public final String query;
    public final QingBaoView view;

    public QingBaoPresenter(QingBaoView view, String query) {
        this.query = query;
        this.view = view;
    }

    /**
     * There is no guard against a request already in flight, so each call sends a new request for
     * the current page.
     */
    public void loadPage() {
        ((LoadStateListener) view).setLoading(true);
        ArticleListApi.getInstance().fetchList(query, page, 10, new HttpClient.ListCallback<QingBaoData>() {
            @Override
            public void onNoNewData() {
                ((LoadStateListener) view).setLoading(false);
            }

            @Override
            public void onSuccess(ArrayList<QingBaoData> result) {
                // A null or empty result leaves page and items as they are and only clears
                // loading.
                if (result != null && !result.isEmpty()) {
                    page++;
                    int start = items.size();
                    items.addAll(result);
                    int end = items.size();
                    LoadStateListener listener = (LoadStateListener) view;
                    Log.i("QingBaoList", "updateQingBaoList " + start + " " + end);
                    // Each new position is posted singly. With 10 items held and 3 returned,
                    // positions 10, 11 and 12 are posted with kind 0.
                    for (; start < end; start++) {
                        listener.listView.updater.post(0, start);
                    }
                    QingBaoListView listView = listener.listView;
                    // The kind-1 post uses the current loadState count, and the count is then
                    // incremented.
                    listView.updater.post(1, listView.loadState.count++);
                }
                ((LoadStateListener) view).setLoading(false);
            }
        });
    }

    @Override
    public void start() {
        // Every start call fetches the next page, because nothing here records a previous start.
        loadPage();
    }
}
