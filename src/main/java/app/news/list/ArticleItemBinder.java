/*
 * Wraps an ArticleViewHolder as a PageView; ArticleViewHolder.bind casts its binding back to reach
 * the holder.
 */
package app.news.list;

import app.article.list.PageView;

public class ArticleItemBinder implements PageView
{
    public final ArticleListView.ArticleViewHolder holder;

    public ArticleItemBinder(ArticleListView.ArticleViewHolder holder) {
        this.holder = holder;
    }
}
