/*
 * A fixed set of nine program types, each tying a 0-based index, a display label and an Android
 * mipmap image resource id together. Each constant's index equals its ordinal(), from COFFEE at 0
 * to HOSPITAL at 8.
 */
package com.jalnevio.lighten.bean;

import com.jalnevio.lighten.R;

public enum ProgramType {
    COFFEE(0, "咖啡店", R.mipmap.dialog_coffe),
    RESTAURANT(1, "餐饮店", R.mipmap.dialog_food),
    CLOTHING(2, "服装店", R.mipmap.dialog_clother),
    COSMETICS(3, "化妆品店", R.mipmap.dialog_toiletry),
    SHOE(4, "鞋包店", R.mipmap.dialog_bag),
    KIDS(5, "童装店", R.mipmap.dialog_kids),
    HOTEL(6, "个性酒店", R.mipmap.dialog_hotel),
    OFFICE(7, "办公空间", R.mipmap.dialog_work),
    HOSPITAL(8, "其它空间", R.mipmap.dialog_business);

    public int index;
    /**
     * COFFEE.name is this label field, while the inherited COFFEE.name() still returns "COFFEE".
     */
    public String name;
    public int imgResId;
    ProgramType(int index, String name,int imgResId) {
        this.index = index;
        this.name = name;
        this.imgResId = imgResId;
    }
}
