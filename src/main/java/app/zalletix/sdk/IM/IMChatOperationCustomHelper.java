/*
 * Customizes the chat page of the Alibaba mobile IM SDK through the callbacks of
 * IMChattingPageOperateion. It adds one location button to the reply bar; tapping it asks
 * LocationRequestManager for a fix and sends it as a geo message. Custom messages are turned into
 * an IMMessageModel by IMMessageConverter, and the model's type picks both the bubble layout built
 * in getCustomMessageView and the screen or action chosen in onCustomMessageClick. The lat, lng
 * and add fields carry the last location fix between the location callback and the fallback send
 * in onReplyBarItemClick. Most other hooks return 0, false or null, which hands that behaviour
 * back to the SDK.
 */
package app.zalletix.sdk.IM;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.a15860.sdk.IM.ContactManager;
import app.zalletix.a15860.sdk.IM.CustomerSession;
import app.zalletix.a15860.sdk.IM.IMManager;
import app.zalletix.a15860.sdk.IM.IMMessageConverter;
import app.zalletix.cache.core.App;
import app.zalletix.client.model.javabean.homepage.ArticleInfoBean;
import app.zalletix.client.utils.AppCache;
import app.zalletix.a15860.view.coupon.NewCouponActivity;
import app.zalletix.a15860.view.coupon.VoucherDetailNewActivity;
import app.zalletix.a15860.view.customView.ReimbursedDialog;
import app.zalletix.a15860.view.found.BasicMapActivity;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageOperateion;
import com.alibaba.mobileim.aop.model.GoodsInfo;
import com.alibaba.mobileim.aop.model.ReplyBarItem;
import com.alibaba.mobileim.channel.util.YWLog;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWGeoMessageBody;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageChannel;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.LogUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import welrevio.amapcenter.LocationInfo;
import welrevio.amapcenter.LocationRequestManager;
import welrevio.amapcenter.OnceLocationBusiness;

import org.greenrobot.eventbus.EventBus;

public class IMChatOperationCustomHelper extends IMChattingPageOperateion {
    /**
     * Values compared against IMMessageModel.getType(). Types 0 and 1 share the coupon bubble and
     * click branch, and types 3 and 6 share the goods bubble and product-detail navigation.
     */
    public static final int MODEL_TYPE_COUPON = 0;
    public static final int MODEL_TYPE_VOUCHER = 1;
    public static final int MODEL_TYPE_ARTICLE = 2;
    public static final int MODEL_TYPE_GOODS = 3;
    public static final int MODEL_TYPE_TEXT = 4;
    public static final int MODEL_TYPE_IMAGE = 5;
    public static final int MODEL_TYPE_GOODS_LOOKING = 6;
    public static final int MODEL_TYPE_CONTACT_SERVICE = 7;
    /**
     * The last location fix, written by the location callback and read by the fallback send.
     * Before any fix arrives they hold 0, 0 and null, so sendGeoMessage sends nothing for them.
     */
    private double lat;
    private double lng;
    private String add;
    private DecimalFormat df = new DecimalFormat("0.00");
    private static final String TAG = IMChatOperationCustomHelper.class
            .getSimpleName();
    /**
     * 定位item的id
     */
    private static int ITEM_ID_1 = 1;

    public IMChatOperationCustomHelper(Pointcut pointcut) {
        super(pointcut);
    }

    // /////////////////////////////////////////////功能性///////////////////////////////////////////////////////////////

    /**
     * 点击url时回调，处理后返回true，不处理则返回false
     */
    @Override
    public boolean onUrlClick(Fragment fragment, YWMessage message, String url,
                              YWConversation conversation) {
        // Any URL tapped in a message is handed to the system as an ACTION_VIEW intent, from the
        // fragment's host activity.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        fragment.getActivity().startActivity(intent);
        // Always returning true reports every URL click as handled, so the SDK's own URL handling
        // is never used.
        return true;
    }

