// Stand-in for the HTTP client's callback (see d.e0): a on a response, b on a failure.
package d;

import java.io.IOException;

public interface g {
    void a(f_2 call, j0 response) throws IOException;

    void b(f_2 call, IOException e);
}
