/*
 * Evaluates an ordered item from the evaluation center with text and photos, then checks the
 * evaluation the server stores. The Photos provider stands in for the media store: it answers
 * every query with the paths of freshly written PNG files, all in one album. The evaluate helper
 * walks the center, the evaluation screen and the picture picker, hands the picker's result back
 * by hand, sends, and waits for the server's row. The first test also follows the evaluated tab to
 * the product's evaluation list; the second checks that two pictures are submitted.
 */
package app.zalletix.a15860.view.evaluate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import app.zalletix.a15860.view.productDetail.DetailStart;
import app.zalletix.cache.core.AppStart;
import app.zalletix.cache.core.StartRun;
import app.zalletix.client.R;
import app.zalletix.client.view.customer.MeTabAccess;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EvaluatsCenterActivityTest extends StartRun {

    /** The phone's pictures: photos in the album "相机". */
    public static class Photos extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance; evaluate must set it before
         * the provider is queried, or the loop over it throws a NullPointerException.
         */
        static String[] paths;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Values go in by position, so the app's projection must name exactly two columns,
            // path first and album second; any other count makes addRow throw
            // IllegalArgumentException.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String path : paths) {
                cursor.addRow(new Object[]{path, "相机"});
            }
            return cursor;
        }

        /**
         * Read-only: type, insert, delete and update report nothing.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * The item of the evaluation center evaluated with the text and that many pictures from the phone's
     * album, and sent; the center is handed back once the server holds the evaluation.
     */
    private EvaluatsCenterActivity evaluate(String item, String text, int pictureCount) throws Exception {
        // A new array on each call, so an earlier call's count does not carry over.
        Photos.paths = new String[pictureCount];
        for (int i = 0; i < pictureCount; i++) {
            // Files are named by index in the app's cache dir, so photo0.png is rewritten by each
            // call.
            File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                // A 20x20 bitmap; PNG is lossless, so the quality argument of 100 has no effect.
                Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Photos.paths[i] = photo.getPath();
        }
        // Registered under MediaStore.AUTHORITY so the picker's media queries reach Photos.
        Robolectric.setupContentProvider(Photos.class, MediaStore.AUTHORITY);

        EvaluatsCenterActivity center = MeTabAccess.tap(MeTabAccess.open(), R.id.rl_to_evaluate, EvaluatsCenterActivity.class);
        DetailStart.row(center, item, R.id.btn_to_evaluate).findViewById(R.id.btn_to_evaluate).performClick();
        EvaluateDetailActivity evaluate = AppStart.follow(EvaluateDetailActivity.class);
        ((EditText) evaluate.findViewById(R.id.et_inputTitle)).setText(text);
        // pictures from the phone's album
        evaluate.findViewById(R.id.iv_showicon).performClick();
        PicActivity pictures = AppStart.follow(PicActivity.class);
        AdapterView<?> albums = (AdapterView<?>) pictures.findViewById(R.id.pic_bucket_lv);
        // Every row names the same album, so the album list settles at one entry.
        AppStart.waitFor(() -> albums.getChildCount() == 1);
        albums.performItemClick(albums.getChildAt(0), 0, 0);
        AdapterView<?> photos = (AdapterView<?>) pictures.findViewById(R.id.pic_image_gv);
        // One grid tile per photo, e.g. two tiles for pictureCount 2.
        AppStart.waitFor(() -> photos.getChildCount() == pictureCount);
        for (int i = 0; i < pictureCount; i++) {
            photos.performItemClick(photos.getChildAt(i), i, i);
        }
        pictures.findViewById(R.id.pic_done_tv).performClick();
        // The picker's result is not delivered on its own here; receiveResult passes PicActivity's
        // result code and intent to the evaluation screen as if returning from it.
        shadowOf(evaluate).receiveResult(pictures.getIntent(), shadowOf(pictures).getResultCode(), shadowOf(pictures).getResultIntent());
        // the pictures are loaded into the grid, beside its add tile
        AppStart.waitFor(() -> ((AdapterView<?>) evaluate.findViewById(R.id.gv_data)).getAdapter().getCount() == pictureCount + 1);

        AppStart.tap(evaluate.findViewById(R.id.tv_rightBtn));
        // The text is the lookup key, so each test uses its own text and expects exactly one row.
        AppStart.waitFor(() -> server.store().rows("itemEvaluations", "evaluationContent", text).size() == 1);
        // The center is returned for the evaluated-tab steps; the evaluation screen is not.
        return center;
    }

    @Test
    public void anOrderedItemIsEvaluatedWithTextAndAPictureThatShowInTheProductsEvaluations() throws Exception {
        // One picture in, so picUrlList holds one URL.
        EvaluatsCenterActivity center = evaluate("纯棉圆领T恤", "版型好，洗后不变形", 1);
        JSONObject evaluation = server.store().rows("itemEvaluations", "evaluationContent", "版型好，洗后不变形").get(0);
        assertEquals(1, evaluation.getJSONArray("picUrlList").size());

        // the evaluated tab, and the product's evaluations
        DetailStart.tap(center.getWindow().getDecorView(), "已评价");
        // On the evaluated tab, the item's public-order button opens that product's evaluation
        // list.
        DetailStart.row(center, "纯棉圆领T恤", R.id.btn_public_order).findViewById(R.id.btn_public_order).performClick();
        // NO_ID only requires a row showing the text, not a particular button in it.
        DetailStart.row(AppStart.follow(ProEvalutionListActivity.class), "版型好，洗后不变形", View.NO_ID);
    }

    @Test
    public void anItemEvaluatedWithTwoPicturesIsSubmittedWithBoth() throws Exception {
        // both pictures are uploaded and the evaluation is sent with them
        evaluate("笋干 500g", "笋干很鲜", 2);
        // Two pictures give three grid entries in the helper (two plus the add tile) and two URLs
        // on the server.
        assertEquals(2, server.store().rows("itemEvaluations", "evaluationContent", "笋干很鲜").get(0).getJSONArray("picUrlList").size());
    }
}
