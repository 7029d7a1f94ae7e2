/*
 * RecyclerView that remembers the previous touch point and, on each move that is more vertical
 * than horizontal, stops its parent from intercepting the gesture.
 */
package app.flow.adapter;

import android.content.Context;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class TouchRecyclerView extends RecyclerView {

    public int lastY = 0;
    public int lastX = 0;


    public TouchRecyclerView(Context context) {
        super(context,null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int y = (int) event.getY();
        int x = (int) event.getX();

        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                // The deltas use the point from the previous event of any action, so the first
                // move is compared with the down point; for example, (100,200) to (103,210) gives
                // dy 10 against dx 3, and equal deltas do not count as vertical.
                int dy = y - lastY;
                int dx = x - lastX;
                if (Math.abs(dy) > Math.abs(dx)) {
                    // mostly vertical move: keep the parent from intercepting it
                    getParent().requestDisallowInterceptTouchEvent(true);
                }

                break;

            default:
                break;
        }

        lastY = y;
        lastX = x;

        return super.dispatchTouchEvent(event);
    }
}
