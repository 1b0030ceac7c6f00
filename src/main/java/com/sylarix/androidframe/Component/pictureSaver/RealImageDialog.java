/*
 * Shows a full-screen, zoomable preview of an image loaded from a URL, with a spinning indicator
 * until the load succeeds or fails. A long press on the picture opens a bottom sheet, and its save
 * button starts SaveImageTask. That task downloads the same URL again on a worker thread, writes a
 * JPEG under the storage directory plus tempDir, and registers the picture with the media store.
 * The task shows and hides a loading dialog by posting messages to the shared handler. The URL it
 * saves is the one that show(String) last stored in photoUrl.
 */
package com.sylarix.androidframe.Component.pictureSaver;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.Component.imageLoader.listener.ImageLoadingListener;
import com.sylarix.androidframe.R;
import com.sylarix.androidframe.common.file.FileUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.customView.loading.LoadingDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import uk.co.senab.photoview.PhotoView;

public class RealImageDialog extends Dialog implements View.OnLongClickListener {

    private String photoUrl;
    private ImageSaveDialog imageSaveDialog;
    private String tempDir;
    /**
     * Built with the no-argument constructor, so it is tied to the looper of the thread that
     * constructs the dialog. Messages sent from the background task are therefore handled on that
     * thread, which lets it create and dismiss UI. arg1 picks the action.
     */
    Handler handler = new Handler() {
        private LoadingDialog loadingDialog;

        public void handleMessage(Message message) {
            switch (message.arg1) {
                case 0: {
                    loadingDialog = new LoadingDialog(getContext());
                    loadingDialog.show();
                    break;
                }
                // Uses the dialog created by case 0. The task sends 0 from doInBackground before
                // it sends 1 from onPostExecute, so the two messages arrive in that order.
                case 1:
                    loadingDialog.dialogDismiss();
                    break;
            }
        }
    };

    /**
     * tempDir is later joined to the storage directory path by plain string concatenation, so it
     * must carry its own separator if one is needed.
     */
    public RealImageDialog(Activity activity, String tempDir) {
        super(activity, R.style.Dialog_reim);
        setContentView(R.layout.dialog_real_image);
        this.tempDir = tempDir;

        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Sizing the window to the display's pixel size makes the preview cover the screen.
		lp.width = dm.widthPixels;
		lp.height = dm.heightPixels;
		getWindow().setAttributes(lp);
		getWindow().setGravity(Gravity.CENTER_VERTICAL);
        this.setCanceledOnTouchOutside(true);
        // Long pressing the picture opens the save sheet through onLongClick.
        findViewById(R.id.dialog_real_image_pv).setOnLongClickListener(this);
    }

    /**
     * 显示对话框并加载指定的图片
     * @param picUrl 图片地址
     */
    public void show(String picUrl) {
        // Remembered so that the save action downloads exactly the address being shown.
        photoUrl = picUrl;
        final PhotoView photoView = (PhotoView)findViewById(R.id.dialog_real_image_pv);
        final ImageView loadingView = (ImageView)findViewById(R.id.dialog_real_iv);
        loadingView.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_dialog);
        anim.setInterpolator(new LinearInterpolator());
        loadingView.startAnimation(anim);
        // Both callbacks stop the spinner and hide it, so the indicator ends however the load
        // finishes. On error, a placeholder drawable replaces the picture.
        ImageLoader.getInstance().displayImage(picUrl, photoView, new ImageLoadingListener() {

            @Override
            public void onError(ImageView imageView, String imageUrl) {
                photoView.setImageResource(R.drawable.list_loading_goods2);
                loadingView.clearAnimation();
                loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(ImageView imageView, String imageUrl) {
                loadingView.clearAnimation();
                loadingView.setVisibility(View.GONE);
            }

        });
        // The dialog appears at once, while the image keeps loading asynchronously.
        show();
    }

