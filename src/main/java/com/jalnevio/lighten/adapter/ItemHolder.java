package com.jalnevio.lighten.adapter;

import android.widget.TextView;

/**
 * Caches the text view of one item row.
 */
class ItemHolder {
    public TextView txt;
}
