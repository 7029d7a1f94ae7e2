/*
 * Two-column vertical staggered grid strategy; its last visible position is the largest of the
 * positions each column reports at its visible edge.
 */
package app.flow.adapter;

import android.content.Context;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.Arrays;

public class StaggeredLayoutStrategy extends  BaseLayoutStrategy {

    public StaggeredGridLayoutManager staggeredLayoutManager;


    @Override
    public void attach(Context context) {
        if (layoutManager == null) {
            // Built once with 2 spans; later attach calls keep the same manager.
            layoutManager = staggeredLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        }
    }

    @Override
    public int findLastVisiblePosition() {
        int[] positions;
        int lastPosition = 0;
        //获取最后一个可见位置
        if (staggeredLayoutManager != null) {
            positions = new int[staggeredLayoutManager.mSpanCount];
            for (int i = 0; i < staggeredLayoutManager.mSpanCount; ++i) {
                StaggeredGridLayoutManager.Span span = staggeredLayoutManager.mSpans[i];
                // the span belongs to this manager, so its layout direction is the manager's
                if (staggeredLayoutManager.mReverseLayout) {
                    // With reverse layout the scan starts at index 0 and moves forward; otherwise
                    // it runs backward from the span's last view, and each span returns the first
                    // partially or completely visible child it meets.
                    positions[i] = span.findOnePartiallyOrCompletelyVisibleChild(0, span.mViews.size(), false, true, false);
                } else {
                    positions[i] = span.findOnePartiallyOrCompletelyVisibleChild(span.mViews.size() - 1, -1, false, true, false);
                }
            }
            if (positions.length > 0) {
                // Sorting puts the largest column result last: if the columns report 7 and 8, the
                // method returns 8.
                Arrays.sort(positions);
                lastPosition = positions[positions.length - 1];
            }
        }

        return lastPosition;
    }
}
