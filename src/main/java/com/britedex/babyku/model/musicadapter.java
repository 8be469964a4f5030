/*
 * Binds a list of musicmodel entries to rows of the luyinitemview layout in a RecyclerView. Each
 * row shows the entry's name, and its play button opens musicplayactivity for that entry. Its
 * option button is wired to an AdapterClickListener built with this adapter, the row position and
 * the code 1. The static invokeSelectedCallback lets code in the package report a position to the
 * optional OnmusicSelectedListener.
 */
package com.britedex.babyku.model;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.britedex.babyku.R;
import com.britedex.babyku.musicplayactivity;

import java.util.List;

public class musicadapter extends RecyclerView.Adapter<musicadapter.ViewHolder> {

    private List<musicmodel> audioFiles;
    private Context context;
    private OnmusicSelectedListener listener;
    public musicadapter(List<musicmodel> audioFiles, Context context, OnmusicSelectedListener listener) {
        this.audioFiles = audioFiles;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.luyinitemview, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Listeners are set again on every bind because RecyclerView reuses holders, so a recycled
        // row must not keep the previous entry's handlers.
        musicmodel audioFile = audioFiles.get(position);
        holder.titleTextView.setText(audioFile.getName());
        holder.deleteButton.setBackgroundResource(R.drawable.about_black);

        holder.playButton.setOnClickListener(v -> openPlayerForMusic(audioFile, v));

        holder.deleteButton.setOnClickListener(new AdapterClickListener(this, position, 1));
    }

    private void openPlayerForMusic(musicmodel musicItem, View v) {
        Intent intent = new Intent(context, musicplayactivity.class);
        intent.putExtra("frompage", "music");
        // The player receives the entry's int item under "music_file" and the marker "music" under
        // "frompage".
        intent.putExtra("music_file", musicItem.getItem());
        context.startActivity(intent);
    }

    /**
     * Package-level static bridge so code elsewhere in this package can reach the private instance
     * method.
     */
    static void invokeSelectedCallback(musicadapter adapter, int position, View v) {
        adapter.invokeSelectedCallback(position, v);
    }

    private void invokeSelectedCallback(int position,View v) {
        // The listener is optional, and with null the selection is ignored.
        if (listener != null) {
            listener.musicSelected(position);
        }
    }
    @Override
    public int getItemCount() {
        return audioFiles.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleTextView;
        ImageButton playButton;
        ImageButton deleteButton;

        public ViewHolder(View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.title_textview);
            playButton = itemView.findViewById(R.id.play_button);
            deleteButton = itemView.findViewById(R.id.option_button);
        }
    }
    public interface OnmusicSelectedListener {
        void musicSelected(int position);
    }
}
