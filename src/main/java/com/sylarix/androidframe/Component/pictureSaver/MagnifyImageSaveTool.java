/*
 * Shows a list of BaseModel images full screen in a swipeable ViewPager of zoomable PhotoViews,
 * and offers to save one to the gallery on long press. setDatas must run before setShowDown, which
 * reads the stored context, datas and index. A long press on a page opens setSaveDialog, which
 * loads the bitmap through ImageLoader and inserts it into MediaStore. The save sheet needs an
 * Activity, so a long press does nothing when the stored context is not one.
 */
package com.sylarix.androidframe.Component.pictureSaver;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.Component.imageLoader.listener.ImageBitmapListener;
import com.sylarix.androidframe.R;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.toast.ToastUtils;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * 放大查看一组图片（可缩放、左右翻页），长按一张可保存到相册
 */
public class MagnifyImageSaveTool {
    /**
     * Used both to build the viewer dialog and, when it is an Activity, to open the save sheet.
     */
    private Context context;
    private List<BaseModel> datas;
    /**
     * Page shown first when the viewer opens.
     */
    private int index;

    /**
     * @param datas 图片，取getPicUrl
     * @param index 先显示的那张
     */
    public void setDatas(Context context, List<BaseModel> datas, int index) {
        this.context = context;
        this.datas = datas;
        this.index = index;
    }

    /** 全屏显示图片，从点中的那张开始 */
    public void setShowDown(View clickedView) {
        final Dialog dialog = new Dialog(context, R.style.Dialog_reim);
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return datas.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Pages are the PhotoViews themselves, so the object from instantiateItem is
                // compared to the view directly.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                final String url = datas.get(position).getPicUrl();
                PhotoView photoView = new PhotoView(container.getContext());
                // Shows the loading drawable until ImageLoader fills the PhotoView, which handles
                // zoom gestures itself.
                ImageLoader.getInstance().displayImage(url, R.drawable.list_loading_goods2, photoView);
                photoView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (context instanceof Activity) {
                            setSaveDialog((Activity) context, url);
                        }
                        // Returning true consumes the long press so it is not also handled as a
                        // click.
                        return true;
                    }
                });
                container.addView(photoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes a page the pager no longer keeps, matching the addView in
                // instantiateItem.
                container.removeView((View) object);
            }
        });
        // Called after setAdapter so the starting index is applied against the adapter's pages.
        pager.setCurrentItem(index);
        dialog.setContentView(pager);
        // Widens the window to full screen after setContentView, so the pager fills the whole
        // dialog.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /** 底部弹出“保存图片 / 取消”，保存时下载url的图片放进相册 */
    public void setSaveDialog(final Activity activity, final String url) {
        // Bottom sheet from the dialog_save_photos layout; its save and cancel views are looked up
        // by id below.
        final Dialog dialog = new Dialog(activity, R.style.Dialog);
        dialog.setContentView(R.layout.dialog_save_photos);
        // Gravity and width are set on the window after setContentView so the sheet spans the
        // bottom edge.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.findViewById(R.id.shopguide_save_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes first; the outcome is reported later by a toast from the bitmap
                // callback.
                dialog.dismiss();
                ImageLoader.getInstance().loadBitmap(activity, url, new ImageBitmapListener() {
                    @Override
                    public void getBitmapSuccess(String imageUrl, Bitmap bitmap) {
                        // Adds the bitmap to the system image collection through the activity's
                        // ContentResolver with a fixed title and description.
                        MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, "title", "description");
                        ToastUtils.show(activity, "已保存到手机相册");
                    }

                    @Override
                    public void getBitmapError(String imageUrl) {
                        ToastUtils.show(activity, "保存失败");
                    }
                });
            }
        });
        dialog.findViewById(R.id.shopguide_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
