/*
 * Vertical, non-reversed list strategy whose last visible position comes from LinearLayoutManager.
 */
package app.flow.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class LinearLayoutStrategy extends BaseLayoutStrategy {

    public LinearLayoutManager linearLayoutManager;

    @Override
    public void attach(Context context) {
        if (layoutManager == null) {
            // The manager is created once, and both fields point at it, so later attach calls
            // reuse it.
            layoutManager = linearLayoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL, false);
        }
    }

    @Override
    public int findLastVisiblePosition() {
        if (linearLayoutManager != null) {
            return linearLayoutManager.findLastVisibleItemPosition();
        }

        // Before attach there is no manager, so 0 is reported.
        return 0;
    }
}
