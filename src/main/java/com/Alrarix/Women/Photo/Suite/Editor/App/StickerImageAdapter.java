/*
 * RecyclerView adapter that inflates R.layout.suitx into a holder with no bound data. getItemCount
 * returns 0, so the list never creates or binds any rows.
 */
package com.Alrarix.Women.Photo.Suite.Editor.App;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class StickerImageAdapter extends RecyclerView.Adapter {


    public StickerImageAdapter() {

    }


    /**
     * Nothing is bound; each inflated row keeps the layout's own contents.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder stickerHolder, int position) {

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewtype) {
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.suitx, parent, false);
        return new StickerHolder(view);
    }

    /**
     * Plain holder for the inflated view; it keeps no references to child views.
     */
    private class StickerHolder extends RecyclerView.ViewHolder {

        public StickerHolder(View v) {
            super(v);
        }
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
