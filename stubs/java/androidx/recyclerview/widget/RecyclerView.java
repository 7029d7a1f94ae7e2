// Stand-in for androidx.recyclerview's RecyclerView: a small list widget written for this project (the library is not served here).
package androidx.recyclerview.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;

@SuppressWarnings({"rawtypes", "unchecked"})
public class RecyclerView extends ViewGroup {
    // The real class also has SCROLL_STATE_SETTLING. Here there is no fling, and lifting the
    // finger after a drag reports idle at once.
    public static final int SCROLL_STATE_IDLE = 0, SCROLL_STATE_DRAGGING = 1;

    private Adapter adapter;
    private LayoutManager layout;
    private final ArrayList<OnScrollListener> listeners = new ArrayList<>();
    boolean laidOut;
    private boolean dirty, posted, dragging;
    private int offset, contentH, pending = -1, downY, lastY;
    private final int slop;
    private final Runnable rebuild = new Runnable() {
        public void run() { posted = false; if (dirty) fill(); }
    };

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(Adapter a) {
        if (adapter != null && adapter.rvs.remove(this)) adapter.onDetachedFromRecyclerView(this);
        adapter = a;
        if (a != null && a.rvs.add(this)) a.onAttachedToRecyclerView(this);
        markDirty();
    }

    public void setLayoutManager(LayoutManager lm) {
        if (lm == layout) return;
        if (layout != null) layout.rv = null;
        if ((layout = lm) != null) lm.rv = this;
        markDirty();
    }

    public void addOnScrollListener(OnScrollListener l) { listeners.add(l); }

    public void removeOnScrollListener(OnScrollListener l) { listeners.remove(l); }

    public void scrollToPosition(int position) {
        if (!dirty && laidOut && position < getChildCount()) {
            reveal(position);
        } else {
            pending = position;
            requestLayout();
        }
    }

    void markDirty() {
        dirty = true;
        if (!posted) {
            posted = true;
            Handler h = getHandler(); // View.post's handler; the main looper while detached
            (h != null ? h : new Handler(Looper.getMainLooper())).post(rebuild);
        }
    }

    // Unlike the real RecyclerView, which creates and binds views only for rows near the screen
    // and recycles them, every rebuild drops all rows and creates and binds a fresh view holder
    // for each item.
    private void fill() {
        dirty = laidOut = false;
        removeAllViews();
        for (int i = 0, n = adapter == null ? 0 : adapter.getItemCount(); i < n; i++) {
            ViewHolder h = adapter.createViewHolder(this, adapter.getItemViewType(i));
            adapter.onBindViewHolder(h, i);
            h.itemView.setLayoutParams(manager().params(h.itemView.getLayoutParams()));
            addView(h.itemView);
            // Called right after addView whether or not the list is in a window, whereas the real
            // class calls it when the row view is attached to a window.
            adapter.onViewAttachedToWindow(h);
        }
    }

