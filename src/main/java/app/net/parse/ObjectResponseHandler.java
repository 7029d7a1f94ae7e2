/*
 * A ResponseParser subtype that adds no methods of its own.
 */
package app.net.parse;

public interface ObjectResponseHandler<T extends JsonItem> extends ResponseParser<T> {
}