    @Override
    public boolean onLongClick(View v) {
        // Created on the first long press and reused afterwards.
        if (imageSaveDialog == null) {
            imageSaveDialog = new ImageSaveDialog(getContext());
        }
        imageSaveDialog.show();
        // Returning true consumes the long press, so no click follows it.
        return true;
    }

    /**
     * Bottom-anchored, full-width sheet with a transparent background that offers save and cancel.
     */
    private class ImageSaveDialog extends Dialog implements View.OnClickListener {
        public ImageSaveDialog(Context context) {
            super(context, R.style.Dialog);
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            setContentView(R.layout.dialog_save_photos);
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.width = dm.widthPixels;
            setCanceledOnTouchOutside(true);
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setAttributes(lp);

            findViewById(R.id.shopguide_save_tv).setOnClickListener(this);
            findViewById(R.id.shopguide_cancel_tv).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.shopguide_save_tv) {
                // An empty URL starts no task. The sheet closes in every case.
                if (!StringUtils2.isEmpty(photoUrl)) {
                    new SaveImageTask().execute(new String[]{photoUrl});
                }
                dismiss();
            } else if (id == R.id.shopguide_cancel_tv) {
                dismiss();
            }
        }
    }

    /**
     * Raw AsyncTask. execute receives a String[] as its varargs array, so the Object[] in
     * doInBackground is that same String[] and the cast succeeds.
     */
    private class SaveImageTask extends AsyncTask{
        @Override
        protected Object doInBackground(Object[] objects) {
            return downloadPhoto((String[]) objects);
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Object o) {
            onSaveFinished((Bitmap) o);
        }

        /**
         * Runs on the worker thread. It posts the show-loading message before the download starts.
         * It returns the bitmap only when saveImage reports true, and null otherwise.
         */
        protected Bitmap downloadPhoto(String... params) {
            Message msg = handler.obtainMessage();
            msg.arg1 = 0;
            handler.sendMessage(msg);
            Bitmap bitmap = fetchBitmap(params[0]);
            boolean flag = saveImage(getContext(), bitmap);
            return flag ? bitmap : null;
        }

        private boolean saveImage(Context context, Bitmap bitmap) {
            boolean flag;
            File file;
            String photoDir = FileUtils.getStorageDir(context);
            // A failed download gives a null bitmap here, and an empty storage path also ends the
            // save with false, so no toast is shown.
            if (bitmap == null || StringUtils2.isEmpty(photoDir)) {
                flag = false;
            } else {
                file = new File(photoDir + tempDir);
                if (!file.exists()) {
                    // mkdir creates only the last path segment, so the storage directory itself
                    // must already exist.
                    file.mkdir();
                }
                String fileName = System.currentTimeMillis() + ".jpg";
                File file1 = new File(file, fileName);
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(file1);
                    // Quality 100 is the highest JPEG setting.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();

                } catch (IOException e) {
                    e.printStackTrace();
                }
                // insertImage adds its own copy of the bitmap to the media store with a fixed
                // title and description. The broadcast asks the scanner to index the file written
                // above.
                MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "title", "description");
                context.sendBroadcast(new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                        .parse("file://" + file1)));
                flag = true;
            }
            return flag;
        }

        @SuppressLint("NewApi")
        protected void onSaveFinished(Bitmap bitmap) {
            // The dismiss message is sent before the result is checked, so the loading dialog
            // closes on success and on failure.
            Message msg = handler.obtainMessage();
            msg.arg1 = 1;
            handler.sendMessage(msg);
            if (bitmap != null) {
                ToastUtils.show(getContext(), "已保存到手机相册");
                // The bitmap is not needed after the toast, so its pixel memory is released, and
                // System.gc requests a collection.
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                    System.gc();
                }
            }
        }

        /**
         * Opens a stream on the URL and decodes it. Any IOException, including a malformed URL,
         * leaves the result null.
         */
        private Bitmap fetchBitmap(String urlString) {
            Bitmap bitmap = null;
            try {
                final URL url = new URL(urlString);
                InputStream in = url.openStream();
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
            }
            return bitmap;
        }
    }
}
