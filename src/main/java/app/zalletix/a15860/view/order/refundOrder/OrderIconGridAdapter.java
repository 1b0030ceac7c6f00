/*
 * Supplies grid cells for an array of image path strings, showing at most the first three and
 * loading each into its ImageView through the shared ImageLoader. Each cell's ImageView carries
 * its own path as a tag. A single click listener, shared by every cell, reads that tag and passes
 * the path to one ReimbursedDialog through setQRString. The dialog is created on first click from
 * the constructor's context cast to BaseActivity.
 */
package app.zalletix.a15860.view.order.refundOrder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.zalletix.client.R;
import app.zalletix.a15860.view.customView.ReimbursedDialog;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.ViewHelper;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.LogUtil;
import com.sylarix.module.base.BaseActivity;

public class OrderIconGridAdapter extends BaseAdapter {
    private static final String TAG = "OrderIconGridAdapter";

    private Context context;
    private String[] picInfoList;
    private LayoutInflater inflater;
    private ReimbursedDialog reimbursedDialog;

    public OrderIconGridAdapter(Context context, String[] list) {
        this.context = context;
        // Logs the incoming array length, treating a null array as 0, before storing it without
        // copying.
        LogUtil.error(TAG, "StickyGridAdapter:list.size" + (list == null ? 0 : list.length));
        inflater = LayoutInflater.from(context);
        picInfoList = list;
    }

    @Override
    public int getCount() {
        int count = 0;
        if (picInfoList != null) {
            count = picInfoList.length;
        }
        // The cell count is capped at three: five paths give 3 cells, two give 2, and a null array
        // gives 0.
        return count > 3 ? 3 : count;
    }

    @Override
    public String getItem(int position) {
        return picInfoList[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView,ViewGroup parent) {
        String item = getItem(position);
        LogUtil.error(TAG,"getView:"+item );
        // A recycled convertView is reused as is; only a new cell inflates item_icon_grid. The
        // lines below therefore reset the tag, listener and image on every call.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_icon_grid,parent, false);
        }
        ImageView imageView = ViewHelper.findView(convertView,R.id.item_grida_image);
        // The path is stored on the view itself, so a recycled cell always reports the item it
        // currently shows, not the one it was first built for.
        imageView.setTag(R.id.tag_position,item);
        imageView.setOnClickListener(listener);
        ImageLoader.getInstance().displayImage(item,imageView);
        return convertView;
    }

    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String path = (String) v.getTag(R.id.tag_position);
            // A cell whose path is empty opens nothing.
            if (!StringUtils2.isEmpty(path)){
                // The dialog is built once and reused on later clicks, each time with the newly
                // clicked path.
                if (reimbursedDialog == null) {
                    // The cast fails with a ClassCastException if the adapter was built with a
                    // context that is not a BaseActivity.
                    reimbursedDialog = new ReimbursedDialog((BaseActivity)context);
                }
                reimbursedDialog.setQRString(path).show();
            }
        }
    };

}