    /**
     * 设置底部输入栏的自定义按钮
     *
     * @param fragment
     * @param conversation 会话
     * @return 按钮列表
     */
    @Override
    public List<ReplyBarItem> getReplybarItems(Fragment fragment, YWConversation conversation) {
        // The list holds exactly one button, the location item, whose id is the one
        // onReplyBarItemClick checks.
        List<ReplyBarItem> replyBarItems = new ArrayList<ReplyBarItem>();
        ReplyBarItem locationItem = new ReplyBarItem();
        locationItem.setItemId(ITEM_ID_1);
        locationItem.setItemImageRes(R.drawable.ic_im_location);
        locationItem.setItemLabel("地址");
        replyBarItems.add(locationItem);
        return replyBarItems;
    }

    /**
     * 底部输入栏的自定义按钮被点击时回调。
     */
    @Override
    public void onReplyBarItemClick(Fragment fragment, ReplyBarItem item,
                                    final YWConversation conversation) {
        // Only the location button is handled; clicks on any other item id do nothing.
        if (item.getItemId() == ITEM_ID_1) {
            // 发送地理位置消息
            LocationRequestManager.getInstance().requestLocation(fragment.getActivity(), new OnceLocationBusiness.LocationInfoListener() {
                @Override
                public void getLocation(LocationInfo locationInfo) {
                    // Stores the result in fields and sends it once the location result arrives.
                    lat = locationInfo.getLatitude();
                    lng = locationInfo.getLongitude();
                    add = locationInfo.getAddress();
                    sendGeoMessage(conversation, lat, lng, add);
                }
            });
            // A request within a minute of the last one is dropped without a callback; the fix
            // that the last one stored is sent instead.
            if (!LocationRequestManager.getInstance().isEnabled()) {
                // If this path runs before any fix has ever been stored, lat and lng are still 0
                // and add is null, so sendGeoMessage sends nothing.
                sendGeoMessage(conversation, lat, lng, add);
            }
        }
    }

    /**
     * 设置快捷回复的自定义View，需要返回自定义View，获取时机为：loadView，如果不需要，则返回0
     *
     * @param conversation 会话
     * @return
     */
    @Override
    public int getFastReplyResId(YWConversation conversation) {
        return 0;
    }

    /**
     * 点击了快捷回复的自定义View时回调
     *
     * @param fragment     会话界面的Fragment
     * @param conversation 会话
     * @return 不处理，返回false
     * 处理了，返回true
     */
    @Override
    public boolean onFastReplyClick(Fragment fragment, YWConversation conversation) {
        return false;
    }

    /**
     * 获取录音对应的自定义的layout resId，获取时机为loadView，需要返回自定义的layout resId，如果不需要录音，则返回0
     *
     * @return
     */
    @Override
    public int getRecordResId(YWConversation conversation) {
        return 0;
    }

    /**
     * 点击了录音的自定义View时回调
     *
     * @param fragment
     * @param conversation
     * @return 不处理，返回false
     * 处理了，返回true
     */
    @Override
    public boolean onRecordItemClick(Fragment fragment, YWConversation conversation) {
        return false;
    }

    /**
     * 发送地理位置消息
     */
    public static void sendGeoMessage(YWConversation conversation, double lat, double lng, String addresstr) {
        // A fix is sent unless it is completely empty. For example, lat 0, lng 0 and an empty
        // address is dropped, while lat 0, lng 0 with a non-empty address is still sent.
        if (lat != 0 || lng != 0 || !StringUtils2.isEmpty(addresstr)) {
            // The geo message goes out through the conversation's own sender, and the null
            // callback means success or failure of the send is not reported back here.
            conversation.getMessageSender().sendMessage(
                    YWMessageChannel.createGeoMessage(lat, lng, addresstr), 120, null);
        }
    }

