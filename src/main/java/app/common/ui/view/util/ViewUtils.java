/*
 * Detaches a view from its ViewGroup parent, doing nothing for null or no such parent, and
 * converts pixels to rounded dp by display density.
 */
package app.common.ui.view.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class ViewUtils {

    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public static int pxToDp(Context context, int px) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }
}
