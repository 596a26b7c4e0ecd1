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

/**
 * JieLong's answer cells: four per idiom, with '0' separator cells between some idioms and 0 in a
 * cell not yet filled. selectIndices[pos] is the candidate placed in cell pos. A given first
 * character of an idiom and the cells of the current idiom, which starts at currentIndex, have
 * their own backgrounds.
 */
public class JieLongAnswerAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    public char[] chars;
    public int[] selectIndices;
    public int currentIndex;
    public OnItemClickListener clickListener;
    public Context context;
    public Typeface typeface;

    public JieLongAnswerAdapter(Context context, char[] chars, int[] selectIndices) {
        this.context = context;
        this.chars = chars;
        this.selectIndices = selectIndices;
        typeface = ResourcesCompat.getFont(context, R.font.simli);
    }

    /**
     * Empties cell pos and returns the candidate index recorded there.
     */
    public int clearAnswer(int pos) {
        chars[pos] = 0;
        notifyItemChanged(pos);
        return selectIndices[pos];
    }

    public void setAnswer(int selectIndex, int pos, char c) {
        selectIndices[pos] = selectIndex;
        chars[pos] = c;
        notifyItemChanged(pos);
    }

    @Override
    public int getItemCount() {
        return chars.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SelectAdapter.SelectHolder vh = (SelectAdapter.SelectHolder) holder;
        vh.itemView.setTag(position);
        vh.textView.setTypeface(typeface);
        if (chars[position] == '0') {
            vh.textView.setText("");
            vh.textView.setBackground(null);
            return;
        }
        vh.textView.setText(chars[position] == 0 ? "" : chars[position] + "");
        // Cells before position, separators left out, tell which character of its idiom it is.
        int offset = 0;
        for (int i = 0; i < position; i++) {
            if (chars[i] != '0') {
                offset++;
            }
        }
        if (offset % 4 == 0 && chars[position] != 0) {
            vh.textView.setBackgroundResource(R.drawable.jielong_given);
        } else if (position > currentIndex && position < currentIndex + 4) {
            vh.textView.setBackgroundResource(R.drawable.jielong_current);
        } else {
            vh.textView.setBackgroundResource(R.drawable.xuanzikuan);
        }
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_answer_jielong, parent, false);
        v.setOnClickListener(this);
        return new SelectAdapter.SelectHolder(v);
    }
}
