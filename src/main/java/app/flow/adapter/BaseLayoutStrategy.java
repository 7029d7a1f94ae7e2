/*
 * Shared base for layout strategies: subclasses fill layoutManager in attach, and the last visible
 * position defaults to 0.
 */
package app.flow.adapter;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseLayoutStrategy implements LayoutStrategy {
    public RecyclerView.LayoutManager layoutManager;

    @Override
    public int findLastVisiblePosition() {
        return 0;
    }
}
