/*
 * Forwards each layout change to its renderer's flush().
 */
package zentelix.layout;

import zentelix.ui.docview.ChangeListener;

class RedrawHook implements ChangeListener {
	
	final DesktopRenderer owner;

	RedrawHook(DesktopRenderer owner) {
		this.owner = owner;
	}

	@Override
	public void onChanged() {
		owner.flush();
	}

}
