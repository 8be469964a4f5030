/*
 * Shows the favourite list of musicmodel entries as rows of shoucangitemview. A row's play button
 * starts musicplayactivity for that entry in the same way as musicadapter. Its remove button gets
 * an AdapterClickListener with this adapter, the row position and the code 2. The static
 * removeFavoriteAt is the package entry point that deletes the row from the adapter's list,
 * updates the RecyclerView and then tells the OnmusicdeleteListener which position was removed.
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

public class shoucangadapter extends RecyclerView.Adapter<shoucangadapter.ViewHolder> {

    private List<musicmodel> audioFiles;
    private Context context;
    private OnmusicdeleteListener listener;
    public shoucangadapter(List<musicmodel> audioFiles, Context context, OnmusicdeleteListener listener) {
        this.audioFiles = audioFiles;
        this.context = context;
        this.listener = listener;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shoucangitemview, parent, false);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        musicmodel favoriteItem = audioFiles.get(position);
        holder.titleTextView.setText(favoriteItem.getName());
        // Handlers are reassigned on each bind because holders are recycled between entries.
        holder.playButton.setOnClickListener(v -> openPlayerForFavorite(favoriteItem, v));
        holder.deleteButton.setOnClickListener(new AdapterClickListener(this, position, 2));

    }

    private void openPlayerForFavorite(musicmodel favoriteItem, View v) {
        Intent intent = new Intent(context, musicplayactivity.class);
        intent.putExtra("frompage", "music");
        intent.putExtra("music_file", favoriteItem.getItem());
        context.startActivity(intent);
    }
    static void removeFavoriteAt(shoucangadapter adapter, int position, View v) {
        adapter.removeFavoriteAt(position, v);
    }

    private void removeFavoriteAt(int position,View v) {
        // position must be in range, or List.remove throws before anything is notified.
        audioFiles.remove(position);
        notifyItemRemoved(position);
        // Rows after the removed one are bound again, so their remove buttons get new
        // AdapterClickListeners with the shifted positions; removing row 1 of four leaves three
        // rows, and the old row 2 is bound again as row 1.
        notifyItemRangeChanged(position, audioFiles.size());
        // There is no null check here, so a listener must be passed to the constructor.
        listener.musicdelete(position);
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
            titleTextView = itemView.findViewById(R.id.shoucang_title_textview);
            playButton = itemView.findViewById(R.id.shoucang_play_button);
            deleteButton = itemView.findViewById(R.id.shoucang_remove_button);
        }
    }
    public interface OnmusicdeleteListener {
        void musicdelete(int position);
    }
}
