// Stand-in for androidx.recyclerview's StaggeredGridLayoutManager, written for this project (the library is not served here).
package androidx.recyclerview.widget;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = 1;

    public int mSpanCount;
    public Span[] mSpans;
    public boolean mReverseLayout; // never set

    // Only vertical layout is supported; orientation is accepted and ignored.
    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        mSpanCount = Math.max(1, spanCount);
        mSpans = new Span[mSpanCount];
        for (int i = 0; i < mSpanCount; i++) mSpans[i] = new Span();
    }

    @Override
    LayoutParams params(ViewGroup.LayoutParams from) {
        return new LayoutParams(super.params(from));
    }

    @Override
    int arrange(int width) {
        int colW = width / mSpanCount, total = 0;
        int[] ends = new int[mSpanCount];
        for (Span s : mSpans) s.mViews.clear();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View c = rv.getChildAt(i);
            ViewGroup.LayoutParams lp = c.getLayoutParams();
            if (lp instanceof LayoutParams && ((LayoutParams) lp).mFullSpan) {
                total += RecyclerView.slot(c, width, 0, total); // below the tallest column
                for (int k = 0; k < mSpanCount; k++) {
                    ends[k] = total;
                    mSpans[k].mViews.add(c);
                }
            } else {
                int k = 0;
                for (int j = 1; j < mSpanCount; j++) if (ends[j] < ends[k]) k = j;
                ends[k] += RecyclerView.slot(c, colW, k * colW, ends[k]);
                total = Math.max(total, ends[k]);
                mSpans[k].mViews.add(c);
            }
        }
        return total;
    }

    public static class LayoutParams extends RecyclerView.LayoutParams {
        public boolean mFullSpan;

        public LayoutParams(ViewGroup.MarginLayoutParams source) { super(source); }
    }

    // One column: its views in layout order, refilled at each layout.
    public class Span {
        public final ArrayList<View> mViews = new ArrayList<>();

        // Adapter position of the first on-screen view walking mViews from start to end (exclusive), else -1.
        public int findOnePartiallyOrCompletelyVisibleChild(int start, int end, boolean completelyVisible,
                boolean acceptCompletelyVisible, boolean acceptEndPointInclusive) {
            if (rv == null || !rv.laidOut) return -1;
            int step = end > start ? 1 : -1;
            for (int i = start; i != end && i >= 0 && i < mViews.size(); i += step) {
                View v = mViews.get(i);
                if (!rv.shows(v, completelyVisible, acceptEndPointInclusive)) continue;
                if (!completelyVisible && !acceptCompletelyVisible && rv.shows(v, true, false)) continue;
                return rv.indexOfChild(v);
            }
            return -1;
        }
    }
}
