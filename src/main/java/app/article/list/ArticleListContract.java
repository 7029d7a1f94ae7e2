/*
 * A Startable list contract whose list type and category id are chosen through setCategory.
 */
package app.article.list;

import app.lifecycle.Startable;

public interface ArticleListContract extends Startable {

    /**
     * Callers set this before start so the first load uses the right URL and page rules.
     */
    void setCategory(int type, String cateId);

}
