package zentelix.d.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import zentelix.layout.Box;
import zentelix.layout.Node;
import zentelix.layout.Renderer;
import zentelix.ui.docview.PageLayout;
import zentelix.ui.docview.ViewPort;

/**
 * A renderer which uses a scroll buffer to try to avoid redrawing things twice. How does
 * it work:
 *    1) we create a Bitmap of the viewport size every time the viewport size changes
 *    2) when drawBox is called we check whether we have re-allocated the bitmap since last update. If it was reallocated, we re-render everything
 *    3) we copy the latest full render of the image into a few rectangles, onto the screen
 *    4) on top of that, we draw a wrap-around of the buffered image for wherever we need it
 */

public class ScrollBufferRenderer extends Renderer {
    // drawing context wrapping the buffer
    private CanvasContext context;
    // current buffer
    private Bitmap buffer;
    // last view size seen by this renderer
    private int viewX, viewY;
    // viewport origin at the last buffer update
    private int lastOriginX, lastOriginY;
    /**
     * Canvas over the buffer; drawing through it writes into the buffer, not onto the screen.
     */
    private Canvas canvas;
    private Rect srcRect, dstRect;
    private Paint paint;
    private CanvasDesktopRenderer renderer;

    public ScrollBufferRenderer(PageLayout view, CanvasDesktopRenderer renderer) {
        super(view);
        this.renderer = renderer;

        // originX/originY give the buffer pixel that holds the viewport's top-left corner. The
        // buffer is used as a ring, so this offset moves as the view scrolls.
        originX = 0;
        originY = 0;

        srcRect = new Rect();
        dstRect = new Rect();
        paint = new Paint();
        // SRC copies buffer pixels, alpha included, straight over the target instead of blending
        // with what is already there.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

        // Records the viewport origin at construction, so the first scroll delta is measured from
        // this point.
        lastOriginX = view.getViewport().getOriginX();
        lastOriginY = view.getViewport().getOriginY();
    }

    /**
     * Maps a into [0, b); b must be positive. Java's % keeps the sign of the dividend (-30 % 100
     * is -30), so negatives take the loop instead. Examples: wrapCoord(-30, 100) = 70,
     * wrapCoord(250, 100) = 50. With b = 0 the % throws and the loop never ends.
     */
    private int wrapCoord(int a, int b) {
        if(a < 0) {
            // wrapping back from the other side
            while(a < 0)
                a += b;
        } else {
            // wrapping forwards
            a %= b;
        }

        return a;
    }

    /**
     * Renders a region of the document into the memory screen. The memory screen is tiled,
     * so the region may be split into up to four parts.
     * @param toX the document X coord of the region
     * @param toY the document Y coord of the region
     * @param w tile width
     * @param h tile height
     * @param fromX the x coord in the memory screen to draw to (draw will wrap around to 0,0)
     * @param fromY the y coord in the memory screen to draw to (draw will wrap around to 0,0)
     */

    private void drawTiled(int toX, int toY, int w, int h, int fromX, int fromY) {
        // w and h must not exceed the buffer size. Each axis can then wrap at most once, which
        // gives one, two or four pieces.
        int bw = buffer.getWidth(), bh = buffer.getHeight();
        fromX = wrapCoord(fromX, bw);
        fromY = wrapCoord(fromY, bh);

        if(fromX + w <= bw) {
            // not wrapping horizontally
            // should draw a full vertical strip

            if(fromY + h <= bh) {
                // not wrapping vertically and horizontally

                renderer.drawTile(view, toX, toY, w, h, context, fromX, fromY);
            } else {
                // fw rows fit above the bottom edge, and the rest continue at row 0. Example:
                // bh=100, fromY=80, h=50 gives 20 rows at buffer y 80, then 30 rows at y 0 for
                // document y toY+20.
                int fw = bh - fromY;
                
                renderer.drawTile(view, toX, toY, w, fw, context, fromX, fromY);
                renderer.drawTile(view, toX, toY + fw, w, h - fw, context, fromX, 0);
            }
        } else {
            // wrapping horizontally
            // draw two vertical strips

            if(fromY + h <= bh) {
                // not wrapping vertically
                // each strip should be 1 entire horizontal strip
                int fw = bw - fromX;

                renderer.drawTile(view, toX, toY, fw, h, context, fromX, fromY);
                renderer.drawTile(view, toX + fw, toY, w - fw, h, context, 0, fromY);
            } else {
                // wrapping vertically and horizontally

                int fw = bw - fromX, fh = bh - fromY;

                // Both axes wrap, so the region is split into four buffer rectangles that do not
                // overlap. Each piece keeps its matching document offset.
                renderer.drawTile(view, toX + fw, toY + fh, w - fw, h - fh, context, 0, 0);
                renderer.drawTile(view, toX + fw, toY, w - fw, fh, context, 0, fromY);
                renderer.drawTile(view, toX, toY + fh, fw, h - fh, context, fromX, 0);
                renderer.drawTile(view, toX, toY, fw, fh, context, fromX, fromY);
            }
        }
    }

