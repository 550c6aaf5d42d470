package zentelix.d.render;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;

import zentelix.layout.Box;
import zentelix.layout.ColoredQuad;
import zentelix.layout.DesktopRenderer;
import zentelix.layout.Element;
import zentelix.layout.IndexedQuad;
import zentelix.layout.Node;
import zentelix.layout.PairElement;
import zentelix.layout.Point;
import zentelix.layout.PlainQuad;
import zentelix.layout.Quad;
import zentelix.layout.Renderer;
import zentelix.layout.TextElement;
import zentelix.layout.TileStyle;
import zentelix.layout.WoodTile;
import zentelix.ui.docview.Page;
import zentelix.ui.docview.PageLayout;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Draws layout display lists onto Android canvases. Each element gets a ShapeBase whose corners
 * come from the Point-to-pixel maps.
 */
public class CanvasDesktopRenderer extends DesktopRenderer {
    private Paint backgroundPaint;
    private Paint bitmapPaint;
    private Paint gridPaint;
    private Bitmap background;
    private BitmapCache bitmaps;
    private Rect tmpSrc, tmpDst, tmpRect, clipRect;
    /**
     * Point to Integer pixel coordinate. Both maps are always filled and cleared together.
     */
    private HashMap<Point, Integer> xPositions, yPositions;
    // list of primitive objects to be drawn (recreated when layout changes)
    private ArrayList<ShapeBase> primitives;
    // primitive objects by Element
    private HashMap<Element, ShapeBase> primitiveMap;
    // keep track of the previous dimensions of our view (used for context matching)
    private int lastViewX, lastViewY;
    // all graphic items in the layout at the last redraw, used for context matching
    private ArrayList<Page> lastGraphics;

    public CanvasDesktopRenderer(Resources resources) {
        super();

        bitmaps = new BitmapCache(resources);
        // Decodes the fixed bitmap set now, so the first drawing pass does not.
        bitmaps.loadAll();

        tmpSrc = new Rect();
	   	tmpDst = new Rect();
        clipRect = new Rect();
        bitmapPaint = new Paint();
        gridPaint = new Paint();
        gridPaint.setColor(Color.rgb(120, 120, 120));
        // Gray at alpha 128 of 255, so bars and boxes let about half the background show through.
        gridPaint.setAlpha(128);
        xPositions = new HashMap<>();
        yPositions = new HashMap<>();

        lastViewX = 0; lastViewY = 0;
        lastGraphics = new ArrayList<>();

        primitives = new ArrayList<>();
        primitiveMap = new HashMap<>();
        tmpRect = new Rect();

        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.rgb(153, 217, 234));

