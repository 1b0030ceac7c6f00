/*
 * Shows one guide post in detail: an image banner, linked products, the likers' avatars, the first
 * comments, recommended posts, and an input bar for writing comments and replies. initData reads
 * the post id from the launching intent, and getDynamicDetail fetches the post and fills every
 * section; deleting or posting a comment calls initData again to reload the page. The comment list
 * shares the commentBeen list with its adapter, and the reply target (replyId, replyInputHeader,
 * parentPosition) is set by broadcasts from the comment rows. That reply target is cleared each
 * time the keyboard is hidden. The broadcast receiver is registered in onResume and unregistered
 * in onDestroy, and also before the all-comments screen opens.
 */
package app.zalletix.a15860.view.guiderStation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.a15860.center.ShareHelper;
import app.zalletix.client.model.javabean.ReplyBean;
import app.zalletix.a15860.model.javabean.comment.CommentBean;
import app.zalletix.a15860.model.javabean.customer.EventRefreshBean;
import app.zalletix.a15860.model.javabean.guiderStation.PraiseBean;
import app.zalletix.a15860.model.javabean.guiderStation.ProductBean;
import app.zalletix.a15860.model.javabean.guiderStation.ShopGuideDynamicBean;
import app.zalletix.a15860.model.javabean.guiderStation.ShopGuideDynamicDetailBean;
import app.zalletix.a15860.sdk.IM.CustomerSession;
import app.zalletix.client.utils.AppCache;
import app.zalletix.client.view.BannerAdapter;
import app.zalletix.client.view.RealBaseActivity;
import app.zalletix.a15860.view.comment.DynamicAllCommentActivity;
import app.zalletix.a15860.view.comment.DynamicDetailCommentAdapter;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.cache.core.AppSession;
import app.zalletix.a15860.model.modelWork.webpage.AgentUrlHelper;
import app.zalletix.a15860.sdk.IM.IMManager;
import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.ShareManager;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.Component.emojimaster.EmojiconEditText;
import com.sylarix.androidframe.Component.emojimaster.EmojiconGridFragment;
import com.sylarix.androidframe.Component.emojimaster.EmojiconsFragment;
import com.sylarix.androidframe.Component.emojimaster.emoji.Emojicon;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.customView.BannerViewPager;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.widget.BaseDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

import welrevio.umengcenter.share.Platform;

import org.greenrobot.eventbus.EventBus;

/**
 * @Describe 动态详情页
 */
