package zentelix.ui.docview;

import android.content.Context;
import android.support.v4.view.GestureDetectorCompat;
import android.view.MotionEvent;

import zentelix.embellish.Element;

public class TouchHandler {
	// Touch Handling
	private float lastX;
	private float lastY;
	/**
	 * 0 idle, 1 finger down, 2 (ANCHOR_MODE) dragging, 3 (PINCH_MODE) pinching, 4 (SELECT_MODE)
	 * extending a selection.
	 */
	private int mode = 0;
	
	
	private double pinchDistance = 0.0;

	private int activePointerId = -1;
	
	// Touch Handling Modes
	private static final int PINCH_MODE = 3;
	static final int SELECT_MODE = 4;
	private static final int ANCHOR_MODE = 2;
	
	// State while hover select is ongoing
	Element selectedElement;
	
	// Gesture detection (long press, single tap)
	private GestureDetectorCompat gestureDetector;

	Context context;
	DocumentHost host;
	

	/**
	 * Entering pinch saves the center; leaving it unpins the center and redraws. Other transitions
	 * have no side effects.
	 */
	void setMode(int newMode) {
		// if we are leaving pinch mode, unpin the center
		if (this.mode == PINCH_MODE && newMode != PINCH_MODE) {
			host.getViewManager().unpinCenter();
			host.invalidateView();
		}
		// if we are entering pinch mode, set the center to pin
		if (this.mode != PINCH_MODE && newMode == PINCH_MODE) {
			host.getViewManager().saveCenter();
		}
		
		this.mode = newMode;
	}
	
	public void clearSelection() {
		selectedElement = null;
	}
	
	public TouchHandler (Context context, DocumentHost host) {
		this.context = context;
		this.host = host;
		this.gestureDetector = new GestureDetectorCompat(context,new PageGestureListener(this));
	}

	public boolean onTouch(MotionEvent event) {
		// have the gesture detector look at each touch event
		gestureDetector.onTouchEvent(event);

		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				activePointerId = event.getPointerId(0);
				int pointerId = event.findPointerIndex( activePointerId );
				lastX = event.getX( pointerId );
				lastY = event.getY( pointerId );
				setMode(1);
				
				host.getViewManager().scheduleRedraw();
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				setMode(0);
				activePointerId = -1;
				break;
			case MotionEvent.ACTION_POINTER_UP:
				// Index of the pointer that lifted, taken from the action bits.
				int index = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
				
				// if the active pointer went up, continue tracking with the other one
				final int pointerIdIndex = event.getPointerId(index);
				if (pointerIdIndex == activePointerId) {
					// Assumes two pointers and continues with whichever of index 0 or 1 did not
					// lift.
					int newPointerIndex = index == 0 ? 1 : 0;
					lastX = event.getX(newPointerIndex);
			        lastY = event.getY(newPointerIndex);
			        activePointerId = event.getPointerId(newPointerIndex);
				}
				
				// Any finger lifting ends a pinch and resumes one-finger dragging.
				setMode( ANCHOR_MODE );
				break;
			case MotionEvent.ACTION_MOVE:
				if( mode == PINCH_MODE ) {
					float nx1 = event.getX(1);
					float nx2 = event.getX(0);
					float ny1 = event.getY(1);
					float ny2 = event.getY(0);

					double xd = Math.pow(nx1 - nx2, 2.0);
					double yd = Math.pow(ny1 - ny2, 2.0);

					double newPinchDistance = Math.sqrt(xd + yd);

					// pinchDistance is not updated here, so each move gives the ratio to the
					// starting distance, e.g. 100 to 150 pixels is 1.5.
					double scale = newPinchDistance / pinchDistance;
					host.getViewManager().zoomRelative( scale );
					host.getViewManager().scheduleRedraw();
				
				} else if (mode == SELECT_MODE ) {
					// Extends the selection from the long-pressed element to whatever element is
					// under the finger.
					Object hit = host.getViewManager().hitTest( (int)event.getX(), (int)event.getY() );
					if (hit instanceof Element) {
						host.getDoc().selection.select(selectedElement, (Element)hit);
					}					
					
				} else if( !host.getViewManager().isCenterPending() ) {
					setMode(ANCHOR_MODE);
					
					int pointerIndex = event.findPointerIndex( activePointerId );
					float x = event.getX(pointerIndex);
					float y = event.getY(pointerIndex);

					
					// Moving the finger from x 100 to 120 calls scrollBy(-20, ...).
					host.getViewManager().scrollBy( (int) (lastX - x), (int) (lastY - y) );
					
					lastX = x;
					lastY = y;
					
					host.getViewManager().scheduleRedraw();
				}				
				host.invalidateView();
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				// A pinch starts only when the second finger lands. A third finger drops to idle.
				if( event.getPointerCount() == 2  ) {
					float x1 = event.getX(1);
					float x2 = event.getX(0);
					float y1 = event.getY(1);
					float y2 = event.getY(0);

					double xd = Math.pow(x1 - x2, 2.0);
					double yd = Math.pow(y1 - y2, 2.0);

					pinchDistance = Math.sqrt(xd + yd);
					setMode(PINCH_MODE);
					host.invalidateView();
				}
				else {
					// TODO should this do nothing if PINCH is in progress or go to idle mode?
					setMode(0);
				}
				break;
		}

		return true;
	}
}
