/*
 * Lists one category's words in a grid of text cells and reports a tapped word to a listener. The
 * click handler is set once per view holder, when the holder is created. It looks up the word by
 * the holder's current adapter position at click time, so a recycled holder reports the word it
 * now shows.
 */
package com.elrelin.telrotro.emoji.advance;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrelin.telrotro.R;

import java.util.ArrayList;
import java.util.List;

import listener.StringClickListener;

public class AdvanceEmojiWordAdapter extends RecyclerView.Adapter<AdvanceEmojiWordAdapter.WordViewHolder> {
    /**
     * setWords refills this list in place rather than replacing it.
     */
    public List<String> words = new ArrayList<>();

    public StringClickListener wordListener;

    @Override
    public int getItemCount() {
        return words.size();
    }

    /**
     * This is an inner class, not a static one, so it can read its adapter's words and
     * wordListener.
     */
    public class WordViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public WordViewHolder(final View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.text_emoji);
            itemView.setOnClickListener(this::onWordClicked);
        }

        public final void onWordClicked(View v) {
            // With no listener set, taps do nothing.
            if (wordListener != null) {
                wordListener.onClick(words.get(getBindingAdapterPosition()));
            }
        }
    }

    @Override
    public void onBindViewHolder(final WordViewHolder holder, final int position) {
        String word = words.get(position);
        holder.textView.setText(word);
    }

    @Override
    public WordViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_advance_emoji, parent, false);
        return new WordViewHolder(itemView);
    }

    /**
     * The given list is copied, so the caller's list is left as it is. This sends no
     * notification, so call it before the adapter is attached.
     */
    public void setWords(List<String> words) {
        this.words.clear();
        this.words.addAll(words);
    }

    public void setWordListener(final StringClickListener listener) {
        this.wordListener = listener;
    }
}
