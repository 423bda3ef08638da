/*
 * Compile-time constant flags, inlined by the compiler at each place they are read.
 */
package com.jalnevio.lighten.gloab;

public class AppController {

    public static final boolean B_IS_DEVELOPMENT = true;

    public static final boolean B_IS_PRE_LOGIN = false;

}
