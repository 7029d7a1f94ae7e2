/*
 * Fetches pages of news items for one list type and appends them to the shared items list, telling
 * the view which range was added. setCategory should run before start, because type starts at -1
 * and cateId empty, and both go into the request URL. The loading and noMore flags stop
 * overlapping or further requests. Types 0 and 1 are fetched once and never show the loading
 * indicator. Other types page through results with pageNum.
 */
package app.article.list;

import android.os.Build;
import android.util.Log;

import app.feed.api.ArticleListApi;
import app.net.callback.HttpClient;
import app.news.ImageNewsItem;
import app.news.NewsItem;

import java.util.ArrayList;

public class ArticleListPresenter implements ArticleListContract {
    public final ArrayList<NewsItem> items = new ArrayList<>();
    public int type = -1;
    public String cateId = "";
    public ArticleListView view = null;
    /**
     * This is true from the moment a request is sent until either callback clears it, so repeated
     * scroll triggers send only one request.
     */
    public boolean loading = false;
    public int pageNum = 1;
    public boolean noMore = false;

    public ArticleListPresenter(ArticleListView view) {
        this.view = view;
    }

    @Override
    public void setCategory(int type, String cateId) {
        this.type = type;
        this.cateId = cateId;
    }

    public void loadData() {
        Log.w("ArticleListPresenter", "load " + type + " " + loading + " " + noMore + " " + this);
        if (loading || noMore) return;
        switch (type) {
            case 0:
            case 1:
                // Types 0 and 1 are single-page feeds, so once they hold items no further request
                // is made.
                if (!items.isEmpty()) {
                    return;
                }
        }
        setLoading(true);
        ArticleListApi api = ArticleListApi.getInstance();
        HttpClient.ListCallback<NewsItem> callback = new HttpClient.ListCallback<NewsItem>() {
            @Override
            public void onNoNewData() {
                noMore = true;
                setLoading(false);
            }

            @Override
            public void onSuccess(ArrayList<NewsItem> result) {
                // pageNum advances on every success, even when the result is empty.
                pageNum++;
                int start = items.size();
                items.addAll(result);
                int end = items.size();
                Log.w("ArticleListPresenter", "updateInformationList " + type + " " + start + " " + end);
                // For example, with 10 items held and 10 returned, start is 10 and end is 20.
                view.onItemsInserted(start, end);
                setLoading(false);
            }
        };
        // Build the request URL for the current list type
        String url;
        if (type == 0) {
            url = "http://api.news.example/hot/news/list";
        } else if (type == 1) {
            url = "http://api.news.example/hot/weibo/list?type=topicband";
        } else if (type == 4) {
            // Only this URL asks for a page of size 10 by page and limit and adds device details
            // from the shared api instance.
            url = "https://api.news.example/api/data/list"
                    + "?page=" + pageNum + "&limit=" + 10 + "&cate_id=" + cateId
                    + "&deviceType=1&osType=1"
                    + "&osVersion=" + Build.VERSION.RELEASE
                    + "&vendor=" + Build.MANUFACTURER
                    + "&model=" + Build.MODEL
                    + "&width=" + api.deviceInfo.width
                    + "&height=" + api.deviceInfo.height
                    + "&androidId=" + api.deviceInfo.androidId;
        } else {
            url = "https://api.news.example/news/info/list?cate_id=" + cateId + "&page_num=" + pageNum
                    + "&page_size=10";
        }
        Log.w("InformationRepository", "makeUrl " + url);
        // Only type 4 is read with ImageNewsItem.ImageNewsListResponse, matching the only URL that
        // carries device details.
        if (type == 4) {
            HttpClient.getInstance().load(new ImageNewsItem.ImageNewsListResponse(), url, callback);
        } else {
            HttpClient.getInstance().load(new NewsItem.NewsItemListResponse(), url, callback);
        }
    }

    /**
     * Stores the flag, but forwards it to the view only for paged types, so types 0 and 1 never
     * show the loading indicator.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
        final boolean singlePage;
        switch (type) {
            case 0:
            case 1:
                singlePage = true;
                break;
            default:
                singlePage = false;
                break;
        }
        if (!singlePage) {
            view.showLoading(loading);
        }
    }

    public boolean isExpandable(int position) {
        // Out-of-range positions, including any position in an empty list, are reported as not
        // expandable rather than throwing.
        if (position < 0 || position >= items.size()) return false;
        NewsItem item = items.get(position);
        // An item can be expanded only when it has at least two small images.
        return item != null && item.smallImages.size() >= 2;
    }

    @Override
    public void start() {
        // This loads only when nothing is held yet, so restarting a filled list sends no request.
        if (items.isEmpty()) {
            loadData();
        }
    }
}
