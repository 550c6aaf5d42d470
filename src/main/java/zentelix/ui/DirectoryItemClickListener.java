/*
 * Lets a tap in the directory chooser navigate. The tapped entry is read back from the list as a
 * File, and only directories are passed to showDirectory, which rebuilds the listing. Taps on
 * plain files do nothing.
 */
package zentelix.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.wesunwin.zentelix.R;

import java.io.File;

class DirectoryItemClickListener implements ListView.OnItemClickListener {

    final CreateNewDocActivity activity;

    DirectoryItemClickListener(CreateNewDocActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        ListView list = (ListView) activity.findViewById(R.id.listView_DirectoryChooser);
        File selected = (File) list.getItemAtPosition(position);
        if (selected.isDirectory())
            this.activity.showDirectory(selected);
    }
}
