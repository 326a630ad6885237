/*
 * Bitmap helpers for sharing: they encode bitmaps to JPEG bytes at full or step-lowered quality,
 * make square thumbnails, shrink a bitmap by a size estimate, snapshot views through their drawing
 * cache, decode resources, and add a wm query parameter to a url. The byte encoders feed the size
 * checks: single-argument bmp2ByteArray encodes the whole image, while the two-argument form
 * encodes only the top-left square.
 */
package com.garrezo.thirdparty.share.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class ShareBitmapUtils {

    /**
     * Edge length in pixels of the thumbnails made by getThumbBitmapByteArray; it is also written
     * into the decode options in decodeResource.
     */
    private static final int THUMB_SIZE = 90;

    public static byte[] bmp2ByteArray(Bitmap bitmap) {
        return qualityCompress(bitmap, 100);
    }

    /**
     * @param qualityProcess 0到100，越小压缩比越大
     */
    public static byte[] qualityCompress(Bitmap bitmap, int qualityProcess) {
        // Stays null when compression throws, so callers get null instead of an exception.
        byte[] result = null;
        try (ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, qualityProcess, baos);
            result = baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static String appendSinaNewsWM(String url){
        if(!TextUtils.isEmpty(url)){
            String markedUrl = url;
            try {
                // The decoded form only decides the separator, so a query hidden as %3F is also
                // detected; the parameter is appended to the undecoded url. Example: a/b?x=1
                // becomes a/b?x=1&wm=3200, and a/b becomes a/b?wm=3200.
                String decodeUrl = URLDecoder.decode(url,"UTF-8");
                if(decodeUrl.contains("?")){
                    markedUrl=url+"&wm=3200";
                }else{
                    markedUrl=url+"?wm=3200";
                }
            } catch (UnsupportedEncodingException e) {
                // On failure markedUrl still holds the original url, so it is returned unchanged.
                e.printStackTrace();
            }
                        url = markedUrl;


        }
        // A null or empty url comes back unchanged.
        return url;
    }

    public static byte[] bmp2ByteArrayQualityCompress(Bitmap bitmap, int expactSize) {
        if(bitmap==null) {
            return null;
        }
        byte[] orgByte = bmp2ByteArray(bitmap);
        int quality=100;
        // Lowers quality by one from 100 and re-encodes the whole bitmap each time until the bytes
        // drop below expactSize or quality reaches 0, so it can run up to 100 encodes and may
        // still return more than expactSize.
        while (orgByte.length>=expactSize && quality>0) {
            quality--;
            orgByte = qualityCompress(bitmap, quality);
        }

        return orgByte;
    }

    public static byte[] getThumbBitmapByteArray(Bitmap bitmap) {
        return getThumbBitmapByteArray(bitmap, THUMB_SIZE, THUMB_SIZE, false);
    }

    private static byte[] getThumbBitmapByteArray(Bitmap bitmap, int width, int height, boolean recycleBmp) {
        if (bitmap == null || width <= 0 || height <= 0) return null;
        // Scales straight to width by height, so a non-square source is stretched rather than
        // cropped.
        Bitmap thumbBitmap = Bitmap.createScaledBitmap(bitmap, width, height,
                true);
        if (recycleBmp && thumbBitmap != bitmap)
            bitmap.recycle();
        // The scaled copy is recycled after encoding whenever it is a new bitmap; the caller's
        // bitmap is recycled only when recycleBmp is set.
        return bmp2ByteArray(thumbBitmap, recycleBmp || thumbBitmap != bitmap);
    }

    // Draws the top-left square of the bitmap onto an RGB_565 canvas and encodes it as JPEG.
    public static byte[] bmp2ByteArray(Bitmap bitmap, boolean recycleBmp) {
        int w = 0;
        int h = 0;

        // The square side is the shorter edge: a 100x60 bitmap gives a 60x60 image.
        if (bitmap.getHeight() > bitmap.getWidth()) {
            w = bitmap.getWidth();
            h = bitmap.getWidth();
        } else {
            w = bitmap.getHeight();
            h = bitmap.getHeight();
        }

        Bitmap backimage = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(backimage);

        while (true) {

            canvas.drawBitmap(bitmap,
                    new Rect(0, 0, w, h),
                    new Rect(0, 0, w, h), null);
            if(recycleBmp)
                bitmap.recycle();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            backimage.compress(Bitmap.CompressFormat.JPEG, 100, out);
            // Only the byte array outlives this call; the canvas bitmap is recycled right after
            // encoding.
            backimage.recycle();
            byte[] result = out.toByteArray();
            try {
                out.close();
            } catch (Exception e) {
                w = bitmap.getHeight();
                h = bitmap.getHeight();
                continue;
            }

            return result;
        }
    }

    public static Bitmap compress(Bitmap bitmap, int maxLength) {
        if(bitmap==null) {
            return null;
        }
        byte[] result = bmp2ByteArray(bitmap);
        int length = result.length;
        if (length > maxLength) {
            // Treating encoded size as proportional to pixel area, each side is scaled by the
            // square root of the size ratio, minus 0.1 as margin. Example: 400000 bytes with
            // maxLength 100000 gives 0.5 - 0.1 = 0.4, turning 1000x800 into 400x320.
            float times = (float) Math.sqrt(1.0d * maxLength / length) - 0.1f;
            Log.i("compress", length + "");
            Matrix matrix = new Matrix();
            matrix.setScale(times, times);
            Bitmap compressBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                    bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // These bytes only feed the log line; the caller receives the scaled bitmap, not
            // bytes.
            result = bmp2ByteArray(compressBitmap);
            Log.i("compress", result.length + "");
            return compressBitmap;
        }

        return bitmap;
    }

    public static Bitmap compress(Bitmap bitmap, int maxLength, boolean recycleBmp) {
        // Size is measured with the square-crop encoder, so only the top-left square counts toward
        // maxLength; scaling then follows the same square-root rule as the other overload.
        byte[] result = bmp2ByteArray(bitmap, false);
        int length = result.length;
        if (length > maxLength) {
            float times = (float) Math.sqrt(1.0d * maxLength / length) - 0.1f;
            Log.i("compress", length + "");
            Matrix matrix = new Matrix();
            matrix.setScale(times, times);
            Bitmap compressBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                    bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            result = bmp2ByteArray(compressBitmap);
            Log.i("compress", result.length + "");
            // The source is recycled only when a new bitmap was made, so the returned bitmap is
            // never a recycled one.
            if (recycleBmp && compressBitmap != bitmap)
                bitmap.recycle();
            return compressBitmap;
        }

        return bitmap;
    }


    public static Bitmap decodeFromView(View v) {
        v.setDrawingCacheEnabled(true);
        Bitmap bitmap = v.getDrawingCache();
        if(bitmap == null){
            return null;
        }
        // The cached bitmap is copied before the cache is disabled, because disabling the drawing
        // cache destroys it.
        Bitmap result = Bitmap.createBitmap(bitmap);
        v.setDrawingCacheEnabled(false);
        return result;
    }

    public static Bitmap decodeFromView(View v, int resultWidth, int resultHeight) {
        v.setDrawingCacheEnabled(true);
        Bitmap bitmap = v.getDrawingCache();
        if(bitmap == null){
            return null;
        }
        // Crops the top-left resultWidth by resultHeight region; a size beyond the cached bitmap's
        // bounds makes createBitmap throw IllegalArgumentException.
        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, resultWidth, resultHeight);
        v.setDrawingCacheEnabled(false);
        return result;
    }

    public static Bitmap decodeResource(Context context,int resId) {

        BitmapFactory.Options opt = new BitmapFactory.Options();
        // RGB_565 stores 2 bytes per pixel with no alpha, half of what ARGB_8888 uses.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.outWidth = THUMB_SIZE;
        opt.outHeight = THUMB_SIZE;
        return NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), resId, opt);
    }
}
