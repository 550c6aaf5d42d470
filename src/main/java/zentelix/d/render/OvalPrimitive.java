package zentelix.d.render;

import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * An OvalPrimitive draws an ellipse filling its bounds
 */

public class OvalPrimitive extends RectShape {
    private RectF ovalBounds;

    public OvalPrimitive(int value, int x1, int y1, int x2, int y2) {
        super(value, x1, y1, x2, y2);
    }

    @Override
    protected void setBounds(int x1, int y1, int x2, int y2) {
        super.setBounds(x1, y1, x2, y2);

        // Created on the first setBounds call. It holds float corners, and the ellipse is
        // inscribed in the box x1..x2, y1..y2.
        if(ovalBounds == null) {
            ovalBounds = new RectF();
        }

        ovalBounds.left = x1;
        ovalBounds.top = y1;
        ovalBounds.right = x2;
        ovalBounds.bottom = y2;
   }

    /**
     * Draws the oval onto a Canvas
     * @param canvas the graphics instance doing the drawing
     */

    @Override
    public void draw(Canvas canvas) {
        canvas.drawOval(ovalBounds, paint);
    }
}
