package app.net.callback;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.concurrent.LazyValue;
import app.net.parse.JsonItem;
import app.net.parse.ListResponseHandler;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Sends requests through okhttp and hands each result to its callback on the main thread. When the
 * system property news.server is set, it takes the place of http(s)://api.news.example in every URL.
 */
public class HttpClient {
    public static final LazyValue<HttpClient> instance = new LazyValue<HttpClient>() {
        @Override
        public HttpClient create() {
            return new HttpClient();
        }
    };

    public static HttpClient getInstance() {
        return instance.get();
    }

    public interface ListCallback<T> {
        void onSuccess(ArrayList<T> result);

        void onNoNewData();
    }

    public interface ObjectCallback<T> {
        default void onSuccess(T data) {
        }

        void onNoNewData();
    }

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** One client for every request, so its connection pool and dispatcher threads are shared. */
    public final OkHttpClient okHttpClient = new OkHttpClient();

    public static void notifyList(HttpClient owner, ListCallback listener, ArrayList items) {
        owner.mainHandler.post(new ListResultTask(owner, items, listener));
    }

    public static void notifyDetail(HttpClient owner, ObjectCallback listener, JsonItem item) {
        owner.mainHandler.post(new WebLoadTask(owner, item, listener));
    }

    public <T extends JsonItem> void load(ListResponseHandler<T> parser, String url, ListCallback<T> callback) {
        Log.i("NetRepository", "load " + url);
        Call call = okHttpClient.newCall(buildRequest(url, 1, null));
        call.enqueue(new ListResponseCallback(this, callback, parser));
    }

    /**
     * method 1 is GET; any other sends body with POST.
     */
    public Request buildRequest(String url, int method, RequestBody body) {
        String server = System.getProperty("news.server");
        if (server != null && !server.isEmpty()) {
            url = url.replaceFirst("^https?://api\\.news\\.example", server);
        }
        return new Request.Builder().url(url).method(method == 1 ? "GET" : "POST", body).build();
    }
}
