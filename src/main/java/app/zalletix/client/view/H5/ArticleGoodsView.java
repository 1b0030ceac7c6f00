/*
 * Fills an article goods strip from a web page description. Article pages get a goods list from
 * EasySupportApi, and every other page type hides the strip. showGoods shows the total count and
 * up to three round thumbnails. When there are more than three goods, it also shows an expand
 * action and an ellipsis, and the expand action opens ArticleGoodsPopWindow with the full list.
 * The strip view and the popup are supplied once in the constructor and reused by every later
 * bind.
 */
package app.zalletix.client.view.H5;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.client.model.javabean.GoodsBean;
import app.zalletix.client.model.javabean.H5.WebPageBean;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.image.ImageUrlUtils;
import com.sylarix.module.base.BaseActivity;
import app.zalletix.a15860.api.EasySupportApi;

import java.util.List;

/**
 *从web页面结果包装文章商品视图对象
 */

public class ArticleGoodsView {
    private Activity activity;


    /** 文章商品菜单*/
    private ArticleGoodsPopWindow goodsPopWindow;

    /** 文章商品容器*/
    private View goodsContainer;

    public ArticleGoodsView(BaseActivity baseActivity, View containerView,View parentView) {
        goodsContainer = containerView;
        // The popup is created once here, anchored to parentView.
        goodsPopWindow = new ArticleGoodsPopWindow(baseActivity, parentView);
        this.activity = baseActivity;
    }

    public void bindWebPage(WebPageBean webPageBean){
        if (webPageBean.getWebPageType() == WebPageBean.WEB_ARTICLE_PAGE) {
            List<GoodsBean> goods = EasySupportApi.getInstance().getSampleGoodsList();
            showGoods(goods);
        }else {
            goodsContainer.setVisibility(View.GONE);
        }
    }

    /**
     * For example, five goods show the count "5", three thumbnails and the expand action. Two
     * goods show two thumbnails and hide the third thumbnail, the action and the ellipsis. An
     * empty list hides the whole container.
     */
    private void showGoods(final List<GoodsBean> goods){
        if(goods.size()>0){
            goodsContainer.setVisibility(View.VISIBLE);
        }else{
            goodsContainer.setVisibility(View.GONE);
        }

        TextView expandActionTv = (TextView) goodsContainer.findViewById(R.id.article_goods_expand_action_tv);
        // The listener captures this call's list, so each bind replaces it with the latest goods.
        expandActionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goodsPopWindow.showGoods(goods);
            }
        });

        ImageView ellipsizeIv = (ImageView) goodsContainer.findViewById(R.id.article_goods_ellipsize_iv);
        TextView totalTv = (TextView) goodsContainer.findViewById(R.id.article_goods_total_tv);
        totalTv.setText(goods.size() + "");
        if(goods.size()>3){
            expandActionTv.setVisibility(View.VISIBLE);
            ellipsizeIv.setVisibility(View.VISIBLE);
        }else{
            expandActionTv.setVisibility(View.GONE);
            ellipsizeIv.setVisibility(View.GONE);
        }

        ImageView firstImageView = (ImageView) goodsContainer.findViewById(R.id.article_goods_first_riv);
        // Each thumbnail slot is shown only when the list has an item at that index and the item
        // is not null.
        if(goods!=null && goods.size()>0 && goods.get(0)!=null){
            String url= ImageUrlUtils.getSizedUrl(activity, goods.get(0).getPicUrl(), 200);
            ImageLoader.getInstance().displayRoundImage(url, firstImageView);
            firstImageView.setVisibility(View.VISIBLE);
        }else {
            firstImageView.setVisibility(View.GONE);
        }

        ImageView secondImageView = (ImageView) goodsContainer.findViewById(R.id.article_goods_second_riv);
        if(goods!=null && goods.size()>1 && goods.get(1)!=null){
            String url= ImageUrlUtils.getSizedUrl(activity, goods.get(1).getPicUrl(), 200);
            ImageLoader.getInstance().displayRoundImage(url, secondImageView);
            secondImageView.setVisibility(View.VISIBLE);
        }else {
            secondImageView.setVisibility(View.GONE);
        }


        ImageView thirdImageView = (ImageView) goodsContainer.findViewById(R.id.article_goods_third_riv);
        if(goods!=null && goods.size()>2 && goods.get(2)!=null){
            String url= ImageUrlUtils.getSizedUrl(activity, goods.get(2).getPicUrl(), 200);
            ImageLoader.getInstance().displayRoundImage(url, thirdImageView);
            thirdImageView.setVisibility(View.VISIBLE);
        }else {
            thirdImageView.setVisibility(View.GONE);
        }
    }

}
