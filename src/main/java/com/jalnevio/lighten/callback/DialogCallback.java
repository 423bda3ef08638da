/*
 * Declares no methods of its own and inherits only View.OnClickListener's onClick(View).
 */
package com.jalnevio.lighten.callback;

import android.view.View;

public interface DialogCallback extends View.OnClickListener {
}
