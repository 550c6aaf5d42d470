package zentelix.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.wesunwin.zentelix.R;

import zentelix.lexer.TuneParseException;

/**
 * A class to present a list of TuneParseExceptions in a listview
 */
public class DocErrorAdapter extends ArrayAdapter {
	
	// only used by the getView() method
	private Context context;
	/**
	 * The array is kept so getView can index the same items the base adapter holds.
	 */
	private TuneParseException[] errors;
	
	public DocErrorAdapter(Context context, int resource, TuneParseException[] objects) {
		super(context, resource, objects);
		this.errors = objects;
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as is; only its text is reset for the new position.
		if (convertView == null){
			// inflate the "bwwdocerrorslistadapter_item" view
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
            convertView = inflater.inflate(R.layout.bwwdocerrorslistadapter_item, null);
		} 
		// set up the text view
		TextView category = (TextView) convertView.findViewById(R.id.description_textview);
		// Each row shows the exception's getImage text.
		category.setText(this.errors[position].getImage());
		
		return convertView;
	}

}
