/*
 * Toggles the QingBao list's load-more row; listView.adapter must already be set when setLoading
 * is called.
 */
package app.news.list;

import app.article.list.QingBaoView;

public class LoadStateListener implements QingBaoView
{
    public final QingBaoListView listView;

    public LoadStateListener(QingBaoListView listView) {
        this.listView = listView;
    }

    public void setLoading(boolean loading) {
        listView.adapter.setLoadMoreVisible(loading);
    }
}