public class ShopGuideDynamicDetailActivity extends RealBaseActivity implements ViewPager.OnPageChangeListener,
        View.OnClickListener, View.OnTouchListener, EmojiconGridFragment.OnEmojiconClickedListener,
        EmojiconsFragment.OnEmojiconBackspaceClickedListener {

    /**
     * Activity context, used by the toasts in the send-comment path.
     */
    private Context context;
    /**
     * Post id from the launching intent; it is sent with every detail, comment and like request
     * and put into the share link.
     */
    private String dynamicId;
    /**
     * One-shot flag from the intent. Value 1 opens the keyboard after the first successful load,
     * and it is then reset to 0 so later reloads leave the keyboard closed.
     */
    private int isComment;
    /**
     * Copied from the server response: 0 hides the comment bar and blocks replies started from
     * comment rows. It is also passed on to the all-comments screen.
     */
    private int isEnabledComment;

    private RelativeLayout productDetailLayout;
    private ImageView ivShare;

    private View headerView;
    private View footerView;
    private BannerViewPager bvpDynamicDetail;
    private TextView tvImagePageCount;
    private ExactlyListView elvDynamicProList;
    private TextView tvDynamicTitle;
    private TextView tvGuiderName;
    private TextView tvCrerateTime;
    private ImageView rivGuiderImage;
    private RelativeLayout clickLikeLayout;
    private ImageView likeView;
    private TextView likeNumView;
    private RelativeLayout pariseTotalLayout;
    private GridView pariseGridView;
    private TextView pariseTotalView;
    private LinearLayout commentToplayout;
    private TextView commentAllView;
    private TextView totalCommentView;
    private LinearLayout commentEditLayout;
    private ImageView emojiView;
    private EmojiconEditText commentInputEdit;
    private TextView sendCommentView;
    private FrameLayout emojiLayout;
    private ExactlyListView egRecommDynamicList;
    private ListView commentListView;

    /**
     * Whether the current customer likes the post. It starts from the server's isPraised flag and
     * flips locally on each tap of the like icon.
     */
    private boolean hasLike = false;
    private BannerAdapter bannerAdapter;
    /**
     * The dialog currently shown for deleting a comment or reply, replaced each time
     * showDeleteDialog runs.
     */
    BaseDialog dialog = null;
    /**
     * Tracks whether the emoji panel is open. It is kept in step with emojiLayout visibility by
     * the emoji button and both keyboard helpers.
     */
    private boolean hasShowEmoji = false;
    /**
     * The same list instance is handed to the comment adapter, so clearing or filling it followed
     * by notifyDataSetChanged changes what the list shows.
     */
    private CopyOnWriteArrayList<CommentBean> commentBeen = new CopyOnWriteArrayList<>();
    private DynamicDetailCommentAdapter adapter;
    /**
     * Prefix for the reply being written, e.g. "#回复#name:". An empty value means the send button
     * posts a top-level comment, not a reply.
     */
    private String replyInputHeader = null;
    /**
     * Id of the comment or reply being answered, and also the key for unsent drafts.
     * hideSoftInputFromWindow resets it to -1.
     */
    private long replyId;
    /**
     * Unsent reply text per replyId. onTouch saves a draft when focus leaves the input, and
     * showSoftInputWindow restores it when the same target is chosen again.
     */
    private Map<Long, String> replyContentMap = new HashMap<>();
    /**
     * Set to true when answering a reply and to false when answering a comment.
     */
    private boolean isToReply = false;
    /**
     * Index in commentBeen of the comment whose reply list receives a newly posted reply.
     */
    private int parentPosition;
    int screenHeight;
    int keyHeight;

    /**
     * Tells showDeleteDialog and its confirm handler whether the object is a CommentBean or a
     * ReplyBean.
     */
    private static final int DELETE_COMMENT = 0;
    private static final int DELETE_REPLY = 1;


    private ShopGuideDynamicDetailBean shopGuideDynamicDetail;//动态详情页实体类

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base activity receives both the content layout and the title-bar layout.
        super.onCreate(savedInstanceState, R.layout.activity_shop_guide_dynamic_datail, R.layout.title_default);
        context = this;

        // keyHeight is a quarter of the display height in pixels; for example, 1920 gives 480.
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        keyHeight = screenHeight / 4;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the analytics page span that onResume opens under the same page name.
        StatService.onPageEnd(this, "动态详情");
    }

    @Override
    public void initView() {
        super.initView();
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText("动态详情");
        title.setTextSize(20);
        ivShare = (ImageView) findViewById(R.id.iv_share);
        Drawable shareDrawable = getResources().getDrawable(R.drawable.ic_title_share);
        // The share icon starts visible. A failed detail load hides it again.
        ivShare.setBackgroundDrawable(shareDrawable);
        ivShare.setVisibility(View.VISIBLE);
        productDetailLayout = (RelativeLayout) findViewById(R.id.activity_product_detail_ll);

        headerView = LayoutInflater.from(this).inflate(R.layout.header_dynamic_comment, null);
        bvpDynamicDetail = (BannerViewPager) headerView.findViewById(R.id.bvpDynamicDetail);
        tvImagePageCount = (TextView) headerView.findViewById(R.id.tvImagePageCount);
        elvDynamicProList = (ExactlyListView) headerView.findViewById(R.id.elvDynamicProList);
        tvDynamicTitle = (TextView) headerView.findViewById(R.id.tvDynamicTitle);
        tvGuiderName = (TextView) headerView.findViewById(R.id.tvGuiderName);
        tvCrerateTime = (TextView) headerView.findViewById(R.id.tvCrerateTime);
        rivGuiderImage = (ImageView) headerView.findViewById(R.id.rivGuiderImage);

        clickLikeLayout = (RelativeLayout) headerView.findViewById(R.id.click_like_ll);
        likeView = (ImageView) headerView.findViewById(R.id.dynamic_detail_like_iv);
        likeNumView = (TextView) headerView.findViewById(R.id.dynamic_detail_like_num_tv);

        pariseTotalLayout = (RelativeLayout) headerView.findViewById(R.id.dynamic_like_users_rl);
        pariseGridView = (GridView) headerView.findViewById(R.id.like_users_headers_gv);
        pariseTotalView = (TextView) headerView.findViewById(R.id.like_total_tv);

        commentToplayout = (LinearLayout) headerView.findViewById(R.id.dynamic_comment_head_ll);
        commentAllView = (TextView) headerView.findViewById(R.id.comment_all_tv);
        totalCommentView = (TextView) headerView.findViewById(R.id.total_comment_tv);

        commentEditLayout = (LinearLayout) findViewById(R.id.dynamic_publish_comment_ll);
        emojiView = (ImageView) findViewById(R.id.emoji_iv);
        commentInputEdit = (EmojiconEditText) findViewById(R.id.dynamic_comment_content_et);
        sendCommentView = (TextView) findViewById(R.id.send_comment_tv);
        emojiLayout = (FrameLayout) findViewById(R.id.emoji_fl);
        // The emoji panel starts hidden, and the emoji fragment is placed into it once here. The
        // emoji button only toggles the container's visibility.
        emojiLayout.setVisibility(View.GONE);
        getSupportFragmentManager().beginTransaction().replace(R.id.emoji_fl, EmojiconsFragment.newInstance(false)).commit();

        footerView = LayoutInflater.from(this).inflate(R.layout.footer_dynamic_comment, null);
        egRecommDynamicList = (ExactlyListView) footerView.findViewById(R.id.egRecommDynamicList);

        commentListView = (ListView) findViewById(R.id.dynamic_comments_list_lv);
        // Header and footer views must be added before setAdapter so that they are shown around
        // the comment rows.
        commentListView.addHeaderView(headerView);
        commentListView.addFooterView(footerView);
        commentListView.setHeaderDividersEnabled(false);
        commentListView.setFooterDividersEnabled(false);
        commentListView.setOverscrollFooter(getResources().getDrawable(R.color.white));
        // The adapter wraps the shared commentBeen list, which stays empty until the detail
        // response arrives.
        adapter = new DynamicDetailCommentAdapter(this, commentBeen);
        commentListView.setAdapter(adapter);

        // Run only after every view above is found, because setListener touches headerView,
        // footerView and the input views.
        setListener();


    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        if (intent != null) {
            // Reads the id through getExtras, so the intent must carry extras.
            dynamicId = (String) intent.getExtras().get("dynamicId");
            isComment = intent.getIntExtra("isComment", 0);
            getDynamicDetail();
        }
    }

    /**
     * 获取动态详情
     */
    private void getDynamicDetail() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("CustomerId", String.valueOf(AppSession.session.getCustomerId()));
        params.put("DynamicId", dynamicId);
        ResponseHandler handler = new ResponseHandler(this, true) {
            @Override
            public void onApiResponse(ApiResponse response) {
                if (response.isSuccess()) {
                    // Clears old comments before parsing, so a reload replaces the list rather
                    // than appending to it.
                    commentBeen.clear();
                    JsonHelper<ShopGuideDynamicDetailBean> jsonHelper = new JsonHelper<>();
                    shopGuideDynamicDetail = jsonHelper.fromJson(response.getResult(), ShopGuideDynamicDetailBean.class);
                    if (shopGuideDynamicDetail != null) {
                        StringUtils2.setText(tvDynamicTitle, shopGuideDynamicDetail.getDynamicTitle());
                        StringUtils2.setText(tvGuiderName, shopGuideDynamicDetail.getGuiderName());
                        StringUtils2.setText(tvCrerateTime, shopGuideDynamicDetail.getCreated());

                        // Loads the guide avatar, with a default image shown until it arrives or
                        // if it fails.
                        ImageLoader.getInstance().displayImage(shopGuideDynamicDetail.getGuiderLogo(), R.drawable.img_default_guider, rivGuiderImage);

                        initBannerData(shopGuideDynamicDetail.getPicUrlList());//banner
                        initProList(shopGuideDynamicDetail.getLocalItemList());//相关商品
                        initRecommDynamicList(shopGuideDynamicDetail.getRecommDynamicList());//相关动态
                        // Comments are added before initComment runs, because initComment calls
                        // notifyDataSetChanged on the adapter that shares this list.
                        commentBeen.addAll(shopGuideDynamicDetail.getCommentList());//评论数据
                        initComment(shopGuideDynamicDetail.getCommentTotal());//评论数量
                        initPraise(shopGuideDynamicDetail.getPraiseList(), shopGuideDynamicDetail.getPraiseTotal());//喜欢数据

                        // hasLike must be set before updatePraiseView(false), which draws the icon
                        // from it. That call also posts the refresh event on every load.
                        hasLike = shopGuideDynamicDetail.getIsPraised() == 1;
                        updatePraiseView(false);

                        //是否允许评论
                        isEnabledComment = shopGuideDynamicDetail.getIsEnabledComment();
                        if (isEnabledComment == 0) {
                            commentEditLayout.setVisibility(View.GONE);
                        } else {
                            commentEditLayout.setVisibility(View.VISIBLE);
                            // Opens the keyboard only on the first load when the page was launched
                            // with isComment equal to 1. Otherwise the input is reset and closed.
                            if (isComment == 1) {
                                isComment = 0;
                                showSoftInputWindow();
                            } else {
                                hideSoftInputFromWindow();
                            }
                        }
                    }
                } else {
                    // A non-success response removes every child of the main layout, leaving an
                    // empty page.
                    productDetailLayout.removeAllViews();
                    ivShare.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int statusCode) {

            }

            @Override
            public void onResult(ApiResponse response) {
                productDetailLayout.removeAllViews();
                ivShare.setVisibility(View.GONE);
            }
        };
        EasySupportApi.getInstance().getDynamicDetail(params, handler);
    }

    /**
     * Attaches click handlers, key and touch handlers for the comment input, and a touch handler
     * on the page areas that dismisses the keyboard.
     */
    private void setListener() {
        findViewById(R.id.ibt_back).setOnClickListener(this);
        Button mineContactGuide = (Button) headerView.findViewById(R.id.btnContactGuider);
        // The button label joins a fixed prefix with the guide alias from the app cache.
        mineContactGuide.setText("联系" + AppCache.getGuiderAlias(this));
        mineContactGuide.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        bvpDynamicDetail.setOnPageChangeListener(this);
        likeView.setOnClickListener(this);
        // INVISIBLE keeps the button's space in the header layout, where GONE would collapse it.
        if (CustomerSession.isGuider()) {//是导购隐藏'联系导购按钮
            mineContactGuide.setVisibility(View.INVISIBLE);
        } else {
            mineContactGuide.setVisibility(View.VISIBLE);
        }
        commentAllView.setOnClickListener(this);
        emojiView.setOnClickListener(this);
        sendCommentView.setOnClickListener(this);

        commentInputEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                String inputContent = commentInputEdit.getText().toString().trim();
                if (!StringUtils2.isEmpty(replyInputHeader) && keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (inputContent.equals(replyInputHeader)) {
                        commentInputEdit.setText("");
                        replyInputHeader = "";
                        hideSoftInputFromWindow();
                    }
                }
                return false;
            }
        });
        commentInputEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the input opens the keyboard and restores a saved draft. Returning
                // false lets the EditText still handle the touch for cursor placement.
                showSoftInputWindow();

                return false;
            }
        });
        // These areas share onTouch, so touching outside the input bar saves a draft and closes
        // the keyboard.
        productDetailLayout.setOnTouchListener(this);
        commentListView.setOnTouchListener(this);
        headerView.setOnTouchListener(this);
        footerView.setOnTouchListener(this);
    }

    /**
     * 隐藏软键盘
     */
    private void hideSoftInputFromWindow() {
        InputMethodManager imm = (InputMethodManager) commentInputEdit
                .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the IME only when isActive reports it active.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(
                    commentInputEdit.getApplicationWindowToken(), 0);
        }
        if (hasShowEmoji) {
            emojiLayout.setVisibility(View.GONE);
            hasShowEmoji = false;
        }
        replyId = -1;
        replyInputHeader = "";
        commentInputEdit.setText("");
        commentInputEdit.setHint("我可以说点什么吗...");
    }

    /**
     * 显示软键盘
     */
    private void showSoftInputWindow() {
        commentInputEdit.requestFocus();

        InputMethodManager imm = (InputMethodManager) commentInputEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(commentInputEdit, 0);

        if (hasShowEmoji) {
            emojiLayout.setVisibility(View.GONE);
            hasShowEmoji = false;
        }

        // Restores an unsent draft for the current replyId, if one exists, and puts the cursor
        // after its last character.
        if (replyContentMap.containsKey(replyId) && !StringUtils2.isEmpty(replyContentMap.get(replyId))) {
            commentInputEdit.setText(replyContentMap.get(replyId));
            commentInputEdit.setSelection(replyContentMap.get(replyId).length());
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.iv_share: {
                // Sharing needs the loaded detail for its title and image, so taps before a
                // successful load do nothing.
                if (shopGuideDynamicDetail == null) {
                    break;
                }
                MobclickAgent.onEvent(ShopGuideDynamicDetailActivity.this, "guiderDetailShareEvent");
                // Share link built from the H5 base URL and the post id, with share parameters
                // appended below. The image is the first banner picture, or "" when the post has
                // none.
                String targetUrl = String.format("%s/dynamicDetail?id=%s&version=new", AppSession.getH5Url(), dynamicId);
                String shareImg = shopGuideDynamicDetail.getPicUrlList() != null && shopGuideDynamicDetail.getPicUrlList().length > 0 ? shopGuideDynamicDetail.getPicUrlList()[0] : "";
                ShareContent shareContent = new ShareContent();
                shareContent.setContent("很有意思哟，你也看看~");
                shareContent.setTitle(shopGuideDynamicDetail.getDynamicTitle());
                shareContent.setImageUrl(shareImg);
                shareContent.setUrl(AgentUrlHelper.appendShareParams(targetUrl));
                shareContent.setQrCodeEnabled(true);
                Platform[] platforms = ShareHelper.getPlatforms(shareContent);
                ShareManager.getInstance().share(this, shareContent, platforms, null, null);
                break;
            }
            case R.id.btnContactGuider: {
                MobclickAgent.onEvent(ShopGuideDynamicDetailActivity.this, "guiderDetailContactEvent");
                IMManager.getInstance().openGuiderChat(false, this, false);
                break;
            }
            case R.id.dynamic_detail_like_iv:
                // Liking is ignored until the detail has loaded, because updatePraiseView reads
                // and writes the detail's praise total.
                if (shopGuideDynamicDetail != null) {
                    updatePraiseView(true);
                }
                break;
            case R.id.comment_all_tv:
                // The receiver is unregistered while the all-comments screen is in front, so these
                // broadcasts are not handled here. onResume registers it again on return.
                unregisterReceiver(receiver);
                Intent intent = new Intent(this, DynamicAllCommentActivity.class);
                intent.putExtra("dynamicId", dynamicId);
                intent.putExtra("isEnabledComment", isEnabledComment);
                // Request code 1. onActivityResult checks only the result code, and 2 triggers a
                // reload.
                startActivityForResult(intent, 1, false);
                break;
            case R.id.emoji_iv:
                // The first tap shows the emoji panel and hides the IME while keeping input focus.
                // The second tap only hides the panel.
                if (!hasShowEmoji) {
                    commentInputEdit.requestFocus();
                    emojiLayout.setVisibility(View.VISIBLE);
                    InputMethodManager emojiImm = (InputMethodManager) commentInputEdit
                            .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    emojiImm.hideSoftInputFromWindow(
                            commentInputEdit.getApplicationWindowToken(), 0);
                    hasShowEmoji = true;
                } else {
                    hasShowEmoji = false;
                    emojiLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.send_comment_tv:
                String content = commentInputEdit.getText().toString().trim();
                // An empty prefix means a top-level comment: trimmed text must be non-empty and at
                // most 140 chars before the keyboard is reset and the comment is posted.
                if (StringUtils2.isEmpty(replyInputHeader)) {
                    if (StringUtils2.isEmpty(content)) {
                        ToastUtils.show(context, "评论内容不能为空~");
                        return;
                    }
                    if (content.length() > 140) {
                        ToastUtils.show(context, "评论最多可输入140个汉字~");
                        return;
                    }
                    hideSoftInputFromWindow();
                    submitDynamicComment(content);
                } else {
                    // Removes the first literal occurrence of the reply prefix. Pattern.quote
                    // keeps characters such as "#" or ":" in the name from acting as regex syntax.
                    // For example, "#回复#Ann:hi" becomes "hi".
                    content = content.replaceFirst(Pattern.quote(replyInputHeader), "");
                    if (StringUtils2.isEmpty(content)) {
                        ToastUtils.show(context, "回复内容不能为空~");
                        return;
                    }
                    if (content.length() > 140) {
                        ToastUtils.show(context, "回复内容不能超过140个汉字");
                        return;
                    }
                    // replyId is copied first because hideSoftInputFromWindow on the next line
                    // resets it to -1.
                    long targetReplyId = replyId;
                    hideSoftInputFromWindow();
                    // Content type 1 is passed to the reply API.
                    submitDynamicReply(content, 1, targetReplyId);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 更新赞数量
     */
    private void updatePraiseView(boolean isFromClick) {
        if (isFromClick) {
            if (!hasLike) {
                hasLike = true;
                likeView.setImageResource(R.drawable.guider_dynamic_collection_selected_ic);
                // Optimistic update: the count is shown and stored before the server replies. For
                // example, a total of 5 becomes 6 and state 1 is sent; tapping again brings it
                // back to 5 and sends 0.
                likeNumView.setText("" + (shopGuideDynamicDetail.getPraiseTotal() + 1));
                shopGuideDynamicDetail.setPraiseTotal(shopGuideDynamicDetail.getPraiseTotal() + 1);
                likeNumView.setTextColor(Color.WHITE);
                submitDynamicPraise(1);
            } else {
                hasLike = false;
                likeView.setImageResource(R.drawable.guider_dynamic_collection_unselected_ic);
                likeNumView.setText("" + (shopGuideDynamicDetail.getPraiseTotal() - 1));
                shopGuideDynamicDetail.setPraiseTotal(shopGuideDynamicDetail.getPraiseTotal() - 1);
                likeNumView.setTextColor(getResources().getColor(R.color.light_text_color));
                submitDynamicPraise(0);
            }
        } else {
            if (hasLike) {
                likeView.setImageResource(R.drawable.guider_dynamic_collection_selected_ic);
                likeNumView.setTextColor(Color.WHITE);
            } else {
                likeView.setImageResource(R.drawable.guider_dynamic_collection_unselected_ic);
                likeNumView.setTextColor(getResources().getColor(R.color.light_text_color));
            }
            likeNumView.setText("" + shopGuideDynamicDetail.getPraiseTotal());
        }
        //通知刷新收藏的动态列表
        EventRefreshBean eventRefreshBean = new EventRefreshBean();
        eventRefreshBean.setRefreshDynamicCollection(true);
        EventBus.getDefault().post(eventRefreshBean);
    }

    /**
     * 初始化图片
     */
    private void initBannerData(String[] picUrlList) {
        ArrayList<BaseModel> list = new ArrayList<BaseModel>();
        // This first instance is replaced inside the loop before use; an empty array gives an
        // empty banner.
        BaseModel model = new BaseModel();
        if (picUrlList != null && picUrlList.length > 0) {
            for (int i = 0; i < picUrlList.length; i++) {
                model = new BaseModel();
                model.setPicUrl(picUrlList[i]);
                list.add(model);
            }
        }
        int bannerPicHeight = DensityUtils.dip2px(this, 350f);
        bannerAdapter = new BannerAdapter(this, list, bannerPicHeight, ImageView.ScaleType.CENTER_CROP, 1);
        bvpDynamicDetail.setAdapter(bannerAdapter);
        if (bannerAdapter.getCount() > 1) {
            tvImagePageCount.setText("1/" + bannerAdapter.getCount());
            tvImagePageCount.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化商品列表
     */
    private void initProList(ProductBean[] localItemList) {
        if (localItemList != null && localItemList.length > 0) {
            List<ProductBean> data = new ArrayList<ProductBean>();
            for (int i = 0; i < localItemList.length; i++) {
                data.add(localItemList[i]);
            }
            final U1CityAdapter<ProductBean> proAdapter = new U1CityAdapter<ProductBean>();
            proAdapter.addData(data);
            proAdapter.setOnGetViewListener(new U1CityAdapter.OnGetViewListener() {
                @Override
                public View onGetView(int position, View convertView, ViewGroup parent) {
                    ProductHolder proHolder = null;
                    // Recycles row views: a new row is inflated and tagged with its holder, and a
                    // reused row takes the holder back from its tag.
                    if (convertView == null) {
                        proHolder = new ProductHolder();
                        convertView = LayoutInflater.from(ShopGuideDynamicDetailActivity.this).inflate(R.layout.list_item_shopguide_dynamic_pro, null);
                        proHolder.nameView = (TextView) convertView.findViewById(R.id.tvProName);
                        proHolder.priceView = (TextView) convertView.findViewById(R.id.tvPrice);
                        proHolder.picView = (ImageView) convertView.findViewById(R.id.ivProPic);
                        convertView.setTag(proHolder);
                    } else {
                        proHolder = (ProductHolder) convertView.getTag();
                    }
                    ProductBean itemBean = (ProductBean) proAdapter.getItem(position);
                    StringUtils2.setText(proHolder.nameView, itemBean.getTitle());
                    // The price is shown with a yen sign in front of the raw value from the bean.
                    StringUtils2.setText(proHolder.priceView, "¥" + itemBean.getPrice());
                    ImageLoader.getInstance().displayImage(itemBean.getPicUrl(), R.drawable.list_loading_goods2, proHolder.picView);
                    return convertView;
                }
            });
            elvDynamicProList.setAdapter(proAdapter);
            elvDynamicProList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    // The click position indexes the adapter directly, since this list has no
                    // header rows.
                    ProductBean itemBean = (ProductBean) proAdapter.getItem(arg2);
                    PageNavigator.openProductDetail(ShopGuideDynamicDetailActivity.this, itemBean.getLocalItemId());
                }
            });
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        tvImagePageCount.setText((position + 1) + "/" + bannerAdapter.getCount());
    }

    /**
     * 商品Holder
     */
    private static class ProductHolder {
        TextView nameView;
        TextView priceView;
        ImageView picView;
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        // Delegates to the emoji fragment helpers, which edit the comment input at its cursor.
        EmojiconsFragment.backspace(commentInputEdit);
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiconsFragment.input(commentInputEdit, emojicon);
    }

    /**
     * 触摸事件，触摸其他界面隐藏软键盘
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (commentInputEdit.isFocused()) {
            if (replyId != 0) {
                replyContentMap.put(replyId, commentInputEdit.getText().toString().trim());
            }
            commentInputEdit.setText("");
            commentInputEdit.clearFocus();
            hideSoftInputFromWindow();
        }
        return false;
    }


    /**
     * 初始化推荐动态
     */
    private void initRecommDynamicList(ShopGuideDynamicBean[] recommDynamicList) {
        if (recommDynamicList != null && recommDynamicList.length > 0) {
            footerView.findViewById(R.id.llRecommDynamicList).setVisibility(View.VISIBLE);
            List<ShopGuideDynamicBean> data = new ArrayList<ShopGuideDynamicBean>();
            for (int i = 0; i < recommDynamicList.length; i++) {
                data.add(recommDynamicList[i]);
            }
            final U1CityAdapter<ShopGuideDynamicBean> recommAdapter = new U1CityAdapter<ShopGuideDynamicBean>();
            recommAdapter.addData(data);
            recommAdapter.setOnGetViewListener(new U1CityAdapter.OnGetViewListener() {
                @Override
                public View onGetView(int position, View convertView, ViewGroup parent) {
                    RecommDynamicHolder recommProHolder = null;
                    if (convertView == null) {
                        recommProHolder = new RecommDynamicHolder();
                        convertView = LayoutInflater.from(ShopGuideDynamicDetailActivity.this).inflate(R.layout.list_item_shopguide_dynamic_recommpro, null);
                        recommProHolder.nameView = (TextView) convertView.findViewById(R.id.tvRocommProName);
                        recommProHolder.picView = (ImageView) convertView.findViewById(R.id.ivRecommProPic);
                        convertView.setTag(recommProHolder);
                    } else {
                        recommProHolder = (RecommDynamicHolder) convertView.getTag();
                    }
                    ShopGuideDynamicBean itemBean = (ShopGuideDynamicBean) recommAdapter.getItem(position);
                    StringUtils2.setText(recommProHolder.nameView, itemBean.getDynamicTitle());
                    String[] dynamicPics = itemBean.getDynamicPicUrl();
                    String dynamicPic = dynamicPics != null && dynamicPics.length > 0 ? dynamicPics[0] : "";
                    ImageLoader.getInstance().displayImage(dynamicPic, R.drawable.list_loading_goods2, recommProHolder.picView);
                    return convertView;
                }
            });
            egRecommDynamicList.setAdapter(recommAdapter);
            egRecommDynamicList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    ShopGuideDynamicBean itemBean = (ShopGuideDynamicBean) recommAdapter.getItem(arg2);
                    PageNavigator.openShopGuideDynamicDetail(ShopGuideDynamicDetailActivity.this,itemBean.getDynamicId(),-1);
                }
            });
        }
    }


    /**
     * 初始化喜欢数据
     */
    private void initPraise(List<PraiseBean> praiseList, int praiseTotal) {
        if (praiseTotal <= 0) {
            pariseTotalLayout.setVisibility(View.GONE);
        } else {
            pariseTotalLayout.setVisibility(View.VISIBLE);
            if (praiseTotal > 6) {
                pariseTotalView.setVisibility(View.VISIBLE);
                pariseTotalView.setText("等" + praiseTotal + "人收藏");
            } else {
                pariseTotalView.setVisibility(View.INVISIBLE);
            }
            // A new adapter is set on each call, so the like response can replace the grid
            // directly.
            final DynamicDetailPraiseAdapter adapter = new DynamicDetailPraiseAdapter(this, praiseList);
            pariseGridView.setAdapter(adapter);
        }
    }

    /**
     * 初始化评论数量
     */
    private void initComment(int commentTotal) {
        totalCommentView.setText("全部评论(" + commentTotal + ")");
        if (commentTotal == 0) {
            commentToplayout.setVisibility(View.GONE);
        } else {
            commentToplayout.setVisibility(View.VISIBLE);
            if (commentTotal <= 6) {
                commentAllView.setVisibility(View.GONE);
            } else {
                commentAllView.setVisibility(View.VISIBLE);
            }
        }
        adapter.notifyDataSetChanged();
    }

    //推荐动态Holder
    private static class RecommDynamicHolder {
        TextView nameView;
        ImageView picView;
    }

    /**
     * 删除评论、删除回复及回复的广播接收器
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("DETELE_DYNAMIC_COMMENT")) {
                CommentBean comment = (CommentBean) intent.getSerializableExtra("model");
                showDeleteDialog(comment, DELETE_COMMENT);
            } else if (intent.getAction().equals("DETELE_DYNAMIC_REPLY")) {
                ReplyBean reply = (ReplyBean) intent.getSerializableExtra("model");
                showDeleteDialog(reply, DELETE_REPLY);
            } else if (intent.getAction().equals("REPLY_DYNAMIC_COMMENT")) {
                CommentBean comment = (CommentBean) intent.getSerializableExtra("model");
                if (isEnabledComment == 1) {
                    // Replies to comments are accepted only when commenting is enabled. A comment
                    // of type 0 just resets the input instead of starting a reply.
                    if (comment.getCommentType() == 0) {
                        hideSoftInputFromWindow();
                    } else {
                        replyInputHeader = "#回复#" + comment.getCommentName() + ":";
                        commentInputEdit.setHint(replyInputHeader);
                        replyId = comment.getCommentId();
                        long commentId = comment.getCommentId();
                        // Finds the comment's index by id for later reply insertion. If no id
                        // matches, parentPosition keeps its previous value.
                        for (int i = 0; i < commentBeen.size(); i++) {
                            if (commentBeen.get(i).getCommentId() == commentId) {
                                parentPosition = i;
                                break;
                            }
                        }
                        isToReply = false;
                        showSoftInputWindow();
                    }
                }
            } else if (intent.getAction().equals("REPLY_DYNAMIC")) {
                ReplyBean reply = (ReplyBean) intent.getSerializableExtra("model");
                // For a reply to a reply, the sender gives the parent comment's index, defaulting
                // to 0.
                parentPosition = intent.getIntExtra("parentPosition", 0);
                replyInputHeader = "#回复#" + reply.getFromName() + ":";
                commentInputEdit.setHint(replyInputHeader);
                replyId = reply.getReplyId();
                isToReply = true;
                showSoftInputWindow();
            }
        }
    };

    /**
     * 显示删除对话框
     *
     * @param o    CommentBean、ReplyBean
     * @param type 删除评论或回复
     */
    private void showDeleteDialog(final Object o, final int type) {
        dialog = new BaseDialog(this, R.layout.dialog_dynamic_detele, R.style.dialog_common) {
            @Override
            public void initView() {
                super.initView();
                TextView messageView = (TextView) findViewById(R.id.dialog_detele_message_tv);
                if (type == DELETE_COMMENT) {
                    messageView.setText("确定要删除该条评论吗，\n删除后将无法找回。");
                } else {
                    messageView.setText("确定要删除该条回复吗，\n删除后将无法找回。");
                }
                findViewById(R.id.dialog_cancel_btn).setOnClickListener(this);
                findViewById(R.id.dialog_submit_btn).setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.dialog_cancel_btn:
                        dialog.dismiss();
                        break;
                    case R.id.dialog_submit_btn:
                        if (type == DELETE_COMMENT) {
                            CommentBean comment = (CommentBean) o;
                            // Removal uses CommentBean equality against the list. The adapter is
                            // not notified here, and the reload after a successful delete rebuilds
                            // the list anyway.
                            commentBeen.remove(comment);
                            deleteComment(comment.getCommentId());
                        } else {
                            ReplyBean reply = (ReplyBean) o;
                            deleteReply(reply.getReplyId());
                        }
                        dialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        };
        dialog.init();
        // Dialog width is the screen width minus 60 px; for example, 1080 gives 1020.
        dialog.getWindow().setLayout(DensityUtils.getScreenWidth(this) - 60, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Shows the new dialog only if it is not already showing.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }


    /**
     * 删除评论
     */
    private void deleteComment(long commentId) {
        EasySupportApi.getInstance().deleteDynamicComment("" + AppSession.session.getCustomerId(), "" + commentId, new ResponseHandler(this, true) {
            @Override
            public void onApiResponse(ApiResponse response) throws Exception {
                ToastUtils.show(getContext(), "删除成功");
                initData();
            }

            @Override
            public void onFailure(int statusCode) {
            }
        });
    }

    /**
     * 删除回复
     */
    private void deleteReply(long replyId) {
        EasySupportApi.getInstance().deleteDynamicReply("" + AppSession.session.getCustomerId(), "" + replyId, new ResponseHandler(this, true) {
            @Override
            public void onApiResponse(ApiResponse response) throws Exception {
                ToastUtils.show(getContext(), "删除成功");
                initData();
            }

            @Override
            public void onFailure(int statusCode) {
            }
        });
    }

    /**
     * 提交评论
     */
    private void submitDynamicComment(final String content) {

        EasySupportApi.getInstance().submitDynamicComment("" + AppSession.session.getCustomerId(), dynamicId, content, new ResponseHandler(ShopGuideDynamicDetailActivity.this, true) {
            @Override
            public void onApiResponse(ApiResponse response) throws Exception {
                ToastUtils.show(getContext(), "评论成功");
                commentInputEdit.setText("");
                initData();
                Intent intent = new Intent();
                intent.setAction("UPDATE_FIRST_COMMENT");
                intent.putExtra("comment", content);
                sendBroadcast(intent);
                hideSoftInputFromWindow();
            }

            @Override
            public void onResult(ApiResponse response) {
                super.onResult(response);
            }

            @Override
            public void onFailure(int statusCode) {
            }
        });
    }

    /**
     * 提交回复
     */
    private void submitDynamicReply(String content, int contentType, final long replyId) {

        EasySupportApi.getInstance().submitDynamicReply("" + AppSession.session.getCustomerId(), replyId, contentType, content, new ResponseHandler(ShopGuideDynamicDetailActivity.this, true) {
            @Override
            public void onApiResponse(ApiResponse response) throws Exception {
                JsonHelper<ReplyBean> jsonHelper = new JsonHelper<>();
                ReplyBean replyBean = jsonHelper.fromJson(response.getResult(), ReplyBean.class);
                commentBeen.get(parentPosition).getReplyList().add(replyBean);
                adapter.notifyDataSetChanged();
                commentInputEdit.setText("");
                commentInputEdit.clearFocus();
                hideSoftInputFromWindow();
                // Drops the draft saved under this reply target, so reopening the same reply
                // starts empty.
                replyContentMap.put(replyId, null);
                replyContentMap.remove(replyId);
            }

            @Override
            public void onResult(ApiResponse response) {
                super.onResult(response);
            }

            @Override
            public void onFailure(int statusCode) {
            }
        });
    }

    /**
     * 提交赞
     */
    private void submitDynamicPraise(int likeState) {
        EasySupportApi.getInstance().submitDynamicPraiseWithCallback("" + AppSession.session.getCustomerId(), dynamicId, likeState, new ResponseHandler(ShopGuideDynamicDetailActivity.this, true) {
            @Override
            public void onApiResponse(ApiResponse response) throws Exception {
                JsonHelper<PraiseBean> jsonHelper = new JsonHelper<>();
                List<PraiseBean> praises = jsonHelper.parseList(response.getString("praiseList"), PraiseBean.class);
                int praiseTotal = response.getInt("praiseTotal");
                initPraise(praises, praiseTotal);
            }

            @Override
            public void onResult(ApiResponse response) {
                super.onResult(response);
            }

            @Override
            public void onFailure(int statusCode) {
            }

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "动态详情");
        IntentFilter filter = new IntentFilter();
        filter.addAction("DETELE_DYNAMIC_COMMENT");
        filter.addAction("DETELE_DYNAMIC_REPLY");
        filter.addAction("REPLY_DYNAMIC_COMMENT");
        filter.addAction("REPLY_DYNAMIC");
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver that onResume registered.
        unregisterReceiver(receiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked: 2 refetches the detail, and any other value leaves the
        // page as it is.
        switch (resultCode) {
            case 2://刷新界面
                getDynamicDetail();
                break;
            default:
                break;
        }
    }
}
