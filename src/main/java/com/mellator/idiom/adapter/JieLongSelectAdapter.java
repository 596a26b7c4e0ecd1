/*
 * Shows JieLong's candidate characters as tappable tiles and passes each tap's position to
 * clickListener. onCreateViewHolder inflates a tile and makes this adapter its click listener.
 * onBindViewHolder tags the tile with its position and shows it selected while used[position] is
 * 1. onClick reads that tag back. The used array is the one the caller passed in, and here only
 * restoreItem writes to it, setting an entry back to 0. Tiles reuse SelectAdapter.SelectHolder, so
 * this adapter and SelectAdapter share one tile layout.
 */
package com.mellator.idiom.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import support.idiom.core.listener.OnItemClickListener;

import com.glwl.idiom.vivo.R;

import java.util.List;

/**
 * JieLong's candidate characters. used[i] is 1 while candidate i sits in an answer cell; allChars
 * holds the candidates joined, so allChars.charAt(i) is candidate i.
 */
public class JieLongSelectAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    public List<String> candidates;
    public int[] used;
    public String allChars;
    public OnItemClickListener clickListener;
    public Context context;
    public Typeface typeface;

    public JieLongSelectAdapter(Context context, List<String> candidates, int[] used) {
        this.context = context;
        this.candidates = candidates;
        this.used = used;
        // Joined once, here: for candidates ["一", "心", "一"], allChars is "一心一" and
        // allChars.charAt(2) is '一'. Later edits to candidates do not change allChars.
        allChars = String.join("", candidates);
        typeface = ResourcesCompat.getFont(context, R.font.simli);
    }

    /**
     * Returns candidate index to the pool.
     */
    public void restoreItem(int index) {
        used[index] = 0;
        // Rebinds only this tile, so it leaves its selected look.
        notifyItemChanged(index);
    }

    @Override
    public int getItemCount() {
        return candidates.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SelectAdapter.SelectHolder vh = (SelectAdapter.SelectHolder) holder;
        // Holders are recycled across positions, so the tag is set again on every bind. onClick
        // casts it back to Integer.
        vh.itemView.setTag(position);
        vh.textView.setText(candidates.get(position));
        vh.textView.setTypeface(typeface);
        // Any value of used other than 1 shows the tile unselected.
        vh.textView.setSelected(used[position] == 1);
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_select_tile, parent, false);
        // One shared listener for every tile; the tag set at bind time tells onClick which
        // position was tapped.
        v.setOnClickListener(this);
        return new SelectAdapter.SelectHolder(v);
    }
}