    /**
     * 地理位置消息气泡展示View，获取时机为loadView，需要返回自定义的View。为null，则使用默认展示
     *
     * @param fragment
     * @return
     */
    @Override
    public View getCustomGeoMessageView(Fragment fragment, YWMessage message) {
        // The cast assumes the SDK calls this only for messages whose body is a YWGeoMessageBody.
        String address = ((YWGeoMessageBody) message.getMessageBody())
                .getAddress();
        YWLog.i("test", address);
        // The layout is inflated with the application context and no parent, and only its content
        // text is filled, with the stored address.
        LinearLayout view = (LinearLayout) View.inflate(App.getContext(),
                R.layout.im_geo_message_layout, null);
        TextView content = (TextView) view.findViewById(R.id.content);
        content.setText(address);
        return view;
    }

    /*
    * 自定义消息的气泡View，获取时机为loadView，需要返回自定义的View。为null，则使用默认展示
    * */
    @Override
    public View getCustomMessageView(Fragment fragment, YWMessage message) {
        ViewGroup viewGroup=null;
        IMMessageModel model=IMMessageConverter.toMessageModel(message);
        // A message that the converter cannot turn into a model returns null, which per the
        // comment above makes the SDK show its default bubble.
        if (model == null) {
            return viewGroup;
        }
        LogUtil.error(model.toString());
        String authorId = message.getAuthorUserId(); // 消息的发送者
        ContactInfo guideContact = ContactManager.getInstance().getGuiderContact(); // 当前会话中的对方
        ContactInfo selfContact = ContactManager.getInstance().getSelfContact(); // 当前会话中的自己
        // 客服发送的消息也显示在左侧
        String customerId = CustomerSession.getCustomerServiceId();
        if (model.getType() == MODEL_TYPE_COUPON||model.getType() == MODEL_TYPE_VOUCHER) {
            //代金券优惠券
            viewGroup=(ViewGroup) getCouponViewGroup(fragment,model);
        }else if (model.getType() == MODEL_TYPE_ARTICLE){
            //文章
            viewGroup=(ViewGroup) View.inflate(fragment.getActivity(), R.layout.item_im_message_article,null);
            ImageView ivArticlePic =(ImageView) viewGroup.findViewById(R.id.iv_article_pic);
            ImageLoader.getInstance().displayImage(model.getPicUrl(),ivArticlePic);
            TextView tvArticleTitle=(TextView) viewGroup.findViewById(R.id.tv_article_title);
            tvArticleTitle.setText(model.getTitle());
        }else if (model.getType() == MODEL_TYPE_GOODS||model.getType() == MODEL_TYPE_GOODS_LOOKING) {
            //商品 商品浏览
            if (guideContact != null&&(authorId.equals(guideContact.getUserId())||authorId.equals(customerId))) {
                viewGroup=(ViewGroup) View.inflate(fragment.getActivity(), R.layout.item_im_message_goods_left,null);
                getGoodsView(model,viewGroup);
            }else if (selfContact != null&&authorId.equals(selfContact.getUserId())) {
                viewGroup=(ViewGroup) View.inflate(fragment.getActivity(), R.layout.item_im_message_goods_right,null);
                getGoodsView(model,viewGroup);
            }
        }else if (model.getType() == MODEL_TYPE_TEXT) {
            //自定义 文字
            viewGroup=(ViewGroup) View.inflate(fragment.getActivity(), R.layout.item_im_message_text, null);
            TextView tvMessageTxt= (TextView) viewGroup.findViewById(R.id.item_im_message_text_tv);
            tvMessageTxt.setText(model.getTitle());

        }else if (model.getType() == MODEL_TYPE_IMAGE) {
            //图片
            viewGroup = (ViewGroup) View.inflate(fragment.getActivity(), R.layout.item_im_message_image, null);
            ImageView img = (ImageView) viewGroup.findViewById(R.id.im_imageview);
            // The placeholder drawable is shown until the image from picUrl has loaded.
            ImageLoader.getInstance().displayImage(model.getPicUrl(), R.drawable.list_loading_goods2,img);

        } else if (model.getType() == MODEL_TYPE_CONTACT_SERVICE) {
            viewGroup=(ViewGroup) View.inflate(fragment.getActivity(), R.layout.item_im_message_contact_service,null);
            TextView tvContactService=(TextView) viewGroup.findViewById(R.id.item_im_message_contact_service_tv);
            ImageView ivContactService=(ImageView) viewGroup.findViewById(R.id.item_im_message_contact_service_iv);
            // The image is loaded only when a picture URL is present. The title goes through
            // StringUtils2.setText rather than TextView.setText.
            if (!StringUtils2.isEmpty(model.getPicUrl())){
                ImageLoader.getInstance().displayImage(model.getPicUrl(),R.drawable.list_loading_goods2,ivContactService);
            }
            StringUtils2.setText(tvContactService,model.getTitle());
        }
        // Any type not matched above also leaves viewGroup null here.
        return viewGroup;
    }

