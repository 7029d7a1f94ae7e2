/*
 * Handles an OkHttp detail response by parsing a 2xx body through a NewsItem.NewsObjectResponse
 * parser and building a NewsItem from its message object. Every path that finishes normally calls
 * HttpClient.notifyDetail once, passing the item, or null for transport failures, non-2xx codes,
 * missing bodies and rejected JSON.
 */
package app.net.callback;

import android.util.Log;

import app.net.parse.ObjectResponseHandler;
import app.news.NewsItem;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DetailResponseCallback implements Callback {

    public final HttpClient owner;
    public final HttpClient.ObjectCallback listener;

    public final ObjectResponseHandler parser;

    /**
     * itemParser is stored as the general handler type, but onResponse casts it, so it must be a
     * NewsItem.NewsObjectResponse.
     */
    public DetailResponseCallback(HttpClient owner, HttpClient.ObjectCallback listener, ObjectResponseHandler itemParser) {

        this.owner = owner;
        this.listener = listener;

        parser = itemParser;
    }

    @Override
    public void onResponse(Call call,  Response response) throws IOException {
        int code = response.code();
        NewsItem item = null;
        // only 2xx responses carry a usable body
        if (code >= 200 && code <= 299) {
            ResponseBody body = response.body();
            if (body != null) {
                // string() consumes the body, so it is read once here and the text is reused for
                // logging and parsing.
                String jsonString = response.body().string();
                Log.i("NetRepository", "onResponse " + jsonString);
                if (((NewsItem.NewsObjectResponse) parser).accept(jsonString)) {
                    NewsItem.NewsObjectResponse objectResponse = (NewsItem.NewsObjectResponse) parser;
                    if (objectResponse.messageObject != null) {
                        NewsItem parsed = new NewsItem();
                        if (parsed.parseFromJson(objectResponse.messageObject)) {
                            item = parsed;
                        }
                    }
                    // An accepted body still reports null when msg is missing or NewsItem.parseFromJson
                    // returns false.
                    HttpClient.notifyDetail(owner, listener, item);
                    // Returning here stops the null fallback below from notifying a second time.
                    return;
                }
            }
        } else if (response.body() != null) {
            // a non-2xx body is never read, so it is closed here
            response.body().close();
        }
        HttpClient.notifyDetail(owner, listener, null);

    }

    @Override
    public void onFailure(Call call,  IOException e) {
        Log.i("NetRepository", "onFailure " + e);
        HttpClient.notifyDetail(owner, listener, null);
    }
}
