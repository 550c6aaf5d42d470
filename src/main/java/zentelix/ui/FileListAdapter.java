package zentelix.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wesunwin.zentelix.R;

import java.io.File;
import java.util.Locale;

/**
 * A class that adapts a list of files to be used by a ListView
 */
public class FileListAdapter extends ArrayAdapter {

	// only used by the getView() method
	private final Context context;
	private final File[] files;
	
	/**
	 * Static, so it is decoded on first construction and kept for the life of the process.
	 */
	private static Bitmap tartanBitmap = null;
	private static BitmapDrawable tartanDrawable = null;
	
	/**
	 * Creates an adapter using the supplied files
	 * @param context
	 * @param resource
	 * @param objects
	 */
	public FileListAdapter(Context context, int resource, File[] objects) {
		super(context, resource, objects);
		this.context = context;
		this.files = objects;
		// create the tartan bitmap once (shared by all adapters)
		if (tartanBitmap == null) {
			tartanBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.maple_leaf_tartan);
			tartanDrawable = new BitmapDrawable(tartanBitmap);
			// The image tiles horizontally only.
			tartanDrawable.setTileModeX(Shader.TileMode.REPEAT);
		}
	}

	/**
	 * Returns the view to display the data
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Both branches set the name and the icon, because a recycled row still shows its previous
		// item.
		if (convertView == null){
			// inflate the current "directoryadapter_item" view
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
            convertView = inflater.inflate(R.layout.directoryadapter_item, null);
            // set up the text view
            TextView category = (TextView) convertView.findViewById(R.id.textView_Item);
            category.setText(this.files[position].getName());
            // and the image
            ImageView image = (ImageView) convertView.findViewById(R.id.imageView_Item);
            // set the icon to show if a directory
            if (this.files[position].isDirectory())
            	image.setImageDrawable(convertView.getResources().getDrawable(R.drawable.folder));
            else {
            	// Locale.ENGLISH keeps lowercasing independent of the device locale, so "TUNE.BWW"
            	// always gets the bww icon.
            	if (this.files[position].getName().trim().toLowerCase(Locale.ENGLISH).endsWith(".bww"))
            		image.setImageDrawable(convertView.getResources().getDrawable(R.drawable.bww_icon));
            	else
            		image.setImageDrawable(convertView.getResources().getDrawable(R.drawable.file_icon));
            }
		} else {
			// reuse the existing view
			TextView category = (TextView) convertView.findViewById(R.id.textView_Item);
            category.setText(this.files[position].getName());
            // and the image
            ImageView image = (ImageView) convertView.findViewById(R.id.imageView_Item);
            // set the icon to show if a directory
            if (this.files[position].isDirectory())
            	image.setImageDrawable(convertView.getResources().getDrawable(R.drawable.folder));
            else {
            	if (this.files[position].getName().trim().toLowerCase(Locale.ENGLISH).endsWith(".bww"))
            		image.setImageDrawable(convertView.getResources().getDrawable(R.drawable.bww_icon));
            	else
            		image.setImageDrawable(convertView.getResources().getDrawable(R.drawable.file_icon));
            }
		}
		
		return convertView;
	}

}
