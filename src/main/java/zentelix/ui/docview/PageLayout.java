/*
 * Arranges pages on one scrollable surface, holding the page list, the current scale, a viewport
 * and a root display node with each page's display list as a child. A PageScaler sizes the layout
 * and places the pages, then change listeners are told. Each page reports its focus back into this
 * layout through a FocusListener, and each flush of the renderer model invalidates the view.
 */
package zentelix.ui.docview;

import java.util.ArrayList;

import zentelix.layout.FlushListener;
import zentelix.layout.Node;
import zentelix.layout.DesktopRenderer;

public class PageLayout implements FlushListener {
	private ArrayList<Page> pages = new ArrayList<>();
	private ArrayList<ChangeListener> listeners = new ArrayList<>();
	
	private DocumentHost host;
	
	private ViewPort viewport;
	
	private Node displayList;
	private DesktopRenderer model;
	
	private int width;
	private int height;
    
    
	private PageScaler scaler;
	/**
	 * Focus coordinates inside focusedPage, in page pixels; both are -1 when no page has focus.
	 */
	int focusX;
	int focusY;
	Page focusedPage;

	private double scale;
	
	
	public PageLayout( DocumentHost owner ) {
		this( owner, new PageScaler() );
	}
	
	public PageLayout( DocumentHost owner, PageScaler scaler ) {
		this.host = owner;
		this.scaler = scaler;
		// The scaler and viewport are set before setScale because fitToScale reads the viewport's
		// width and height.
		viewport = new ViewPort( owner, this );
		
		focusX = -1;
		focusY = -1;
		
		// default to 100% scale
		setScale(1.0);

		//initialize display list (to be filled in when setmodel is called
		displayList = new Node( 0.0f, 0.0f );

	}
	
	
	private void notifyListeners() {
		for( int i=0;i<listeners.size(); i++ ) {
			listeners.get(i).onChanged();
		}
	}
	

	public Page getPage(int i) {
		return pages.get(i);
	}

	@Override
	public void onFlush() {
		viewport.invalidateView();
	}
	

	public void setScale(double scale) {
		this.scale = scale;
		scaler.fitToScale( this, scale );
		notifyListeners();
	}
	
	public void setSize(int w,int h) {
		this.width = w;
		this.height = h;
		viewport.clampOrigin();
	}
	
	/**
	 * Registers this layout with the model so that each flush invalidates the view through
	 * onFlush.
	 */
	public void setModel(DesktopRenderer model) {
		this.model = model;

		//initialize display list
		this.displayList.setOwner( model );
		
		// note: the model is flushed manually every time the layout is changed
		// AND
		// the flush method is interruptible
		// SO
		// there is no race condition from this setup.
		this.model.addFlushListener(this);
	}
	
	public void addListener(ChangeListener l) {
		listeners.add(l);
	}
	
	public void addPage( final Page p ) {
		pages.add(p);
		
		Node newPage = p.getDisplayList();
		this.displayList.addChild( newPage );
		
		// Each added page gets its own FocusListener, which writes into focusedPage, focusX and
		// focusY.
		p.addFocusListener(new FocusListener( this ));
	}
	
	public ViewPort getViewport() {
		return viewport;
	}
	
	public void resetViewport( int viewWidth, int viewHeight ) {
		viewport = new ViewPort( host, this );
	}

	public void removePage( final Page p ) {
		
		// Removing a page that is not in the layout does nothing.
		if( ! pages.contains(p) ) {
			return;
		}

		displayList.removeChild( p.getDisplayList() );

		pages.remove(p);
		
	}
	
	public int getWidth() {
		return width;
	}
	
	public Object pageAt(int x,int y) {
		for( int i=0; i < pages.size(); i++ ) {
			int left = pages.get(i).getOffsetX();
			int top = pages.get(i).getOffsetY();
			int pageWidth = pages.get(i).getPageWidth();
			int pageHeight = pages.get(i).getPageHeight();

			if(x >= left && x < left+pageWidth && y >= top && y < top+pageHeight ) {
				// The first page holding the point gets it in page-local pixels, e.g. x 150 on a
				// page at offset 10 becomes 140; null means no page or no element is there.
				return pages.get(i).elementAt(x-left,y-top);
			}
		}
		
		return null;
	}
	
	public int getHeight() {
		return height;
	}
	
	public int getPageCount() {
		return pages.size();
	}

	public void removeAllPages() {
		int i;
		
		// iterate backwards since removePage shrinks the list
		for(i=pages.size()-1;i >= 0;i--) {
			removePage( pages.get(i) );
		}
		
	}

	public Node getDisplayList() {
		return displayList;
	}

	public int getFocusX() {
		// Converts page focus to layout pixels, e.g. page offset 10 plus focusX 100 gives 110.
		return focusedPage != null ? focusedPage.getOffsetX() + focusX : -1;
	}
	
	public int getFocusY() {
		return focusedPage != null ? focusedPage.getOffsetY() + focusY : -1;
	}

}
