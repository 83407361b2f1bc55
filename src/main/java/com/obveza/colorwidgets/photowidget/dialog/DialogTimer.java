/*
 * Offers five update intervals in minutes as dialog rows, highlights the interval currently
 * stored, and reports the chosen minutes to a TimeResult callback.
 */
package com.obveza.colorwidgets.photowidget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;

import com.obveza.colorwidgets.photowidget.R;
import com.obveza.colorwidgets.photowidget.utils.MyShare;

public class DialogTimer extends BaseDialogIOS {

  private TimeResult timeResult;
  private int[] time = {1, 5, 10, 30, 60};


  public DialogTimer(Context context, TimeResult timeResult) {
    super(context);
    this.timeResult = timeResult;
  }

  @Override
  void action(int position) {
    // Each row is added with its minute value as the first argument to addText, and a position
    // equal to one of those values is passed on as minutes; any other position calls nothing.
    for (int t : time) if (position == t) timeResult.onTimer(t);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    int currentMinutes = MyShare.getTimeUpdate(getContext());
    for (int t : time) {
      int color = getContext().getResources().getColor(R.color.c_blue);
      if (t == currentMinutes) color = Color.parseColor("#ffff4444");
      addText(t, t + " " + getContext().getString(R.string.min), color);
      if (t != 60) addDivider();
    }
  }

  public interface TimeResult {
    void onTimer(int minutes);
  }
}
