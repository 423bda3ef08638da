/*
 * Selection contract over Photo items for querying, counting, clearing and toggling membership.
 */
package com.jalnevio.lighten.event;

import com.jalnevio.lighten.entity.Photo;

public interface Selectable {

    boolean isSelected(Photo photo);

    int getSelectedItemCount();

    void clearSelection();

    void toggleSelection(Photo photo);
}
