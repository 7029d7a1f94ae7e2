/*
 * Adapter for the QingBao list. Section 1 rows become top-ad rows of view type 11, handled by
 * TopAdViewHolder, and other content rows become type 3, handled by QingBaoViewHolder. Load-more
 * requests go to the list's presenter.
 */
package app.news.list;

import android.view.View;

import app.flow.adapter.FlowAdapter;
import app.flow.adapter.ItemViewHolder;

import com.newsflow.app.R;

public class QingBaoAdapter extends FlowAdapter
{
    public final QingBaoListView listView;

    public QingBaoAdapter(QingBaoListView list, int strategy) {
        super(strategy);
        this.listView = list;
    }

    @Override
    public ItemViewHolder createViewHolder(View view, int viewType) {
        if (viewType == 11) {
            // Both holders are inner classes of the list, so they are created through listView and
            // share its presenter, channel and adHelper.
            return listView.new TopAdViewHolder(view, viewType);
        } else {
            return listView.new QingBaoViewHolder(view, viewType);
        }
    }

    @Override
    public int getContentViewType(int section, int position) {
        if (section == 1) {
            return 11;
        }
        return 3;
    }

    @Override
    public int getLayoutRes(int viewType) {
        int resId = 0;
        switch (viewType) {
            case 3:
                resId = R.layout.information_item_qing_bao;
                break;
            case 11:
                resId = R.layout.information_item_qing_bao_ad;
                break;
            case 5:
                resId = R.layout.information_item_top;
                break;
            default:
                resId = super.getLayoutRes(viewType);
                break;
        }
        return resId;
    }

    @Override
    public void onLoadMore() {
        listView.presenter.loadPage();
    }

}
