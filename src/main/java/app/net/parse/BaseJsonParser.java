/*
 * Parses JSON text and accepts it only when its code field is 200. It records the code that was
 * read.
 */
package app.net.parse;

import org.json.JSONObject;

public abstract class BaseJsonParser {
    public int code = 0;

    /**
     * Returns the root only for code 200. A missing code reads as 0, and bad JSON or any other
     * code returns null. Bad JSON leaves the previous code unchanged.
     */
    public JSONObject parseJson(String text) {
        JSONObject root = null;
        try {
            root = new JSONObject(text);
            code = root.optInt("code", 0);
            if (code == 200) {
                return root;
            }
        } catch (Throwable t) {
        }
        return null;
    }
}
