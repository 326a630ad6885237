// Stand-in for TakePhoto (com.jph.takephoto), which no registry serves: picks or captures a photo through Android's own intents,
// crops it where a crop activity exists, and compresses it to the size asked for.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Gallery: ACTION_PICK, then crop into the given Uri. Capture: ACTION_IMAGE_CAPTURE into a temporary file, then crop
 * into the given Uri. Where no crop activity answers, the image is copied uncropped. The result is compressed (JPEG,
 * lowering quality until it fits the configured size) next to the output file and reported to the listener.
 */
public class TakePhotoImpl implements TakePhoto {
    /**
     * One request is pending at a time: the pick and capture calls store the output Uri and crop
     * options, onActivityResult passes a pick or capture result to crop and a crop result to
     * deliver, and onCreate/onSaveInstanceState keep those fields across recreation.
     */
    private static final int RC_PICK = 1001;
    private static final int RC_CAPTURE = 1002;
    private static final int RC_CROP = 1003;

    private final Activity activity;
    private final TakeResultListener listener;
    private CompressConfig compressConfig;
    private Uri outPutUri;
    private Uri tempUri;
    private CropOptions cropOptions;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            outPutUri = savedInstanceState.getParcelable("outPutUri");
            tempUri = savedInstanceState.getParcelable("tempUri");
            cropOptions = (CropOptions) savedInstanceState.getSerializable("cropOptions");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("outPutUri", outPutUri);
        outState.putParcelable("tempUri", tempUri);
        outState.putSerializable("cropOptions", cropOptions);
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        // showCompressDialog is ignored in this stub and no dialog is shown, unlike TakePhoto,
        // which shows a progress dialog while compressing.
        compressConfig = config;
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        start(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*"), RC_PICK);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        tempUri = Uri.fromFile(new File(activity.getCacheDir(), "capture_" + System.currentTimeMillis() + ".jpg"));
        start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, tempUri), RC_CAPTURE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_PICK && requestCode != RC_CAPTURE && requestCode != RC_CROP) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        if (requestCode == RC_PICK) {
            if (data == null || data.getData() == null) {
                listener.takeFail(null, "没有获取到图片");
                return;
            }
            crop(data.getData());
        } else if (requestCode == RC_CAPTURE) {
            crop(tempUri);
        } else {
            deliver();
        }
    }

    private void start(Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            listener.takeFail(null, "没有可用的应用");
        }
    }

    private void crop(Uri source) {
        // isWithOwnCrop() is never read in this stub, so the system crop activity is always tried,
        // unlike TakePhoto, which uses its own crop screen when asked.
        Intent intent = new Intent("com.android.camera.action.CROP")
                .setDataAndType(source, "image/*")
                .putExtra("crop", "true")
                .putExtra("aspectX", 1)
                .putExtra("aspectY", 1)
                .putExtra("outputX", cropOptions.getOutputX())
                .putExtra("outputY", cropOptions.getOutputX())
                .putExtra(MediaStore.EXTRA_OUTPUT, outPutUri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(intent, RC_CROP);
            return;
        }
        try (InputStream in = activity.getContentResolver().openInputStream(source);
             OutputStream out = activity.getContentResolver().openOutputStream(outPutUri)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            listener.takeFail(null, e.toString());
            return;
        }
        deliver();
    }

    private void deliver() {
        TImage image = new TImage(outPutUri.getPath());
        image.setCompressPath(image.getOriginalPath());
        if (compressConfig != null && compressConfig.getMaxSize() > 0
                && new File(image.getOriginalPath()).length() > compressConfig.getMaxSize()) {
            Bitmap bitmap = BitmapFactory.decodeFile(image.getOriginalPath());
            if (bitmap == null) {
                listener.takeFail(new TResult(image), "图片无法读取");
                return;
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            int quality = 90;
            do {
                bytes.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
                quality -= 10;
            } while (bytes.size() > compressConfig.getMaxSize() && quality > 0);
            File compressed = new File(image.getOriginalPath().replaceFirst("(\\.[^./]*)?$", "_compress.jpg"));
            try (FileOutputStream out = new FileOutputStream(compressed)) {
                bytes.writeTo(out);
            } catch (Exception e) {
                listener.takeFail(new TResult(image), e.toString());
                return;
            }
            image.setCompressPath(compressed.getPath());
        }
        listener.takeSuccess(new TResult(image));
    }
}
