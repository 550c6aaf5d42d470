package zentelix.layout;

/**
 * Abstract class used to define the graphics to be
 * used when painting a tile within the page grid.
 * 
 */
public abstract class TileStyle {
	
	// the tile's drawable resource ID
	public abstract int getDrawableId();
	
	// tile's fill-color
	public abstract int getColor();
	
	/** Whether the tile is solid.
	 * */
	public abstract boolean isSolid();
	
	
}
