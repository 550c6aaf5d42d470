/*
 * DesktopRenderer is the base for renderers that draw a PageLayout into a ViewPort and redraw
 * whenever the layout changes. setView registers a RedrawHook, so each layout change calls the
 * subclass's flush(), and flush can call notifyFlushListeners. paint draws either the live tiles
 * or, once buffering is on, the Renderer's buffered output for the clip box. It then overlays
 * position bars while the viewport reports a pending refresh.
 */
package zentelix.layout;

import zentelix.ui.docview.PageLayout;
import zentelix.ui.docview.ViewPort;

import java.util.ArrayList;

public abstract class DesktopRenderer {

	protected PageLayout view;
	
	protected Renderer renderer;
	
	protected TileStyle tileStyle;
	
	private ArrayList<FlushListener> flushListeners = new ArrayList<>();

	protected abstract void drawFilledBox(int x, int y, int w, int h, Box clip);

	public abstract void drawNodeTree(Node page);

	protected abstract void drawTile(PageLayout view, int originX, int originY, int width, int height, Box canvas, int xOffset, int yOffset);
	
	/** 
	 * Called from the constructor to set up this renderer.
	 * */
	protected abstract void initialize();
	
	protected abstract Renderer createRenderer();

	protected abstract void drawBar(int x, int y, int w, int h, Box clip);

	private boolean buffered;

	/**
	 * initialize() runs during this constructor, before any subclass field initializers, so a
	 * subclass field with an initializer will overwrite what initialize() set.
	 */
	public DesktopRenderer() {
		initialize();
	}

	public void setTileStyle(TileStyle style) {
		tileStyle = style;
	}
	
	public void addFlushListener(FlushListener fl) {
		flushListeners.add(fl);
	}

	public void setView(PageLayout view) {
		this.view = view;
		// Each call adds another hook without removing the old one, so calling setView twice makes
		// every change flush twice.
		this.view.addListener(new RedrawHook(this));
	}

	public void paint(ViewPort screen, Box clip) {

		int originX = screen.getOriginX();
		int originY = screen.getOriginY();
		
		int frameW = screen.getViewWidth();
		int frameH = screen.getViewHeight();
		
		if (!buffered) {
			drawTile(screen.getPages(), originX, originY, frameW, frameH, clip, 0, 0);
		} else {
			renderer.drawBox(clip);
		}
		
		if (screen.isPendingRefresh()) {
			int visableSegW = screen.getPages().getWidth();
			int visableSegH = screen.getPages().getHeight();
			// Each bar is the frame scaled by frame/content; e.g. originX 200, content width 1000
			// and frame width 500 give an offset of 100 and a length of 250.
			int regionOffsetX = (int) ((double) originX / visableSegW * frameW);
			int regionW = (int) (((double) frameW / visableSegW) * frameW);
			int regionOffsetY = (int) ((double) originY / visableSegH * frameH);
			int regionH = (int) (((double) frameH / visableSegH) * frameH);
			
			// A bar is drawn only when the content exceeds the frame by more than 2 pixels, 4
			// pixels thick and 8 pixels in from the bottom or right edge.
			if (visableSegW > frameW+2) drawFilledBox(regionOffsetX, frameH-8, regionW, 4, clip);
			if (visableSegH > frameH+2) drawBar(frameW - 8, regionOffsetY, 4, regionH, clip);
		}

	}

	public void setBuffered(boolean shouldbBuffer) {
		buffered = shouldbBuffer;
		if (buffered) {
			if(view == null) {
				throw new RuntimeException("You must call setDesktop(...) before turing on desktop buffering!");
			} else {
				// The renderer is created only once and is kept when buffering is later turned
				// off.
				if(renderer == null) renderer = createRenderer();
			}
		}	
	}

	public abstract void flush();
	
	/** 
	 * Notifies each FlushListener; the flush listeners are notified synchronously!
	 * */
	protected void notifyFlushListeners() {
		// The size is read again on every pass, so a listener added during notification is still
		// called in the same pass.
		for(int i = 0 ; i < flushListeners.size() ; i++) {
			flushListeners.get(i).onFlush();
		}
	}
}