    private ViewGroup getCouponViewGroup(Fragment fragment, IMMessageModel model){
        // Builds the shared bubble for types 0 and 1, using the fragment's activity as the
        // inflation context.
        ViewGroup viewGroup=(ViewGroup) View.inflate(fragment.getActivity(), R.layout.item_im_message_coupon,null);
        //优惠券的提示语
        TextView tvNoticeTips=(TextView)viewGroup.findViewById(R.id.notice_tips_tv);
        // The notice sentence is chosen by type, so type 0 and type 1 bubbles differ in this line.
        if (model.getType() == MODEL_TYPE_COUPON){
            tvNoticeTips.setText("送您一张代金券，快去看看吧~");
        }else if (model.getType() == MODEL_TYPE_VOUCHER){
            tvNoticeTips.setText("送您一张优惠券，快去看看吧~");
        }
        //优惠券的面值
        TextView tvCouponValue=(TextView)viewGroup.findViewById(R.id.item_im_message_coupon_value_tv);
        //优惠券的名称
        TextView tvCouponCategoryName=(TextView)viewGroup.findViewById(R.id.item_im_message_coupon_name_tv);
        //优惠券的使用范围提示
        TextView tvCouponUserangTips=(TextView)viewGroup.findViewById(R.id.item_im_message_coupon_userang_tv);

        // INVISIBLE rather than GONE keeps the value's space in the layout when no amount is
        // given.
        if(StringUtils2.isEmpty(model.getCouponValue())){
            tvCouponValue.setVisibility(View.INVISIBLE);
        }else{
            tvCouponValue.setVisibility(View.VISIBLE);
            // The amount is prefixed with the RMB string resource read from the view's context.
            tvCouponValue.setText(tvCouponValue.getContext().getString(R.string.RMB)+model.getCouponValue());
        }
        // A message with no amount whose title contains both fixed phrases is a generic gift
        // notice. Its name line is replaced by a fixed label for the type, and the hint by a fixed
        // prompt to view details.
        if(StringUtils2.isEmpty(model.getCouponValue())&&model.getTitle().contains("赶紧来看看~")&&model.getTitle().contains("给您赠送了一张")){
            if (model.getType() == MODEL_TYPE_COUPON){
                tvCouponCategoryName.setText("代金券");
            }else if (model.getType() == MODEL_TYPE_VOUCHER){
                tvCouponCategoryName.setText("优惠券");
            }
            tvCouponUserangTips.setText("点击查看详情");
        }else{
            // Otherwise the title becomes the coupon name and the remark fills the usage-range
            // hint.
            tvCouponCategoryName.setText(model.getTitle());
            StringUtils2.setText(tvCouponUserangTips,model.getRemark());
        }
        return viewGroup;
    }

