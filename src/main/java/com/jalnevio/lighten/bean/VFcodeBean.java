package com.jalnevio.lighten.bean;

/**
 * Reply of getVfCode.do; obj is the phone the code went to (the code itself comes by SMS only).
 */
public class VFcodeBean {

    private String status;
    private String msg;
    private String obj;
}
