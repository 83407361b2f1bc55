/*
 * Shows images in a grid of square cells that toggle a chosen state when tapped. The state lives
 * in each ItemPhotoShow, and the check-mark view mirrors it. After each toggle the chosen items
 * are recounted and the total is pushed through PickResult. getArrPhoto collects the chosen paths
 * for the caller's result.
 */
package com.obveza.colorwidgets.photowidget.W_photo.adpater;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obveza.colorwidgets.photowidget.R;
import com.obveza.colorwidgets.photowidget.W_photo.item.ItemPhotoShow;

import java.util.ArrayList;

public class AdapterPhotoShow extends RecyclerView.Adapter<AdapterPhotoShow.Holder> {

    private final ArrayList<ItemPhotoShow> arrPhoto;
    private final PickResult pickResult;

    public AdapterPhotoShow(ArrayList<ItemPhotoShow> arrPhoto, PickResult pickResult) {
        this.arrPhoto = arrPhoto;
        this.pickResult = pickResult;
    }

    /**
     * Scans the full list on every tap, so the cost grows with the number of photos.
     */
    private int getChoose() {
        int result = 0;
        for (ItemPhotoShow item : arrPhoto) {
            if (item.isChoose()) {
                result++;
            }
        }
        return result;
    }

    public ArrayList<String> getArrPhoto() {
        ArrayList<String> arr = new ArrayList<>();
        for (ItemPhotoShow item : arrPhoto) {
            if (item.isChoose()) {
                arr.add(item.getPath());
            }
        }
        return arr;
    }

    @Override
    public int getItemCount() {
        return arrPhoto.size();
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {

        ItemPhotoShow item = arrPhoto.get(position);
        Glide.with(holder.im.getContext()).load(item.getPath()).into(holder.im);

        // Both branches are needed because holders are recycled; without the else, a reused cell
        // would keep another item's check mark.
        if (item.isChoose()) {
            holder.imChoose.setVisibility(View.VISIBLE);
        } else {
            holder.imChoose.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_show, parent, false));
    }

    public interface PickResult {
        void onPick(int numberPick);
    }

    class Holder extends RecyclerView.ViewHolder {

        ImageView im, imChoose;

        public Holder(@NonNull View v) {
            super(v);

            im = v.findViewById(R.id.im_item_photo);
            // Cell side is the screen width minus four 1dp gaps, divided by three. For example, a
            // 1080 px screen with 1dp = 3 px gives (1080 - 12) / 3 = 356 px.
            int widthIm = (int) ((v.getContext().getResources().getDisplayMetrics().widthPixels - v.getContext().getResources().getDimension(R.dimen._1dp) * 4) / 3f);
            im.setLayoutParams(new RelativeLayout.LayoutParams(widthIm, widthIm));
            imChoose = v.findViewById(R.id.im_item_choose);

            im.setOnClickListener(view -> {
                // The check mark's visibility is read as the current state, and the new state is
                // written into the item so that rebinding shows it correctly.
                if (imChoose.getVisibility() == View.GONE) {
                    arrPhoto.get(getLayoutPosition()).setChoose(true);
                    imChoose.setVisibility(View.VISIBLE);
                } else {
                    arrPhoto.get(getLayoutPosition()).setChoose(false);
                    imChoose.setVisibility(View.GONE);
                }
                // Passes the recounted total, not just the change, so the Done label is always
                // absolute.
                pickResult.onPick(getChoose());
            });
        }
    }
}
