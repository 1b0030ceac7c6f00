/*
 * Decodes an image file into a bitmap whose sides are cut by a power-of-two sample size to at most
 * 1000 pixels each, then turns it by the rotation angle read from the file's EXIF data. The file
 * is opened twice: once for its dimensions only, once for its pixels.
 */
package app.zalletix.client.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sylarix.androidframe.common.image.ExifUtils;
import com.sylarix.androidframe.common.image.ImageRotateUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BitmapUtil {

    public static boolean cacheEnabled = true;

    public static ArrayList<Bitmap> bitmapCache = new ArrayList<>();
    public static List<Bitmap> bitmaps = new ArrayList<>();
    public static ArrayList<Bitmap> recycleBin = new ArrayList<>();
    public static List<String> pathList = new ArrayList<>();


    public static Bitmap loadScaledBitmap(String path) throws IOException {
        //读取图片旋转角度
        int rotate = ExifUtils.readPictureDegree(path);
        BufferedInputStream inStream = new BufferedInputStream(new FileInputStream(new File(path)));
        BitmapFactory.Options o = new BitmapFactory.Options();
        int scale = 0;
        // With inJustDecodeBounds set, decodeStream fills only outWidth and outHeight and
        // allocates no pixels; the stream is spent, so it is reopened below.
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(inStream, null,o);
        inStream.close();


        // halve the sample size until both sides fit within 1000 px
        while ((o.outWidth >> scale > 1000) ||
                (o.outHeight>>scale > 1000)) {
            scale++;
        }

        inStream = new BufferedInputStream(new FileInputStream(new File(path)));
        // Example: a 4000 x 3000 image stops at scale 2, giving inSampleSize 4 and a 1000 x 750
        // bitmap; an image already within 1000 px keeps scale 0 and inSampleSize 1.
        o.inSampleSize = (int)Math.pow(2.0, scale);

        o.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeStream(inStream, null, o);
        inStream.close();

        if (rotate > 0) {
            bitmap = ImageRotateUtils.rotate(bitmap, rotate);
        }

        return bitmap;
    }
}
