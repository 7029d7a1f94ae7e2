package app.news.list;

import app.article.list.ItemBinder;

/**
 * Keeps the holder so bind can reach it through the binding field.
 */
public class ArticleItemBinder implements ItemBinder
{
    public final ArticleListView.ArticleViewHolder holder;

    public ArticleItemBinder(ArticleListView.ArticleViewHolder holder) {
        this.holder = holder;
    }
}
