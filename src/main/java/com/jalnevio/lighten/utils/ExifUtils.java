/*
 * Overwrites the date, camera make and model, GPS position, altitude and timestamp, and several
 * exposure tags in an image file's EXIF block with "0". It then writes them back into the same
 * file, so those values no longer travel with the image.
 */
package com.jalnevio.lighten.utils;

import android.media.ExifInterface;

import java.io.IOException;

public class ExifUtils {

    /**
     * 清除敏感信息
     * @return false when the file could not be read or saved, so it still holds its tags
     */
    public static boolean clearSensitiveInfo(String imageFile) {
        // imageFile is a file path, and the file must be writable because the tags are rewritten
        // in place.
        try {
            ExifInterface exifInterface = new ExifInterface(imageFile);
            exifInterface.setAttribute(ExifInterface.TAG_DATETIME, "0");
            exifInterface.setAttribute(ExifInterface.TAG_MAKE, "0");
            exifInterface.setAttribute(ExifInterface.TAG_MODEL, "0");
            exifInterface.setAttribute(ExifInterface.TAG_GPS_LATITUDE, "0");
            exifInterface.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, "0");
            exifInterface.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, "0");
            exifInterface.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, "0");
            exifInterface.setAttribute(ExifInterface.TAG_APERTURE, "0");
            exifInterface.setAttribute(ExifInterface.TAG_ISO, "0");
            exifInterface.setAttribute(ExifInterface.TAG_SUBSEC_TIME, "0");
            exifInterface.setAttribute(ExifInterface.TAG_SUBSEC_TIME_ORIG, "0");
            exifInterface.setAttribute(ExifInterface.TAG_SUBSEC_TIME_DIG, "0");
            exifInterface.setAttribute(ExifInterface.TAG_GPS_ALTITUDE, "0");
            exifInterface.setAttribute(ExifInterface.TAG_GPS_ALTITUDE_REF, "0");
            exifInterface.setAttribute(ExifInterface.TAG_GPS_TIMESTAMP, "0");
            exifInterface.setAttribute(ExifInterface.TAG_GPS_DATESTAMP, "0");
            exifInterface.setAttribute(ExifInterface.TAG_WHITE_BALANCE, "0");
            exifInterface.setAttribute(ExifInterface.TAG_FOCAL_LENGTH, "0");
            exifInterface.setAttribute(ExifInterface.TAG_GPS_PROCESSING_METHOD, "0");
            // Nothing reaches the file until this call. An IOException here or in the constructor
            // is printed and reported to the caller as false.
            exifInterface.saveAttributes();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
