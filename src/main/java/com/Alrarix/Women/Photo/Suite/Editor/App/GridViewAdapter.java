/*
 * Shows images in a grid, one cell per string in filepath, each parsed as a Uri and loaded
 * directly into the cell's ImageView. Rows are inflated through a static LayoutInflater that the
 * constructor replaces each time an adapter is built.
 */
package com.Alrarix.Women.Photo.Suite.Editor.App;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class GridViewAdapter extends RecyclerView.Adapter {

    private static LayoutInflater inflater = null;
    private String[] filepath;
    private Activity activity;

    public GridViewAdapter(Activity activity, String[] filepath) {

        this.activity = activity;
        this.filepath = filepath;
        // The field is static, so every instance inflates with the inflater from the activity
        // passed to the most recently constructed adapter.
        GridViewAdapter.inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getItemCount() {
        // A null filepath makes length throw a NullPointerException, which is caught here and
        // reported as zero items.
        try {
            return filepath.length;
        } catch (Exception e) {
            return 0;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // An OutOfMemoryError while decoding is printed and dropped, so the cell keeps whatever
        // image it held from an earlier bind.
        try {
            ((ViewHolder1) holder).image.setImageURI(Uri.parse(filepath[position]));
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = GridViewAdapter.inflater.inflate(R.layout.gridview_item, null);
        return new ViewHolder1(itemView);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item ID.
        return position;
    }

    public static class ViewHolder1 extends RecyclerView.ViewHolder {
        public ImageView image;

        public ViewHolder1(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.image);

        }


    }
}
