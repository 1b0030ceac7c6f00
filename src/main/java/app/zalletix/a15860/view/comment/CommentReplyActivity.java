/*
 * Lists the signed-in customer's comment replies, page by page, in a pull-to-refresh list built on
 * BaseAbsActivity. When the base class asks for data through onDataPrepare, the flag is saved and
 * getRecordData requests the current page. The response handler parses the "commentReplyList"
 * array and passes it, together with the total and the saved flag, to executeOnLoadDataSuccess; a
 * failure only ends the refresh indicator. onGetView binds each reply row, and tapping a row's
 * detail area opens ShopGuideDynamicDetailActivity for that reply's dynamic. onResume and onPause
 * report page start and end to two analytics libraries.
 */
package app.zalletix.a15860.view.comment;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.model.javabean.comment.CommenReplyBean;
import app.zalletix.a15860.view.guiderStation.ShopGuideDynamicDetailActivity;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.cache.core.AppSession;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.ViewHelper;
import com.sylarix.androidframe.common.image.ImageUrlUtils;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 评论回复列表页
 *
 */
public class CommentReplyActivity extends BaseAbsActivity<PullToRefreshListView> {

    private final static String TAG = CommentReplyActivity.class.getSimpleName();
    private boolean isDrwaDown;
    /**
     * Flag from the latest onDataPrepare call, read by the response handler when the page arrives.
     */
    private boolean isDrawDown;

