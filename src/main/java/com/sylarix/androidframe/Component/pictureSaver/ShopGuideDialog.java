/*
 * Dialog built in code that shows a square QR image above a "save" button, and forwards a long
 * press on the image and a tap on the button to a DialogShopGuide. Callers chain
 * setShopGuideDialog and setQRString after construction; without a listener both gestures do
 * nothing.
 */
package com.sylarix.androidframe.Component.pictureSaver;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sylarix.androidframe.Component.ZXingScanner.ZxingImageCreator;

/**
 * 导购的二维码对话框：显示内容字符串的二维码，长按二维码或点“保存图片”交给DialogShopGuide
 */
public class ShopGuideDialog extends Dialog {
    private final ImageView qrView;
    private DialogShopGuide dialogShopGuide;

    public ShopGuideDialog(Activity activity) {
        super(activity);
        // Two thirds of the screen width, e.g. 720 px on a 1080 px wide screen; this value sizes
        // both the view and the QR bitmap.
        int size = activity.getResources().getDisplayMetrics().widthPixels * 2 / 3;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        qrView = new ImageView(activity);
        root.addView(qrView, new LinearLayout.LayoutParams(size, size));
        Button save = new Button(activity);
        save.setText("保存图片");
        root.addView(save, new LinearLayout.LayoutParams(size, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        setCanceledOnTouchOutside(true);

        qrView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (dialogShopGuide != null) {
                    // Passes the dialog itself so the handler can dismiss or reuse it.
                    dialogShopGuide.longClick(ShopGuideDialog.this);
                }
                // Returning true consumes the long press so it does not also count as a click.
                return true;
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogShopGuide != null) {
                    dialogShopGuide.settings(ShopGuideDialog.this);
                }
            }
        });
    }

    public ShopGuideDialog setShopGuideDialog(DialogShopGuide dialogShopGuide) {
        this.dialogShopGuide = dialogShopGuide;
        return this;
    }

    public ShopGuideDialog setQRString(String content) {
        // Reads the width from the layout params set in the constructor, not a measured width, so
        // this works before the dialog is shown.
        int size = qrView.getLayoutParams().width;
        qrView.setImageBitmap(new ZxingImageCreator().createQRImage(content, size, size));
        return this;
    }

    /**
     * Both methods receive the dialog that raised the event.
     */
    public interface DialogShopGuide {
        /** 长按二维码 */
        void longClick(ShopGuideDialog dialog);

        /** 点保存 */
        void settings(ShopGuideDialog dialog);
    }
}
