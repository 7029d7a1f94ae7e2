package app.net.callback;

import app.net.parse.ParseResult;

public class WebLoadTask implements Runnable {


    public final BaseJsonParser.ObjectCallback callback;
    public final ParseResult data;



    public WebLoadTask(BaseJsonParser parser, ParseResult data , BaseJsonParser.ObjectCallback callback) {
        this.data = data;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Only null data counts as empty; any non-null result goes to onSuccess, whatever it
        // holds.
        if (data != null) {
            callback.onSuccess(data);
        }else{
            callback.onEmpty();
        }
    }
}
