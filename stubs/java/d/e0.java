// Stand-in for the HTTP client under the names the code calls: hands each request on to okhttp3.
package d;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class e0 {
    public static final OkHttpClient client = new OkHttpClient();

    public e0(a_2 builder) {
    }

    public f_2 a(Request request) {
        return new d.o0.g.e_2(client.newCall(request));
    }

    public static class a_2 {
    }
}
