/*
 * Single-method callback that receives the clicked item's integer position.
 */
package com.jalnevio.lighten.inteface;

public interface OnItemClickListener {
    void itemClick(int position);
}
