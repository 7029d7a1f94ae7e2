// Stand-in for androidx.recyclerview's LinearLayoutManager, written for this project (the library is not served here).
package androidx.recyclerview.widget;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0, VERTICAL = 1;

    // Only a vertical, top-to-bottom list is supported; the arguments are accepted and ignored.
    public LinearLayoutManager(int orientation, boolean reverseLayout) {}

    @Override
    int arrange(int width) {
        int top = 0;
        for (int i = 0; i < rv.getChildCount(); i++) {
            top += RecyclerView.slot(rv.getChildAt(i), width, 0, top);
        }
        return top;
    }

    // Adapter position of the last row at least partly on screen; -1 if none or not laid out.
    public int findLastVisibleItemPosition() {
        if (rv == null || !rv.laidOut) return -1;
        for (int i = rv.getChildCount() - 1; i >= 0; i--) {
            if (rv.shows(rv.getChildAt(i), false, false)) return i;
        }
        return -1;
    }
}
