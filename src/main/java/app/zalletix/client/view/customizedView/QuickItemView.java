/*
 * Shows one shortcut cell made of an icon, a title and a badge number, and opens the cell's link
 * when tapped. setIconData stores the link fields and fills the views. onClick turns the stored
 * fields, plus the title on screen, into a BaseModel. It passes that model to
 * PageNavigator.handleHomeModelLink, casting the context to BaseActivity. So this view must be
 * created with a BaseActivity context or a tap throws ClassCastException.
 */
package app.zalletix.client.view.customizedView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.client.model.javabean.homepage.QuickIconBean;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.handler.RateLimiter;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.BaseActivity;

public class QuickItemView extends RelativeLayout implements View.OnClickListener {
    public RateLimiter fastClickAvoider = new RateLimiter();

    private Context context;

    private int advertisementType;
    private String linkId;
    private String linkValue;
    private String subUrl;
    private int signPointNum;

    private ImageView quickLogoView;
    private TextView quickTitleView;
    private TextView quickMessageView;

    public QuickItemView(Context context) {
        this(context, null);
    }

    public QuickItemView(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickItemView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.item_quick_view, this, true);

        quickLogoView = (ImageView) findViewById(R.id.item_quick_logo_iv);
        quickTitleView = (TextView) findViewById(R.id.item_quick_tv);
        quickMessageView = (TextView) findViewById(R.id.item_quick_message_tv);
        // The whole cell is the click target, not only the icon.
        this.setOnClickListener(this);


        // Passing 0 skips the size limits entirely, so the logo keeps the limits from the layout.
        setImageWidth(0, 0);
    }

    /**
     * The limits are applied only when maxWidth is non-zero. maxHeight is applied together with
     * maxWidth and is ignored on its own.
     */
    public void setImageWidth(int maxWidth, int maxHeight) {
        if (maxWidth != 0) {
            quickLogoView.setMaxWidth(maxWidth);
            quickLogoView.setMaxHeight(maxHeight);
        }
    }

    /**
     * signNum becomes the badge text. signPointNum is stored and decides which icon and title are
     * used.
     */
    public void setIconData(QuickIconBean headLineBean, int signNum,int signPointNum) {
        advertisementType = headLineBean.getAdvertisementType();
        linkId = headLineBean.getLinkId();
        subUrl = headLineBean.getSubUrl();
        this.signPointNum = signPointNum;
        linkValue = headLineBean.getLinkValue();

        // Type 14 with signPointNum -1 prefers subUrl and getSubTitle, and falls back to url and
        // title when they are empty. Every other combination uses url and title.
        if (headLineBean.getAdvertisementType() == 14 && signPointNum == -1) {
            if (!StringUtils2.isEmpty(subUrl)) {
                ImageLoader.getInstance().displayImage(subUrl, quickLogoView);
            } else {
                ImageLoader.getInstance().displayImage(headLineBean.getUrl(), quickLogoView);
            }
            if (!StringUtils2.isEmpty(headLineBean.getSubTitle())) {
                quickTitleView.setText(headLineBean.getSubTitle());
            } else {
                quickTitleView.setText(headLineBean.getTitle());
            }
        } else {
            ImageLoader.getInstance().displayImage(headLineBean.getUrl(), quickLogoView);
            quickTitleView.setText(headLineBean.getTitle());
        }
        // The badge always shows the number, so a count of 0 shows "0" and 3 shows "3".
        quickMessageView.setText(signNum+"");
    }

    @Override
    public void onClick(View v) {
        BaseModel baseModel = new BaseModel();
        baseModel.setType(advertisementType);
        baseModel.setLinkId(linkId);
        // Both the link id and the url of the model are set to linkId.
        baseModel.setUrl(linkId);
        // The title is read back from the view, trimmed, so it is the subtitle whenever
        // setIconData showed the subtitle.
        baseModel.setTitle(quickTitleView.getText().toString().trim());
        baseModel.setLinkValue(linkValue);
        PageNavigator.handleHomeModelLink((BaseActivity) context, baseModel);
    }

    public ImageView getQuickLogoView() {
        return quickLogoView;
    }

    /**
     * Only replaces the field. Later setIconData calls load images into the given view, whether or
     * not that view is in this layout.
     */
    public void setQuickLogoView(ImageView quickLogoView) {
        this.quickLogoView = quickLogoView;
    }
}
