/*
 * RecyclerView adapter for recognized songs. setData swaps in the song list and redraws every row.
 * Each row inflates item_song, and binding puts the song's title in tv_name and its singer in
 * tv_singer.
 */
package com.tellevio.tqsyq.b;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellevio.tqsyq.entity.TgsqModel;

import huanle.tgsq.shuashua.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The songs of a recognition reply, one row each with its name and singer.
 */
public class SongResultAdapter extends RecyclerView.Adapter<SongResultAdapter.Holder> {

    /**
     * Starts as an empty list so getItemCount returns 0 before the first setData.
     */
    private List<TgsqModel.Song> data = new ArrayList<>();

    public void setData(List<TgsqModel.Song> data) {
        // The list is kept as given, not copied; changing it later without calling setData leaves
        // the rows stale.
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_song, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.name.setText(data.get(position).getSong());
        holder.singer.setText(data.get(position).getSinger());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holder looks up its two TextViews once, so binding on scroll needs no findViewById.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView singer;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
            singer = itemView.findViewById(R.id.tv_singer);
        }
    }
}
