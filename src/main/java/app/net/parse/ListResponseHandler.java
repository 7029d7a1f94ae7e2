/*
 * A ResponseParser that also exposes parsed items as a list.
 */
package app.net.parse;

import java.util.ArrayList;

public interface ListResponseHandler<T extends JsonItem> extends ResponseParser<T> {
    ArrayList<T> getItems();
}
