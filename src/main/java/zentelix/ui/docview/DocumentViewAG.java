/*
 * Android view that shows a score document, with a touch handler for input and a controller that
 * pans, zooms, centres and paints the pages. Each frame's canvas goes into one reused context that
 * is handed to the controller. The view also serves as the host from which both helpers read the
 * document and its size.
 */
package zentelix.ui.docview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import zentelix.d.render.CanvasContext;
import zentelix.d.render.CanvasDesktopRenderer;
import zentelix.score.ItemContainer;

public class DocumentViewAG extends View implements DocumentHost {
	// View State
	private Rect bounds = new Rect(0, 0, 2,2);
	
	private Paint paint = new Paint();
    
        // app state
    private ItemContainer doc;
    private CanvasContext canvasWrapper; // Reusing a single instance to avoid garbage collection thrashing during draw calls.
    
    private TouchHandler touchHandler;
    private DocController viewManager;
		
	public DocumentViewAG( Context context, AttributeSet attrs ) {
		super(context,attrs);
		
		// Keeps the display awake while this view is shown.
		this.setKeepScreenOn( true );
		
		touchHandler = new TouchHandler( this.getContext(), this );
		// The canvas is filled in at the start of each onDraw, before the controller paints.
		canvasWrapper = new CanvasContext(null); // Set the Canvas instance when we get the onDraw callback later
		
		CanvasDesktopRenderer renderer = new CanvasDesktopRenderer(this.getResources());
		viewManager = new DocController(this, renderer);
	}
    
    
    @Override
    public void invalidateView() {
    	invalidate();
    }
    
    public void resetView() {
    	viewManager.requestCenter();
    }
    
    public void refreshContent() {
    	viewManager.cancelCenter();
    }
    
    @Override
    public ItemContainer getDoc() {
        return doc;
    }
    
    @Override
    public DocController getViewManager() {
    	return viewManager;
    }
    
    @Override
	public void onDraw( Canvas canvas ) {
    	canvasWrapper.canvas = canvas; // TODO: determine if storing the canvas instance in this class like this is ok
    	
    	viewManager.paint(canvasWrapper);
    	// Draws the fixed two-pixel rectangle at the origin with the default paint, on top of the
    	// page content.
    	canvas.drawRect(bounds, paint);
    	
    	// A pending centre is applied only after a frame has been painted with the current
    	// position.
    	if( viewManager.isCenterPending() ) {
    		viewManager.applyPendingCenter();
    	}
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
    	viewManager.setViewportPosition( w, h );
    	invalidate();
    }
    
    
    ///
    /// Touch Handling and Related Callbacks
    ///
    
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
    	return touchHandler.onTouch(ev);
    }
	
	    
	/**
	 * The document must not be null, since its selection is cleared directly; the anchor the touch
	 * handler held for the old document is dropped too.
	 */
	public void setDocument( final ItemContainer doc ) {
		this.doc = doc;
		this.doc.selection.clear();
		touchHandler.clearSelection();
		this.viewManager.setDocument( doc );
		invalidate();
	}

	
	public void setUseDesktopBuffer(boolean buffered) {
		this.viewManager.setBuffered(buffered);		
	}
}
