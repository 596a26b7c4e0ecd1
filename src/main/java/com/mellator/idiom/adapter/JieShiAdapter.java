/*
 * Lists idiom explanations, one row per entry of the list it is given. Each row shows the idiom
 * and its pinyin in the font loaded from R.font.simli, with the meaning below. Rows have no click
 * handling. The list is held as passed, so the caller's later changes show after a notify.
 */
package com.mellator.idiom.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.idiom.core.model.IdiomExplanation;

import com.glwl.idiom.vivo.R;

import java.util.List;

/**
 * One row per explanation: the idiom with its pinyin, then its meaning. A null entry (an idiom
 * without explanation) shows an empty row.
 */
public class JieShiAdapter extends RecyclerView.Adapter {

    public List<IdiomExplanation> explanations;
    public Context context;
    public Typeface typeface;

    public JieShiAdapter(Context context, List<IdiomExplanation> explanations) {
        this.context = context;
        this.explanations = explanations;
        // Loaded once per adapter and applied to each bound row, not looked up on every bind.
        typeface = ResourcesCompat.getFont(context, R.font.simli);
    }

    @Override
    public int getItemCount() {
        return explanations.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        JieShiHolder vh = (JieShiHolder) holder;
        IdiomExplanation explanation = explanations.get(position);
        // Set before the null check, so empty rows keep the same font.
        vh.textView.setTypeface(typeface);
        // A recycled holder still shows its last row's text, so null entries clear both views
        // explicitly.
        if (explanation == null) {
            vh.textView.setText("");
            vh.explanationView.setText("");
        } else {
            // The idiom and pinyin are joined by two spaces, e.g. "意气风发" plus its pinyin.
            vh.textView.setText(explanation.getIdiom() + "  " + explanation.getPinyin());
            vh.explanationView.setText(explanation.getExplanation());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new JieShiHolder(LayoutInflater.from(context).inflate(R.layout.item_jieshi, parent, false));
    }

    /**
     * Looks up the two text views once per inflated row, so binding does no view search.
     */
    public static class JieShiHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView textView;
        public TextView explanationView;

        public JieShiHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.text_view);
            explanationView = itemView.findViewById(R.id.explanation_tv);
        }
    }
}
