/*
 * Loads one news item's detail and a paged list tied to its newsId. It reuses the parent's items,
 * loading, noMore and pageNum state. The first loadData also sends a single detail request through
 * the client's okHttpClient. Every allowed call then requests the next page of the related list.
 * newsId should be set before the first load, since both URLs embed it.
 */
package app.article.list;

import android.util.Log;

import app.detail.DetailArticleViewImpl;
import app.net.callback.DetailResponseCallback;
import app.net.callback.HttpClient;
import app.news.NewsItem;

import java.util.ArrayList;

import okhttp3.Call;

public class DetailArticleListPresenter extends ArticleListPresenter implements DetailArticleListContract {
    public final DetailArticleView detailView;
    public boolean detailLoaded = false;
    public String newsId = null;

    public DetailArticleListPresenter(DetailArticleView view) {
        super(view);
        detailView = view;
        this.view = view;
    }

    @Override
    public void loadData() {
        // Unlike the parent, types 0 and 1 never load here, even when the list is empty.
        Log.w("DetailArticleList", "load " + type + " " + loading + " " + noMore + " " + this);
        if (loading || noMore) return;
        switch (type) {
            case 0:
            case 1:
                return;
            default:
                break;
        }
        if (!detailLoaded) {
            // The flag is set before the request is sent, so later loads skip the detail request
            // whatever its outcome.
            detailLoaded = true;
            HttpClient.ObjectCallback<NewsItem> detailCallback = new HttpClient.ObjectCallback<NewsItem>() {
                @Override
                public void onNoNewData() {

                }
            };
            String detailUrl = "https://api.news.example/news/info/detail?news_id=" + newsId;
            HttpClient client = HttpClient.getInstance();
            NewsItem.NewsObjectResponse parser = new NewsItem.NewsObjectResponse();
            Log.i("NetRepository", "load " + detailUrl);
            // The detail call is built and enqueued directly on the okHttp client, with
            // DetailResponseCallback parsing through NewsObjectResponse, instead of going through
            // HttpClient.load.
            Call call = client.okHttpClient.newCall(client.buildRequest(detailUrl, 1, null));
            DetailResponseCallback responseCallback = new DetailResponseCallback(client, detailCallback, parser);
            call.enqueue(responseCallback);
        }
        setLoading(true);
        HttpClient.ListCallback<NewsItem> callback = new HttpClient.ListCallback<NewsItem>() {
            @Override
            public void onNoNewData() {
                Log.w("DetailArticleList", "onNoNewData");
                noMore = true;
                setLoading(false);
            }

            @Override
            public void onSuccess(ArrayList<NewsItem> result) {
                setLoading(false);
                // An empty page leaves pageNum unchanged, so the next load asks for the same page
                // again. For example, at page 3 an empty result keeps 3.
                pageNum += result.isEmpty() ? 0 : 1;
                int start = items.size();
                items.addAll(result);
                int end = items.size();
                Log.w("DetailArticleList", "updateInformationList " + newsId + " " + start + " " + end);
                ((DetailArticleViewImpl) detailView).outer.notifyItemsInserted(start, end);
            }
        };
        String url = "https://api.news.example/news/remod/list?news_id=" + newsId + "&page_num=" + pageNum
                + "&page_size=10";
        HttpClient.getInstance().load(new NewsItem.NewsItemListResponse(), url, callback);
    }
}
