package com.jalnevio.lighten.bean;

/*
* 区域选择的bean
* */
public class Citys {
}
