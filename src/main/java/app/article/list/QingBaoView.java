/*
 * An empty type. QingBaoPresenter casts its instance to LoadStateListener.
 */
package app.article.list;

public interface QingBaoView {
}
