package zentelix.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

/**
 * A dialog to confirm overwrite of a file
 */
public class ConfirmOverwriteDialog extends DialogFragment {

    /**
     * Set in onAttach. The cast requires the host to be CreateNewDocActivity, otherwise it throws
     * ClassCastException.
     */
    CreateNewDocActivity activity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (CreateNewDocActivity) activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // "Yes" calls createFile, which reads the filename field again at the time of the click.
        builder.setMessage("File already exists. Overwrite?")
                .setPositiveButton("Yes", new OverwriteConfirmListener(this))
                .setNegativeButton("Cancel", new CancelOverwriteListener(this));
        // Create the AlertDialog object and return it
        return builder.create();
    }
}
