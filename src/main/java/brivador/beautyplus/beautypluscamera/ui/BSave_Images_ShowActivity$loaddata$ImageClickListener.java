/*
 * Opens a tapped grid image in BImage_Activity, passing its path as the imageID extra. The
 * position is kept so that when request 512 returns, the item can be removed if its file is gone.
 */
package brivador.beautyplus.beautypluscamera.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class BSave_Images_ShowActivity$loaddata$ImageClickListener implements AdapterView.OnItemClickListener {
    final BSave_Images_ShowActivity$loaddata task;

    BSave_Images_ShowActivity$loaddata$ImageClickListener(BSave_Images_ShowActivity$loaddata loaddata) {
        this.task = loaddata;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int position, long arg3) {
        Intent i = new Intent(this.task.activity.getApplicationContext(), BImage_Activity.class);
        // selectedIndex is set before launching because onActivityResult uses it to find the item.
        this.task.activity.selectedIndex = position;
        i.putExtra("imageID", (String) this.task.activity.imagePaths.get(position));
        this.task.activity.startActivityForResult(i, 512);
    }
}