    /**
     * The buffer is exactly viewport-sized at ARGB_8888, 4 bytes per pixel (1080x1920 is 8,294,400
     * bytes). The old contents are lost, so the ring offset returns to 0 and callers must redraw
     * everything.
     */
    private void allocateBuffer() {
        ViewPort vp = view.getViewport();
        buffer = Bitmap.createBitmap(vp.getViewWidth(), vp.getViewHeight(), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(buffer);
        context = new CanvasContext(canvas, 0, 0, buffer.getWidth(), buffer.getHeight());
        originX = 0;
        originY = 0;
    }

    /**
     * Unrolls the ring buffer onto the screen in four copies. Example: width 100, originX 30 sends
     * buffer columns 30..100 to screen 0..70 and columns 0..30 to screen 70..100. With a zero
     * offset the wrapped copies have empty sources. The Box must be a CanvasContext, or the cast
     * throws.
     */
    private void drawWrapEdges(Box canvas) {
        Canvas drawCanvas = ((CanvasContext)canvas).canvas;

        srcRect.left = originX;
        srcRect.right = buffer.getWidth();
        srcRect.top = originY;
        srcRect.bottom = buffer.getHeight();

        dstRect.left = 0;
        dstRect.right = buffer.getWidth() - originX;
        dstRect.top = 0;
        dstRect.bottom = buffer.getHeight() - originY;

        drawCanvas.drawBitmap(buffer, srcRect, dstRect, paint);

        srcRect.left = 0;
        srcRect.right = originX;
        srcRect.top = originY;
        srcRect.bottom = buffer.getHeight();

        dstRect.left = buffer.getWidth() - originX;
        dstRect.right = buffer.getWidth();
        dstRect.top = 0;
        dstRect.bottom = buffer.getHeight() - originY;

        drawCanvas.drawBitmap(buffer, srcRect, dstRect, paint);

        srcRect.left = originX;
        srcRect.right = buffer.getWidth();
        srcRect.top = 0;
        srcRect.bottom = originY;

        dstRect.left = 0;
        dstRect.right = buffer.getWidth() - originX;
        dstRect.top = buffer.getHeight() - originY;
        dstRect.bottom = buffer.getHeight();

        drawCanvas.drawBitmap(buffer, srcRect, dstRect, paint);

        srcRect.left = 0;
        srcRect.right = originX;
        srcRect.top = 0;
        srcRect.bottom = originY;

        dstRect.left = buffer.getWidth() - originX;
        dstRect.right = buffer.getWidth();
        dstRect.top = buffer.getHeight() - originY;
        dstRect.bottom = buffer.getHeight();

        drawCanvas.drawBitmap(buffer, srcRect, dstRect, paint);
    }

    private void scrollBuffer() {
        ViewPort vp = view.getViewport();
        int deltaX = vp.getOriginX() - lastOriginX;
        int deltaY = vp.getOriginY() - lastOriginY;

        int bufferWidth = buffer.getWidth(), bufferHeight = buffer.getHeight();
        // If a whole buffer width or height has scrolled past, no old pixels can be reused.
        if(Math.abs(deltaX) >= buffer.getWidth() || Math.abs(deltaY) >= buffer.getHeight()) {
            // too much change
            redrawBuffer();
        } else {
            // scroll this as fast as possible
            
            // move to the new spot in screen coords
            int updateOriginX = lastOriginX;
            int screenX;
            // Scrolling right needs new document columns just past the old right edge. They land
            // at the current ring offset, on the columns that just scrolled off the left.
            // Scrolling left fetches the |deltaX| columns before the old origin and stores them
            // just before the offset.
            if(deltaX >= 0) {
                updateOriginX += vp.getViewWidth();
                screenX = wrapCoord(originX + bufferWidth, bufferWidth);
            } else {
                updateOriginX -= Math.abs(deltaX);
                screenX = wrapCoord(originX - Math.abs(deltaX), bufferWidth);
            }

            drawTiled(updateOriginX, lastOriginY, Math.abs(deltaX), bufferHeight, screenX, originY);

            // keep track of the change
            originX = wrapCoord(originX + deltaX, bufferWidth);
            // lastOriginX is advanced before the vertical pass. The full-width vertical strip is then
            // drawn for the new horizontal position, and the two strips together cover a diagonal
            // scroll.
            lastOriginX = lastOriginX + deltaX;

            int updateOriginY = lastOriginY;
            int screenY;
            if(deltaY >= 0) {
                updateOriginY += vp.getViewHeight();
                screenY = wrapCoord(originY + bufferHeight, bufferHeight);
            } else {
                updateOriginY -= Math.abs(deltaY);
                screenY = wrapCoord(originY - Math.abs(deltaY), bufferHeight);
            }

            drawTiled(lastOriginX, updateOriginY, bufferWidth, Math.abs(deltaY), originX, screenY);

            originY = wrapCoord(originY + deltaY, bufferHeight);
            lastOriginY = vp.getOriginY();            
        }
    }

    private void redrawBuffer() {
        ViewPort vp = view.getViewport();
        int updateX = vp.getOriginX(), updateY = vp.getOriginY();
        int screenWidth = vp.getViewWidth(), screenHeight = vp.getViewHeight();
        int bufferWidth = buffer.getWidth(), bufferHeight = buffer.getHeight();

        if(bufferWidth != screenWidth || bufferHeight != screenHeight)
            throw new RuntimeException("Failed to update entire buffer, viewport and buffer size do not match");
        // the buffer now holds this viewport origin, so later scrolls are measured from it
        lastOriginX = updateX;
        lastOriginY = updateY;

        // Fills the whole buffer in four quadrants around the current ring offset, so the offset
        // need not be reset. Example: width 100, originX 30 places document x updateX..updateX+70
        // at buffer x 30 and the remaining 30 columns at x 0.
        int vpStripWidth = screenWidth - originX, vpStripHeight = screenHeight - originY;
        // TODO: copy specific tiles, NOT the whole buffer screen
            renderer.drawTile(view, updateX + vpStripWidth, updateY + vpStripHeight, screenWidth - vpStripWidth, screenHeight - vpStripHeight, context, 0, 0);
            renderer.drawTile(view, updateX + vpStripWidth, updateY, screenWidth - vpStripWidth, vpStripHeight, context, 0, originY);
            renderer.drawTile(view, updateX, updateY + vpStripHeight, vpStripWidth, screenHeight - vpStripHeight, context, originX, 0);
            renderer.drawTile(view, updateX, updateY, vpStripWidth, vpStripHeight, context, originX, originY);
    }

    /**
     * Reallocates only when the viewport size differs from the buffer, then always repaints all of
     * it.
     */
    @Override
    public void refresh() {
        // Bitmap.createBitmap rejects zero dimensions, so an empty viewport draws nothing.
        if(view.getViewport().getViewWidth() == 0 || view.getViewport().getViewHeight() == 0)
            return;

        // check for reallocation
        if(buffer == null || buffer.getWidth() != view.getViewport().getViewWidth() || buffer.getHeight() != view.getViewport().getViewHeight()) {
            allocateBuffer();
        }

        redrawBuffer();
    }

    @Override
    public void drawBox(Box canvas) {
        // Bitmap.createBitmap rejects zero dimensions, so an empty viewport draws nothing.
        if(view.getViewport().getViewWidth() == 0 || view.getViewport().getViewHeight() == 0)
            return;

        boolean drawAll = false;

        // check for reallocation
        if(buffer == null || buffer.getWidth() != view.getViewport().getViewWidth() || buffer.getHeight() != view.getViewport().getViewHeight()) {
            allocateBuffer();
            drawAll = true;
        }

        // A change in the view's size moves document positions, so a scroll delta against the old
        // origin is meaningless. The origin record is reset and everything is redrawn.
        if(view.getWidth() != viewX || view.getHeight() != viewY) {
            // viewport size changed, redraw entire buffer
            viewX = view.getWidth();
            viewY = view.getHeight();
            lastOriginX = view.getViewport().getOriginX();
            lastOriginY = view.getViewport().getOriginY();
            drawAll = true;
        }

        // The buffer must be current before drawWrapEdges copies it to the screen.
        if(drawAll)
            redrawBuffer();
        else
            scrollBuffer();

        // draw any wrapping edges
        drawWrapEdges(canvas);
    }

    /**
     * Redraws a node of the display list. Delegates all drawing to CanvasDesktopRenderer
     * @param node the node to redraw in the display list.
     */

    @Override
    public void drawNode(Node node) {
        // draw into our buffer, then
        // launch another scrolling operation to have it put on the display

        // this updates "lastOriginX" correctly
        scrollBuffer();

        // scrollBuffer has now brought the buffer to the current viewport. The quadrant split
        // below matches redrawBuffer, but only this node's own shapes are painted over the
        // existing buffer contents.
        ViewPort vp = view.getViewport();
        int updateX = vp.getOriginX(), updateY = vp.getOriginY();
        int screenWidth = vp.getViewWidth(), screenHeight = vp.getViewHeight();
        int bufferWidth = buffer.getWidth(), bufferHeight = buffer.getHeight();

        if(bufferWidth != screenWidth || bufferHeight != screenHeight)
            throw new RuntimeException("Failed to update entire buffer, viewport and buffer size do not match");

        int vpStripWidth = bufferWidth - originX, vpStripHeight = bufferHeight - originY;
        // TODO: copy specific tiles, NOT the whole buffer screen
            renderer.drawGraphic(view, node, updateX + vpStripWidth, updateY + vpStripHeight, screenWidth - vpStripWidth, screenHeight - vpStripHeight, context, 0, 0);
            renderer.drawGraphic(view, node, updateX + vpStripWidth, updateY, screenWidth - vpStripWidth, vpStripHeight, context, 0, originY);
            renderer.drawGraphic(view, node, updateX, updateY + vpStripHeight, vpStripWidth, screenHeight - vpStripHeight, context, originX, 0);
            renderer.drawGraphic(view, node, updateX, updateY, vpStripWidth, vpStripHeight, context, originX, originY);
    }
}
