/*
 * Lists saved widgets in a RecyclerView with an ad row at the top. Position 0 is always the ad row
 * and each later position maps to arrPhoto index position minus one, both when binding and when a
 * click is reported through WidgetClickResult. The ad's native view is hidden when RmSave.getPay
 * returns true for its context.
 */
package com.obveza.colorwidgets.photowidget.W_photo.adpater;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obveza.colorwidgets.photowidget.R;
import com.obveza.colorwidgets.photowidget.W_photo.custom.LayoutListPhoto;
import com.obveza.colorwidgets.photowidget.item.ItemWidget;
import com.obveza.colorwidgets.photowidget.rm.nativenew.ViewNative;
import com.obveza.colorwidgets.photowidget.rm.utils.RmSave;

import java.util.ArrayList;

public class AdapterAllWidgetPhoto extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final ArrayList<ItemWidget> arrPhoto;
    private final WidgetClickResult widgetClickResult;

    public AdapterAllWidgetPhoto(ArrayList<ItemWidget> arrPhoto, WidgetClickResult widgetClickResult) {
        this.arrPhoto = arrPhoto;
        this.widgetClickResult = widgetClickResult;
    }

    @Override
    public int getItemCount() {
        // One extra row for the ad, so an empty widget list still yields a single row.
        return arrPhoto.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the ad row and type 1 is a widget row; onCreateViewHolder and onBindViewHolder
        // both branch on these values.
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder.getItemViewType() == 0) {
            HolderAds holderAds = (HolderAds) holder;
            // When getPay is false the view is left with whatever visibility it already has.
            if (RmSave.getPay(holderAds.viewNative.getContext())) {
                holderAds.viewNative.setVisibility(View.GONE);
            }
        } else {
            Holder holder1 = (Holder) holder;
            // Offset by one for the ad row: position 3 binds arrPhoto index 2.
            holder1.lp.setPhoto(arrPhoto.get(position - 1).getArrPhoto(), arrPhoto.get(position - 1).getSize());
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new HolderAds(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ads, parent, false));
        } else {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_photo, parent, false));
        }
    }

    public interface WidgetClickResult {
        void onWidgetId(int position);
    }

    class Holder extends RecyclerView.ViewHolder {

        LayoutListPhoto lp;

        public Holder(@NonNull View v) {
            super(v);
            lp = v.findViewById(R.id.list_photo);
            // Subtracts the ad row, so tapping the first widget row (layout position 1) reports
            // index 0.
            lp.setOnClickListener(view -> widgetClickResult.onWidgetId(getLayoutPosition() - 1));
        }
    }

    class HolderAds extends RecyclerView.ViewHolder {

        ViewNative viewNative;

        public HolderAds(@NonNull View itemView) {
            super(itemView);
            viewNative = itemView.findViewById(R.id.nv);
        }
    }
}