    private LayoutManager manager() {
        // With no layout manager the real RecyclerView skips layout and shows nothing; here a
        // vertical LinearLayoutManager is made instead.
        if (layout == null) (layout = new LinearLayoutManager(1, false)).rv = this;
        return layout;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int w = MeasureSpec.getSize(widthSpec);
        contentH = manager().arrange(w);
        setMeasuredDimension(w, MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED
                ? contentH : MeasureSpec.getSize(heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        laidOut = true;
        int p = pending;
        if (!dirty) pending = -1; // a pending row waits for the rebuild
        reveal(!dirty && p < getChildCount() ? p : -1);
    }

    // Scrolls the least needed to show row p (p < 0: none), then lays the children out.
    private void reveal(int p) {
        if (p >= 0 && p < getChildCount()) {
            LayoutParams m = (LayoutParams) getChildAt(p).getLayoutParams();
            if (m.y + m.h > offset + getHeight()) offset = m.y + m.h - getHeight();
            if (m.y < offset) offset = m.y;
        }
        offset = Math.max(0, Math.min(offset, contentH - getHeight()));
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            LayoutParams m = (LayoutParams) c.getLayoutParams();
            int x = m.x + m.leftMargin, y = m.y + m.topMargin - offset;
            c.layout(x, y, x + c.getMeasuredWidth(), y + c.getMeasuredHeight());
        }
    }

    // Measures c at width w (less margins) and its own height, notes its place (x, y in content
    // coordinates); returns its height plus margins.
    static int slot(View c, int w, int x, int y) {
        LayoutParams m = (LayoutParams) c.getLayoutParams();
        int hs = m.height >= 0 ? MeasureSpec.makeMeasureSpec(m.height, MeasureSpec.EXACTLY) : 0; // UNSPECIFIED
        w = Math.max(0, w - m.leftMargin - m.rightMargin);
        c.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), hs);
        m.x = x;
        m.y = y;
        return m.h = c.getMeasuredHeight() + m.topMargin + m.bottomMargin;
    }

    // Is child v on screen (0..height): wholly, or partly (touching edges count if asked)?
    boolean shows(View v, boolean whole, boolean edges) {
        int t = v.getTop(), b = v.getBottom(), h = getHeight();
        if (whole) return t >= 0 && b <= h;
        return edges ? t <= h && b >= 0 : t < h && (b > 0 || b == t && t >= 0);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) { return track(e); }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        track(e);
        return true; // keep getting the gesture even where no row takes it
    }

    private boolean track(MotionEvent e) {
        int y = (int) e.getY(), action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downY = lastY = y;
            dragging = false;
        } else if (action == MotionEvent.ACTION_MOVE) {
            if (!dragging && Math.abs(y - downY) > slop) {
                dragging = true;
                report(SCROLL_STATE_DRAGGING, 0);
            }
            if (dragging) {
                int old = offset;
                offset += lastY - y;
                lastY = y;
                reveal(-1);
                report(-1, offset - old);
            }
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && dragging) {
            dragging = false;
            report(SCROLL_STATE_IDLE, 0);
        }
        return dragging;
    }

    // A state change, or (state < 0) a scroll by dy.
    private void report(int state, int dy) {
        for (OnScrollListener l : new ArrayList<>(listeners)) {
            if (state < 0) l.onScrolled(this, 0, dy); else l.onScrollStateChanged(this, state);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final ArrayList<RecyclerView> rvs = new ArrayList<>();
        public abstract int getItemCount();
        public int getItemViewType(int position) { return 0; }
        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);
        public final VH createViewHolder(ViewGroup parent, int viewType) {
            return onCreateViewHolder(parent, viewType);
        }
        public abstract void onBindViewHolder(VH holder, int position);
        public void onViewAttachedToWindow(VH holder) {}
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {}
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {}
        /**
         * The positions are ignored and the whole list is rebuilt, unlike the real class, which
         * updates only the given range.
         */
        public final void notifyItemRangeInserted(int positionStart, int itemCount) { changed(); }
        public final void notifyItemRangeRemoved(int positionStart, int itemCount) { changed(); }
        private void changed() { for (RecyclerView rv : rvs) rv.markDirty(); }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        public ViewHolder(View itemView) { this.itemView = itemView; }
    }

    public abstract static class LayoutManager {
        RecyclerView rv;

        // Measures and places rv's children (slot) for this width; returns the content height.
        abstract int arrange(int width);

        LayoutParams params(ViewGroup.LayoutParams from) {
            return from instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) from)
                    : from != null ? new LayoutParams(from) : new LayoutParams(-1, -2);
        }
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {}
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {}
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        int x, y, h; // place in content coordinates, height with margins
        public LayoutParams(Context c, AttributeSet attrs) { super(c, attrs); }
        public LayoutParams(int width, int height) { super(width, height); }
        public LayoutParams(ViewGroup.MarginLayoutParams source) { super(source); }
        public LayoutParams(ViewGroup.LayoutParams source) { super(source); }
    }
}
