/*
 * Feeds ViewPager2 one page per drawable id in the given list, inflating a page layout for each
 * holder and loading that id's image into it with Glide on each bind.
 */
package com.obveza.colorwidgets.photowidget.help;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obveza.colorwidgets.photowidget.R;

import java.util.List;

public class HelpPhotoAdapter extends RecyclerView.Adapter<HelpPhotoAdapter.HelpPhotoViewHolder> {
    private List<Integer> listHelpPhoto;

    public HelpPhotoAdapter(List<Integer> listHelpPhoto) {
        // Keeps the caller's list reference; the list must be non-null, and items added later show
        // only after the adapter is notified.
        this.listHelpPhoto = listHelpPhoto;
    }

    @Override
    public int getItemCount() {
        return listHelpPhoto.size();
    }

    @Override
    public void onBindViewHolder(@NonNull HelpPhotoViewHolder holder, int position) {
        holder.bindView(listHelpPhoto.get(position));
    }


    @NonNull
    @Override
    public HelpPhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.help_photo_pager_item, parent, false);
        return new HelpPhotoViewHolder(view);
    }

    public static class HelpPhotoViewHolder extends RecyclerView.ViewHolder {
        private ImageView helpPhoto;

        public HelpPhotoViewHolder(@NonNull View itemView) {
            super(itemView);
            // Looked up once per holder, so rebinding it to another page skips findViewById.
            helpPhoto = itemView.findViewById(R.id.help_photo);
        }

        public void bindView(int idPhoto) {
            Glide.with(itemView.getContext()).load(idPhoto).into(helpPhoto);
        }
    }
}
