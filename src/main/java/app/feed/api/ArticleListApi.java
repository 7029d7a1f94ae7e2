/*
 * Keeps one lazily created shared instance that holds device details (screen size and Android id,
 * filled in by the main screen). It also builds the paged intel-list URL, which it loads through
 * the shared HTTP client into QingBaoData items.
 */
package app.feed.api;

import app.concurrent.LazyValue;
import app.net.callback.HttpClient;
import app.news.QingBaoData;

/**
 * The intel list endpoint, and the device details that the article list URLs carry.
 */
public class ArticleListApi {
    /**
     * Created on the first get() through LazyValue, so every caller shares one instance and one
     * DeviceInfo.
     */
    public static final LazyValue<ArticleListApi> instance = new LazyValue<ArticleListApi>() {
        @Override
        public ArticleListApi create() {
            return new ArticleListApi();
        }
    };

    public static ArticleListApi getInstance() {
        return instance.get();
    }

    public final DeviceInfo deviceInfo = new DeviceInfo();

    public static class DeviceInfo {
        public int width;
        public int height;
        public String androidId = "";
    }

    public void fetchList(String query, int page, int size, HttpClient.ListCallback<QingBaoData> callback) {
        String url = "https://api.news.example/api/qingbao/list?query=" + query + "&page=" + page + "&limit=" + size;
        HttpClient.getInstance().load(new QingBaoData.QingBaoDataListResponse(), url, callback);
    }
}
