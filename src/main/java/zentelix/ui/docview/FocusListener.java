package zentelix.ui.docview;

import zentelix.ui.ActionCallback;

class FocusListener implements ActionCallback {
	final PageLayout layout;
	
	FocusListener( PageLayout layout ) {
		this.layout = layout;
	}

	/**
	 * Invoked by Page when its focus changes
	 */
	@Override
	public void run(Object page, int x, int y) {
		// Coordinates of zero or more set the focus; a negative one clears it.
		if( x >= 0 && y >= 0 ){
			layout.focusedPage = (Page) page;
			layout.focusX = x;
			layout.focusY = y;
			
			if( layout.focusX < 0 || layout.focusY < 0  ) {
				throw new RuntimeException( "invalid focal coords" );
			}		
			
		} else {
			layout.focusedPage = null;
			layout.focusX = -1;
			layout.focusY = -1;
		}
		
	}

}
