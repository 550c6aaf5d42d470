package zentelix.ui.docview;

public class PageScaler {

	private static final int PAGE_MARGIN = 10;
	
	/**
	 * Fits page 0 to the viewport width times scale, less a 10-pixel margin per side, keeping the
	 * document aspect ratio. Other pages are not positioned.
	 */
	public void fitToScale(PageLayout layout, double scale) {
		// this is a sample implementation which scales only 1st page
		// this code ignores that pages may vary in size
		
		if( layout.getPageCount() == 0 ) {
			layout.setSize( layout.getViewport().getViewWidth(), layout.getViewport().getViewHeight() );
			return;
		}
		
		Page page0 = layout.getPage(0);
		
		int pageWidth = (int)(layout.getViewport().getViewWidth()*scale) - PAGE_MARGIN*2;
		// The ratio is a double, e.g. view 500 at scale 1.0 gives pageWidth 480; a 600x800 doc
		// then gives height 640.
		int pageHeight = (int) ((pageWidth * (page0.getDocHeight()/page0.getDocWidth())));
		
		// calculate final layout size
		int layoutWidth = pageWidth + PAGE_MARGIN*2;
		int layoutHeight = pageHeight + PAGE_MARGIN*2;
		
		// ensure that area is at least as big as viewport
		if( layoutWidth < layout.getViewport().getViewWidth() ) layoutWidth = layout.getViewport().getViewWidth();
		if( layoutHeight < layout.getViewport().getViewHeight() ) layoutHeight = layout.getViewport().getViewHeight();

		layout.setSize( layoutWidth, layoutHeight );
		
		double xPadding = (layout.getWidth() - pageWidth)/2.0;
		double yPadding = (layout.getHeight() - pageHeight)/2.0;
		
		//         <------  width --------->
		//   <pagemargin><content><pagemargin>
		// ||||||||||||||||||||||||||||||||||  
		// | content                        |height
		// | (aspectratio maintained by     |
		// |  scaling doc down)             |
		// ||||||||||||||||||||||||||||||||||        
		
		page0.setBounds((int)xPadding, (int)yPadding, pageWidth, pageHeight, false);
	
	}

}
