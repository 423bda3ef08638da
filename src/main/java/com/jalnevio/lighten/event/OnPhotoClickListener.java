package com.jalnevio.lighten.event;

import android.view.View;

/**
 * Interface definition for a callback to be invoked when a photo is clicked.
 */
public interface OnPhotoClickListener {

    /**
     * Called when a photo is clicked.
     *
     * @param v         The view that was clicked
     * @param position  The position of the photo
     * @param isChecked Whether the photo is checked
     */
    void onClick(View v, int position, boolean isChecked);
}
