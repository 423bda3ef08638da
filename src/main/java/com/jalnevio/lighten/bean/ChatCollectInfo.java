package com.jalnevio.lighten.bean;

import java.io.Serializable;

//课程收藏bean
public class ChatCollectInfo implements Serializable {
}
