package com.jalnevio.lighten.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the image and text views of one group row.
 */
class GroupHolder {
    public ImageView img;
    public TextView txt;
}
