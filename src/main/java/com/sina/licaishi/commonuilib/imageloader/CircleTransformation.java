/*
 * A Glide bitmap transformation that cuts the centered square out of the source and paints it as a
 * circle, with an optional stroked border ring. transform builds the output, reusing a pooled
 * bitmap when one of that size is available.
 */
package com.sina.licaishi.commonuilib.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * @description 圆形绘制策略
 */
public class CircleTransformation extends BitmapTransformation {

    private Paint mBorderPaint;
    /**
     * Used to inset the border by half its width.
     */
    private float mBorderWidth;
    private Paint paint;

    /**
     * 默认无边框的圆形
     */
    public CircleTransformation() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * 绘制有边框的圆形
     *
     * @param borderWidth 边框的宽度
     * @param borderColor 边框的颜色
     */
    public CircleTransformation(float borderWidth, int borderColor) {
        mBorderPaint = new Paint();
        mBorderPaint.setDither(true);
        mBorderPaint.setAntiAlias(true);
        mBorderPaint.setColor(borderColor);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(borderWidth);
        mBorderWidth = borderWidth;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The output is always size by size, taken from the shorter side, whatever outWidth and
        // outHeight request.
        final int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        // Example: a 300x200 source gives size 200, dx 50 and dy 0.
        final int dx = (toTransform.getWidth() - size) / 2;
        final int dy = (toTransform.getHeight() - size) / 2;
        Bitmap bitmap = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        BitmapShader shader =
                new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        if (dx != 0 || dy != 0) {
            Matrix matrix = new Matrix();
            // Shifting the shader by -dx,-dy moves the source's middle square onto the canvas
            // origin, so with dx 50 the source columns 50 to 249 are painted.
            matrix.setTranslate(-dx, -dy);
            shader.setLocalMatrix(matrix);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        float rds = size / 2f;
        // The circle touches all four edges of the square, and only pixels inside it are painted.
        canvas.drawCircle(rds, rds, rds, paint);
        //画出边框
        if (mBorderPaint != null) {
            // A stroke is centered on its path, so insetting by half the width keeps the ring
            // inside the bitmap: size 200 with width 4 gives radius 98.
            float borderRadius = rds - mBorderWidth / 2;
            canvas.drawCircle(rds, rds, borderRadius, mBorderPaint);
        }
        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }

    public String getId() {
        return "CircleTransformation";
    }
}
