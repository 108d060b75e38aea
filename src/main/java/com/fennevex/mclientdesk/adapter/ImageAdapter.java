/*
 * Supplies a fixed two-entry grid of actions, each cell showing an icon and a caption. getView
 * fills a cell from the parallel arrays mThumbIds and mTitles by position, reusing a recycled cell
 * when the grid passes one in, and getCount follows the icon array.
 */
package com.fennevex.mclientdesk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennevex.mclientdesk.R;

public class ImageAdapter extends BaseAdapter {
    private Context mContext;

    public ImageAdapter(Context c) {
        mContext = c;
    }

    public int getCount() {
        return mThumbIds.length;
    }

    public Object getItem(int position) {
        return mThumbIds[position];
    }

    /**
     * Every item reports id 0, so ids cannot tell cells apart.
     */
    public long getItemId(int position) {
        return 0;
    }

    // inflate a grid cell (icon and title) for each item referenced by the Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        View grid;

        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A recycled cell is reused as is, because only its text and image change per position.
        if (convertView == null) {

            grid = inflater.inflate(R.layout.grid_single, null);
        } else {

            grid = convertView;
        }
        TextView textView = (TextView) grid.findViewById(R.id.grid_textview);
        ImageView imageView = (ImageView)grid.findViewById(R.id.grid_imageView);

        textView.setText(mTitles[position]);
        // The tint is applied on every bind, so recycled cells stay blue whatever they showed
        // before.
        imageView.setColorFilter(mContext.getResources().getColor(R.color.bluecolor));
        imageView.setImageResource(mThumbIds[position]);

        return grid;
    }

    // references to our images

    private Integer[] mThumbIds = {R.drawable.save_image_icon, R.drawable.share_image_icon};
    /**
     * mTitles is indexed by the same position as mThumbIds, so both arrays must keep equal length
     * and order.
     */
    private String[] mTitles = {"Save Image", "Share Image"};
}
