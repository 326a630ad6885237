/*
 * Static helpers that turn an image path into a full url, pick placeholder and error drawables
 * from registered defaults, and pass the request to the ImageLoaderManager singleton, or straight
 * to Glide for the int-radius round overloads. Callers set the base url with setBaseUrl and
 * register drawables per default-image type with addDefaultImage before loading. Both of these
 * live in static fields shared by every call. Absolute http or https urls pass through unchanged.
 */
package com.sina.licaishi.commonuilib.imageloader;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.sina.licaishi.lcs_imageloader.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

public class LcsImageLoader {

    /**
     * Uses the default size folder (200) and the DEFAULT_COMMON_TYPE key -1, so placeholder and
     * error are 0 unless drawables were registered under -1.
     */
    public static void loadImage(ImageView imageView, String url) {
        ImageLoaderManager.getInstance().loadImage(imageView, getUrl(url), getPlaceholderImage(imageView, -1),
                getErrorImage(imageView, -1));
    }

    public static void loadImage(ImageView imageView, String url, boolean isCenterCrop) {
        ImageLoaderManager.getInstance().loadImage(imageView, getUrl(url), getPlaceholderImage(imageView, -1),
                getErrorImage(imageView, -1), isCenterCrop);
    }

    public static void loadImageOriginal(ImageView imageView, String url, int defImage) {
        ImageLoaderManager.getInstance().loadImageOriginal(imageView,
                getUrl(url), getPlaceholderImage(imageView, defImage), getErrorImage(imageView, defImage));
    }

    /**
     * Here defImage is a default-image type key looked up in the registered maps, not a drawable
     * resource id.
     */
    public static void loadImage(ImageView imageView, String url, int defImage) {
        ImageLoaderManager.getInstance().loadImage(imageView,
                getUrl(url), getPlaceholderImage(imageView, defImage), getErrorImage(imageView, defImage));
    }

    @ImageSizeType
    public static void loadImage(ImageView imageView, String url, int sizeType, @DefaultImageType int defImage) {
        ImageLoaderManager.getInstance().loadImage(imageView,
                getUrl(url, sizeType), getPlaceholderImage(imageView, defImage), getErrorImage(imageView, defImage));
    }

    /**
     * User avatars use the 140 size folder and the DEFAULT_USER_TYPE drawables; the border
     * overload below differs only in the ring width and colour it passes on.
     */
    public static void loadUserCircleImage(ImageView imageView, String url) {
        ImageLoaderManager.getInstance().loadCircleImage(imageView,
                getUrl(url, 140), getPlaceholderImage(imageView, DefaultImageType.DEFAULT_USER_TYPE),
                getErrorImage(imageView, DefaultImageType.DEFAULT_USER_TYPE));
    }

    public static void loadUserCircleImage(ImageView imageView, String url, float borderWidth, int borderColor) {
        ImageLoaderManager.getInstance().loadCircleImage(imageView,
                getUrl(url, 140), getPlaceholderImage(imageView, DefaultImageType.DEFAULT_USER_TYPE),
                getErrorImage(imageView, DefaultImageType.DEFAULT_USER_TYPE), borderWidth, borderColor);
    }

    /**
     * Plain circle and round images without an explicit size use the 200 size folder.
     */
    public static void loadCircleImage(ImageView imageView, String url) {
        ImageLoaderManager.getInstance().loadCircleImage(imageView,
                getUrl(url, 200), getPlaceholderImage(imageView, -1), getErrorImage(imageView, -1));
    }

    public static void loadCircleImage(ImageView imageView, String url, @DefaultImageType int defImage) {
        ImageLoaderManager.getInstance().loadCircleImage(imageView,
                getUrl(url, 200), getPlaceholderImage(imageView, defImage), getErrorImage(imageView, defImage));
    }

    @ImageSizeType
    public static void loadCircleImage(ImageView imageView, String url, @ImageSizeType int sizeType,
                                       @DefaultImageType int defImage) {
        ImageLoaderManager.getInstance().loadCircleImage(imageView,
                getUrl(url, sizeType), getPlaceholderImage(imageView, defImage),
                getErrorImage(imageView, defImage));
    }

    public static void loadRoundImage(ImageView imageView, String url, float radius) {
        ImageLoaderManager.getInstance().loadRoundImage(imageView,
                getUrl(url, 200), getPlaceholderImage(imageView, -1),
                getErrorImage(imageView, -1), radius);
    }

    public static void loadRoundImage(ImageView imageView, String url, @DefaultImageType int defImage, float radius) {
        ImageLoaderManager.getInstance().loadRoundImage(imageView,
                getUrl(url, 200), getPlaceholderImage(imageView, defImage),
                getErrorImage(imageView, defImage), radius);
    }

