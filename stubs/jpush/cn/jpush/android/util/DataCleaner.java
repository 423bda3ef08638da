// Stands in for the JPush SDK (cn.jpush.android.util.DataCleaner): drops what the SDK left for another app key.
package cn.jpush.android.util;

import android.content.Context;

import java.io.File;

public final class DataCleaner {
    /** Deletes the files DownloadService downloaded. */
    public static void clear(Context context) {
        File[] files = DownloadUtil.downloadDir(context).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
