/*
 * Builds an alert dialog with a fixed message, a body inflated from a layout resource, and a
 * single Cancel button whose listener dismisses it.
 */
package zentelix.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.wesunwin.zentelix.R;

public class InsertBwwTokenDialog extends DialogFragment {

	private ViewDocActivity activity;
	
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage( "Insert BWW Token..." );
        
        // The body view is inflated with no parent, and the builder then attaches it to the
        // dialog.
        LayoutInflater inflater = (LayoutInflater) getActivity().getApplicationContext().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        builder.setView(inflater.inflate(R.layout.dialogbody_insertbwwtoken, null));
        
        
        // Add action buttons
        builder.setNegativeButton("Cancel", new CancelClickListener(this));
        
        // Create the AlertDialog object and return it
        return builder.create();
    }
    
    
    @Override
    public void onAttach(Activity activity) {
    	super.onAttach(activity);
    	// The host activity must be a ViewDocActivity; any other host throws ClassCastException
    	// when the fragment attaches.
    	this.activity = (ViewDocActivity) activity;
    }
}