    private void getGoodsView(IMMessageModel model, ViewGroup viewGroup) {
        // Fills one goods bubble, left or right; both layouts are expected to contain the same
        // view ids.
        LogUtil.debug(TAG, "itemType:" + model.getItemType());

        ImageView ivGoodsPic=(ImageView)viewGroup.findViewById(R.id.iv_goods_pic);
        ImageLoader.getInstance().displayImage(model.getPicUrl(),ivGoodsPic);
        TextView tvGoodsName=(TextView) viewGroup.findViewById(R.id.tv_goods_name);
        String content=model.getTitle();
        // Titles longer than 26 characters are cut, so a 30-character title shows its first 26
        // characters plus "...", 29 in all.
        if (content.length()>26){
            content=content.substring(0,26)+"...";
        }
        tvGoodsName.setText(content);
        TextView tvGoodsprice=(TextView) viewGroup.findViewById(R.id.tv_goods_price);
        // The price is shown as the yuan sign followed by the model's price as given, with no
        // formatting.
        tvGoodsprice.setText("¥"+model.getPrice());
    }

    /*
      自定义消息的点击事件，获取时机为loadView
      @param1 fragment 聊天窗口的Fragment
      @param2 message 自定义消息
     */
    @Override
    public void onCustomMessageClick(Fragment fragment, YWMessage message) {
        IMMessageModel model=IMMessageConverter.toMessageModel(message);
        if (model!=null){
            LogUtil.debug(TAG, "model:" + model);
            if (model.getType() == MODEL_TYPE_COUPON||model.getType() == MODEL_TYPE_VOUCHER) {
                //代金券优惠券
                String recordId = model.getRecordId();
                // Model type 0 is passed on as CouponType 1 and type 1 as CouponType 3.
                int couponType = model.getType() == MODEL_TYPE_COUPON ? 1 : 3;
                // A record id opens the detail screen for that one record; without one, the coupon
                // list for the same CouponType opens.
                if (!StringUtils2.isEmpty(recordId)) {
                    Intent intent = new Intent(fragment.getActivity(), VoucherDetailNewActivity.class);
                    intent.putExtra("CouponType", couponType);
                    intent.putExtra("recordId", recordId);
                    fragment.getActivity().startActivity(intent);
                } else {
                    Intent intent2 = new Intent(fragment.getActivity(), NewCouponActivity.class);
                    intent2.putExtra("CouponType", couponType);
                    fragment.getActivity().startActivity(intent2);
                }
            }else if (model.getType() == MODEL_TYPE_ARTICLE) {
                //文章
                PageNavigator.openWebUrl(fragment.getActivity(),model.getId()+"");
            }else if (model.getType() == MODEL_TYPE_GOODS||model.getType() == MODEL_TYPE_GOODS_LOOKING) {
                //商品 商品浏览
                int storeId = AppCache.getCurrentStoreId(fragment.getActivity());
                // The product page opens with the model id and the store id cached for the current
                // activity, both as strings.
                PageNavigator.openProductDetailWithStore(fragment.getActivity(), String.valueOf(model.getId()), String.valueOf(storeId));
            }else if (model.getType() == MODEL_TYPE_IMAGE) {
                //图片
                if (!StringUtils2.isEmpty(model.getPicUrl())){
                    // The picture URL is passed to ReimbursedDialog as its QR string, so the
                    // dialog shows it in place of the bubble.
                    new ReimbursedDialog(fragment.getActivity()).setQRString(model.getPicUrl()).show();
                }
            }else if (model.getType() == MODEL_TYPE_CONTACT_SERVICE) {
                // The service button acts only while the customer-service session is open;
                // otherwise the user gets a toast saying the merchant has closed online service.
                if (CustomerSession.isServiceOpen()){
                    if (!StringUtils2.isEmpty(model.getUrl())){
                        // Nothing is sent when the model has no URL. When it has one, the model
                        // goes to IMManager as a service message first.
                        IMManager.getInstance().sendServiceMessage(model);
                        IMSourceType sourceType = new IMSourceType();
                        // Source 2 is posted on the default EventBus after the send, so
                        // subscribers learn where the service request came from.
                        sourceType.setSource(2);
                        EventBus.getDefault().post(sourceType);
                    }
                }else {
                    ToastUtils.show(fragment.getActivity(),"商家已关闭在线客服");
                }

            }

        }

    }

