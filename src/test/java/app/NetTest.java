/*
 * Checks HttpClient against the local news API server that TestServer runs as a separate process.
 * Each load goes through load(), which hands a Result to the client and steps the main looper and
 * the task worker until the callback fires. It then asserts that the callback came on the main
 * looper. The tests cover list parsing, the ways a list load ends with a null value, the detail
 * request path, and how news.server rewrites request hosts.
 */
package app;

import static app.TestServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import app.net.callback.DetailResponseCallback;
import app.net.callback.HttpClient;
import app.net.parse.JsonItem;
import app.net.parse.ListResponseHandler;
import app.news.NewsCategory;
import app.news.NewsItem;

import java.net.ServerSocket;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetTest {

    @Before
    public void server() throws Exception {
        // Runs before each test. The server process starts only once, but news.server is set again
        // every time, which undoes the property changes the tests below make.
        TestServer.start();
    }

    /** Records the one result a load hands back, and the looper it came on. */
    static class Result<T> implements HttpClient.ListCallback<T>, HttpClient.ObjectCallback<T> {
        /**
         * The list, the single object, or null when onNoNewData ended the load.
         */
        Object value;
        boolean done;
        Looper looper;

        public void onSuccess(ArrayList<T> result) {
            end(result);
        }

        public void onSuccess(T data) {
            end(data);
        }

        public void onNoNewData() {
            end(null);
        }

        void end(Object result) {
            value = result;
            looper = Looper.myLooper();
            // Set last, so by the time until sees done, the value and looper are already recorded.
            done = true;
        }
    }

    static <T extends JsonItem> Result<T> load(ListResponseHandler<T> parser, String url) {
        Result<T> result = new Result<>();
        HttpClient.getInstance().load(parser, url, result);
        until(() -> result.done);
        // This holds for failures too, since all three callbacks end through end.
        assertSame(Looper.getMainLooper(), result.looper);
        return result;
    }

    @Test
    public void listsArriveOnTheMainThreadAndEveryFailureEndsInNoNewData() throws Exception {
        ArrayList<?> categories = (ArrayList<?>) load(new NewsCategory.NewsCategoryListResponse(),
                "https://api.news.example/api/cate/list").value;
        assertEquals("sports", ((NewsCategory) categories.get(1)).id);
        // a non-2xx reply, a body whose msg is no list, an empty page
        assertNull(load(new NewsItem.NewsItemListResponse(), "https://api.news.example/no/such/path").value);
        assertNull(load(new NewsItem.NewsItemListResponse(), "https://api.news.example/news/info/detail?news_id=t1").value);
        assertNull(load(new NewsItem.NewsItemListResponse(), "https://api.news.example/news/info/list?cate_id=tech&page_num=3&page_size=10").value);
        int closed;
        // Port 0 binds a free port. Once the socket closes nothing listens there, so pointing
        // news.server at it makes the connection itself fail.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        System.setProperty("news.server", "http://127.0.0.1:" + closed);
        // The https URL is still rewritten to the closed port, so this checks that a connection
        // failure also gives null on the main looper.
        assertNull(load(new NewsCategory.NewsCategoryListResponse(), "https://api.news.example/api/cate/list").value);
    }

    /** The detail call as DetailArticleListPresenter makes it. */
    static Object detail(String newsId) {
        HttpClient client = HttpClient.getInstance();
        Result<NewsItem> result = new Result<>();
        client.okHttpClient.newCall(client.buildRequest(
                "https://api.news.example/news/info/detail?news_id=" + newsId, 1, null))
                .enqueue(new DetailResponseCallback(client, result, new NewsItem.NewsObjectResponse()));
        until(() -> result.done);
        return result.value;
    }

    @Test
    public void detailIsParsedOnlyFromAnAcceptedBody() {
        assertEquals("s3", ((NewsItem) detail("s3")).id);
        // An unknown id gives a null value rather than an item.
        assertNull(detail("nope"));
    }

    @Test
    public void newsServerTakesThePlaceOfTheApiHostOnlyWhenSet() {
        // Both the http scheme and the api host are replaced by the server address, while path and
        // query are kept. This relies on @Before having set news.server.
        assertEquals(TestServer.url + "/hot/news/list?x=1",
                HttpClient.getInstance().buildRequest("http://api.news.example/hot/news/list?x=1", 1, null).url().toString());
        System.clearProperty("news.server");
        assertEquals("https://api.news.example/api/cate/list",
                HttpClient.getInstance().buildRequest("https://api.news.example/api/cate/list", 1, null).url().toString());
    }
}
