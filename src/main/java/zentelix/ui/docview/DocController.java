package zentelix.ui.docview;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import zentelix.layout.Box;
import zentelix.layout.DesktopRenderer;
import zentelix.score.ItemContainer;

import java.util.ArrayList;

/**
 * Drives a document view, providing the application interface to a document
 */

public class DocController {

    private DocumentHost          view;
    private DesktopRenderer   renderHost;
    PageLayout pages;
    private ItemContainer document;


    private double zoom = 0.5, minZoom; //current and minimum zoom level
    private double maxZoom;

// state for maintaining the on-screen position during transitions
    private  boolean keepCenter = false, centerPending;    //keep the view centered on a fixed relative point while zooming
    private  double centerX, centerY;          //the centerpoint in relative units
    private  double baseZoom;               //the zoom level when the center was saved
    private RedrawTimer redrawTimer;        //timer for triggering rendering refresh


//renderer and layout algorithm
    private LayoutBuilder layoutBuilder;    //layout manager for creating initial page data
    private Paint paint;
    private Rect viewRect, tempRect, tempRectB;


    /**
     * setDocument(null) loads an empty layout and also resets zoom to 1, replacing the field's
     * initial 0.5.
     */
    public DocController(DocumentHost host, DesktopRenderer render) {
        centerX = 0;
        centerY = 0;
        baseZoom = 1;
        maxZoom = 5;
        minZoom = 0.25;

        view = host;
        renderHost = render;
        pages = new PageLayout(view);
        renderHost.setView(pages);
        pages.setModel(renderHost);

        layoutBuilder = new LayoutBuilder();

        paint = new Paint();
        paint.setColor(Color.argb(255, 84, 114, 182));
        viewRect = new Rect();
        setDocument(null);
        tempRect = new Rect();
        tempRectB = new Rect();
    }

    /**
     * Truncates toward zero, so offsets under 7 pixels give no movement; an offset of 100 gives
     * 15.
     */
    private int scaleDelta(int d) {
        return (int)(0.15f*d);
    }

    /**
     * Old pages are removed before the new layout is added, then the pages are scaled, and only
     * then is each one marked with a ControllerCallback.
     */
    private void loadDocument(ItemContainer document) {
        pages.removeAllPages();
        System.gc();

        ArrayList<Page> layout = layoutBuilder.buildLayout(document);
        for(int i=0; i < layout.size(); i++) {
            pages.addPage(layout.get(i));
        }

        applyZoom();
        for(int i = 0; i < pages.getPageCount(); i++)
            pages.getPage(i).addMark(new ControllerCallback(this));

    }

    private void applyZoom() {
        pages.setScale(zoom);
    }


    public void saveCenter() {
// fix the center of the view to a relative location
    // so that the center position will be preserved while zooming
        keepCenter = true;
        baseZoom = zoom;
        ViewPort viewport = pages.getViewport();
        // Stored as fractions of the layout size: origin 100 plus half of a 400 wide view, over a
        // 1000 wide layout, gives 0.3.
        centerX = (viewport.getOriginX() + viewport.getViewWidth() / 2.0) / pages.getWidth();
        centerY = (viewport.getOriginY() + viewport.getViewHeight() / 2.0) / pages.getHeight();
    }

    /**
     * Zoom is clamped to the range 0.25 to 5.
     */
    public void setZoom(double level) {
        if(level > maxZoom)
            zoom = maxZoom;
        else if(level < minZoom)
            zoom = minZoom;
        else
            zoom = level;
        applyZoom();

        //reset the focus at the fixed point
        if(keepCenter) {
            double localX = centerX*pages.getWidth();
            double localY = centerY*pages.getHeight();
            pages.getViewport().setOrigin((int)(localX - pages.getViewport().getViewWidth()/2.0), (int)(localY - pages.getViewport().getViewHeight()/2.0));
        }

        pages.getViewport().invalidateView();
    }

    public void scrollBy(int dx, int dy) {
        pages.getViewport().scrollBy(dx, dy);
    }

    public void setDocument(ItemContainer container) {
        document = container;
        zoom = 1;
        loadDocument(document);
    }


    public void paint(Box canvas)
    {
        renderHost.paint(pages.getViewport(), canvas);
    }

    public void setBuffered(boolean buffered)
    {
        renderHost.setBuffered(buffered);
        view.invalidateView();
    }

    public void unpinCenter() {
        keepCenter = false;
        pages.getViewport().invalidateView();
    }

    /**
     * The factor applies to the zoom saved by the last saveCenter, or 1 if it was never called,
     * not to the current zoom.
     */
    public void zoomRelative(double factor) {
        setZoom(baseZoom*factor);
    }

    public void setViewportPosition(int width, int height) {
        pages.resetViewport(width, height);
        loadDocument(document);
        pages.setScale(zoom);
        pages.getViewport().invalidateView();
    }

    public Object hitTest(int x, int y) {
        return pages.getViewport().onClick(x,y);
    }

    public void requestCenter() {
        centerPending = true;
        view.invalidateView();
    }

    public boolean isCenterPending() {
        return centerPending;
    }

    public void cancelCenter() {
        centerPending = false;
    }

    /**
     * Each call moves 15 percent of the remaining distance, so repeated calls close in on the
     * focus point. A negative focus coordinate means there is nothing to center on. centerPending
     * stays set until cancelCenter.
     */
    public void applyPendingCenter() {
        if(centerPending) {
    // scroll the document a step toward bringing the focus point
    // to the center of the view
            ViewPort viewport = pages.getViewport();

            int x = pages.getFocusX();
            int y = pages.getFocusY();
            if(x >= 0 && y >= 0) {
                int viewCenterX = viewport.getOriginX() + (int)(viewport.getViewWidth() / 2.0);
                int viewCenterY = viewport.getOriginY() + (int)(viewport.getViewHeight() / 2.0);
                x -= viewCenterX;
                y -= viewCenterY;
                x = scaleDelta(x);
                y = scaleDelta(y);
                scrollBy(x, y);
            }
        }
    }

    /**
     * The single timer is restarted on every call, so the pending refresh clears 500 ms after the
     * last call, not the first.
     */
    public void scheduleRedraw() {
        if(redrawTimer == null)
            redrawTimer = new RedrawTimer(this, 500L, 500L);
        redrawTimer.cancel();
        pages.getViewport().requestRefresh();
        redrawTimer.start();
    }

}
