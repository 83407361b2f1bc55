/*
 * Home screen that lists saved photo widgets in a two-column grid and routes the add, open-widget
 * and settings actions. Every tap stores a target in idClick. The first tap of the session, or any
 * tap by a paying user, runs action() at once. Other taps first show an interstitial through
 * FullManager, and the listener runs action() when the ad closes, fails or is missing. onResume
 * reloads and sorts the widget list each time the screen returns.
 */
package com.obveza.colorwidgets.photowidget;

import Mod_By_APKMAVEN.APKMAVEN;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.obveza.colorwidgets.photowidget.W_photo.PhotoSetupActivity;
import com.obveza.colorwidgets.photowidget.W_photo.adpater.AdapterAllWidgetPhoto;
import com.obveza.colorwidgets.photowidget.dialog.RateDialog;
import com.obveza.colorwidgets.photowidget.item.ItemWidget;
import com.obveza.colorwidgets.photowidget.rm.ads.FullManager;
import com.obveza.colorwidgets.photowidget.rm.itf.ShowAdsListen;
import com.obveza.colorwidgets.photowidget.rm.utils.RmSave;
import com.obveza.colorwidgets.photowidget.utils.MyShare;

import java.util.ArrayList;
import java.util.Collections;

public class MainActivity extends BaseActivity {

    /**
     * Reloaded from MyShare on every resume and shared with the adapter, so it is changed in place
     * rather than replaced.
     */
    private ArrayList<ItemWidget> arrPhoto;
    private AdapterAllWidgetPhoto adapterAllWidgetPhoto;

    /**
     * True until the first tap, so the first navigation in each activity instance shows no
     * interstitial.
     */
    private boolean fist;
    /**
     * A value of -10 means add a widget, -20 means settings, and any other value is a position in
     * arrPhoto.
     */
    private int idClick;
    /**
     * Navigation goes ahead on close, show error and missing ad. A click only records the time,
     * and navigation waits for the close.
     */
    private final ShowAdsListen showAdsListen = new ShowAdsListen() {
        @Override
        public void onShowed() {

        }

        @Override
        public void onCloseAds() {
            action();
        }

        @Override
        public void onClickAds() {
            RmSave.putTimeAdsClick(MainActivity.this);
        }

        @Override
        public void onShowError() {
            action();
        }

        @Override
        public void onAdsIsNull() {
            action();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        APKMAVEN.get(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        fist = true;
        initView();

        FullManager.getInstance().loadAds(this, null);
    }

    private void initView() {
        arrPhoto = new ArrayList<>();
        adapterAllWidgetPhoto = new AdapterAllWidgetPhoto(arrPhoto,this::onWidgetId);
        RecyclerView rvPhoto = findViewById(R.id.rv_photo);
        rvPhoto.setAdapter(adapterAllWidgetPhoto);
        GridLayoutManager layoutManager = new GridLayoutManager(this,2, GridLayoutManager.VERTICAL,false);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Items of view type 0 fill both columns as a full-width row, and all other types
                // take one column.
                return adapterAllWidgetPhoto.getItemViewType(position)==0?2:1;
            }
        });
        rvPhoto.setLayoutManager(layoutManager);
    }

    public void onAddWidget(View view) {
        idClick = -10;
        // Paying users, or the first tap, skip the ad. Clearing fist here means the next tap goes
        // through the interstitial.
        if (fist || RmSave.getPay(this)) {
            fist = false;
            action();
        } else {
            FullManager.getInstance().showAds(this,showAdsListen);
        }

    }

    private void action(){
        switch (idClick){
            case -10:
                startActivity(new Intent(this, PhotoSetupActivity.class));
                break;
            case -20 :
                startActivity(new Intent(this, SettingActivity.class));
                break;
            default:
                Intent intent = new Intent(this, PhotoSetupActivity.class);
                // The selected widget is sent to PhotoSetupActivity as a Gson JSON string under
                // "data_item_widget". idClick must still match the list as it was reloaded in
                // onResume.
                intent.putExtra("data_item_widget",new Gson().toJson(arrPhoto.get(idClick)));
                startActivity(intent);
                break;
        }
    }

    public void openSetting(View view) {
        idClick = -20;
        if (fist || RmSave.getPay(this)) {
            fist = false;
            action();
        } else {
            FullManager.getInstance().showAds(this,showAdsListen);
        }
    }

    @Override
    public void onBackPressed() {
        // Until the user has rated, Back opens RateDialog and finishes the activity when the
        // dialog ends, instead of using the default Back handling.
        if (!MyShare.isRate(this)){
            RateDialog rateDialog = new RateDialog(this, new RateDialog.RateResult() {
                @Override
                public void onEnd() {
                    finish();
                }
            });
            rateDialog.show();
        }else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        FullManager.getInstance().onResume(this);
        // Rebuilt on every resume so that widgets added or changed in PhotoSetupActivity appear
        // when the user returns.
        arrPhoto.clear();
        arrPhoto.addAll(MyShare.getArrWidget(this));

        if (arrPhoto.size() == 0) {
            findViewById(R.id.tv_empty).setVisibility(View.VISIBLE);
        } else {
            // Sorts by ascending getSize. For example, sizes 3 and 1 give 3-1=2, which is
            // positive, so the size-1 widget comes first.
            Collections.sort(arrPhoto, (itemWidget, t1) -> itemWidget.getSize() - t1.getSize());
            findViewById(R.id.tv_empty).setVisibility(View.GONE);
        }
        adapterAllWidgetPhoto.notifyDataSetChanged();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume are passed on to FullManager to match the call in onResume.
        FullManager.getInstance().onPause(this);
    }

    /**
     * Called by the adapter with the tapped position, and gated by the same ad rule as the other
     * taps.
     */
    public void onWidgetId(int id) {
        idClick = id;
        if (fist || RmSave.getPay(this)) {
            fist = false;
            action();
        } else {
            FullManager.getInstance().showAds(this,showAdsListen);
        }

    }
}