        setTileStyle(new WoodTile());
    }

    /**
     * Depth-first: a node's elements come before its children's. The primitives list order is the
     * draw order, so children paint over their parents.
     */
    private void buildPrimitives(ArrayList<ShapeBase> destination, Node node) {
        for(int index=0;index<node.getElementCount();index++) {
            Element graphic = node.getElement(index);
            ShapeBase shape;

            if(graphic instanceof PairElement) {
                // line type

                PairElement line = (PairElement) graphic;
                Point p1 = line.getFirst(), p2 = line.getSecond();
                int x1, y1, x2, y2;
                // Unboxing throws NullPointerException if a point has no position, so
                // updatePositions must run before this.
                x1 = xPositions.get(p1);
                y1 = yPositions.get(p1);
                x2 = xPositions.get(p2);
                y2 = yPositions.get(p2);

                shape = new LineShape(line.getValue(), x1, y1, x2, y2);
            } else if(graphic instanceof Quad) {
                // AABB type
                Quad quad = (Quad) graphic;

                Point p1 = quad.getFirst();
                // First and fourth points are taken as opposite corners of the axis-aligned box.
                Point p2 = quad.getFourth();
                int x1, y1, x2, y2;
                x1 = xPositions.get(p1);
                y1 = yPositions.get(p1);
                x2 = xPositions.get(p2);
                y2 = yPositions.get(p2);

                // Specific Quad subclasses are tested first, and any other Quad falls through to a
                // plain RectShape.
                if(graphic instanceof PlainQuad) {
                    shape = new OvalPrimitive(graphic.getValue(), x1, y1, x2, y2);
                } else if(graphic instanceof ColoredQuad) {
                    Bitmap b = bitmaps.getBitmap(((ColoredQuad) graphic).getDrawableId());
                    shape = new BitmapShape(b, x1, y1, x2, y2);
                } else if(graphic instanceof IndexedQuad) {
                    Bitmap b = bitmaps.getBitmap(((IndexedQuad) graphic).getIndex());
                    shape = new TintedBitmapShape(b, graphic.getValue(), x1, y1, x2, y2);
                } else if(graphic instanceof TextElement) {
                    TextElement text = (TextElement) graphic;
                    shape = new TextShape(text.getText(), x1, y1, x2, y2);
                } else if(graphic instanceof Quad){
                    shape = new RectShape(graphic.getValue(), x1, y1, x2, y2);
                } else {
                    // TODO: more!
                    throw new RuntimeException("AG_Renderer: no rendering code" +
                            " for graphic subclass: " + graphic.getClass().getSimpleName());
                }
            } else {
                throw new RuntimeException("AG_Renderer: no rendering code for " +
                        "graphic subclass: " + graphic.getClass().getSimpleName());
            }

            // The shape is registered in the draw list, as a listener on its element, and in
            // primitiveMap. positionPrimitives and drawGraphic look it up there.
            destination.add(shape);
            graphic.addListener(shape);
            primitiveMap.put(graphic, shape);
        }

        // now go over children of this node
        for(int child=0;child<node.getChildCount();child++) {
            Node n = node.getChild(child);
            buildPrimitives(destination, n);
        }
    }

    /**
     * Pixel = (int)(doc coordinate * scale) + accumulated offset, truncated toward zero. Example:
     * x=37, scaleX=0.5, offset 200 gives 18+200 = 218.
     */
    private void computePositions(Node layout, int offsetX, int offsetY, float scaleX, float scaleY) {
        // record the position of all cells first
        for(int index=0;index<layout.getElementCount();index++) {
            Element graphic = layout.getElement(index);

            // record positions of all cells in this graphic into the map, if they do not
            // already exist in it
            for(int cellIndex=0;cellIndex<graphic.getCellCount();cellIndex++) {
                Point p = graphic.cellAt(cellIndex);

                // First writer wins: a Point reached again through another element or child keeps
                // its first position.
                if(!xPositions.containsKey(p)) {
                    int xPos, yPos;
                    xPos = (int) (p.getX() * scaleX);
                    xPos += offsetX;
                    yPos = (int) (p.getY() * scaleY);
                    yPos += offsetY;
                    xPositions.put(p, xPos);
                    yPositions.put(p, yPos);
                }
            }
        }

        // recurse onto our children, also adding their offsets
        for(int index=0;index<layout.getChildCount();index++) {
            Node child = layout.getChild(index);

            // Child offsets add up down the tree, so a child's elements are positioned relative to
            // all of its ancestors.
            int childOffsetX = offsetX + (int) (child.getX() * scaleX);
            int childOffsetY = offsetY + (int) (child.getY() * scaleY);
            computePositions(child, childOffsetX, childOffsetY, scaleX, scaleY);
        }
    }

    protected void rebuildIfNeeded(PageLayout view) {
        // True as soon as an element without a shape is found.
        boolean needsMore = positionPrimitives(view.getDisplayList());

        if(needsMore) {
            rebuildPrimitives(view);

            // A rebuild creates a shape for every element, so a second true means the build and
            // positioning passes disagree.
            if(positionPrimitives(view.getDisplayList()))
                throw new RuntimeException("Primitive list was already constructed again, should not need to be rebuilt");
        }
    }        

    /**
     * originX/originY are document coordinates, and xOffset/yOffset give where the area sits on
     * the target canvas. A zero size returns before the argument check.
     */
    private void drawDesktopBackground(PageLayout v, int originX, int originY, int width, int height, Box canvas, int xOffset, int yOffset) {
        Canvas c = ((CanvasContext) canvas).canvas;

		if(width == 0 || height == 0) {
			return;
		}
		if(width < 0 || height < 0 || originX < 0 || originY < 0 || xOffset < 0 || yOffset < 0) {
			throw new RuntimeException(" Invalid / negative parameters to drawDesktopBackground()");
		}

        // set up destination rect
        tmpDst.left = xOffset;
        tmpDst.right = xOffset + width;
        tmpDst.top = yOffset;
        tmpDst.bottom = yOffset + height;

        // Three modes: no bitmap fills with the color, a solid style scales one bitmap across the
        // viewport, and otherwise the bitmap is tiled.
        if(background == null) {
            // solid background for all boxes
            c.drawRect(tmpDst, backgroundPaint);
        } else if(tileStyle.isSolid()) {
            // we're going to do a center-scale here
            int bw, bh;
            bw = background.getWidth();
            bh = background.getHeight();
            tmpSrc.left = 0;
            tmpSrc.right = background.getWidth();
            tmpSrc.top = 0;
            tmpSrc.bottom = background.getHeight();

            int canvasWidth, canvasHeight;
            canvasWidth = v.getViewport().getViewWidth();
            canvasHeight = v.getViewport().getViewHeight();

            // determine which side (W or H) is smaller to fill up
            float scaleByWidth = (float) canvasWidth / (float) bw,
                scaleByHeight = (float) canvasHeight / (float) bh;
            // The larger scale is used so the bitmap covers both dimensions. Example: a 200x100
            // bitmap in a 400x400 viewport gives 2 by width and 4 by height, so 4, making it
            // 800x400.
            float scaleFactor = (scaleByHeight > scaleByWidth) ? scaleByHeight : scaleByWidth;

            float scaledWidth = bw * scaleFactor;
            float scaledHeight = bh * scaleFactor;

            float halfScaleWidth = scaledWidth / 2, halfScaleHeight = scaledHeight / 2;
            float halfCanvasWidth = canvasWidth / 2.0F, halfCanvasHeight = canvasHeight / 2.0F;

            float xCenter, yCenter;
            xCenter = halfCanvasWidth - halfScaleWidth;
            yCenter = halfCanvasHeight - halfScaleHeight;

            // use the ratio to figure out which way to expand
            tmpSrc.left = (int) (((float) tmpDst.left - xCenter) / scaleFactor);
            tmpSrc.right = (int) (((float) tmpDst.right - xCenter) / scaleFactor);
            tmpSrc.top = (int) (((float) tmpDst.top - yCenter) / scaleFactor);
            tmpSrc.bottom = (int) (((float) tmpDst.bottom - yCenter) / scaleFactor);

            c.drawBitmap(background, tmpSrc, tmpDst, backgroundPaint);
        } else {
            // we're using a tiling background of sorts
            // clip each background rectangle to the bounds of the screen
            c.save();
            clipRect.left = xOffset;
            clipRect.right = xOffset + width;
            clipRect.top = yOffset;
            clipRect.bottom = yOffset + height;
            c.clipRect(clipRect);

            // fast exit without division-by-zero
            if(background.getWidth() <= 0 || background.getHeight() <= 0 ||
                view.getViewport().getViewWidth() <= 0 || view.getViewport().getViewHeight() <= 0) {

                // The canvas was already saved above, so it must be restored here to keep
                // save/restore balanced.
                Log.d("ZenteLix", "early exit");
                c.restore();
                return;
            }

            float scaleX = ((float) view.getWidth()) / ((float) view.getViewport().getViewWidth()),
                  scaleY = ((float) view.getHeight()) / ((float) view.getViewport().getViewHeight());

            int scaledBackgroundWidth = (int) (background.getWidth() * scaleX),
                scaledBackgroundHeight = (int) (background.getHeight() * scaleY);

            // The tile phase comes from the document origin, so the pattern stays fixed to the
            // document while scrolling. Example: 64-wide tiles at originX 150 start 22 pixels into
            // the tile.
            int innerOriginX = originX % background.getWidth();
            int innerOriginY = originY % background.getHeight();

            for(int x=xOffset;x < xOffset + width; ) {
                int xInc = 0;

                for(int y=yOffset;y < yOffset + height; ) {
                    int widthLeft, widthRight, heightTop, heightBottom;

                    // Only the first column and row start mid-tile. Continuing the example, the
                    // first column draws source 22..64 (42 px), then full 64-pixel tiles follow.
                    if(x == xOffset) {
                        widthLeft = innerOriginX;
                    } else {
                        widthLeft = 0;
                    }

                    if(y == yOffset) {
                        heightTop = innerOriginY;
                    } else {
                        heightTop = 0;
                    }

                    int pivotLeft, pivotTop;
                    pivotLeft = widthLeft;
                    pivotTop = heightTop;

                    // clamp the source width to what is left of the destination area
                    if(x + background.getWidth() > xOffset + width) {
                        // Remaining destination width plus the start offset. Example: 10 pixels
                        // left at offset 22 gives source 22..32, which is 10 pixels.
                        widthRight = xOffset + width - x + pivotLeft;
                    } else {
                        widthRight = background.getWidth();
                    }

                    if(widthRight > background.getWidth())
                        widthRight = background.getWidth();

                    // clamp the source height to what is left of the destination area
                    if(y + background.getHeight() > yOffset + height) {
                        heightBottom = yOffset + height - y + pivotTop;
                    } else {
                        heightBottom = background.getHeight();
                    }

                    if(heightBottom > background.getHeight())
                        heightBottom = background.getHeight();

                    widthLeft = pivotLeft;
                    heightTop = pivotTop;

                    tmpSrc.left = widthLeft;
                    tmpSrc.right = widthRight;
                    tmpSrc.top = heightTop;
                    tmpSrc.bottom = heightBottom;

                    xInc = widthRight - widthLeft;
                    int yInc = heightBottom - heightTop;
                    tmpDst.left = x;
                    tmpDst.right = x + xInc;
                    tmpDst.top = y;
                    tmpDst.bottom = y + yInc;

                    c.drawBitmap(background, tmpSrc, tmpDst, bitmapPaint);

                    // A zero step would loop forever, so it throws instead.
                    if(yInc <= 0) throw new RuntimeException("y increment must be more than 0");

                    y += yInc;
                }

                // xInc comes from the column's last row; every row in a column has the same width.
                if(xInc <= 0) throw new RuntimeException("x increment must be more than 0");

                x += xInc;
            }

            // revert to original canvas - no clipping
            c.restore();
        }
    }

    /**
     * Destroys any existing shape map and builds a new one based on the current display list.
     */

    private void rebuildPrimitives(PageLayout view) {
        // recreate everything
        // TODO: reuse old shapes
        for(Element graphic : primitiveMap.keySet())
            graphic.removeListener(primitiveMap.get(graphic));
        primitives.clear(); primitiveMap.clear();

        // Pages are built in index order, so later pages draw over earlier ones.
        for(int pageIndex=0;pageIndex<view.getPageCount();pageIndex++) {
            Node displayList;

            displayList = view.getPage(pageIndex).getDisplayList();

            buildPrimitives(primitives, displayList);
        }
    }

    private void updatePositions(PageLayout view) {
        // first compute positions of all nodes in the tree
        xPositions.clear();
        // Cleared first because computePositions keeps the first value seen; stale positions from
        // an earlier layout would otherwise win.
        yPositions.clear();

        for(int pageIndex=0;pageIndex<view.getPageCount();pageIndex++) {
            Page page = view.getPage(pageIndex);
            Node layout = page.getDisplayList();
            int offsetX, offsetY, extentX, extentY;
            float docWidth, docHeight;

            offsetX = view.getPage(pageIndex).getOffsetX();
            offsetY = view.getPage(pageIndex).getOffsetY();
            extentX = view.getPage(pageIndex).getPageWidth();
            extentY = view.getPage(pageIndex).getPageHeight();

            docWidth = (float) page.getDocWidth();
            docHeight = (float) page.getDocHeight();

            // Scale = page pixel size / document size. Example: an 800-pixel page for a 1600-wide
            // document gives 0.5. A zero document size gives an infinite float scale, not an
            // exception.
            float xScale = ((float) extentX / docWidth), yScale = ((float) extentY / docHeight);
            computePositions(layout, offsetX, offsetY, xScale, yScale);
        }
    }

    @Override
    protected Renderer createRenderer() {
        // The buffered renderer calls back into drawTile and drawGraphic.
        return new ScrollBufferRenderer(view, this);
    }

    @Override
    protected void drawFilledBox(int x, int y, int width, int height, Box canvas) {
        Canvas c = ((CanvasContext) canvas).canvas;

        tmpDst.left = x;
        tmpDst.right = x + width;
        tmpDst.top = y;
        tmpDst.bottom = y + height;

        c.drawRect(tmpDst, gridPaint);
    }

    /**
     * Sets the tile style and loads its background color and bitmap.
     * @param style the new TileStyle to use
     */

    @Override
    public void setTileStyle(TileStyle style) {
        // A drawable id of 0 means no bitmap, and the background falls back to the solid color.
        super.setTileStyle(style);
        backgroundPaint = new Paint(); 
        backgroundPaint.setColor(tileStyle.getColor());

        // load bitmap for window background, if it exists
        if(tileStyle.getDrawableId() != 0) {
            background = bitmaps.getBitmap(tileStyle.getDrawableId());
        } else {
            background = null;
        }
    }

    /**
     * calls the renderer's drawNode method and flushes listeners,
     * @param tree the layout to be drawn
     */

     @Override
     public void drawNodeTree(Node tree) {
         // With no renderer, listeners are still notified.
         if(renderer != null) {
            renderer.drawNode(tree);
         }
         
         notifyFlushListeners();
     }

    /**
     * Pages are compared by reference, so only a size change or a different Page object triggers a
     * rebuild. Positions are computed before rebuildIfNeeded because positioning reads those maps.
     */
    @Override
    protected void drawTile(PageLayout view, int originX, int originY, int width, int height, Box canvas, int xOffset, int yOffset) {
        boolean needsUpdate = false;
        Canvas c = ((CanvasContext) canvas).canvas;

        // check if the layout changed since the last draw
        if(view.getWidth() != lastViewX || view.getHeight() != lastViewY) {
            needsUpdate = true;
        } else if(lastGraphics.size() != view.getPageCount()) {
            // number of pages changed since last draw
            needsUpdate = true;
        } else {
            for(int i=0;i<view.getPageCount();i++) {
                // any page changed since last draw
                // compare pointers only
                if(view.getPage(i) != lastGraphics.get(i))
                    needsUpdate = true;
            }
        }

        if(needsUpdate) {
            updatePositions(view);
            rebuildIfNeeded(view);
            lastViewX = view.getWidth(); lastViewY = view.getHeight();
            // make a copy of last graphics
            lastGraphics.clear();
            for(int i=0;i<view.getPageCount();i++)
                lastGraphics.add(view.getPage(i));
        }

		// draw desktop background
        drawDesktopBackground(view, originX, originY, width, height, canvas, xOffset, yOffset);

        // clip to window bounds
		c.save();
		clipRect.left = xOffset;
		clipRect.right = xOffset + width;
		clipRect.top = yOffset;
		clipRect.bottom = yOffset + height;
		c.clipRect(clipRect);

        // translate so content renders in the right canvas positions
		c.translate((-1 * originX + xOffset), (-1 * originY + yOffset));

        // compute the visible rectangle in layout coordinates
        int visibleLeft, visibleRight;
        int visibleTop, visibleBottom;
        // The translate maps document (originX, originY) to (xOffset, yOffset); originX 500 with
        // xOffset 30 shifts by -470. Since clipRect.left equals xOffset, visibleLeft is originX
        // and visibleRight is originX + width.
        visibleLeft = originX + (clipRect.left - xOffset);
        visibleRight = originX + (clipRect.right - xOffset);
        visibleTop = originY + (clipRect.top - yOffset);
        visibleBottom = originY + (clipRect.bottom - yOffset);

        // draw all graphic objects
        for(int index=0;index<primitives.size();index++) {
            ShapeBase shape = primitives.get(index);
            Rect bounds = shape.getBounds();
            // Edges are inclusive, so a shape that just touches the area is still drawn.
            if(!(bounds.right >= visibleLeft && bounds.left <= visibleRight && 
                bounds.bottom >= visibleTop && bounds.top <= visibleBottom))
                continue;

            // shape is at least partially visible, draw it
            shape.draw(c);
        }

        c.restore();
    }

    /**
     * Draws the graphic objects of a single node, clipped to the drawing area
     * @param x original scroll X value
     * @param y original scroll Y value
     * @param width width of the drawing area
     * @param height height of the drawing area
     * @param canvas the canvas being drawn to
     * @param xOffset the x position of the drawing area on screen
     * @param yOffset the y position of the drawing area on screen
     */

    public void drawGraphic(PageLayout view, Node tree, int x, int y, int width, int height, Box canvas, int xOffset, int yOffset) {
        // No culling and no background. Only this node's own elements are drawn, not its
        // children's, and elements without a shape are skipped.
        Canvas c = ((CanvasContext) canvas).canvas;
        c.save();
		clipRect.left = xOffset;
		clipRect.right = xOffset + width;
		clipRect.top = yOffset;
		clipRect.bottom = yOffset + height;
		c.clipRect(clipRect);
		c.translate((-1 * x + xOffset), (-1 * y + yOffset));

        for(int index=0;index<tree.getElementCount();index++) {
            // draw the graphic, if it exists
            if(primitiveMap.containsKey(tree.getElement(index))) {
                ShapeBase shape = primitiveMap.get(tree.getElement(index));
                shape.draw(c);
            }
        }

		// revert to original canvas - no clipping
		c.restore();
     }

    @Override
    public void flush() {
        Log.d("ZenteLix", "on Desktop Changes()");

        if(renderer != null) {
            // A flush repaints the whole buffer rather than scrolling it.
            renderer.refresh();
        }
        
        notifyFlushListeners();
    }

    @Override
    protected void drawBar(int left, int top, int width, int height, Box canvas) {
        Canvas c = ((CanvasContext) canvas).canvas;

        tmpDst.left = left;
        tmpDst.right = left + width;
        tmpDst.top = top;
        tmpDst.bottom = top + height;

        c.drawRect(tmpDst, gridPaint);
     }

    /**
     * Recalculates positions of all shapes in all primitive lists
     * @param node the node whose shapes are repositioned
     * @return true if a new primitive list must be set up, false if the list is still up to date
     */

    protected boolean positionPrimitives(Node node) {
        // Depth-first, and it stops at the first element without a shape. Shapes before that point
        // already have their new bounds.
        boolean needsMore = false;
        
        for(int index=0;index<node.getElementCount();index++) {
            Element graphic = node.getElement(index);

            // calculate the positions, look them up in the map, and set their bounds
            Point p1, p2;

            if(graphic instanceof PairElement) {
                PairElement pe = (PairElement) graphic;
                p1 = pe.getFirst();
                p2 = pe.getSecond();
            } else if(graphic instanceof Quad) {
                Quad q = (Quad) graphic;
                p1 = q.getFirst();
                p2 = q.getFourth();
            } else {
                throw new RuntimeException("No code for positioning graphic type: "
                        + graphic.getClass().getSimpleName());
            }

            int x1, y1, x2, y2;
            x1 = xPositions.get(p1);
            y1 = yPositions.get(p1);
            x2 = xPositions.get(p2);
            y2 = yPositions.get(p2);

            // set bounds, if an object already exists
            // if no object exists, return "true"
            if(primitiveMap.containsKey(graphic))
                primitiveMap.get(graphic).setBounds(x1, y1, x2, y2);
            else
                return true;
        }

        for(int index=0;index<node.getChildCount();index++) {
            Node child = node.getChild(index);
            if(positionPrimitives(child)) return true;
        }

        return needsMore;
    }

    /**
     * Installs the Android text measurer for text elements.
     */

    @Override
    protected void initialize() {
        // setCalculator is called on the class, so this measurer applies to every TextElement.
        TextElement.setCalculator(new TextMetrics());
    }
}
