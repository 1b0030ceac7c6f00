/*
 * Starts a camera or gallery activity, can route the chosen image through a system crop activity,
 * then decodes it to at most maxPictureSize on its longest side, writes it as JPEG in a working
 * directory and passes the bitmap to the listener. takePhoto and pickPhoto start the flow; the
 * caller must forward each onActivityResult to handleActivityResult, which branches on the request
 * code. cameraFile and pictureFile carry state between these calls, so one instance runs one flow
 * at a time.
 */
package com.sylarix.androidframe.Component.pictureTaker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 拍照或从相册选图，可再裁剪；结果缩到最大边长maxPictureSize以内，存成JPEG（getPictureUri），
 * 并把bitmap交给监听，没取到时交null。调用者在onActivityResult里转给handleActivityResult。
 */
public class PictureTaker {
    /**
     * Request codes that tell the three started activities apart in handleActivityResult; any
     * other code is ignored there.
     */
    private static final int REQUEST_CAMERA = 0x7a01;
    private static final int REQUEST_GALLERY = 0x7a02;
    private static final int REQUEST_CROP = 0x7a03;

    private final Activity activity;
    private final File dir;
    private boolean cropEnabled;
    private int maxPictureSize = 800;
    private OnTakePictureListener onTakePictureListener;
    private File cameraFile;
    private File pictureFile;

    public PictureTaker(Activity activity, String tempDir) {
        this.activity = activity;
        File base = activity.getExternalFilesDir(null);
        // Uses app-specific external storage and falls back to internal files storage when it is
        // not available.
        dir = new File(base != null ? base : activity.getFilesDir(), tempDir);
        dir.mkdirs();
    }

    public void setCropEnabled(boolean cropEnabled) {
        this.cropEnabled = cropEnabled;
    }

    /** 最大边长(像素) */
    public void setMaxPictureSize(int maxPictureSize) {
        this.maxPictureSize = maxPictureSize;
    }

    public void setOnTakePictureListener(OnTakePictureListener listener) {
        onTakePictureListener = listener;
    }

    /** 最近一次取到的图片文件 */
    public Uri getPictureUri() {
        return pictureFile == null ? null : Uri.fromFile(pictureFile);
    }

    void takePhoto() {
        // A fresh timestamped file for each shot; the camera writes into it, and a missing or
        // empty file later means no photo.
        cameraFile = new File(dir, "camera_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    void pickPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_GALLERY);
    }

    /**
     * No result code is passed in, so a cancelled request shows up only as an empty output file or
     * missing data, and both lead to deliver(null).
     */
    public void handleActivityResult(Intent data, int requestCode) {
        Uri source;
        if (requestCode == REQUEST_CAMERA) {
            source = cameraFile != null && cameraFile.length() > 0 ? Uri.fromFile(cameraFile) : null;
        } else if (requestCode == REQUEST_GALLERY) {
            source = data == null ? null : data.getData();
        } else if (requestCode == REQUEST_CROP) {
            // After cropping, the source is the file crop wrote into, i.e. the pictureFile created
            // on the previous pass.
            source = pictureFile != null && pictureFile.length() > 0 ? Uri.fromFile(pictureFile) : null;
        } else {
            return;
        }
        if (source == null) {
            deliver(null);
            return;
        }
        // A new pictureFile is made before the crop decision: crop writes its output there,
        // otherwise saveScaled does. After a crop the older file becomes the source and the scaled
        // copy goes into this new one.
        pictureFile = new File(dir, "picture_" + System.currentTimeMillis() + ".jpg");
        // Crop runs at most once per image: its own result skips this branch, and if no activity
        // handles the crop action the image is scaled directly.
        if (cropEnabled && requestCode != REQUEST_CROP && startCrop(source)) {
            return;
        }
        deliver(saveScaled(source));
    }

    private boolean startCrop(Uri source) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // Asks for a square output of maxPictureSize on each side, matching the 1:1 aspect above.
        intent.putExtra("outputX", maxPictureSize);
        intent.putExtra("outputY", maxPictureSize);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(pictureFile));
        try {
            activity.startActivityForResult(intent, REQUEST_CROP);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /** 读出图片、缩小并存到pictureFile；读不出时为null */
    private Bitmap saveScaled(Uri source) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // First pass reads only the dimensions, without decoding pixels.
            options.inJustDecodeBounds = true;
            decode(source, options);
            options.inSampleSize = 1;
            // Doubles the sample size while halving again would stay at or above maxPictureSize: a
            // 4000x3000 image with 800 goes 1, 2, 4 and stops since 4000/8 = 500 < 800, decoding
            // about 1000x750.
            while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= maxPictureSize) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap = decode(source, options);
            if (bitmap == null) {
                return null;
            }
            // Exact scaling follows: 800/1000 = 0.8 gives 800x600; images already within the limit
            // are kept as decoded.
            float scale = (float) maxPictureSize / Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (scale < 1) {
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                        Math.round(bitmap.getHeight() * scale), true);
            }
            OutputStream out = new FileOutputStream(pictureFile);
            try {
                // JPEG at quality 90; the stream is closed in finally even if writing fails.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
            return bitmap;
        } catch (IOException e) {
            return null;
        }
    }

    private Bitmap decode(Uri source, BitmapFactory.Options options) throws IOException {
        // A new stream is opened for each decode because the bounds pass has already read the
        // previous one.
        InputStream in = activity.getContentResolver().openInputStream(source);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    private void deliver(Bitmap bitmap) {
        // Without a listener the bitmap is dropped, though getPictureUri still points to any file
        // written.
        if (onTakePictureListener != null) {
            onTakePictureListener.onPictureTaked(bitmap);
        }
    }

    public interface OnTakePictureListener {
        /** bitmap为null表示没有取到图片 */
        void onPictureTaked(Bitmap bitmap);
    }
}
