/*
 * Lets the user pick gallery images for a review. initData queries MediaStore once for image paths
 * and folder names and groups them into buckets; tapping a bucket swaps the folder list for a grid
 * of that bucket's images. Picks are stored by path in selectPathList, so they survive switching
 * folders and are redrawn as checked wherever the same path appears. The shared static
 * BitmapUtil.pathList holds images chosen earlier and counts toward the limit; it gains this
 * screen's picks only when Done is tapped.
 */
package app.zalletix.a15860.view.evaluate;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.client.model.javabean.evaluate.ImageBucket;
import app.zalletix.client.model.javabean.evaluate.ImageItem;
import app.zalletix.client.utils.BitmapUtil;
import app.zalletix.client.view.RealBaseActivity;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.toast.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 评价选图：先列出相册里有图片的文件夹，点开一个文件夹后勾选图片，点完成把所选图片路径加入
 * BitmapUtil.pathList（连同已选的最多 6 张），以 RESULT_OK 返回。
 */
public class PicActivity extends RealBaseActivity implements View.OnClickListener {

    /**
     * The limit covers images already in BitmapUtil.pathList plus this screen's picks.
     */
    public static final int MAX_PIC_NUM = 6;

    private ListView bucketLv;
    private GridView imageGv;
    private TextView doneTv;
    private List<ImageBucket> bucketList = new ArrayList<>();
    /**
     * Points at the open bucket's own list, not a copy, and the grid adapter reads it directly.
     */
    private List<ImageItem> imageList = new ArrayList<>();
    /**
     * Paths picked on this screen only; leaving through back never adds them to the shared list.
     */
    private List<String> selectPathList = new ArrayList<>();
    private ImageGridAdapter imageGridAdapter = new ImageGridAdapter();

    public PicActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_pic, 0);
    }

    @Override
    public void initView() {
        super.initView();
        bucketLv = (ListView) findViewById(R.id.pic_bucket_lv);
        imageGv = (GridView) findViewById(R.id.pic_image_gv);
        doneTv = (TextView) findViewById(R.id.pic_done_tv);
        findViewById(R.id.ibt_back).setOnClickListener(this);
        doneTv.setOnClickListener(this);
        imageGv.setAdapter(imageGridAdapter);
        bucketLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showBucket(bucketList.get(position));
            }
        });
        imageGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggleSelect(imageList.get(position).getImagePath());
            }
        });
        // Shows the count before any pick, so images chosen earlier show up at once.
        showSelectCount();
    }

    @Override
    public void initData() {
        super.initData();
        // The whole gallery is read during initData, before the folder list appears.
        bucketList = loadBuckets();
        bucketLv.setAdapter(new ImageBucketAdapter(this, bucketList));
        stopLoading();
    }

    /**
     * 按所在文件夹把相册图片分组，文件夹按第一次出现的顺序
     */
    private List<ImageBucket> loadBuckets() {
        Map<String, ImageBucket> buckets = new LinkedHashMap<>();
        // Only path and folder name are requested, in that order, so column 0 is the path and
        // column 1 the name.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME}, null, null, null);
        // A null cursor yields an empty folder list.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String bucketName = cursor.getString(1);
                // Buckets are keyed by display name, so two folders with the same name share one
                // bucket.
                ImageBucket bucket = buckets.get(bucketName);
                if (bucket == null) {
                    bucket = new ImageBucket();
                    bucket.bucketName = bucketName;
                    bucket.imageList = new ArrayList<>();
                    buckets.put(bucketName, bucket);
                }
                ImageItem imageItem = new ImageItem();
                imageItem.setImagePath(cursor.getString(0));
                bucket.imageList.add(imageItem);
                // count keeps pace with imageList's size for each bucket.
                bucket.count++;
            }
            cursor.close();
        }
        // LinkedHashMap keeps first-seen order; e.g. rows from Camera, Screenshots, Camera give
        // Camera (2) then Screenshots (1).
        return new ArrayList<>(buckets.values());
    }

    private void showBucket(ImageBucket bucket) {
        // The grid redraws from the newly assigned list.
        imageList = bucket.imageList;
        imageGridAdapter.notifyDataSetChanged();
        bucketLv.setVisibility(View.GONE);
        imageGv.setVisibility(View.VISIBLE);
    }

    private void toggleSelect(String path) {
        // Removing a pick is allowed even at the limit.
        if (selectPathList.contains(path)) {
            selectPathList.remove(path);
        } else if (BitmapUtil.pathList.size() + selectPathList.size() >= MAX_PIC_NUM) {
            ToastUtils.show(this, "最多选择" + MAX_PIC_NUM + "张图片");
            return;
        } else {
            selectPathList.add(path);
        }
        // Checkboxes and the counter are redrawn after each change.
        imageGridAdapter.notifyDataSetChanged();
        showSelectCount();
    }

    private void showSelectCount() {
        // e.g. 4 earlier images plus 1 new pick show 完成(5/6).
        doneTv.setText("完成(" + (BitmapUtil.pathList.size() + selectPathList.size()) + "/" + MAX_PIC_NUM + ")");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pic_done_tv:
                BitmapUtil.pathList.addAll(selectPathList);
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.ibt_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // 在图片页时先回到文件夹列表
        if (imageGv.getVisibility() == View.VISIBLE) {
            imageGv.setVisibility(View.GONE);
            bucketLv.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    private class ImageGridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return imageList.size();
        }

        @Override
        public ImageItem getItem(int position) {
            return imageList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused, and both the image and the checkbox are bound again on
            // every call so it keeps no old state.
            if (convertView == null) {
                convertView = View.inflate(PicActivity.this, R.layout.item_pic_grid, null);
            }
            String path = getItem(position).getImagePath();
            ImageLoader.getInstance().displayImage(path, (ImageView) convertView.findViewById(R.id.pic_item_iv));
            ((CheckBox) convertView.findViewById(R.id.pic_item_cb)).setChecked(selectPathList.contains(path));
            return convertView;
        }
    }
}
