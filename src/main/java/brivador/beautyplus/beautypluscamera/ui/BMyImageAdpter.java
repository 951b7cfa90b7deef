/*
 * Feeds an adapter view one cell per image file path, inflating gallery_item cells, reusing them
 * through a holder in the view's tag and loading each file with Glide. The constructor stores the
 * caller's list itself, so removeItem and outside changes to that list both change what is shown.
 */
package brivador.beautyplus.beautypluscamera.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import brivador.beautyplus.beautypluscamera.R;

public class  BMyImageAdpter extends BaseAdapter {
    LayoutInflater inflater;
    Context context;
    /**
     * Replaced by the constructor's list, whose items must be String paths because getPath casts
     * them.
     */
    ArrayList paths = new ArrayList();
    final int imageSize = 128;

    public BMyImageAdpter(Context context, ArrayList paths)
    {
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        this.context = context;
        this.paths = paths;
    }

    public String getPath(int index) {
        return (String) paths.get(index);
    }

    /**
     * Removes from the caller's list too, since it is the same object, and later items move up one
     * position.
     */
    public void removeItem(int position) {
        paths.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return getPath(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the ID, so IDs shift after removeItem: the item at 3 becomes 2.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final BMyImageAdpter.ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.gallery_item, null);
            holder.title = ((TextView) convertView.findViewById(R.id.text));
            holder.image = ((ImageView) convertView.findViewById(R.id.image));
            holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
            convertView.setTag(holder);
        }else{
            holder = (BMyImageAdpter.ViewHolder) convertView.getTag();
        }
        try {
            // Runs on every bind, including recycled cells, so Glide replaces any earlier load for
            // that ImageView and shows the loading placeholder until the file decodes.
            Glide.with(context).load(new File((String)paths.get(position))).centerCrop().placeholder(R.drawable.loading).into(holder.image);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Kept in the cell's tag so recycled cells skip findViewById.
     */
    class ViewHolder {
        ImageView image;
        TextView title;
    }
}
