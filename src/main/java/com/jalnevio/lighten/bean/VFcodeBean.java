package com.jalnevio.lighten.bean;

/**
 * Reply of getVfCode.do; obj is "phone:code".
 */
public class VFcodeBean {

    private String status;
    private String msg;
    private String obj;
}
