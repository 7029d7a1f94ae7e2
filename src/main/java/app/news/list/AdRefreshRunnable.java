/*
 * Applies a loading-state change on the list's thread: it shows or hides the adapter's load-more
 * row and, when showing, scrolls to the last position. Does nothing while the adapter is null.
 */
package app.news.list;

public class AdRefreshRunnable implements Runnable
{
    public final ArticleListView list;
    public final boolean scrollToEnd;

    public AdRefreshRunnable(ArticleListView list, boolean scrollToEnd) {
        this.list = list;
        this.scrollToEnd = scrollToEnd;
    }

    @Override
    public void run() {
        if (list.adapter != null) {
            // Shows or hides the load-more view
            list.adapter.setLoadMoreVisible(scrollToEnd);

            // scroll to end
            if (scrollToEnd) {
                list.scrollToPosition(list.adapter.getItemCount() - 1);
            }
        }
    }
}
