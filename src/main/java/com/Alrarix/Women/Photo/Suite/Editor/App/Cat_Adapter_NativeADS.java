/*
 * Each cell shows the picture at one path string, and the click listener attached at bind time
 * reports the cell's current position, not a stored one. The adapter keeps the list it is given,
 * so the positions it reports index that same list on ViewActivity's side.
 */
package com.Alrarix.Women.Photo.Suite.Editor.App;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The saved creations in ViewActivity's grid: one thumbnail per file path. A tap hands its position
 * to ViewActivity.newFireFetch, which decides on an ad and opens ViewImage.
 */
public class Cat_Adapter_NativeADS extends RecyclerView.Adapter<Cat_Adapter_NativeADS.ViewHolder> {

    private final ViewActivity activity;
    private final ArrayList<String> paths;

    public Cat_Adapter_NativeADS(ViewActivity activity, ArrayList<String> paths) {
        this.activity = activity;
        this.paths = paths;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.gridview_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each bind sets the image again, so a recycled cell never keeps the previous path's
        // picture.
        holder.image.setImageURI(Uri.parse(paths.get(position)));
        // The position is read when the tap happens, so it follows later moves; it is
        // RecyclerView.NO_POSITION (-1) if the item left the adapter before the tap.
        holder.itemView.setOnClickListener(v -> activity.newFireFetch(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
        }
    }
}
