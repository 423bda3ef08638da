/*
 * Single-method callback that is handed an arbitrary data object on each change.
 */
package com.jalnevio.lighten.observer;

public interface Observer {
    public void dataChange(Object data);
}
