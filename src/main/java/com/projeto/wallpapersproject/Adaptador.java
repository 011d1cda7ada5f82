/*
 * Shows one image cell per URL in links, in array order: Picasso loads links[position] into each
 * cell as it is bound, and the item count is the array length.
 */
package com.projeto.wallpapersproject;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

public class Adaptador extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final String[] links;

    public Adaptador(Context context, String[] links) {
        this.context = context;
        this.links = links;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass. The
        // item_wallpaper root must be an ImageView, because onBindViewHolder casts itemView to
        // one.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_wallpaper, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Picasso.with(context).load(links[position]).into((ImageView) holder.itemView);
    }

    @Override
    public int getItemCount() {
        return links.length;
    }
}
