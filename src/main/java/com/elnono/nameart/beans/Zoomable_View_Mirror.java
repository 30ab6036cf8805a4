package com.elnono.nameart.beans;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** The editor's frame around the drawing area; NextFragment turns its zoom off. */
public class Zoomable_View_Mirror extends RelativeLayout {
    public boolean enablezoom;

    public Zoomable_View_Mirror(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
