// Stand-in for the HTTP client's response (see d.e0): d the status code, g the body or null.
package d;

public class j0 {
    public final int d;
    public final l0 g;

    public j0(int code, l0 body) {
        d = code;
        g = body;
    }
}
