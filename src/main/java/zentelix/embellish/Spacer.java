/*
 * Zero-size staff element with no drawing: it reports width -1, lays out to all zeros and returns
 * no node.
 */
package zentelix.embellish;

import zentelix.layout.Node;

public class Spacer extends Element 
{
	public Spacer(Staff staff)
	{
		super(staff);
	}

	@Override
	public float computeWidth()
	{
		return -1.0f;
	}
	
	@Override
	public void layout()
	{
		elementWidth = 0; offsetY = 0; elementHeight = 0;
	}
	
	@Override
	public Node getNode()
	{
		return null;
	}
	
	@Override
	protected void applyColor()
	{
	} 
	
	

}
