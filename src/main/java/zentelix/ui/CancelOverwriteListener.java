/*
 * Handles Cancel on the overwrite prompt by dismissing the clicked dialog, so no file is created
 * or replaced.
 */
package zentelix.ui;

import android.content.DialogInterface;

class CancelOverwriteListener implements DialogInterface.OnClickListener {

    final ConfirmOverwriteDialog dialog;

    CancelOverwriteListener(ConfirmOverwriteDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // User cancelled the dialog
        dialog.dismiss();
    }
}
