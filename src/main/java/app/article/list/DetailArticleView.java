/*
 * An ArticleListView subtype with no extra methods, taken by DetailArticleListPresenter.
 */
package app.article.list;

public interface DetailArticleView extends ArticleListView {
}
