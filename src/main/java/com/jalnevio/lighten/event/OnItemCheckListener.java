/*
 * Callback for a photo's check change that also receives the current selected count and returns a
 * boolean.
 */
package com.jalnevio.lighten.event;

import com.jalnevio.lighten.entity.Photo;

public interface OnItemCheckListener {
    boolean OnItemCheck(int position, Photo photo, boolean isCheck, int selectedItemCount);
}
