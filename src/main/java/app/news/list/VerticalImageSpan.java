/*
 * An ImageSpan that, for ALIGN_CENTER, narrows the top and bottom passed to the platform draw by
 * equal amounts; other alignments draw unchanged.
 */
package app.news.list;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(Context context, int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        if (mVerticalAlignment == ALIGN_CENTER ) {
            Drawable b = getDrawable();
            if(b!=null){
                Rect r = b.getBounds();
                // For a line from top 0 to bottom 60 and a drawable 40 high, needToMove is 10,
                // giving 10 to 50. An odd gap rounds down, and a drawable taller than the line
                // makes the value negative.
                int needToMove = (bottom-top-r.height())/2;
                top += needToMove;
                bottom -= needToMove;
            }
        }
        super.draw(canvas, text, start, end, x, top, y, bottom, paint);
    }

}
