/*
 * Bottom sheet that lists the service notes for a goods item. The constructor places the window at
 * the bottom at full width and then calls init. setTipsData writes into the container that
 * initView looks up, so it must be called after construction. Each call rebuilds all the rows.
 */
package app.zalletix.a15860.view.productDetail;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.model.javabean.productDetail.ItemServiceTipsBean;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.widget.BaseDialog;

import java.util.List;

/**
 * 商品服务说明：底部弹出，每条服务一行标题一行说明，点完成关闭。
 */
public class CommodityDescriptionDialog extends BaseDialog {

    private LinearLayout tipsListLl;

    public CommodityDescriptionDialog(Activity context) {
        // Gravity and layout are set after super so that they apply to the window the base dialog
        // created.
        super(context, R.layout.dialog_commodity_description, R.style.dialog_full_bottom);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        init();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void initView() {
        tipsListLl = (LinearLayout) findViewById(R.id.commodity_desc_list_ll);
    }

    @Override
    public void setListener() {
        findViewById(R.id.dialog_done_tv).setOnClickListener(this);
    }

    /**
     * 每次重建列表；为空时清空
     */
    public void setTipsData(List<ItemServiceTipsBean> tipsList) {
        // Old rows are cleared first, so calling with null leaves an empty list rather than stale
        // tips.
        tipsListLl.removeAllViews();
        if (tipsList == null) {
            return;
        }
        for (ItemServiceTipsBean tips : tipsList) {
            PromotionLabelTextView titleTv = new PromotionLabelTextView(context);
            titleTv.setTextSize(14);
            titleTv.setTextColor(Color.parseColor("#333333"));
            // Every entry gets a title row, even when its title is empty.
            titleTv.setText(tips.getItemServiceTtile());
            tipsListLl.addView(titleTv);
            // A subtitle row is added only when the subtitle is non-empty, so each entry takes one
            // or two rows.
            if (!StringUtils2.isEmpty(tips.getItemServiceSubTtile())) {
                TextView subTitleTv = new TextView(context);
                subTitleTv.setTextSize(12);
                subTitleTv.setTextColor(Color.parseColor("#999999"));
                subTitleTv.setText(tips.getItemServiceSubTtile());
                tipsListLl.addView(subTitleTv);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the done button is wired to this listener, in setListener.
        if (v.getId() == R.id.dialog_done_tv) {
            dismiss();
        }
    }
}
