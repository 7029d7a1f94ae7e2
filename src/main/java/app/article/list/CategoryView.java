/*
 * An empty type. CategoryPresenter casts its instance to CategoryTabsView to add tabs.
 */
package app.article.list;

public interface CategoryView {

}
