/*
 * An ArticleListContract with no additions, implemented by DetailArticleListPresenter.
 */
package app.article.list;

public interface DetailArticleListContract extends ArticleListContract {
}
