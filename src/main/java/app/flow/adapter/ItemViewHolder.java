/*
 * Base holder that the adapter creates and binds; the adapter sets fullSpan, and bind does nothing
 * unless a subclass overrides it.
 */
package app.flow.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemViewHolder extends RecyclerView.ViewHolder {
    public boolean fullSpan = false;

    public ItemViewHolder(View itemView, int viewType) {
        super(itemView);
    }

    public void bind(int position, FlowItem item) {

    }
}
