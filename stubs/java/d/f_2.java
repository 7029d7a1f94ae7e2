// Stand-in for the HTTP client's call type (see d.e0).
package d;

public interface f_2 {
}
