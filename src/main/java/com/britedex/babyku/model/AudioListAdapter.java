/*
 * Shows recorded audio files in a RecyclerView, one row per AudioFileModel with its file name, a
 * play button and a delete button. Play opens musicplayactivity with the file path. Delete goes
 * through AdapterClickListener with kind 0, which calls back into removeItem here. The adapter
 * keeps the list it was given rather than a copy, so a removal also changes the caller's list.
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

public class AudioListAdapter extends RecyclerView.Adapter<AudioListAdapter.ViewHolder> {

    private List<AudioFileModel> audioFiles;
    private Context context;

    public AudioListAdapter(List<AudioFileModel> audioFiles, Context context) {
        this.audioFiles = audioFiles;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.audio_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AudioFileModel audioFile = audioFiles.get(position);
        holder.titleTextView.setText(audioFile.getFileName());

        // The lambda captures this row's AudioFileModel, so every rebind installs a listener for
        // the item now shown.
        holder.playButton.setOnClickListener(v -> {
            // O que fazer quando o botão "Play" for clicado
            startPlayback(audioFile, v); // Passando a view como argumento adicional
        });

        // Kind 0 makes the listener call removeItem with the position this row had when it was
        // bound.
        holder.deleteButton.setOnClickListener(new AdapterClickListener(this, position, 0));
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
            titleTextView = itemView.findViewById(R.id.titleTextView);
            playButton = itemView.findViewById(R.id.playButton);
            deleteButton = itemView.findViewById(R.id.deleteButton);
        }
    }

    private void startPlayback(AudioFileModel audioFile, View view) {
        // Aqui, você pode iniciar uma nova atividade para reproduzir o áudio
        Intent playbackIntent = new Intent(context, musicplayactivity.class);
        // The player gets the fixed "frompage" value "jilu" and the path under "audioFilePath";
        // these keys have to match the ones musicplayactivity reads.
        playbackIntent.putExtra("frompage", "jilu");
        playbackIntent.putExtra("audioFilePath", audioFile.getFilePath());
        context.startActivity(playbackIntent);
    }

    void removeItem(int position, View view) {
        // Remova o item da lista de áudios e atualize o RecyclerView.
        audioFiles.remove(position);
        // After the removal, RecyclerView drops the row, and the rows from that position on are
        // rebound so their delete listeners pick up their new positions.
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, audioFiles.size());
    }
}
