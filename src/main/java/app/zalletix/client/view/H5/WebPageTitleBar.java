/*
 * Drives the title bar of a web page screen from a WebPageBean: title text, back button, collect
 * icon and share icon. applyPageType shows the collect icon, with its collected state, only for
 * store pages. It then sets the title for the listed page types and reports through its return
 * value whether the type is one of those that return true. After that, it always updates the share
 * icon. For article pages, the share icon may switch to an integral image, and a tip popup is
 * scheduled for the next layout pass.
 */
package app.zalletix.client.view.H5;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.client.model.javabean.H5.WebPageBean;
import app.zalletix.client.utils.AppCache;
import app.zalletix.a15860.view.customView.ShareIntegralPopup;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.text.TextAdjuster;
import com.sylarix.module.base.BaseActivity;

import java.util.List;

public class WebPageTitleBar {
    private TextView titleText;
    private TextView backView;
    private ImageView collectIcon;
    private View containerView;
    private ImageView shareIcon;

    /**
     * The list must hold at least five views in this order: title TextView, back TextView, collect
     * ImageView, share ImageView and container. A view of the wrong type fails its cast, and a
     * shorter list throws on get.
     */
    public WebPageTitleBar(@NonNull List<View> viewList) {
        titleText = (TextView)viewList.get(0);
        backView = (TextView)viewList.get(1);
        collectIcon = (ImageView)viewList.get(2);
        shareIcon = (ImageView) viewList.get(3);
        containerView = viewList.get(4);
    }

    public void setBackListener(final BaseActivity activity) {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finishAnimation();
            }
        });
    }

    public void setContainerVisibility(int stateVisible) {
        containerView.setVisibility(stateVisible);
    }

    public void setTitle(String title) {
        // TextAdjuster is given the title's parent and id and returns the text to show. An empty
        // result leaves the current title unchanged.
        title = new TextAdjuster((ViewGroup)titleText.getParent(),titleText.getId()).adjust(title);;

        if (!StringUtils2.isEmpty(title)) {
            titleText.setText(title);
        }
    }

    /**
     * Returns false for WEB_HOME_SHOP_PAGE, for WEB_ORDER_PAY_SUCCESS and for any unlisted type,
     * and true for the other listed types. The collected state is applied only to store pages; on
     * other pages the icon is hidden and keeps its earlier image.
     */
    public boolean applyPageType(WebPageBean webPageBean) {
        boolean result = true;
        setStoreVisible(webPageBean.isStorePage());
        if(webPageBean.isStorePage()){
            setCollected(webPageBean.isStore());
        }

        if (webPageBean.getWebPageType() == WebPageBean.WEB_ARTICLE_PAGE) {//文章
            setTitle("");

        } else if (webPageBean.getWebPageType() == WebPageBean.WEB_NOTICE_PAGE) {
            setTitle("");

        } else if (webPageBean.getWebPageType() == WebPageBean.WEB_HOME_SHOP_PAGE) {
            result = false;

        } else if (webPageBean.getWebPageType() == WebPageBean.WEB_DYNAMIC_DETAIL) {
            setTitle("");

        } else if (webPageBean.getWebPageType() == WebPageBean.WEB_LAKALA_PAY_PAGE) {
            setTitle("");

        } else if (webPageBean.getWebPageType() == WebPageBean.WEB_NET_BANK_PAY_PAGE) {
            setTitle("");

        } else if (webPageBean.getWebPageType() == WebPageBean.WEB_UNION_BANK_PAY_PAGE) {
            setTitle("");

        } else if (webPageBean.getWebPageType() == WebPageBean.WEB_ORDER_CHECK) {
            setTitle("");

        } else if (webPageBean.getWebPageType() == WebPageBean.WEB_ORDER_PAY) {
            setTitle("");


        } else if (webPageBean.getWebPageType() == WebPageBean.WEB_APPLY_REFUND) {
            setTitle("");


        } else if (webPageBean.getWebPageType() == WebPageBean.WEB_ORDER_PAY_SUCCESS) {
            setTitle("");
            result = false;

        } else if (webPageBean.getWebPageType() == WebPageBean.WEB_ORDER_PAY_FAILED) {
            setTitle("");

        } else if (webPageBean.getWebPageType() == WebPageBean.WEB_STORE_LIST) {
            setTitle("");

        } else {
            result = false;
        }
        //更新页面的标题栏的分享icon
        applyShare(webPageBean);
        return result;
    }

    /**
     * 该函数用于处理收藏
     *
     * @param isStorePage 是否是商铺页面
     */
    public void setStoreVisible(boolean isStorePage) {
        if (isStorePage)
            collectIcon.setVisibility(View.VISIBLE);
        else
            collectIcon.setVisibility(View.GONE);
    }

    /**
     * 该函数用于应用是否分享
     *
     * @param webPageBean
     */
    public void applyShare(WebPageBean webPageBean) {

        // 分享页面
        boolean isSharePages = webPageBean.isSharePage();

        boolean isArticle = false;
        if (webPageBean.getWebPageType() == WebPageBean.WEB_ARTICLE_PAGE) {//文章
          isArticle = true;
        }
        // Visibility depends on isSharePage alone, so the article image below is chosen even when
        // the icon is hidden.
        shareIcon.setVisibility( isSharePages ? View.VISIBLE : View.GONE);
        // 文章分享
        if (isArticle){
            showShareIntegralTip();
            // The share config decides between the integral share image and the plain share image.
            shareIcon.setImageResource( AppCache.getShareBusinessConfig().isOpenShareArticleSendIntegral() ? R.drawable.ic_share_get_integral_b : R.drawable.ic_title_share);
        }


    }


    /**
     * Waits for the next global layout so the share icon has its position before the popup anchors
     * to it. The listener removes itself on its first call, so each call shows the popup at most
     * once. The config is checked again at that moment.
     */
    private void showShareIntegralTip(){
        final ViewTreeObserver viewTreeObserver = shareIcon.getViewTreeObserver();
        if (viewTreeObserver != null) {
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    viewTreeObserver.removeOnGlobalLayoutListener(this);
                    if (AppCache.getShareBusinessConfig().isOpenShareArticleSendIntegral())
                        new ShareIntegralPopup().show(shareIcon);
                }
            });
        }
    }

    public void setBackVisible(boolean visible) {
        if (visible)
            backView.setVisibility(View.VISIBLE);
        else
            backView.setVisibility(View.GONE);
    }

    /**
     * Switches the collect icon between its selected and normal images.
     */
    public void setCollected(boolean isCollected) {
        if (isCollected) {
            collectIcon.setImageResource(R.drawable.ic_collect_sel);
        } else {
            collectIcon.setImageResource(R.drawable.ic_collect_nor);
        }
    }

}
