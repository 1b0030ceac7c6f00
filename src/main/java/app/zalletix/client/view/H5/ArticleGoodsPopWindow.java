/*
 * Shows a full-screen popup that lists recommended goods below an anchor view, each row with an
 * image, a title and an action link. The constructor builds the popup and its list adapter once.
 * showGoods then swaps in a new list and shows the popup. Tapping a row's action opens that
 * product's detail page, and tapping the root layout closes the popup.
 */
package app.zalletix.client.view.H5;

import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.client.model.javabean.GoodsBean;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.ViewHelper;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.image.ImageUrlUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.U1CityAdapter;

import java.util.List;

/**
 * 文章商品推荐view
 */
public class ArticleGoodsPopWindow {
    private BaseActivity activity;
    private PopupWindow popWindow;
    private View anchorView;
    /**
     * Created in initPopWindow and reused by every showGoods call, so each call replaces the rows
     * shown.
     */
    private ArticleGoodsAdapter adapter;

    public ArticleGoodsPopWindow(BaseActivity activity, View anchorView) {
        this.activity = activity;
        this.anchorView = anchorView;

        initPopWindow();
    }


    /**
     * The constructor already calls this; calling it again replaces popWindow and adapter with new
     * instances and drops the old ones.
     */
    public void initPopWindow() {
        View popView = LayoutInflater.from(activity).inflate(R.layout.popwindow_web_article_goods_expand, null);
        popWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // On older Android versions a PopupWindow only reacts to outside touches and the back key
        // when it has a background, so an empty BitmapDrawable is set.
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setOutsideTouchable(true);
        // Focusable lets the popup take the back key and touches away from the activity while it
        // is shown.
        popWindow.setFocusable(true);

        ListView goodsListView = (ListView) popView.findViewById(R.id.web_article_goods_expand_lv);
        adapter = new ArticleGoodsAdapter();
        goodsListView.setAdapter(adapter);

        // The popup fills the screen, so there is little "outside" to touch; a click on the root
        // layout closes it instead.
        LinearLayout popWindowLayout = (LinearLayout) popView.findViewById(R.id.popwindow_ll);
        popWindowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.dismiss();
            }
        });
    }


    public void showGoods(List<GoodsBean> goodsBeanList) {
        adapter.setModels(goodsBeanList);

        // dip2px of 0 dp is 0 px, so the popup drops straight down from the anchor with no offset.
        popWindow.showAsDropDown(anchorView, 0, DensityUtils.dip2px(activity, 0));
    }





    private class ArticleGoodsAdapter extends U1CityAdapter<GoodsBean> implements View.OnClickListener {


        public ArticleGoodsAdapter() {
            super(activity);
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused as they are; every field below is rebound on each call, so
            // no data is left over from an earlier row.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_artcle_goods_expand, null);
            }

            GoodsBean goodsBean = getModels().get(position);

            ImageView goodsImg = ViewHelper.findView(convertView, R.id.item_article_goods_expand_riv);
            // The picture URL is asked for at size 200 before the image loader displays it.
            String imgUrl = ImageUrlUtils.getSizedUrl(activity, goodsBean.getPicUrl(), 200);
            ImageLoader.getInstance().displayImage(imgUrl, goodsImg);

            TextView titleTv = ViewHelper.findView(convertView, R.id.item_article_goods_expand_tv);
            StringUtils2.setText(titleTv, goodsBean.getTitle());

            TextView actionTv = ViewHelper.findView(convertView, R.id.item_article_goods_expand_action_tv);
            // The row position is re-tagged on each bind because a recycled view can move to a
            // different row; the shared onClick reads it back.
            actionTv.setTag(R.id.tag_position, position);
            actionTv.setOnClickListener(this);

            return convertView;
        }



        @Override
        public void onClick(View view) {
            // The Integer tag is unboxed to find the row's GoodsBean, and the product id is passed
            // on as a String.
            int position = (int) view.getTag(R.id.tag_position);
            GoodsBean goodsBean = getModels().get(position);
            PageNavigator.openProductDetail(activity, "" + goodsBean.getId());
        }
    }
}
