/*
 * Handles an OkHttp list response: a 2xx body that the ListResponseHandler accepts is reported
 * through HttpClient.notifyList with the parser's items, and every other normal outcome, including
 * transport failure, reports null.
 */
package app.net.callback;

import android.util.Log;

import app.net.parse.ListResponseHandler;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ListResponseCallback implements Callback {

    public final HttpClient owner;
    public final HttpClient.ListCallback listener;
    public final ListResponseHandler parser;
    public ListResponseCallback(HttpClient owner, HttpClient.ListCallback listener, ListResponseHandler parser) {

        this.owner = owner;
        this.listener = listener;
        this.parser = parser;
    }


    @Override
    public void onResponse(Call call,  Response response) throws IOException {
        int code = response.code();
        // only 2xx responses carry a usable body
        if (code >= 200 && code <= 299) {
            ResponseBody body = response.body();
            if (body != null) {
                // string() reads the whole body and closes it, so the body is not touched again
                // after this.
                String jsonString = response.body().string();
                Log.i("NetRepository", "onResponse " + jsonString);
                if (parser.accept(jsonString)) {
                    // getItems is read only after accept returned true for this body.
                    HttpClient.notifyList(owner, listener, parser.getItems());
                    // The early return stops the null fallback below from also notifying the
                    // listener.
                    return;
                }
            }
        } else if (response.body() != null) {
            // a non-2xx body is never read, so it is closed here
            response.body().close();
        }
        HttpClient.notifyList(owner, listener, null);
    }

    @Override
    public void onFailure(Call call,  IOException e) {
        Log.i("NetRepository", "onFailure " + e);
        // A transport failure reaches the listener as null, the same as a rejected body.
        HttpClient.notifyList(owner, listener, null);
    }
}
