/*
 * Tracks which window of the page layout is on screen, as an origin in layout coordinates plus the
 * host's size read once at construction. Each origin change goes through clampToBounds and then
 * asks the host to redraw. Clicks are translated from view coordinates into layout coordinates
 * before the page lookup. The pending refresh flag is set and cleared by callers and only read
 * here.
 */
package zentelix.ui.docview;

import android.util.Log;

import zentelix.layout.FlushListener;

public class ViewPort implements FlushListener
{
    private int originX, originY;
    private int viewWidth, viewHeight;
    private DocumentHost view;
    private PageLayout pages;
    private boolean pendingRefresh; //a pending refresh request

    public ViewPort(DocumentHost view, PageLayout pages) {
        // Starts at layout size minus half the view, then clamps: a 1000-wide layout with a
        // 400-wide view gives 800, clamped to 600.
        this(view, pages, pages.getWidth() - view.getWidth()/2, pages.getHeight() - view.getHeight()/2);
    }

    public ViewPort(DocumentHost view, PageLayout pages, int originX, int originY) {
        this.view = view;
        this.pages = pages;
        this.originX = originX;
        this.originY = originY;
        // Captured once, so a later host resize is not seen here.
        viewWidth = this.view.getWidth();
        viewHeight = this.view.getHeight();
        clampToBounds();
        invalidateView();
    }

    private void clampToBounds() {
    //make sure we stay within the bounds of the pages
        if(originX < 0) originX = 0;
        if(originY < 0) originY = 0;
        // The right and bottom checks run after the zero checks, so pages of 300 under a 400 view
        // leave the origin at -100.
        if(originX+viewWidth > pages.getWidth()) originX = pages.getWidth() - viewWidth;
        if(originY+viewHeight > pages.getHeight()) originY = pages.getHeight() - viewHeight;
    }

    @Override
    public void onFlush() {
        invalidateView();
    }

    public void scrollBy(int dx, int dy)
    {
        originX += dx;
        originY += dy;
        clampToBounds();
        invalidateView();
    }

    public int getOriginX()
    {
        return originX;
    }

    public void setOrigin(int x, int y)
    {
        originX = x;
        originY = y;
        clampToBounds();
        invalidateView();
    }

    public Object onClick(int x, int y) {
        Object hit;
        // Coordinates are relative to the view; outside it, no redraw is requested and null is
        // returned.
        if(x < 0 || y < 0 || x >= viewWidth || y >= viewHeight) {
            Log.e("ZenteLix", "ViewPort.onClick(): x,y out of range");
            hit = null;
        } else {
            // Adds the origin to turn view coordinates into layout coordinates.
            hit = pages.pageAt(originX + x, originY + y);
            invalidateView();
        }
        return hit;
    }

    public int getOriginY()
    {
        return originY;
    }

    public int getViewWidth()
    {
        return viewWidth;
    }

    public int getViewHeight()
    {
        return viewHeight;
    }

    public PageLayout getPages()
    {
        return pages;
    }

    public void invalidateView()
    {
        view.invalidateView();
    }

    public void requestRefresh()
    {
        pendingRefresh = true;
        invalidateView();
    }

    public void clearPendingRefresh()
    {
        pendingRefresh = false;
        invalidateView();
    }

    public boolean isPendingRefresh()
    {
        return pendingRefresh;
    }

    public void clampOrigin()
    {
        clampToBounds();
    }
}
