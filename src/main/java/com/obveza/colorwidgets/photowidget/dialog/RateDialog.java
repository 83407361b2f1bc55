/*
 * Asks for a star rating; confirming sends ratings below 4 to RmUtils.feedback and 4 or more to
 * RmUtils.ratePkg for this package, and marks the app as rated either way. Both buttons close the
 * dialog, after which an optional RateResult is told.
 */
package com.obveza.colorwidgets.photowidget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obveza.colorwidgets.photowidget.R;
import com.obveza.colorwidgets.photowidget.rm.utils.RmUtils;
import com.obveza.colorwidgets.photowidget.utils.MyShare;

public class RateDialog extends Dialog {

  private TextView tvRate;
  private float rating;
  private RateResult rateResult;

  public RateDialog(@NonNull Context context, RateResult rateResult) {
    super(context, R.style.Theme_Dialog);
    this.rateResult = rateResult;
  }

  /**
   * Leaves rateResult null, so onClick closes the dialog without any callback.
   */
  public RateDialog(@NonNull Context context) {
    super(context, R.style.Theme_Dialog);
  }

  private void change() {
    // The same threshold decides onClick: 3.5 shows the feedback text and leads to feedback(),
    // while 4.0 shows the rating text and leads to rate().
    if (rating < 4) tvRate.setText(R.string.feedback);
    else tvRate.setText(R.string.rating_for_me);
  }

  private void feedback() {
    MyShare.rated(getContext());
    RmUtils.feedback(getContext());
  }

  private void onClick(View view) {
    if (view.getId() == R.id.tv_create) {
      if (rating < 4) feedback();
      else rate();
    }
    cancel();
    // onEnd runs 150 ms after cancel on the current thread's looper, not at once.
    if (rateResult != null)
      new Handler().postDelayed(() -> rateResult.onEnd(), 150);
  }

  private void rate() {
    MyShare.rated(getContext());
    RmUtils.ratePkg(getContext(), getContext().getPackageName());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_rate);
    RatingBar ratingBar = findViewById(R.id.rate_bar);
    ratingBar.setOnRatingBarChangeListener((ratingBar1, rating, fromUser) -> {
      // this.rating is needed because the lambda parameter shadows the field.
      this.rating = rating;
      change();
    });
    // Starts at 5, so confirming without touching the bar goes to rate(); change() below then sets
    // the matching button text.
    rating = 5;
    tvRate = findViewById(R.id.tv_create);
    tvRate.setOnClickListener(view -> onClick(view));
    findViewById(R.id.tv_cancel).setOnClickListener(view -> onClick(view));
    change();
  }

  public interface RateResult {
    void onEnd();
  }
}