    public static void loadRoundImage(ImageView imageView, String url, @ImageSizeType int sizeType,
                                      @DefaultImageType int defImage, float radius) {
        ImageLoaderManager.getInstance().loadRoundImage(imageView,
                getUrl(url, sizeType), getPlaceholderImage(imageView, defImage),
                getErrorImage(imageView, defImage), radius);
    }

    /**
     * An int radius selects this Glide path instead of the float-radius overloads; the library's
     * default drawable serves as both placeholder and error.
     */
    public static void loadRoundImage(ImageView imageView, String url, int radius) {
        loadRoundImage(imageView, url, R.drawable.lcs_imageloader_drawable_glide_default,
                R.drawable.lcs_imageloader_drawable_glide_default, radius);
    }

    /**
     * Unlike the float-radius overload, defImage here is a drawable resource id used for both
     * placeholder and error.
     */
    public static void loadRoundImage(ImageView imageView, String url, int defImage, int radius) {
        loadRoundImage(imageView, url, defImage, defImage, radius);
    }

    /**
     * Loads url as given, with no base-url resolution, and uses placeholder and error directly as
     * drawable ids rather than type keys; the casts keep the chained calls typed as
     * RequestBuilder.
     */
    public static void loadRoundImage(ImageView imageView, String url, int placeHolder, int error, int radius) {
        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(imageView.getContext())
                .load(url)
                .transform(new GlideRoundCenterCropTransform(radius)))
                .placeholder(placeHolder))
                .error(error))
                .into(imageView);
    }

    /**
     * Falls back to the shared default size folder, SIZE_TYPE_200.
     */
    private static String getUrl(String url) {
        return getUrl(url, imageSizeType);
    }

    // Relative paths are resolved against the base url and the size folder
    private static String getUrl(String url, int sizeType) {
        // A null or empty url yields "". For example, base "B", url "a.jpg" and size 140 give
        // "B140/a.jpg"; if setBaseUrl was never called, string concatenation puts the text "null"
        // in front.
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                return url;
            } else {
                return mBaseUrl + sizeType + "/" + url;
            }
        } else {
            return "";
        }
    }


    /**
     * The view is not consulted; the lookup is by type key alone.
     */
    private static int getPlaceholderImage(ImageView imageView, int defImage) {
        return getPlaceholderImage(defImage);
    }

    private static int getErrorImage(ImageView imageView, int defImage) {
        return getErrorImage(defImage);
    }

    /**
     * Size folder used by loads that pass no size.
     */
    @ImageSizeType
    private static int imageSizeType = ImageSizeType.SIZE_TYPE_200;

    private static String mBaseUrl;

    public static void setBaseUrl(String baseUrl) {
        LcsImageLoader.mBaseUrl = baseUrl;
    }

    public static String getBaseUrl() {
        return LcsImageLoader.mBaseUrl;
    }

    /**
     * Drawable ids registered per DefaultImageType key, shared by every loader call.
     */
    private static Map<Integer, Integer> defaultPlaceholderMap = new HashMap<>();
    private static Map<Integer, Integer> defaultErrorMap = new HashMap<>();

    public static void addDefaultImage(@DefaultImageType int defImage, int placeholder, int error) {
        defaultPlaceholderMap.put(defImage, placeholder);
        // An error id of 0 falls back to the placeholder, so registering (1, p, 0) makes both
        // lookups for type 1 return p. Registering the same type again overwrites both entries.
        defaultErrorMap.put(defImage, error != 0 ? error : placeholder);
    }

    /**
     * Unregistered types return 0 instead of null, which avoids an unboxing failure in callers
     * expecting an int.
     */
    public static int getPlaceholderImage(@DefaultImageType int defaultImageType) {
        if (defaultPlaceholderMap.get(defaultImageType) != null) {
            return defaultPlaceholderMap.get(defaultImageType);
        } else {
            return 0;
        }
    }

    public static int getErrorImage(@DefaultImageType int defaultImageType) {
        if (defaultErrorMap.get(defaultImageType) != null) {
            return defaultErrorMap.get(defaultImageType);
        } else {
            return 0;
        }
    }


    @Retention(RetentionPolicy.SOURCE)
    public @interface ImageSizeType {
        int SIZE_TYPE_140 = 140;
        int SIZE_TYPE_200 = 200;
        int SIZE_TYPE_720 = 720;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface DefaultImageType {
        int DEFAULT_COMMON_TYPE = -1;
        int DEFAULT_USER_TYPE = 1;
        int LCS_DEFAULT_CIRCLE_IMAGE_TYPE = 2;
        int LCS_BANNER_DEFAULT_IMAGE_TYPE = 3;
        int LCS_DEFAULT_IMAGE_TYPE = 4;
        int LCS_HOT_POINT_IMAGE_TYPE = 5;
    }
}
