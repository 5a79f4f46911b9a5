/*
 * Turns an image Uri into a file path and loads that file as a bitmap shrunk by a power-of-two
 * sample size. The path comes straight from a file: Uri, or else from the DATA column of a content
 * resolver query. The decoder reads the file twice: first for its size, then for its pixels.
 */
package com.example.silence.mypainter.All.Activity;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

//图片工具
public class ImageUtils {

    /**
     * 获取图片的真实路径：file: 直接取路径，content: 从媒体库查询
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Stays null when the query gives no cursor or no rows, so callers get null rather than a
        // path.
        String realPath = null;
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                realPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return realPath;
    }

    /**
     * 按2的幂缩小采样读取图片，使其不远大于要求的宽高
     */
    public static Bitmap decodeSampledBitmapFromDisk(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int inSampleSize = 1;
        // Doubling stops before either side would drop below the request. For example, 1600 x 800
        // asked at 400 x 200 ends at 4 and gives 400 x 200.
        while (options.outWidth / (inSampleSize * 2) >= reqWidth
                && options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
