/*
 * Callbacks a list presenter uses to report appended ranges and loading state.
 */
package app.article.list;

public interface ArticleListView {
    void onItemsInserted(int start, int end);

    void showLoading(boolean show);
}
