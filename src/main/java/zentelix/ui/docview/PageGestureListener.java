/*
 * Turns long presses and confirmed single taps on the document view into selection changes, with a
 * short vibration where the device supports it. A long press on an element also puts the touch
 * handler into selection mode, so later finger moves extend the selection from that element.
 */
package zentelix.ui.docview;

import android.content.Context;
import android.os.Vibrator;
import android.view.GestureDetector;
import android.view.MotionEvent;

import zentelix.embellish.Element;

class PageGestureListener extends GestureDetector.SimpleOnGestureListener {
	final TouchHandler touchHandler;
	
	PageGestureListener( TouchHandler touchHandler ) {
		super();
		this.touchHandler = touchHandler;
	}
	
	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}
	
	@Override
	public void onLongPress(MotionEvent e) {

		Vibrator vibrator = (Vibrator) touchHandler.context.getSystemService(Context.VIBRATOR_SERVICE);
		if (vibrator.hasVibrator()) {
	        vibrator.vibrate( 125 );
		}
		
		Object hit = touchHandler.host.getViewManager().hitTest( (int)e.getX(), (int)e.getY() );
		if (hit instanceof Element) {
			touchHandler.host.getDoc().selection.select( (Element)hit, (Element)hit );
			touchHandler.selectedElement = (Element)hit;
			// The pressed element becomes the fixed anchor; TouchHandler's move handling selects
			// from it to whatever element lies under the finger.
			touchHandler.setMode( TouchHandler.SELECT_MODE );
			
		} else {
			touchHandler.host.getDoc().selection.clear();
		}
	}
	
	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		// This callback runs only after the detector has ruled out a double tap.
		Object hit = touchHandler.host.getViewManager().hitTest( (int)e.getX(), (int)e.getY() );
		if (hit instanceof Element) {
			Vibrator vibrator = (Vibrator) touchHandler.context.getSystemService(Context.VIBRATOR_SERVICE);
			if (vibrator.hasVibrator()) {
		        vibrator.vibrate( 100 );
			}

			touchHandler.host.getDoc().selection.select((Element)hit, (Element)hit);
		} else if (touchHandler.host.getDoc() != null && touchHandler.host.getDoc().selection != null) {					
			touchHandler.host.getDoc().selection.clear();
		}
		
		return true; // return that this click has been handled
	}
}