    private ArticleInfoBean trasferToArticleInfoModel(IMMessageModel imMessageModel){
        ArticleInfoBean infoModel=new ArticleInfoBean();
        infoModel.setArticleId(imMessageModel.getId()+"");
        infoModel.setTitle(imMessageModel.getTitle());
        infoModel.setPicUrl(imMessageModel.getPicUrl());
        return infoModel;
    }

    /**
     * 自定义消息的长点击事件，获取时机为loadView
     *
     * @param fragment
     * @param message  自定义消息
     */
    @Override
    public void onCustomMessageLongClick(Fragment fragment, YWMessage message) {

    }

    /**
     * 地理位置消息的点击事件
     *
     * @param fragment
     * @param message  地理位置消息
     */
    @Override
    public void onGeoMessageClick(Fragment fragment, YWMessage message) {
        // The map screen reads the message's latitude, longitude and address from these three
        // extra keys.
        Intent intent = new Intent(fragment.getActivity(), BasicMapActivity.class);
        YWGeoMessageBody geoMessage = (YWGeoMessageBody) message.getMessageBody();
        intent.putExtra("AMAP_LAT", geoMessage.getLatitude());
        intent.putExtra("AMAP_LNG", geoMessage.getLongitude());
        intent.putExtra("AMAP_ADDRESS", geoMessage.getAddress());
        // Unlike the other handlers, which start activities from the fragment's activity, this one
        // starts the map through the fragment itself.
        fragment.startActivity(intent);
    }

    /**
     * 地理位置消息的长按事件
     *
     * @param fragment
     * @param message  地理位置消息
     */
    @Override
    public void onGeoMessageLongClick(Fragment fragment, YWMessage message) {

    }

    @Override
    public boolean onMessageClick(Fragment fragment, YWMessage message) {
        // Returning false marks ordinary message clicks as not handled here, leaving them to the
        // SDK.
        return false;
    }

    @Override
    public boolean onMessageLongClick(Fragment fragment, YWMessage message) {
        // Returning false likewise leaves long presses on ordinary messages to the SDK.
        return false;
    }

    /**
     * 获取商品信息
     *
     * @param fragment
     * @param message
     * @param s
     * @param conversation
     * @return
     */
    @Override
    public GoodsInfo getGoodsInfoFromUrl(Fragment fragment, YWMessage message, String s, YWConversation conversation) {
        // Returning null supplies no goods details for any URL in a message.
        return null;
    }

    /**
     * 自定义URL的气泡View，获取时机为loadView
     *
     * @param fragment
     */
    @Override
    public View getCustomUrlView(Fragment fragment, YWMessage message, String s, YWConversation conversation) {
        // Null here means URL bubbles keep the SDK's default look.
        return null;
    }

    /**
     * 自定义无时间戳＋头像＋气泡的消息View，获取时机为loadView
     *
     * @param fragment
     * @param message
     */
    @Override
    public View getCustomMessageViewWithoutHead(Fragment fragment, YWMessage message, YWConversation conversation) {
        // Null gives no custom headless view, so every message keeps the timestamp, avatar and
        // bubble layout.
        return null;
    }

    /**
     * 是否使用自定义的来电页面
     *
     * @param fragment
     * @param message
     * @return
     */
    @Override
    public boolean useInCallMode(Fragment fragment, YWMessage message) {
        // Returning false keeps the SDK's own in-call page.
        return false;
    }

    /*
    * 当从客户自定义的功能，需要发送文本消息时，使用这个接口
    * */
    @Override
    public String messageToSendWhenOpenChatting(Fragment fragment, YWConversation conversation) {
        // Null means no text message is sent automatically when a chat opens.
        return null;
    }

    /**
     * 当从客户自定义的功能，需要发送消息时，使用这个接口
     *
     * @param fragment
     * @param conversation
     * @return
     */
    @Override
    public YWMessage ywMessageToSendWhenOpenChatting(Fragment fragment, YWConversation conversation) {
        // Null likewise means no prepared YWMessage is sent when a chat opens.
        return null;
    }
}
