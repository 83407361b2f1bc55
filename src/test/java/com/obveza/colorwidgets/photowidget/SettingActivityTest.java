/*
 * Checks the settings screen by clicking its views and reading back MyShare, RmSave, the started
 * intents, toasts and dialogs. The interval and rating tests go through dialogs taken from
 * ShadowDialog. The show-date test needs a widget the host really holds, so the redraw has a view
 * to change. The purchase test reaches the activity's MyBilling field by reflection to report a
 * finished purchase.
 */
package com.obveza.colorwidgets.photowidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.obveza.colorwidgets.photowidget.dialog.DialogTimer;
import com.obveza.colorwidgets.photowidget.dialog.RateDialog;
import com.obveza.colorwidgets.photowidget.provider.ProviderOne;
import com.obveza.colorwidgets.photowidget.rm.a_pro.MyBilling;
import com.obveza.colorwidgets.photowidget.rm.utils.RmSave;
import com.obveza.colorwidgets.photowidget.utils.MyShare;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;

/** The settings screen. */
public class SettingActivityTest extends AppTest {

    private SettingActivity start() {
        return start(SettingActivity.class, null);
    }

    /**
     * Returns the clicked view so a test can inspect it afterwards, such as the switch image.
     */
    private static View click(SettingActivity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        return view;
    }

    @Test
    public void photoIntervalDialogMarksCurrentAndSavesChoice() {
        SettingActivity activity = start();
        click(activity, R.id.ll_change_photo);
        // The dialog opened by the click is the latest one shown.
        DialogTimer dialog = (DialogTimer) ShadowDialog.getLatestDialog();
        LinearLayout rows = dialog.findViewById(R.id.ll_content);
        // Rows for 1, 5, 10, 30 and 60 minutes with dividers between; 5 is the current one.
        assertEquals(9, rows.getChildCount());
        // Rows sit at even indices 0, 2, 4, 6 and 8, so index 2 is the 5-minute row in the
        // highlight colour and index 4 is the 10-minute row in c_blue.
        assertEquals(Color.parseColor("#ffff4444"), ((TextView) rows.getChildAt(2)).getCurrentTextColor());
        assertEquals(app.getColor(R.color.c_blue), ((TextView) rows.getChildAt(4)).getCurrentTextColor());
        // Choosing a row saves its minutes, updates the label on the screen and dismisses the
        // dialog.
        rows.getChildAt(4).performClick();
        assertEquals(10, MyShare.getTimeUpdate(app));
        assertEquals("10 " + app.getString(R.string.min), ((TextView) activity.findViewById(R.id.tv_time)).getText().toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void showDateFlipsSwitchAndRedrawsWidgets() {
        // The saved entry takes the id of a widget the host really holds, so the redraw has a view
        // to update.
        int id = widgets().createWidget(ProviderOne.class, R.layout.widget_photo);
        MyShare.putArrWidget(app, new ArrayList<>(Collections.singletonList(widget(id, 1))));
        SettingActivity activity = start();
        ImageView imShow = (ImageView) click(activity, R.id.im_show_date);
        // Dates start shown, so one click turns them off. The switch icon and the widget's date
        // view must follow.
        assertFalse(MyShare.getShowDate(app));
        assertEquals(R.drawable.ic_switch_off, shadowOf(imShow.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, widgets().getViewFor(id).findViewById(R.id.tc_date).getVisibility());
    }

    @Test
    public void upgradeToProStaysUnpaidUntilStorePaysThenHidesUpgrade() throws Exception {
        SettingActivity activity = start();
        click(activity, R.id.tv_pro);
        // The store stand-in cancels the purchase flow.
        assertFalse(activity.isFinishing());
        // No purchase came back, so the screen stays open and the paid flag stays unset.
        assertFalse(RmSave.getPay(app));

        MyBilling billing = ReflectionHelpers.getField(activity, "billingKha");
        // The purchase JSON names the paid product id with purchaseState 1, which the billing
        // library reads as purchased. An OK result carrying it sets the flag and closes the
        // screen.
        billing.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), Collections.singletonList(
                new Purchase("{\"productIds\":[\"" + app.getString(R.string.id_pay) + "\"],\"purchaseState\":1,\"purchaseToken\":\"t\"}", "")));
        assertTrue(RmSave.getPay(app));
        assertTrue(activity.isFinishing());

        SettingActivity paid = start();
        // A fresh screen reads the paid flag at creation: the upgrade row and its divider are gone
        // and the ads container is left empty.
        assertEquals(View.GONE, paid.findViewById(R.id.tv_pro).getVisibility());
        assertEquals(View.GONE, paid.findViewById(R.id.v_pro).getVisibility());
        assertEquals(0, ((LinearLayout) paid.findViewById(R.id.ll_ads)).getChildCount());
    }

    @Test
    public void policyOpensBrowserOrToasts() {
        SettingActivity activity = start();
        click(activity, R.id.tv_policy);
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https", intent.getData().getScheme());

        // With this flag Robolectric resolves only registered activities. No browser then answers
        // the view intent, and the screen falls back to a toast.
        shadowOf(app).checkActivities(true);
        click(activity, R.id.tv_policy);
        assertEquals(app.getString(R.string.no_browser), ShadowToast.getTextOfLatestToast());
    }

    /** Opens the rating from the settings and gives it so many stars; answers the confirm button. */
    private static TextView rate(SettingActivity activity, int stars) {
        // The rating dialog is the latest dialog after the click; its confirm button text depends
        // on the stars set.
        click(activity, R.id.tv_rate);
        RateDialog dialog = (RateDialog) ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.rate_bar)).setRating(stars);
        return dialog.findViewById(R.id.tv_create);
    }

    @Test
    public void rateOffersFeedbackBelowFourStarsAndTheStoreFromFour() {
        SettingActivity activity = start();
        rate(activity, 1);
        // Cancelling a low rating starts nothing and leaves the rated flag unset, so the prompt
        // can come back.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertNull(nextStarted());
        assertFalse(MyShare.isRate(app));

        TextView tvCreate = rate(activity, 3);
        // Below four stars the confirm button offers feedback. It opens a mail draft to the
        // feedback address and marks the app as rated.
        assertEquals(app.getString(R.string.feedback), tvCreate.getText().toString());
        tvCreate.performClick();
        Intent mail = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + app.getString(R.string.email_feedback), mail.getDataString());
        assertTrue(MyShare.isRate(app));

        // From four stars the confirm button opens the app's store page by package name.
        rate(activity, 4).performClick();
        assertEquals("market://details?id=" + app.getPackageName(), nextStarted().getDataString());
    }
}
