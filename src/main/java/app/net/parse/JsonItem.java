package app.net.parse;

/**
 * Marker for the items that the parsers build from JSON.
 */
public interface JsonItem {
}
