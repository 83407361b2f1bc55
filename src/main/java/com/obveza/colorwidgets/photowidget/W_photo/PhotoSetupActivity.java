/*
 * Lets the user choose photos and a widget size, then places a new photo widget or updates an
 * existing one. initData takes the widget either from the launcher's widget id or from a JSON
 * ItemWidget in the intent, and isUpdate records whether that widget already had photos. For a new
 * widget the horizontal preview pager sets the size, and onAddWidget asks the launcher to pin the
 * matching provider; a broadcast on "action_added" then closes the screen. For a widget with an
 * id, it saves the widget list and redraws the widget. Photos come back from ShowPhotoActivity,
 * and the first photo is drawn in the preview.
 */
package com.obveza.colorwidgets.photowidget.W_photo;

import android.Manifest;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.obveza.colorwidgets.photowidget.BaseActivity;
import com.obveza.colorwidgets.photowidget.R;
import com.obveza.colorwidgets.photowidget.W_photo.adpater.AdapterPhoto;
import com.obveza.colorwidgets.photowidget.W_photo.adpater.AdapterPreviewPhoto;
import com.obveza.colorwidgets.photowidget.help.ActivityHelp;
import com.obveza.colorwidgets.photowidget.item.ItemWidget;
import com.obveza.colorwidgets.photowidget.provider.BaseProvider;
import com.obveza.colorwidgets.photowidget.provider.ProviderOne;
import com.obveza.colorwidgets.photowidget.provider.ProviderThr;
import com.obveza.colorwidgets.photowidget.provider.ProviderTwo;
import com.obveza.colorwidgets.photowidget.utils.MyShare;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class PhotoSetupActivity extends BaseActivity {

    /**
     * Widget being edited; set by initData before anything reads it, then changed in place by the
     * size pager, photo picks and removals.
     */
    public ItemWidget itemWidget;
    private RecyclerView rvPhoto;
    private AdapterPhoto adapterPhoto;
    private AdapterPreviewPhoto adapterPreview;
    /**
     * isStartRequest marks that a pin request was sent; isUpdate is fixed in onCreate from whether
     * the loaded widget already had photos.
     */
    private boolean isStartRequest, isUpdate;
    /**
     * Time of the last onPause in milliseconds, compared in onResume; it starts at 0, so a resume
     * before any pause never passes the check.
     */
    private long timeCheck;

    private void initData() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        int mAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
        if (extras != null) {
            mAppWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }
        // A real id means the launcher opened this screen to configure a widget it is placing.
        if (mAppWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
            if (itemWidget == null) {
                itemWidget = new ItemWidget();
            }
            itemWidget.setIdWidget(mAppWidgetId);
            // The result stays canceled until onAddWidget sets RESULT_OK, so backing out tells the
            // launcher the widget was not configured.
            setResult(RESULT_CANCELED);
        } else {
            // Without an id the widget arrives as JSON under "data_item_widget"; a missing or
            // empty string, or JSON that parses to null, leaves a fresh ItemWidget.
            final String strItem = getIntent().getStringExtra("data_item_widget");
            if (strItem != null && !strItem.isEmpty()) {
                Type typeToken = new TypeToken<ItemWidget>() {
                }.getType();
                itemWidget = new Gson().fromJson(strItem, typeToken);
            }
            if (itemWidget == null) {
                itemWidget = new ItemWidget();
            }
        }
    }

    private void initView() {
        RecyclerView rvShow = findViewById(R.id.rv_preview);
        adapterPreview = new AdapterPreviewPhoto();
        rvShow.setAdapter(adapterPreview);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvShow.setLayoutManager(mLayoutManager);
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rvShow);
        // Id 0 means no widget exists yet, so the pager chooses the size as page index plus one,
        // e.g. settling on the second page gives size 2.
        if (itemWidget.getIdWidget() == 0) {
            rvShow.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // The snapped child may be null, in which case the size stays as it was.
                        View centreView = snapHelper.findSnapView(mLayoutManager);
                        if (centreView == null) return;
                        int position = mLayoutManager.getPosition(centreView);
                        if (position + 1 != itemWidget.getSize()) {
                            itemWidget.setSize(position + 1);
                        }
                    }
                }
            });
        } else {
            // An existing widget keeps its size: the pager scrolls to page size minus one and the
            // touch overlay is shown.
            rvShow.smoothScrollToPosition(itemWidget.getSize() - 1);

            View v = findViewById(R.id.v_touch);
            v.setVisibility(View.VISIBLE);
            // An empty listener still makes the view clickable, so it consumes taps.
            v.setOnClickListener(v1 -> {

            });
            showImage();
        }

        rvPhoto = findViewById(R.id.rv_photo);
        // The adapter gets the widget's own photo list, so notifyDataSetChanged after adding or
        // removing photos redraws it; removals call back into onRemove.
        adapterPhoto = new AdapterPhoto(itemWidget.getArrPhoto(), this::onRemove);
        rvPhoto.setAdapter(adapterPhoto);
        rvPhoto.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // Registered here and unregistered in onDestroy; initView runs once per onCreate, so each
        // registration has one matching unregister.
        registerReceiver(receiver, new IntentFilter("action_added"));

        if (isUpdate) {
            ((TextView) findViewById(R.id.tv_add_widget)).setText(R.string.change_widget);
        }
    }

    /**
     * At least one photo is required before anything is saved or pinned.
     */
    public void onAddWidget(View view) {
        if (itemWidget.getArrPhoto().size() == 0) {
            Toast.makeText(this, getString(R.string.no_photo), Toast.LENGTH_SHORT).show();
            return;
        }
        // With no id yet the widget has to be pinned; pin requests need API 26, and below it this
        // branch sends nothing.
        if (itemWidget.getIdWidget() == 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AppWidgetManager mAppWidgetManager = getSystemService(AppWidgetManager.class);
                // Size 1 picks ProviderOne, 2 picks ProviderTwo, and any other value picks
                // ProviderThr.
                ComponentName myProvider = itemWidget.getSize() == 1 ? new ComponentName(this, ProviderOne.class) : itemWidget.getSize() == 2 ? new ComponentName(this, ProviderTwo.class) : new ComponentName(this, ProviderThr.class);
                // The widget is cached before the request; onResume clears the cache 500 ms after
                // each resume.
                MyShare.putCacheWidget(this, itemWidget);
                if (mAppWidgetManager.isRequestPinAppWidgetSupported()) {
                    isStartRequest = true;

                    Intent pinnedWidgetCallbackIntent = new Intent();
                    pinnedWidgetCallbackIntent.setAction("action_added");
                    // Kept to this app, so no other app can take or change the mutable callback.
                    pinnedWidgetCallbackIntent.setPackage(getPackageName());

                    PendingIntent successCallback;
                    // From Android 12 a PendingIntent must state its mutability; the mutable form
                    // lets the system add extras when it fires the callback.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        successCallback = PendingIntent.getBroadcast(this, 0,
                                pinnedWidgetCallbackIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

                    } else {
                        successCallback = PendingIntent.getBroadcast(this, 0,
                                pinnedWidgetCallbackIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    }
                    // A false return means the launcher refused the request, so the help screen is
                    // shown instead.
                    if (!mAppWidgetManager.requestPinAppWidget(myProvider, null, successCallback)) {
                        startActivity(new Intent(this, ActivityHelp.class));
                    }
                } else {
                    startActivity(new Intent(this, ActivityHelp.class));
                }
            }
        } else {
            // Editing an existing widget: redraw it, then replace its saved entry.
            if (isUpdate) {
                BaseProvider.updateAppWidget(this, AppWidgetManager.getInstance(this), itemWidget);
                ArrayList<ItemWidget> arr = MyShare.getArrWidget(this);
                // Only the first entry with the same id is removed, and breaking right after the
                // remove avoids iterating a changed list, which would throw
                // ConcurrentModificationException. The edited widget is then appended, so it moves
                // to the end of the list.
                for (ItemWidget item : arr) {
                    if (item.getIdWidget() == itemWidget.getIdWidget()) {
                        arr.remove(item);
                        break;
                    }
                }
                arr.add(itemWidget);
                MyShare.putArrWidget(this, arr);
                Toast.makeText(this, getString(R.string.widget_changed), Toast.LENGTH_SHORT).show();
            } else {
                // First configuration from the launcher: save the widget, draw it, then return
                // RESULT_OK with its id so the launcher keeps it.
                ArrayList<ItemWidget> arr = MyShare.getArrWidget(this);
                arr.add(itemWidget);
                MyShare.putArrWidget(this, arr);
                Toast.makeText(this, getString(R.string.widget_added), Toast.LENGTH_SHORT).show();
                BaseProvider.updateAppWidget(this, AppWidgetManager.getInstance(this), itemWidget);
                Intent myIntent = new Intent();
                myIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, itemWidget.getIdWidget());
                setResult(RESULT_OK, myIntent);
            }
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_setup);
        initData();
        // Must follow initData, which leaves itemWidget non-null, and come before initView, which
        // reads isUpdate for the button label.
        isUpdate = itemWidget.getArrPhoto().size() > 0;
        initView();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        timeCheck = System.currentTimeMillis();
    }

    public void onPickPhoto(View view) {
        PermissionListener listener = new PermissionListener() {
            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
                pickPhoto();
            }

            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
                Toast.makeText(PhotoSetupActivity.this, getString(R.string.permission_denied), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                token.continuePermissionRequest();
            }
        };
        // Dexter checks READ_EXTERNAL_STORAGE and calls back; a rationale request just continues,
        // so the system prompt shows with no extra explanation.
        Dexter.withContext(this.getApplicationContext()).withPermission(Manifest.permission.READ_EXTERNAL_STORAGE).withListener(listener).check();
    }

    private void pickPhoto() {
        Intent intent = new Intent(this, ShowPhotoActivity.class);
        // Current paths are passed only when there are any; request code 1 is matched again in
        // onActivityResult.
        if (itemWidget.getArrPhoto().size() > 0) {
            intent.putExtra(ShowPhotoActivity.ARR_PHOTO, itemWidget.getArrPhoto().toArray(new String[0]));
        }
        startActivityForResult(intent, 1);
    }

    /**
     * The preview shows the first photo, so it is reloaded only when index 0 is removed, and
     * cleared when no photo is left.
     */
    public void onRemove(int position) {
        itemWidget.removePhoto(position);
        adapterPhoto.notifyDataSetChanged();
        if (itemWidget.getArrPhoto().size() == 0) {
            adapterPreview.setBmShow(null);
        } else if (position == 0) {
            showImage();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the widget cached before a pin request is cleared half a second
        // later.
        new Handler().postDelayed(() -> MyShare.putCacheWidget(this, null), 500);
        // Resumed almost right after pausing for the pin request: the launcher likely showed nothing
        if ((System.currentTimeMillis() - timeCheck) <= 95 && isStartRequest) {
            startActivity(new Intent(this, ActivityHelp.class));
        }
    }

    /**
     * Loads the first photo as a bitmap with Glide's submit. runOnUiThread makes sure the preview
     * adapter is touched on the main thread, whatever thread the callback runs on. Returning false
     * in both callbacks leaves Glide's own handling unchanged.
     */
    private void showImage() {
        if (itemWidget.getArrPhoto().size() == 0) return;
        Glide.with(this).asBitmap().load(itemWidget.getArrPhoto().get(0)).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                runOnUiThread(() -> adapterPreview.setBmShow(resource));
                return false;
            }
        }).submit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only accepted results from pickPhoto, request code 1, are used.
        if (resultCode == RESULT_OK && requestCode == 1) {
            if (data != null) {
                String[] lsPhoto = data.getStringArrayExtra(ShowPhotoActivity.ARR_PHOTO);
                // New paths are added to the widget, the strip scrolls to the last photo, and the
                // preview is refreshed when any path came back.
                itemWidget.addPhoto(lsPhoto);
                adapterPhoto.notifyDataSetChanged();
                rvPhoto.scrollToPosition(itemWidget.getArrPhoto().size() - 1);
                if (lsPhoto.length > 0) {
                    showImage();
                }
            }
        }
    }

    /**
     * Fired by the pin callback intent; shows the added message and closes the screen.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Toast.makeText(context, context.getString(R.string.widget_added), Toast.LENGTH_SHORT).show();
            finish();
        }
    };
}
