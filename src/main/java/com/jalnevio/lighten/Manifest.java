/*
 * Holds one custom permission name string, scoped to this application's package.
 */
package com.jalnevio.lighten;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE ="com.jalnevio.lighten.permission.JPUSH_MESSAGE";
    }
}
