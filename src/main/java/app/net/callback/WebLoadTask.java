/*
 * Runnable that passes a parsed JsonItem to the callback's onSuccess, or calls onNoNewData when
 * the item is null; the owner argument is not kept.
 */
package app.net.callback;

import app.net.parse.JsonItem;

public class WebLoadTask implements Runnable {


    public final HttpClient.ObjectCallback callback;
    public final JsonItem data;



    public WebLoadTask(HttpClient owner, JsonItem data , HttpClient.ObjectCallback callback) {
        this.data = data;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (data != null) {
            callback.onSuccess(data);
        }else{
            callback.onNoNewData();
        }
    }
}
