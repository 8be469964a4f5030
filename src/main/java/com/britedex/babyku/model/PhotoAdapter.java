/*
 * Shows photos in a RecyclerView, each loaded by Glide from a path string and center-cropped to
 * fill its ImageView. Tapping a photo opens jilu_paizhaopicactivity with that path as the
 * "photoPath" extra. The adapter reads the list it was given on every bind, so the list's current
 * contents decide what is shown.
 */
package com.britedex.babyku.model;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.britedex.babyku.R;
import com.britedex.babyku.jilu_paizhaopicactivity;

import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.ViewHolder> {

    private List<String> photoList;


    /**
     * Used both to scope the Glide loads and to start the viewer activity.
     */
    private Context context; // 存储 Context 实例

    public PhotoAdapter(List<String> photoList, Context context) {
        this.photoList = photoList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.paizhao_picitem, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String photoPath = photoList.get(position);

        // 使用 Glide 异步加载图片
        Glide.with(context)
                .load(photoPath)
                .apply(new RequestOptions().transform(new CenterCrop()))
                .into(holder.imageView);

        // Each bind sets a fresh listener that captures this row's path, so a recycled holder
        // opens the photo it now shows.
        holder.imageView.setOnClickListener(v -> {
            // 传递图片路径到另一个 Activity 并显示大图
            openPhotoViewer(photoPath, v);
        });
    }

    @Override
    public int getItemCount() {
        return photoList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.paizhao_photoImageView);
        }
    }

    private void openPhotoViewer(String photoPath, View view) {
        // 传递图片路径到另一个 Activity 并显示大图
        Intent photoViewerIntent = new Intent(context, jilu_paizhaopicactivity.class);
        photoViewerIntent.putExtra("photoPath", photoPath);
        context.startActivity(photoViewerIntent);
    }
}
