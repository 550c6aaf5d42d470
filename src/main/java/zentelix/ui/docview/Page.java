/*
 * One page of a score, kept in two coordinate systems: document units fixed at construction and
 * screen pixels set by setBounds. Its display list holds a white sheet with a black border plus
 * the bounds node of each added element. elementAt converts a pixel to document units to find the
 * element hit. Focus set in document units is scaled to pixels and sent to every focus listener.
 */
package zentelix.ui.docview;

import android.graphics.Color;
import android.util.Log;

import zentelix.embellish.Staff;
import zentelix.embellish.ScoreElement;
import zentelix.layout.Node;
import zentelix.layout.PairElement;
import zentelix.layout.Point;
import zentelix.layout.Quad;
import zentelix.ui.ActionCallback;

import java.util.ArrayList;

public class Page {
	private int pageWidth;
	private int pageHeight;
	private int offsetX;
	private int offsetY;
    
    private ArrayList<ScoreElement> elements = new ArrayList<>();
    private ArrayList<PageMark> marks = new ArrayList<>();
    private ArrayList<ActionCallback> focusListeners = new ArrayList<>();
    
    private Node displayList;    
	
	/**
	 * -1 means no focus; with positive page sizes it scales to a negative pixel value, which
	 * FocusListener treats as clearing focus.
	 */
	private float focusX = -1;
	private float focusY = -1;
	
	private float docWidth;
	private float docHeight;
	
	public Page(float width,float height) {
		this.docWidth = width;
		this.docHeight = height;
		
		System.gc();
		
		// The sheet is drawn in document units from (0,0) to (width,height): a white quad and four
		// black edges one unit wide.
		displayList = new Node( 0.0f, 0.0f );
		
		
		// BORDER
		
		// create a border for the page
		Point p00 = new Point( 0.0f, 0.0f );
		Point p10 = new Point( width, 0.0f );
		Point p01 = new Point( 0.0f, height );
		Point p11 = new Point( width, height );
		
		displayList.addElement(
			new Quad( Color.WHITE, p00, p10, p01, p11 )
		);
		
		// square
		displayList.addElement(
			new PairElement( Color.BLACK, 1, p00, p10 )
		);
		displayList.addElement(
			new PairElement( Color.BLACK, 1, p10, p11 )
		);
		displayList.addElement(
			new PairElement( Color.BLACK, 1, p11, p01 )
		);
		displayList.addElement(
			new PairElement( Color.BLACK, 1, p01, p00 )
		);
		
	}
	
	private void notifyFocusListeners() {
		
		// scale focus coords and dispatch to listeners
		int x = (int)((double)(focusX/docWidth)*pageWidth);
		int y = (int)((double)(focusY/docHeight)*pageHeight);
		for( int i=0; i < focusListeners.size(); i++ ) {
			focusListeners.get(i).run(this, x, y);
		}
		
	}
	
	public double getDocWidth() {
		return docWidth;
	}
	public Object elementAt(int x, int y) {
		// Pixels become document units by the inverse ratio, e.g. x 100 with pageWidth 400 and
		// docWidth 200 gives docX 50.
		float docX = ((float)x/pageWidth)*docWidth;
		float docY = ((float)y/pageHeight)*docHeight;
		
		Log.d("ZenteLix", "Page clicked: " + docX + ", " + docY );
		
		for(int i=0; i < elements.size(); i++) {
			float left = elements.get(i).getX();
			float top = elements.get(i).getY();
			float width = elements.get(i).getWidth();
			float height = elements.get(i).getHeight();
			
			if( elements.get(i) instanceof Staff ) {
				Log.d( "ZenteLix", "    Staff at : " + left + ", " + top + ", " + width + ", " + height );
			}
			
			// The first element whose box holds the point wins, and its hitTest gets coordinates
			// relative to the element's top-left corner.
			if(docX >= left && docX < (left+width) && docY >= top && docY < (top+height)) {
				return elements.get(i).hitTest(docX-left,docY-top);
			}
		}
		
		return null;
	}	
	
	public void setFocus( float x, float y ) {
		// Listeners are notified only when the focus actually moves.
		if( focusX != x || focusY != y ) {
			focusX = x;
			focusY = y;
						
			notifyFocusListeners();			
		}
	}
	
	public void setBounds(int x, int y, int width, int height, boolean persistent) {
		offsetX = x;
		offsetY = y;
		pageWidth = width;
		pageHeight = height;
	}
	
	public void addElement(ScoreElement e) {
		elements.add(e);
		e.setView(this);
				
		// Elements without bounds are still kept for hit testing but add nothing to the display
		// list.
		if( e.getBounds() != null ) {
			displayList.addChild( e.getBounds() );
		}
	}
	
	public void addMark(PageMark m) {
		marks.add(m);
	}

	public void addFocusListener(ActionCallback callback) {
		focusListeners.add(callback);
	}

	public double getDocHeight() {
		return docHeight;
	}

	public int getOffsetX() {
		return offsetX;
	}

	public int getOffsetY() {
		return offsetY;
	}

	public int getPageWidth() {
		return pageWidth;
	}

	public int getPageHeight() {
		return pageHeight;
	}


	public Node getDisplayList() {
		return displayList;
	}
	
}
