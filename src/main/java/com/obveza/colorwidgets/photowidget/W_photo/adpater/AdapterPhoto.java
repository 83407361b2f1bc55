/*
 * Shows a list of image paths or URIs loaded with Glide, each with a remove button. A tap on
 * remove only reports the row's position through RemovePhoto; the adapter never changes its list
 * itself, so the callback owner must update the shared list and notify the adapter.
 */
package com.obveza.colorwidgets.photowidget.W_photo.adpater;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.obveza.colorwidgets.photowidget.R;

import java.util.ArrayList;

public class AdapterPhoto extends RecyclerView.Adapter<AdapterPhoto.Holder> {

    /**
     * Shared with the caller; changes made there need a notify call before the view reflects them.
     */
    private final ArrayList<String> arrPhoto;
    private final RemovePhoto removePhoto;

    public AdapterPhoto(ArrayList<String> arrPhoto, RemovePhoto removePhoto) {
        this.arrPhoto = arrPhoto;
        this.removePhoto = removePhoto;
    }

    @Override
    public int getItemCount() {
        return arrPhoto.size();
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {

        // The placeholder shows while Glide is still loading the image.
        Glide.with(holder.im.getContext()).load(arrPhoto.get(position)).placeholder(R.drawable.im_preview).into(holder.im);

    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_photo, parent, false));
    }

    public interface RemovePhoto {
        void onRemove(int position);
    }

    class Holder extends RecyclerView.ViewHolder {

        RoundedImageView im;

        public Holder(@NonNull View v) {
            super(v);
            im = v.findViewById(R.id.im_item_photo);
            // Reports the current layout position rather than the position captured at bind time,
            // so it stays correct after earlier rows are removed and notified.
            v.findViewById(R.id.im_remove).setOnClickListener(view -> removePhoto.onRemove(getLayoutPosition()));
        }
    }
}
