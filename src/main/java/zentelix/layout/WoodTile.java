/*
 * A tile style that is not solid, filled red and drawn with the wood tile drawable.
 */
package zentelix.layout;

import android.graphics.Color;

import com.wesunwin.zentelix.R;

public class WoodTile extends TileStyle {

	@Override
	public boolean isSolid() {
		return false;
	}

	@Override
	public int getColor() {
		return Color.RED;
	}

	@Override
	public int getDrawableId() {
		return R.drawable.wood_tile;
	}
}
