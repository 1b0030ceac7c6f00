/*
 * Adapter for a list of image folders, where each row shows the bucket's name, its image count and
 * a cover taken from the bucket's first image. The cover prefers the full image path and falls
 * back to the thumbnail path when the full path is empty. With no images, the recycled row's image
 * is cleared.
 */
package app.zalletix.a15860.view.evaluate;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.client.model.javabean.evaluate.ImageBucket;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.ViewHelper;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.util.List;

/**
 * @ClassName: ImageBucketAdapter
 * @Description: 显示包含图片的文件夹
 */
public class ImageBucketAdapter extends BaseAdapter {
    final String TAG = getClass().getSimpleName();

    /**
     * 显示的文件夹List
     */
    List<ImageBucket> dataList;
    /**
     * 上下文
     */
    Activity act;

    public ImageBucketAdapter(Activity act, List<ImageBucket> list) {
        this.act = act;
        dataList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, but getItem still expects a non-null list whenever getCount
        // is positive.
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public ImageBucket getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, so every field is set again below.
        convertView = convertView == null ? View.inflate(act, R.layout.list_dir_item, null) : convertView;
        ImageView imageView = ViewHelper.findView(convertView, R.id.id_dir_item_image);
        TextView textViewName = ViewHelper.findView(convertView, R.id.id_dir_item_name);
        TextView textViewCount = ViewHelper.findView(convertView, R.id.id_dir_item_count);
        ImageBucket item = getItem(position);
        // The count comes from the bucket's count field, not from the size of imageList, so the
        // two can differ.
        textViewCount.setText(item.count + "");
        textViewName.setText(item.bucketName);
        if (item.imageList != null && item.imageList.size() > 0) {
            String thumbPath = item.imageList.get(0).getThumbnailPath();
            String sourcePath = item.imageList.get(0).getImagePath();

            // The full image path is used whenever it is non-empty. Otherwise the first image's
            // thumbnail path is loaded.
            if (!StringUtils2.isEmpty(sourcePath)) {
                ImageLoader.getInstance().displayImage(sourcePath, imageView);
            } else {
                ImageLoader.getInstance().displayImage(thumbPath, imageView);
            }
        } else {
            // Clearing the bitmap stops a recycled row from showing a cover from another bucket.
            imageView.setImageBitmap(null);
        }
        return convertView;
    }

    class ViewHolder2 {
        private ImageView image;
        private TextView name;
        private TextView count;
    }

}
