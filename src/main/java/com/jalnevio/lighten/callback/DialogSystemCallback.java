/*
 * Adds nothing to DialogInterface.OnClickListener, whose onClick receives the dialog and the
 * clicked button.
 */
package com.jalnevio.lighten.callback;

import android.content.DialogInterface;

public interface DialogSystemCallback extends DialogInterface.OnClickListener {
}
