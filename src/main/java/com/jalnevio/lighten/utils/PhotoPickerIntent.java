/*
 * Static helpers that store photo-picker options in an Intent as extras under fixed keys: maximum
 * photo count, whether to show the camera and GIFs, grid columns, and previously selected photo
 * paths. Each call adds a single extra, so they can be applied in any order. The class is marked
 * deprecated.
 */
package com.jalnevio.lighten.utils;

import android.content.Intent;

import java.util.ArrayList;

@Deprecated
public class PhotoPickerIntent {
    /**
     * 设置照片可选数量
     *
     * @param photoCount 照片数量
     */
    public static void setPhotoCount(Intent intent, int photoCount) {
        intent.putExtra("MAX_COUNT", photoCount);
    }

    /**
     * 设置显示图片
     *
     * @param showCamera 是否展示相机照片
     */
    public static void setShowCamera(Intent intent, boolean showCamera) {
        intent.putExtra("SHOW_CAMERA", showCamera);
    }

    /**
     * 是否显示动图
     *
     * @param showGif 是否显示动图
     */
    public static void setShowGif(Intent intent, boolean showGif) {
        intent.putExtra("SHOW_GIF", showGif);
    }

    /**
     * 设置列表每行图片数量
     *
     * @param column 每行照片数量
     */
    public static void setColumn(Intent intent, int column) {
        intent.putExtra("column", column);
    }

    /**
     * 选中的图片
     *
     * @param originalPhotos 选择过的照片
     */
    public static void setSelected(Intent intent, ArrayList<String> originalPhotos) {
        intent.putExtra("ORIGINAL_PHOTOS", originalPhotos);
    }


}
