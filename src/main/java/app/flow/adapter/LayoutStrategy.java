/*
 * Contract for creating a layout in attach and reporting its last visible position.
 */
package app.flow.adapter;

import android.content.Context;

public interface LayoutStrategy {
    void attach(Context context);
    int findLastVisiblePosition();
}
