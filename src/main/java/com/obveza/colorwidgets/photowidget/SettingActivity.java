/*
 * Settings screen for the widgets that shows the update interval and a show-date switch, both read
 * through MyShare, and handles taps on its rows by view id. Turning the switch redraws each saved
 * widget through BaseProvider so the widgets follow the new setting. When RmSave reports no
 * payment, it sets up MyBilling for the upgrade button and adds a native ad view. Otherwise the
 * upgrade views are hidden and billingKha stays null.
 */
package com.obveza.colorwidgets.photowidget;

import android.appwidget.AppWidgetManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obveza.colorwidgets.photowidget.dialog.DialogTimer;
import com.obveza.colorwidgets.photowidget.dialog.RateDialog;
import com.obveza.colorwidgets.photowidget.item.ItemWidget;
import com.obveza.colorwidgets.photowidget.provider.BaseProvider;
import com.obveza.colorwidgets.photowidget.rm.a_pro.MyBilling;
import com.obveza.colorwidgets.photowidget.rm.a_pro.MyBillingResult;
import com.obveza.colorwidgets.photowidget.rm.nativenew.ViewNative;
import com.obveza.colorwidgets.photowidget.rm.utils.RmSave;
import com.obveza.colorwidgets.photowidget.utils.MyShare;

import java.util.ArrayList;

public class SettingActivity extends BaseActivity {
    private ImageView imShow;
    private TextView tvTime;
    /**
     * Null once a payment is recorded; each use below checks for null first.
     */
    private MyBilling billingKha;
    /**
     * Saved widget list, loaded on the first toggle of the date switch and reused for later
     * toggles while this activity lives.
     */
    private ArrayList<ItemWidget> arr;

    /**
     * Keeps the switch icon in step with the stored flag; called once in onCreate and after every
     * toggle.
     */
    private void updateShow() {
        if (MyShare.getShowDate(this)) {
            imShow.setImageResource(R.drawable.ic_switch_on);
        } else {
            imShow.setImageResource(R.drawable.ic_switch_off);
        }
    }

    /**
     * Dispatches taps by view id; ids not listed fall through and are ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_change_photo:
                // The dialog hands back the chosen minutes, which are stored and shown in the same
                // format onCreate uses, e.g. 30 becomes "30 " followed by the min string.
                DialogTimer dialogTimer = new DialogTimer(this, minute -> {
                    MyShare.putTimeUpdate(this, minute);
                    tvTime.setText(minute + " " + getString(R.string.min));
                });
                dialogTimer.show();
                break;
            case R.id.im_show_date:
                // The flag is flipped before the redraw loop so each widget update sees the new
                // value.
                MyShare.putShowDate(this, !MyShare.getShowDate(this));
                updateShow();
                if (arr == null) {
                    arr = MyShare.getArrWidget(this);
                }
                for (ItemWidget itemWidget : arr) {
                    BaseProvider.updateAppWidget(this, AppWidgetManager.getInstance(this), itemWidget);
                }
                break;
            case R.id.tv_pro:
                if (billingKha != null)
                    billingKha.makePurchase(getString(R.string.id_pay), new MyBillingResult() {
                        @Override
                        public void onPurchasesDone() {
                            // Only a finished purchase closes the screen; cancel, no connection
                            // and processing leave it open unchanged.
                            finish();
                        }

                        @Override
                        public void onPurchasesCancel() {

                        }

                        @Override
                        public void onNotConnect() {

                        }

                        @Override
                        public void onPurchasesProcessing() {

                        }
                    });
                break;
            case R.id.tv_policy:
                // Opening the page throws ActivityNotFoundException when no installed app handles
                // ACTION_VIEW, which becomes a short toast instead of a crash.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://widget-policy.example/home"));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, getString(R.string.no_browser), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_rate:
                new RateDialog(this).show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The navigation bar color can only be set from API 21, so older devices keep the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.parseColor("#fafafa"));
        }
        setContentView(R.layout.activity_setting);
        if (!RmSave.getPay(this)) {
            billingKha = new MyBilling(this, null);
        } else {
            findViewById(R.id.tv_pro).setVisibility(View.GONE);
            findViewById(R.id.v_pro).setVisibility(View.GONE);
        }
        tvTime = findViewById(R.id.tv_time);
        tvTime.setText(MyShare.getTimeUpdate(this) + " " + getString(R.string.min));
        imShow = findViewById(R.id.im_show_date);
        updateShow();
        if (!RmSave.getPay(this)) {
            ((LinearLayout) findViewById(R.id.ll_ads)).addView(new ViewNative(this), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    protected void onDestroy() {
        // Billing is released before the activity's own teardown runs.
        if (billingKha != null) billingKha.onDestroy();
        super.onDestroy();
    }
}
