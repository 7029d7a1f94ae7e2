/*
 * A Startable with no further methods, implemented by CategoryPresenter.
 */
package app.article.list;

import app.lifecycle.Startable;

public interface CategoryContract extends Startable {
}
