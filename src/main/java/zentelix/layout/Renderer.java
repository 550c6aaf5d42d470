/*
 * Renderer is the base for drawers bound to one PageLayout. They draw nodes and boxes and refresh
 * the output.
 */
package zentelix.layout;

import zentelix.ui.docview.PageLayout;

public abstract class Renderer {
	protected PageLayout view;
	
	protected int originY;
	protected int originX;
	
	public Renderer(PageLayout view) {
		this.view = view;
	}
	
	public abstract void drawNode(Node node);
	
	public abstract void refresh();
	
	public abstract void drawBox(Box b);
	
}
