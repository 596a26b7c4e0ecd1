/*
 * Backs a RecyclerView row of answer cells, each holding a string that grows and shrinks one
 * character at a time. appendChar and removeChar edit a cell's text and record in indexes the tile
 * position each character came from, so removal can hand that position back. Each bound item view
 * carries its position as a tag, and the adapter itself is the click listener that forwards that
 * position to listener. Cells below preCount get a different background.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.glwl.idiom.vivo.R;

import java.util.List;

public class XiaoChuAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    public List<String> chars;
    public OnItemClickListener listener;
    public Context context;
    public Typeface typeface;
    /**
     * Zero by default, so every cell gets the plain background until this is set.
     */
    public int preCount;
    /**
     * Indexed by a character's offset within its cell, not by cell, so one array serves whichever
     * cell is edited; it must be longer than the longest cell text.
     */
    public int[] indexes;

    public XiaoChuAdapter( Context context,List<String> chars, int[] indexes) {
        this.context=context;
        this.chars = chars;
        this.indexes=indexes;
        typeface =  ResourcesCompat.getFont(context,R.font.simli);
    }

    // remembers the source position of the appended char so it can be returned on removal
    public void appendChar(final int tilePosition,final int cell,final char ch) {
        // Example: cell text "ab" has length 2, so tile 7 is stored in indexes[2] and the text
        // becomes "abc".
        indexes[chars.get(cell).length()]=tilePosition;
        chars.set(cell,chars.get(cell)+ch);
        notifyItemChanged(cell);
    }

    /**
     * The cell must not be empty, or length()-1 is -1 and both the lookup and substring
     * throw.
     */
    public int removeChar(final int cell) {
        // Reads the slot appendChar filled for the last character: for "abc" that is indexes[2].
        int ret=indexes[chars.get( cell).length()-1];
        chars.set(cell,chars.get( cell).substring(0,chars.get( cell).length()-1));
        notifyItemChanged(cell);
        return ret;
    }

    @Override
    public int getItemCount() {
        return chars.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        XiaoChuHolder vh=(XiaoChuHolder)holder;
        vh.itemView.setTag(position);
        vh.textView.setText(""+chars.get(position));
        vh.textView.setTypeface(typeface);
        // Only positions below preCount get this background; a recycled holder gets the plain one back.
        if(position<preCount){
            vh.textView.setBackgroundResource(R.drawable.xuanzikuan_pre);
        }else {
            vh.textView.setBackgroundResource(R.drawable.xuanzikuan);
        }
    }

    @Override
    public void onClick(View v) {
        if(listener!=null){
            listener.onItemClick(v,(Integer) v.getTag());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        LayoutInflater inflater=LayoutInflater.from(context);
        View v=inflater.inflate(R.layout.item_answer_xiaochu,parent,false);
        v.setOnClickListener(this);
        return new XiaoChuHolder(v);
    }

    public class XiaoChuHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_view)
        public AppCompatTextView textView;
        public XiaoChuHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
