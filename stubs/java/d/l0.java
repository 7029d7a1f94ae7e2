// Stand-in for the HTTP client's response body (see d.e0), handing on to okhttp3.
package d;

import java.io.IOException;

import okhttp3.ResponseBody;

public class l0 {
    public final ResponseBody body;

    public l0(ResponseBody body) {
        this.body = body;
    }

    public String v() throws IOException {
        return body.string();
    }

    public void close() {
        body.close();
    }
}
