package com.jalnevio.lighten.bean;

import com.jalnevio.lighten.inteface.FootType;

/*
* 实现 FootType
* */
public class FootBean implements FootType {
}
