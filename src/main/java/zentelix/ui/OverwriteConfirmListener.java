/*
 * Handles Yes on the overwrite prompt by calling createFile on the dialog's attached activity,
 * truncating and rewriting the existing file.
 */
package zentelix.ui;

import android.content.DialogInterface;

class OverwriteConfirmListener implements DialogInterface.OnClickListener {

    final ConfirmOverwriteDialog dialog;

    OverwriteConfirmListener(ConfirmOverwriteDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.dialog.activity.createFile();
    }
}
