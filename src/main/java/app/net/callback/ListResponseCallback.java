package app.net.callback;

import android.util.Log;

import app.net.parse.ListResponseHandler;

import d.f_2;
import d.g;
import d.j0;
import d.l0;

import java.io.IOException;

/**
 * Turns one response into exactly one notifyList call; a non-2xx code, a missing body, a rejected
 * body or an IOException all pass null.
 */
public class ListResponseCallback implements g {

    public final HttpClient owner;
    public final HttpClient.ListCallback listener;
    public final ListResponseHandler parser;
    public ListResponseCallback(HttpClient owner, HttpClient.ListCallback listener, ListResponseHandler parser) {

        this.owner = owner;
        this.listener = listener;
        this.parser = parser;
    }


    @Override
    public void a(f_2 call,  j0 response) throws IOException {
        int code = response.d;
        // only 2xx responses carry a usable body
        if (code >= 200 && code <= 299) {
            l0 body = response.g;
            if (body != null) {
                String jsonString = response.g.v();
                Log.i("NetRepository", "onResponse " + jsonString);
                if (parser.accept(jsonString)) {
                    // getItems is read only after accept returned true for this body.
                    HttpClient.notifyList(owner, listener, parser.getItems());
                    return;
                }
            }
        } else if (response.g != null) {
            // a non-2xx body is never read, so it is closed here
            response.g.close();
        }
        HttpClient.notifyList(owner, listener, null);
    }

    @Override
    public void b(f_2 call,  IOException e) {
        Log.i("NetRepository", "onFailure " + e);
        HttpClient.notifyList(owner, listener, null);
    }
}
