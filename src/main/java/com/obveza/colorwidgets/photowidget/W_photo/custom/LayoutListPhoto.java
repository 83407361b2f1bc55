package com.obveza.colorwidgets.photowidget.W_photo.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.obveza.colorwidgets.photowidget.R;

import java.util.ArrayList;

/**
 * A widget of the main list: its first photo in the widget's shape, the wide card of ratio 800:377
 * for size 2 and a square for sizes 1 and 3.
 */
public class LayoutListPhoto extends AppCompatImageView {

    private int size = 1;

    public LayoutListPhoto(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setPhoto(ArrayList<String> photos, int size) {
        this.size = size;
        requestLayout();
        Glide.with(getContext()).load(photos.isEmpty() ? null : photos.get(0)).placeholder(R.drawable.im_preview).into(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        setMeasuredDimension(width, size == 2 ? width * 377 / 800 : width);
    }
}
