/*
 * Puts caller-supplied content inside a fixed frame with a close icon. The constructor builds the
 * frame and routes the icon's clicks to onClick, and setContent swaps layouts inside the content
 * container.
 */
package app.zalletix.a15860.view.customView;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import app.zalletix.client.R;

import com.sylarix.module.widget.BaseDialog;

/**
 * 右上角带关闭按钮的对话框：内容布局由 setContent 换上，点关闭按钮收起
 */
public class SimpleCloseableDialog extends BaseDialog {
    private ViewGroup contentGroup;

    public SimpleCloseableDialog(Activity activity) {
        super(activity);
        // Must come before setContentView, because requesting a window feature after the content
        // is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_simple_closeable);
        contentGroup = (ViewGroup) findViewById(R.id.dialog_simple_closeable_content_fl);
        findViewById(R.id.dialog_simple_closeable_close_iv).setOnClickListener(this);
    }

    /**
     * 换上新的内容布局，之前的内容去掉
     */
    public void setContent(int layoutResId) {
        contentGroup.removeAllViews();
        // Inflating with attachToRoot true adds the new views straight into the container, with
        // layout params built for it.
        LayoutInflater.from(getContext()).inflate(layoutResId, contentGroup, true);
    }

    /**
     * Lets callers find views inside the inflated content.
     */
    public ViewGroup getContentGroup() {
        return contentGroup;
    }

    @Override
    public void onClick(View v) {
        // Any other click routed here is ignored.
        if (v.getId() == R.id.dialog_simple_closeable_close_iv) {
            dismiss();
        }
    }
}
