/*
 * Lays out a RecyclerView as headers, then contents, then an optional load-more footer, in either
 * a linear list or a two-column staggered grid. View types 5 (header), 2 (footer) and 4 (past the
 * end) are fixed, content types come from the subclass, and getLayoutRes and onCreateViewHolder
 * turn them into views and holders. Once attached, the adapter installs the strategy's layout
 * manager and a scroll listener that calls onLoadMore when the last item becomes visible.
 */
package app.flow.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.newsflow.app.R;

import java.util.ArrayList;

public abstract class FlowAdapter<T extends ItemViewHolder> extends RecyclerView.Adapter {

    public final ArrayList<FlowItem> headers = new ArrayList<>();
    public final ArrayList<FlowItem> contents = new ArrayList<>();

    public LayoutStrategy layoutStrategy = new LinearLayoutStrategy();

    public boolean loadMoreVisible = false;




    public abstract T createViewHolder(View itemView, int viewType);


    public FlowAdapter(int layoutId) {
        // A layoutId of 1 selects the staggered grid; every other value, including 0, keeps a
        // linear list and replaces the field's default strategy.
        this.layoutStrategy = (layoutId != 1)? new LinearLayoutStrategy():new StaggeredLayoutStrategy();
    }

    @Override
    public int getItemCount() {
        Log.i("FlowAdapter", "getItemCount " + this+ " " + contents.size()+ " " + loadMoreVisible);

        return headers.size() + contents.size() + (loadMoreVisible?1:0);
    }

    @Override
    public int getItemViewType(int position) {

        // load-more footer
        if (loadMoreVisible && position >= getItemCount() -1){
            // With 2 headers, 3 contents and the footer shown, the count is 6, and only position 5
            // reaches this branch.
            return 2;
        }

        if (position < headers.size()) {
            return getHeaderViewType();
        }


        if (position < headers.size() + contents.size()) {
            // Content positions are shifted by the header count: with 2 headers, position 3 reads
            // contents[1].
            FlowItem item = contents.get(position - headers.size());
            return getContentViewType(item.viewType ,item.id);
        }


        Log.w("FlowAdapter", "VIEW_TYPE_CONTENT_FRAME  =============================================");
        return 4;
    }

    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener(){

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView,  int newState) {
            if (layoutStrategy != null &&
                    (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_IDLE)) {
                int position = layoutStrategy.findLastVisiblePosition();
                // The final position, footer included, counts as the end of the list; with an
                // empty adapter the threshold is -1, so any reported position triggers onLoadMore.
                if (position >= getItemCount() - 1) {
                    onLoadMore();
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        }
    };

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        if (layoutStrategy != null){
            // The cast requires every strategy to extend BaseLayoutStrategy, where layoutManager
            // lives, and attach must run before that manager is read.
            BaseLayoutStrategy strategy = (BaseLayoutStrategy) layoutStrategy;
            strategy.attach(recyclerView.getContext());
            recyclerView.setLayoutManager(strategy.layoutManager);
        }
        recyclerView.addOnScrollListener(scrollListener);
    }


    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

        View itemView = itemViewHolder.itemView;

        if (itemView != null && itemViewHolder.fullSpan) {
            ViewGroup.LayoutParams lp = itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) lp;
                layoutParams.mFullSpan = true;
            }
        }
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder flowViewHolder = (ItemViewHolder) holder;

        FlowItem flowItem = null;
        if(position < headers.size()){
            flowItem = headers.get(position);
        }else if(position < headers.size() + contents.size()){
            flowItem = contents.get(position - headers.size());
        }


        // Footer positions leave flowItem null, so bind has to accept a null item.
        flowViewHolder.bind(position, flowItem);
    }

    public View inflateView(ViewGroup parent, int viewType) {
        int layoutId = getLayoutRes(viewType);
        if (layoutId != -1) {
            return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        }
        return null;
    }

    public int getLayoutRes(int viewType) {
        final int layoutId;
        switch (viewType) {
            case 1:
            case 2:
                layoutId = R.layout.flow_item_load_more;
                break;
            case 5:
                layoutId = R.layout.flow_item_header_default;
                break;
            case 3:
                layoutId = R.layout.flow_item_content_default;
                break;
            case 4:
                layoutId = R.layout.flow_item_empty;
                break;
            default:
                // -1 tells inflateView that no layout exists, so it returns null instead of
                // inflating.
                layoutId = -1;
                break;
        }

        return layoutId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        ItemViewHolder flowViewHolder;
        View view = inflateView(parent, viewType);

        if (view != null) {

            flowViewHolder = createViewHolder(view, viewType);
            // Footer types 1 and 2 and header type 5 stretch across both staggered columns through
            // onViewAttachedToWindow.
            flowViewHolder.fullSpan = viewType == 1 || viewType == 2 || viewType == 5;
            return flowViewHolder;

        }

        // An unmapped type still gets a holder, built around an empty FrameLayout with view type
        // 0, so RecyclerView never receives null.
        Log.e("FlowAdapter", "onCreateViewHolder error no res id for viewType "+viewType);

        // the View cast picks this class's createViewHolder, not the Adapter's ViewGroup overload
        flowViewHolder = createViewHolder((View) new FrameLayout(parent.getContext()), 0);


        return flowViewHolder;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        recyclerView.removeOnScrollListener(scrollListener);
    }


    public void addContent(int viewType, int id) {


        FlowItem item = new FlowItem(viewType, id);
        contents.add(item);
        // The new item's adapter position comes before the footer: with 2 headers and now 4
        // contents, it is 5.
        int position = headers.size() + contents.size() - 1;
        notifyItemRangeInserted(position, 1);
    }

    public abstract int getContentViewType(int viewType, int id);

    public int getHeaderViewType() {
        return 5;
    }


    public void onLoadMore() {

    }

    public boolean setLoadMoreVisible(boolean visible){
        boolean changed = loadMoreVisible != visible;

        // The field is set before notifying, so getItemCount already reflects the new state.
        loadMoreVisible = visible;

        if (changed) {
            if (visible) {
                // Showing: the count now includes the footer, so its index is the count minus one;
                // for example, 2 headers and 3 contents give 5.
                int itemCount = getItemCount() - 1;
                notifyItemRangeInserted(itemCount, 1);
            }else{
                // Hiding: the count no longer includes the footer and equals the index it held,
                // which is again 5 in that example.
                int itemCount = getItemCount();
                notifyItemRangeRemoved(itemCount, 1);
            }
        }

        return changed;
    }

}
