/*
 * Reads a QR code or barcode from a still image. An image URI comes from the launching intent's
 * data or from the gallery picker. decodePicture loads it into a Bitmap, and decode runs ZXing's
 * MultiFormatReader over its pixels. A null result shows a toast. A text result goes to
 * handleResult, which returns it to the caller as "code" when the activityTag extra was present,
 * or hands it to ScanGoodsWork otherwise.
 */
package app.zalletix.a15860.view.productList;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import app.zalletix.client.R;
import app.zalletix.a15860.model.modelWork.productList.ScanGoodsWork;
import app.zalletix.client.view.RealBaseActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.sylarix.androidframe.common.toast.ToastUtils;

import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * 扫一扫：识别给它的图片（相册里选的，或 Intent 的 data 带来的图片）里的二维码、条形码。
 * 带 extra "activityTag" 打开时把识别出的内容以 "code" 带回（RESULT_OK）；否则按扫货处理（ScanGoodsWork：
 * 商品码、条码打开商品，链接打开网页，券码打开券）。
 */
public class ScannerCameraActivity extends RealBaseActivity implements View.OnClickListener {

    /**
     * Request code matched in onActivityResult to tell the gallery pick apart from other results.
     */
    private static final int REQUEST_ALBUM = 1;

    private String activityTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_scanner_camera, 0);
    }

    @Override
    public void initView() {
        // Read once here, and decides the route taken in handleResult.
        activityTag = getIntent().getStringExtra("activityTag");
        findViewById(R.id.iv_scanner_back).setOnClickListener(this);
        findViewById(R.id.tv_scanner_album).setOnClickListener(this);
    }

    @Override
    public void initData() {
        // An image URI in the launching intent is decoded at once, without a tap.
        if (getIntent().getData() != null) {
            decodePicture(getIntent().getData());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_scanner_back:
                finishAnimation();
                break;
            case R.id.tv_scanner_album:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_ALBUM);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel, another request code, or a result without a URI is ignored without a message.
        if (requestCode == REQUEST_ALBUM && resultCode == RESULT_OK && data != null && data.getData() != null) {
            decodePicture(data.getData());
        }
    }

    private void decodePicture(Uri uri) {
        String text = null;
        try {
            // Any exception here, such as a stream that cannot open or a null stream, is caught
            // and handled like an image with no code. decodeStream returns null for data it cannot
            // read, and decode maps that to null.
            InputStream in = getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            text = decode(bitmap);
        } catch (Exception e) {
            text = null;
        }
        if (text == null) {
            ToastUtils.show(this, "未识别到二维码或条形码");
            return;
        }
        handleResult(text);
    }

    /**
     * 图片里的码的内容；认不出时为 null
     */
    static String decode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One ARGB int per pixel, e.g. 12,000,000 ints for a 4000×3000 image.
        int[] pixels = new int[width * height];
        // Stride equals width, so rows are packed back to back from index 0.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        // TRY_HARDER makes the reader search more thoroughly, and CHARACTER_SET sets how byte
        // content is read as text.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels))), hints);
            return result.getText();
        } catch (Exception e) {
            return null;
        }
    }

    private void handleResult(String text) {
        // Any non-null tag, even an empty one, picks the return-to-caller path.
        if (activityTag != null) {
            Intent data = new Intent();
            data.putExtra("code", text);
            setResult(RESULT_OK, data);
            finish();
        } else {
            // This path does not call finish(); ScanGoodsWork gets this activity as its context.
            ScanGoodsWork.create(this).handleScanResult(text);
        }
    }
}
