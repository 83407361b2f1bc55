/*
 * Shows three fixed preview pages, each a different framing of one shared bitmap, with a
 * page-specific default drawable until a bitmap is set. Each position is its own view type, so
 * every page gets a holder class that sizes its views from the screen width. setBmShow swaps the
 * bitmap and rebinds all three pages.
 */
package com.obveza.colorwidgets.photowidget.W_photo.adpater;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obveza.colorwidgets.photowidget.R;

public class AdapterPreviewPhoto extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Bitmap bmShow;

    @Override
    public int getItemCount() {
        // The page count is fixed at three, regardless of whether a bitmap is set.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type gives each page its own holder class, so a holder
        // sized for one page is never reused for another.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == 0) {
            Holder1 holder1 = (Holder1) holder;
            // When bmShow is null each page falls back to its own drawable.
            if (bmShow != null) {
                holder1.im.setImageBitmap(bmShow);
            } else {
                holder1.im.setImageResource(R.drawable.im_preview);
            }
        } else if (holder.getItemViewType() == 1) {
            Holder2 holder2 = (Holder2) holder;
            if (bmShow != null) {
                holder2.im.setImageBitmap(bmShow);
            } else {
                holder2.im.setImageResource(R.drawable.im_photo_mark2);
            }
        } else {
            Holder3 holder3 = (Holder3) holder;
            if (bmShow != null) {
                holder3.im.setImageBitmap(bmShow);
            } else {
                holder3.im.setImageResource(R.drawable.im_photo_mark3);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // All three pages inflate the same layout; only the sizing done in each holder constructor
        // differs.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preview, parent, false);
        if (viewType == 0) {
            return new Holder1(v);
        } else if (viewType == 1) {
            return new Holder2(v);
        } else {
            return new Holder3(v);
        }
    }

    /**
     * Passing null restores the default drawables; notifyDataSetChanged rebinds all three pages.
     */
    public void setBmShow(Bitmap bmShow) {
        this.bmShow = bmShow;
        notifyDataSetChanged();
    }

    class Holder1 extends RecyclerView.ViewHolder {

        ImageView im;

        public Holder1(@NonNull View v) {
            super(v);

            // Container is the screen width minus 15dp on each side. The image is a square 40% of
            // the screen width with a left margin that centres it on the full width. For example,
            // at 1080 px the image is 432 px with a left margin of (1080 - 432) / 2 = 324 px.
            int margin = (int) v.getResources().getDimension(R.dimen._15dp);
            int width = v.getResources().getDisplayMetrics().widthPixels;

            View rl = v.findViewById(R.id.rl);
            ViewGroup.LayoutParams layoutParams = rl.getLayoutParams();
            layoutParams.width = width - margin * 2;
            rl.setLayoutParams(layoutParams);

            im = v.findViewById(R.id.im_preview);
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(width * 4 / 10, width * 4 / 10);
            layoutParams1.addRule(RelativeLayout.CENTER_VERTICAL);
            layoutParams1.setMargins((width - width * 4 / 10) / 2, 0, 0, 0);
            im.setLayoutParams(layoutParams1);

        }
    }

    class Holder2 extends RecyclerView.ViewHolder {

        ImageView im;

        public Holder2(@NonNull View v) {
            super(v);

            int width = v.getResources().getDisplayMetrics().widthPixels;

            im = v.findViewById(R.id.im_preview);
            // The image is 80% of the screen width with height at a 377:800 ratio, evaluated left
            // to right in integers. At 1080 px this gives 864 px wide and 864 * 377 / 800 = 407 px
            // tall.
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(width * 8 / 10, width * 8 / 10 * 377 / 800);
            layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
            im.setLayoutParams(layoutParams1);

        }
    }

    class Holder3 extends RecyclerView.ViewHolder {

        ImageView im;

        public Holder3(@NonNull View v) {
            super(v);

            int margin = (int) v.getResources().getDimension(R.dimen._15dp);
            int width = v.getResources().getDisplayMetrics().widthPixels;

            View rl = v.findViewById(R.id.rl);
            ViewGroup.LayoutParams layoutParams = rl.getLayoutParams();
            // Only one margin is subtracted here, unlike Holder1, so the container is wider by
            // 15dp.
            layoutParams.width = width - margin;
            rl.setLayoutParams(layoutParams);

            im = v.findViewById(R.id.im_preview);
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(width * 8 / 10, width * 8 / 10);
            layoutParams1.addRule(RelativeLayout.CENTER_VERTICAL);
            // Left margin is a tenth of the screen width minus the 15dp margin. At 1080 px with
            // 15dp = 45 px, that is 108 - 45 = 63 px, beside an 864 px square image.
            layoutParams1.setMargins(width / 10 - margin, 0, 0, 0);
            im.setLayoutParams(layoutParams1);

        }
    }
}
