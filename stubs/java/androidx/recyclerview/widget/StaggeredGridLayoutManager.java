// Stand-in for androidx.recyclerview's StaggeredGridLayoutManager, written for this project (the library is not served here).
package androidx.recyclerview.widget;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = 1;

    public int r;
    public f_2[] s_2;
    public boolean y; // reversed layout: never

    // Only vertical layout is supported; orientation is accepted and ignored.
    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        r = Math.max(1, spanCount);
        s_2 = new f_2[r];
        for (int i = 0; i < r; i++) s_2[i] = new f_2();
    }

    @Override
    LayoutParams params(ViewGroup.LayoutParams from) {
        return new LayoutParams(super.params(from));
    }

    @Override
    int arrange(int width) {
        int colW = width / r, total = 0;
        int[] ends = new int[r];
        for (f_2 s : s_2) s.a.clear();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View c = rv.getChildAt(i);
            ViewGroup.LayoutParams lp = c.getLayoutParams();
            if (lp instanceof LayoutParams && ((LayoutParams) lp).f) {
                total += RecyclerView.slot(c, width, 0, total); // below the tallest column
                for (int k = 0; k < r; k++) {
                    ends[k] = total;
                    s_2[k].a.add(c);
                }
            } else {
                int k = 0;
                for (int j = 1; j < r; j++) if (ends[j] < ends[k]) k = j;
                ends[k] += RecyclerView.slot(c, colW, k * colW, ends[k]);
                total = Math.max(total, ends[k]);
                s_2[k].a.add(c);
            }
        }
        return total;
    }

    public static class LayoutParams extends RecyclerView.LayoutParams {
        public boolean f; // full span

        public LayoutParams(ViewGroup.MarginLayoutParams source) { super(source); }
    }

    // One column: its views in layout order, refilled at each layout.
    public class f_2 {
        public final ArrayList<View> a = new ArrayList<>();

        // Adapter position of the first on-screen view walking a from start to end (exclusive), else -1.
        public int g(int start, int end, boolean completelyVisible, boolean acceptCompletelyVisible,
                boolean acceptEndPointInclusive) {
            if (rv == null || !rv.laidOut) return -1;
            int step = end > start ? 1 : -1;
            for (int i = start; i != end && i >= 0 && i < a.size(); i += step) {
                View v = a.get(i);
                if (!rv.shows(v, completelyVisible, acceptEndPointInclusive)) continue;
                if (!completelyVisible && !acceptCompletelyVisible && rv.shows(v, true, false)) continue;
                return rv.indexOfChild(v);
            }
            return -1;
        }
    }
}