    /**
     * Row click handler. The view's tag holds the row position set in onGetView, and that position
     * selects the model.
     */
    private View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int pos = (int) v.getTag();
            CommenReplyBean commenReply = (CommenReplyBean) getModels().get(pos);
            switch (v.getId()) {
                case R.id.rl_dynamicdetail:
                    Intent intent = new Intent(CommentReplyActivity.this,
                            ShopGuideDynamicDetailActivity.class);
                    // The id is sent as a string built by concatenation.
                    intent.putExtra("dynamicId", commenReply.getDynamicId() + "");
                    startActivity(intent, false);
                    break;
                default:
                    break;
            }
        }
    };

    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ibt_back:
                    finishAnimation();
                    break;

            }
        }
    };
    private ResponseHandler callback = new ResponseHandler(this) {

        @Override
        public void onApiResponse(ApiResponse res) throws Exception {
            JsonHelper<CommenReplyBean> jsonHelper = new JsonHelper<CommenReplyBean>();

            List<CommenReplyBean> data = jsonHelper.parseList(
                    res.getString("commentReplyList"), CommenReplyBean.class);
            // res.getTotal() tells the base class how many records exist across all pages.
            executeOnLoadDataSuccess(data, res.getTotal(), isDrawDown);
        }

        @Override
        public void onFailure(int statusCode) {
            // Only stops the refresh indicator; the loaded models stay as they were.
            pullToRefreshAdapterViewBase.onRefreshComplete();
        }
    };

    /**
     * Sets the empty-state image and text, the back button, the list divider settings and the
     * footer colour, then calls initAdapter once the list view is configured.
     */
    @Override
    public void initView() {
        super.initView();

        ((ImageView) findViewById(R.id.image_nogoods))
                .setImageResource(R.drawable.empty_image_article);
        TextView txt = (TextView) findViewById(R.id.textNoneData);
        txt.setText("暂无内容，先去其他地方逛逛吧！");
        txt.setTextSize(16);
        txt.setTextColor(getResources().getColor(R.color.light_text_color));

        findViewById(R.id.ibt_back).setOnClickListener(onClickListener);
        ((TextView) findViewById(R.id.tv_title)).setText("");

        // A null divider with a set height leaves a 10-pixel gap between rows, and none is drawn
        // after the header.
        pullToRefreshAdapterViewBase.getRefreshableView().setDivider(null);
        pullToRefreshAdapterViewBase.getRefreshableView().setDividerHeight(10);
        pullToRefreshAdapterViewBase.getRefreshableView().setHeaderDividersEnabled(false);

        setFooterViewBgColor(R.color.background_color);

        initAdapter();
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        TextView tv_name;// 名称
        TextView tv_date;// 时间
        TextView tv_content;// 内容

        TextView tvc_title;// 标题


        ImageView item_goods_iv;


        // The model is read before the row view is created or reused, and each bind looks up every
        // child view again by id through ViewHelper.
        CommenReplyBean data = (CommenReplyBean) getModels().get(position);
        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(this);
            convertView = layoutInflater.inflate(R.layout.item_commentreply,
                    null);
        }
        tv_name = ViewHelper.findView(convertView, R.id.tv_name);
        tv_date = ViewHelper.findView(convertView, R.id.tv_date);
        tv_content = ViewHelper.findView(convertView, R.id.tv_comment_reply);
        tvc_title = ViewHelper.findView(convertView, R.id.item_goods_title_tv);
        item_goods_iv = ViewHelper.findView(convertView, R.id.item_goods_iv);
        ImageView iv_guider = ViewHelper.findView(convertView, R.id.iv_guider);

        RelativeLayout rl_dynamicdetail = ViewHelper.findView(convertView,
                R.id.rl_dynamicdetail);

        // The tag and listener are reset on every bind because convertView can come from another
        // position.
        rl_dynamicdetail.setTag(position);
        rl_dynamicdetail.setOnClickListener(listener);

        // A null model leaves the reused row's old text and images in place.
        if (data != null) {

            StringUtils2.setText(tv_name, data.getGuiderName());
            StringUtils2.setText(tv_date, data.getReplyTime());
            StringUtils2.setText(tvc_title, data.getDynamicTitle());
            // 设置内容
            String goodsUrl = ImageUrlUtils.getSizedUrl(this, data.getPicUrl(), 266);
            String iv_guiderUrl = ImageUrlUtils.getSizedUrl(this, data.getGuiderLogo(), 266);
            ImageLoader.getInstance().displayImage(goodsUrl, R.drawable.list_loading_goods2,
                    item_goods_iv);
            ImageLoader.getInstance().displayRoundImage(iv_guiderUrl, R.drawable.img_default_customer,
                    iv_guider);

            // Joins the guider name, the customer name and the reply text. The guider name is
            // coloured from index 0, and a second span of customer-name length starts four
            // characters past the end of the guider name.
            String contentStr = data.getGuiderName() + "" + data.getCustomerName() + data.getReplyContent();

            SpannableStringBuilder guiderSpannableString = new SpannableStringBuilder(contentStr);
            SpanUtils.color(guiderSpannableString, "", 0, data.getGuiderName().length());
            int replyNameStartIndex = data.getGuiderName().length() + 4;
            SpanUtils.color(guiderSpannableString, "", replyNameStartIndex, replyNameStartIndex + data.getCustomerName().length());
            tv_content.setText(guiderSpannableString);
        }

        return convertView;
    }

    /**
     * Returns name when it is not empty, otherwise beforName when that is not empty, otherwise the
     * empty string. For example, ("a", "") gives "a", as does ("", "a").
     */
    public static String CuiderNameSort(String beforName, String name) {
        if (StringUtils2.isEmpty(name))
            if (!StringUtils2.isEmpty(beforName))
                name = beforName;
            else
                name = "";

        return name;
    }

    /**
     * Called by the base class. Storing the flag before the request is what lets the response
     * handler pass it on.
     */
    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        this.isDrawDown = isDrawDown;
        getRecordData(isDrawDown);
    }

    private void getRecordData(boolean isDrawDown) {
        this.isDrwaDown = isDrawDown;

        // The customer id is sent as a string. indexPage and getPageSize() come from the base
        // class and select which page is fetched.
        EasySupportApi.getInstance().getCommentReplyList(""
                + AppSession.session.getCustomerId(), indexPage, getPageSize(), callback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passes the content layout and the title layout to the base class.
        super.onCreate(savedInstanceState, R.layout.activity_commentreply_list,
                R.layout.title_default);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each analytics start here is matched by an end call in onPause.
        MobclickAgent.onResume(this);
        StatService.onPageStart(this, "");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPageEnd(this, "");
    }
}
