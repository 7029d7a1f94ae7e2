package app.net.callback;

import java.util.ArrayList;

public class ListResultTask implements Runnable {


    public final HttpClient.ListCallback callback;
    public final ArrayList items;


    public ListResultTask(HttpClient owner,ArrayList items ,HttpClient.ListCallback callback) {
        this.items = items;
        this.callback = callback;
    }

    @Override
    public void run() {
        // A null list and an empty list both go to onNoNewData; only a non-empty list reaches
        // onSuccess.
        if (items != null && !items.isEmpty()) {
            callback.onSuccess(items);
        }else{
            callback.onNoNewData();
        }
    }
}
