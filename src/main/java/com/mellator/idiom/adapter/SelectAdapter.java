/*
 * Shows XiaoChu's character tiles and tracks which ones are placed through the shared selected
 * array. Callers place a tile either through a tap, which reaches listener with the tile's
 * position, or through findCharIndex, which claims the first free tile with a given character.
 * unselect frees a tile again. Every change to selected here is followed by notifyItemChanged for
 * that tile, so its selected look matches the array. SelectHolder is also the holder
 * JieLongSelectAdapter binds.
 */
package com.mellator.idiom.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import support.idiom.core.listener.OnItemClickListener;

import com.glwl.idiom.vivo.R;

import java.util.List;

/**
 * XiaoChu's character tiles. selected[i] is 1 while tile i is placed in an answer cell; a placed
 * tile shows in its selected state.
 */
public class SelectAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    public List<String> chars;
    public int[] selected;
    public OnItemClickListener listener;
    public Context context;
    public Typeface typeface;

    public SelectAdapter(Context context, List<String> chars, int[] selected) {
        this.context = context;
        this.chars = chars;
        this.selected = selected;
        // Fetched once here; every bind reuses it.
        typeface = ResourcesCompat.getFont(context, R.font.simli);
    }

    /**
     * Returns tile index to the pool.
     */
    public void unselect(int index) {
        selected[index] = 0;
        notifyItemChanged(index);
    }

    /**
     * Marks the first free tile showing c and returns its index, or -1 when none is free.
     */
    public int findCharIndex(char c) {
        // Scans in list order, so duplicates fill from the left. For chars ["一", "心", "一"] with
        // selected [1, 0, 0], findCharIndex('一') skips index 0 and claims index 2.
        for (int i = 0; i < chars.size(); i++) {
            // Compares only the first character of each tile string.
            if (selected[i] == 0 && chars.get(i).charAt(0) == c) {
                // The array is marked before the notify, so the rebind shows the tile selected.
                selected[i] = 1;
                notifyItemChanged(i);
                return i;
            }
        }
        // Nothing is marked or redrawn when no free tile matches.
        return -1;
    }

    @Override
    public int getItemCount() {
        return chars.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SelectHolder vh = (SelectHolder) holder;
        // The position goes into the tag on every bind because holders move between positions;
        // onClick reads it back.
        vh.itemView.setTag(position);
        vh.textView.setText(chars.get(position));
        vh.textView.setTypeface(typeface);
        vh.textView.setSelected(selected[position] == 1);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onItemClick(v, (Integer) v.getTag());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_select_tile, parent, false);
        // The adapter itself handles every tile's click and forwards the tagged position.
        v.setOnClickListener(this);
        return new SelectHolder(v);
    }

    public static class SelectHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView textView;

        public SelectHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.text_view);
        }
    }
}
