/*
 * Fills a news module that pairs each news entry with a strip of goods images. bindData sets the
 * module icon and title, then gives the list view a new CommonAdapter over the InfoBean's items.
 * For each row, convert shows the entry's picture and title and rebuilds a horizontal row of 75dp
 * goods images. Each goods image opens SubbranchInfoActivity with its goods item as an extra.
 */
package app.zalletix.client.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.cache.core.App;
import app.zalletix.client.model.javabean.customizedView.InfoBean;
import app.zalletix.client.model.javabean.customizedView.InfoItemBean;
import app.zalletix.a15860.view.found.SubbranchInfoActivity;
import app.zalletix.client.view.homepage.customadapter.bean.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.image.ImageUrlUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

public class StoreNewsWithGoodsHolder {

    @Bind(R.id.module_icon_iv)
    ImageView moduleIconIv;
    @Bind(R.id.module_title_tv)
    TextView moduleTitleTv;
    @Bind(R.id.module_more_tv)
    TextView moduleMoreTv;
    @Bind(R.id.remain_time_tv)
    TextView remainTimeTv;
    @Bind(R.id.module_head_rl)
    View moduleHeadRl;
    @Bind(R.id.list_view)
    ExactlyListView listView;

    private Context context;

    public StoreNewsWithGoodsHolder(View view) {
        context = view.getContext();
        ButterKnife.bind(this, view);
        listView.setFocusable(false);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Icon and title are written only when non-empty, so an empty value leaves whatever the views
     * already showed. A new adapter is built on every call, so the rows are redrawn from the
     * current item list.
     */
    public void bindData(BaseDataBean<InfoBean> infoBean) {

        InfoBean info = infoBean.getData();
        if (!StringUtils2.isEmpty(info.getModularIcon())) {
            ImageLoader.getInstance().displayImage(info.getModularIcon(), R.drawable.list_loading_goods2, moduleIconIv);
        }
        if (!StringUtils2.isEmpty(info.getModularTitle())) {
            moduleTitleTv.setText(info.getModularTitle());
        }
        // Rows inflate item_custom_page_info_with_goods_item with the application context and read
        // from the InfoBean's item list.
        listView.setAdapter(new CommonAdapter<InfoItemBean>(App.getContext(), R.layout.item_custom_page_info_with_goods_item, info.getModularDataList()) {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            protected void convert(ViewHolder viewHolder, final InfoItemBean infoItemBean, int i) {

                // Goods images left from a previous bind are removed before the current ones are
                // appended, since the row view may be recycled.
                LinearLayout containerLl = viewHolder.getView(R.id.container_ll);
                containerLl.removeAllViews();
                // As with the module header, an empty picture URL or title leaves the recycled
                // row's previous image or text in place.
                if (!StringUtils2.isEmpty(infoItemBean.getPicUrl())) {
                    ImageLoader.getInstance().displayImage(infoItemBean.getPicUrl(), R.drawable.list_loading_goods2, ((ImageView) viewHolder.getView(R.id.pic_iv)));
                }
                if (!StringUtils2.isEmpty(infoItemBean.getTitle())) {
                    viewHolder.setText(R.id.title_tv, infoItemBean.getTitle());
                }

                // Adds one image per goods item, in list order; an empty goods list leaves the
                // container empty after the clear above.
                for (int j = 0; j < infoItemBean.getItemList().size(); j++) {
                    ImageView goodsIv = new ImageView(mContext);
                    // Each click listener captures the goods item of its own loop pass.
                    final InfoItemBean.InfoGoodsBean goods = infoItemBean.getItemList().get(j);
                    goodsIv.setOnClickListener(new View.OnClickListener() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(Hack.class);
                            }
                        }

                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent();
                            intent.setClass(mContext, SubbranchInfoActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // The whole goods item is passed as the extra named infoGoodsBean.
                            intent.putExtra("infoGoodsBean", goods);
                            mContext.startActivity(intent);
                        }
                    });
                    if (!StringUtils2.isEmpty(goods.getPicUrl())) {
                        // The URL passes through ImageUrlUtils.getSizedUrl before loading; a goods
                        // item without a picture URL still gets its view and click listener.
                        ImageLoader.getInstance().displayImage(ImageUrlUtils.getSizedUrl(mContext, goods.getPicUrl(), 500), R.drawable.list_loading_goods2, goodsIv);
                    }
                    // The width is 75dp converted to pixels, but setMargins takes pixels directly,
                    // so the margins of 10 and 20 are not converted the way the width is.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dip2px(mContext, 75), ViewGroup
                            .LayoutParams.WRAP_CONTENT);
                    params.setMargins(10, 20, 10, 20);
                    goodsIv.setLayoutParams(params);
                    containerLl.addView(goodsIv);
                }
            }
        });
    }
}
