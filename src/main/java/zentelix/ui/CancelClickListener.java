package zentelix.ui;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	final InsertBwwTokenDialog fragment;

	/**
	 * Constructor for use with Cancel button in {@link InsertBwwTokenDialog}
	 * 
	 * @param insertBwwTokenDialog
	 */
	CancelClickListener(InsertBwwTokenDialog insertBwwTokenDialog) {
		this.fragment = insertBwwTokenDialog;
	}

	/**
	 * Dismisses whichever dialog delivered the click, regardless of which button was pressed.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
