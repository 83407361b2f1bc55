/*
 * Builds a tap-to-choose dialog whose rows the subclass adds. onCreate inflates dialog_ios, finds
 * the row container and wires the cancel row to cancel(). addText and addDivider write into that
 * container, so they work only once onCreate has run, which happens when the dialog is first
 * shown. Tapping a text row calls the subclass's action and then dismisses.
 */
package com.obveza.colorwidgets.photowidget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obveza.colorwidgets.photowidget.R;

/**
 * A dialog of rows above a cancel row. Tapping a row passes its position to action and closes the
 * dialog.
 */
public abstract class BaseDialogIOS extends Dialog {

    private LinearLayout llContent;

    public BaseDialogIOS(Context context) {
        super(context, R.style.Theme_Dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ios);
        llContent = findViewById(R.id.ll_content);
        findViewById(R.id.tv_cancel).setOnClickListener(view -> cancel());
    }

    protected void addText(int position, String text, int color) {
        TextView tv = new TextView(getContext());
        // The 15dp dimension comes back in pixels as a float and is truncated, then used on all
        // four sides.
        int padding = (int) getContext().getResources().getDimension(R.dimen._15dp);
        tv.setPadding(padding, padding, padding, padding);
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        tv.setTextColor(color);
        // Each listener captures the position given to addText, so it need not match the row's
        // index in the layout, where dividers also take places.
        tv.setOnClickListener(view -> {
            action(position);
            // action runs first, so it still sees the dialog open; dismiss, unlike cancel, does
            // not fire a cancel listener.
            dismiss();
        });
        llContent.addView(tv, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    protected void addDivider() {
        View divider = new View(getContext());
        divider.setBackgroundColor(getContext().getResources().getColor(R.color.c_divider));
        llContent.addView(divider, LinearLayout.LayoutParams.MATCH_PARENT, (int) getContext().getResources().getDimension(R.dimen._1dp));
    }

    /**
     * Gets the position passed to addText for the tapped row.
     */
    abstract void action(int position);
}
