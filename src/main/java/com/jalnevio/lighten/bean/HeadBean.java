package com.jalnevio.lighten.bean;

import com.jalnevio.lighten.inteface.HeadType;

/*
* 实现 HeadType
* */
public class HeadBean implements HeadType {
}
