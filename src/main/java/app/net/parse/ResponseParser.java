/*
 * Declares accept, which takes response text and returns a boolean.
 */
package app.net.parse;

public interface ResponseParser<T extends JsonItem> {
    boolean accept(String text);
}
