/*
 * An interface that declares no methods.
 */
package app.article.list;

public interface PageView {
}
