// Stand-in for the HTTP client's call (see d.e0): e enqueues it on okhttp3.
package d.o0.g;

import java.io.IOException;

import d.f_2;
import d.g;
import d.j0;
import d.l0;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class e_2 implements f_2 {
    public final Call call;

    public e_2(Call call) {
        this.call = call;
    }

    public void e(final g callback) {
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call c, Response response) throws IOException {
                try {
                    callback.a(e_2.this, new j0(response.code(), response.body() == null ? null : new l0(response.body())));
                } finally {
                    response.close();
                }
            }

            @Override
            public void onFailure(Call c, IOException e) {
                callback.b(e_2.this, e);
            }
        });
    }
}
