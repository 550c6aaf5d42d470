/*
 * Pairs an Android Canvas with the x, y, width and height inherited from Box, so one value carries
 * both a drawing target and its region.
 */
package zentelix.d.render;

import android.graphics.Canvas;

import zentelix.layout.Box;

/**
 * Holds the current canvas being used
 */

public class CanvasContext extends Box {
    public Canvas canvas;

    public CanvasContext(Canvas canvas) {
        this.canvas = canvas;
    }

    public CanvasContext(Canvas canvas, int x, int y, int width, int height) {
        this.canvas = canvas;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    @Override
    public Box copy() {
        // The copy refers to the same Canvas object and takes this context's bounds through
        // setBounds.
        CanvasContext ctx;
        ctx = new CanvasContext(canvas);
        ctx.setBounds(x, y, width, height);
        return ctx;
    }
}
