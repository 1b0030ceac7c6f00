/*
 * Builds a promotion block: a header with a status line or a live countdown, and a horizontal list
 * of goods with a more entry. createView inflates the layout once and binds its views. bindData
 * must follow it, because bindData writes to those views and startCountDown reads contentView.
 * Countdown timers are kept in the outer BaseRecyclerAdapter by module id, so each module gets one
 * timer however often it is rebound, and each tick writes only while this holder still shows that
 * module. A tap on a goods item opens its detail page, and a tap on the last item opens the whole
 * promotion.
 */
package app.zalletix.client.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.client.model.javabean.customizedView.PromotionpBean;
import app.zalletix.cache.core.AppSession;
import app.zalletix.client.utils.PriceFormatter;
import app.zalletix.client.view.customizedView.SpaceItemDecoration;
import app.zalletix.client.view.homepage.customadapter.adapter.BaseRecyclerAdapter;
import app.zalletix.client.view.homepage.customadapter.bean.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.LogUtil;
import com.sylarix.module.base.BaseActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 大图横滑(左右滑动)
 */
public class PromotionWithBigPicLeftSlideHolder {

    /**
     * View types that the list adapter maps to layouts. convert fills no data for TYPE_MORE items.
     */
    public static final int TYPE_GOODS = 1;
    public static final int TYPE_MORE = 2;

    @Bind(R.id.module_icon_iv)
    ImageView mModuleIconIv;
    @Bind(R.id.module_title_tv)
    TextView mModuleTitleTv;
    @Bind(R.id.module_more_tv)
    TextView mModuleMoreTv;
    @Bind(R.id.remain_time_tv)
    TextView mRemainTimeTv;
    @Bind(R.id.module_head_rl)
    View mModuleHeadRl;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private Context context;
    private LayoutInflater inflater;
    private View contentView;
    private PromotionpBean promotion;
    /**
     * Outer adapter passed in at construction. It stores the countdown timers by module id.
     */
    private BaseRecyclerAdapter adapter;
    /**
     * Kept so the spacing decoration is added only once. RecyclerView stacks every decoration it
     * is given, so adding one on each bind would widen the gaps every time.
     */
    private SpaceItemDecoration spaceDecoration;

    public void bindExtras(Map extras) {

    }

    public PromotionWithBigPicLeftSlideHolder(Context context, BaseRecyclerAdapter adapter) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.adapter = adapter;
    }

    public View createView() {

        // The view is inflated once and reused on later calls, while ButterKnife binding runs on
        // every call.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.item_custom_page_promotion_with_left_slide, null);
        }

        ButterKnife.bind(this,contentView);
        return contentView;
    }

    public void bindData(BaseDataBean<PromotionpBean> promotionpBeanBaseDataBean) {
        LogUtil.error("PromotionWithBigPicLeftSlideView:" + promotionpBeanBaseDataBean.toString());
        promotion = promotionpBeanBaseDataBean.getData();

        // Status 1, 3 or 4 shows the server's status text, and status 2 starts or reuses a
        // countdown. Any other status leaves the text as it was.
        mRemainTimeTv.setVisibility(View.VISIBLE);
        mModuleMoreTv.setVisibility(View.GONE);
        if (promotion.getPromotionStatus() == 1 || promotion.getPromotionStatus() == 3 || promotion.getPromotionStatus() == 4) {
            mRemainTimeTv.setText(promotion.getPromotionStatusInfo());
        } else if (promotion.getPromotionStatus() == 2) {
            startCountDown(promotion);
        }

        // A new adapter is set on every bind. The 5-unit spacing decoration is added only once.
        PromotionWithBigPicLeftSlideAdapter promotionAdapter = new PromotionWithBigPicLeftSlideAdapter(promotion.getModularDataList());
        mRecyclerView.setHasFixedSize(true);
        // Keeps up to 10 recycled views of view type 0 in the pool.
        mRecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 10);
        if (spaceDecoration == null) {
            spaceDecoration = new SpaceItemDecoration(5);
            mRecyclerView.addItemDecoration(spaceDecoration);
        }
        //child linear layout manager
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(promotionAdapter);
        mRecyclerView.setFocusable(false);
        promotionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every position except the last opens that goods item's detail page by its local
                // item id. The last position opens the promotion for the session's store. With
                // four entries, positions 0 to 2 open goods and position 3 opens the promotion.
                // The context must be a BaseActivity.
                List<PromotionpBean.PromotionpItemBean> data = promotion.getModularDataList();
                if (position < data.size() - 1) {
                    PageNavigator.openProductDetail((BaseActivity) context, String.valueOf(data.get(position).getLocalItemId()));
                } else {
                    PageNavigator.openPromotionItem((BaseActivity) context, promotion.getPromotionId(), AppSession.session.getGuideBean().getStoreId());
                }
            }
        });
    }

    /**
     * Clears the ButterKnife fields, so bindData fails after this until createView binds the views
     * again.
     */
    public void unbind() {
        ButterKnife.unbind(this);
    }

    private void startCountDown(PromotionpBean promotion) {
        //异步倒计时
        if (adapter.getTimer(promotion.getModularId()) == null) {
            final TextView remainTimeView = ButterKnife.findById(contentView, R.id.remain_time_tv);

            //计算现在距离活动结束的秒数
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                // Both times are parsed with the same pattern, so the gap is measured against the
                // server's time, not the device's. A parse failure stores no timer, and the next
                // bind tries again.
                final Date endDate = formatter.parse(this.promotion.getEndTime());
                Date currentDate = formatter.parse(this.promotion.getServerTime());
                // The remaining time is cut to whole seconds, and the timer then runs that many
                // seconds with one-second ticks. An end 90 seconds after server time gives a 90000
                // ms timer.
                long time = (endDate.getTime() - currentDate.getTime()) / 1000;

                final String modularId = promotion.getModularId();

                CountDownTimer timer = new CountDownTimer(time * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // The holder may now show another module, so a tick writes only when the
                        // current module id matches the one this timer was made for.
                        if (PromotionWithBigPicLeftSlideHolder.this.promotion.getModularId().equals(modularId)) {
                            remainTimeView.setText(SpanUtils.colorFrom(formatRemainTime(millisUntilFinished / 1000),
                                    context.getResources().getColor(R.color.main_color), 4));
                        }

                    }

                    @Override
                    public void onFinish() {
                        // The same module check applies here. The line then shows the end time as
                        // month, day and hour:minute, followed by the 结束 suffix.
                        if (PromotionWithBigPicLeftSlideHolder.this.promotion.getModularId().equals(modularId)) {
                            SimpleDateFormat formatter = new SimpleDateFormat("MM月dd号 HH:mm结束");
                            String activityEnd;
                            try {
                                activityEnd = formatter.format(endDate);
                                remainTimeView.setText(activityEnd);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                };
                timer.start();
                // Stored after start, so later binds of the same module find this timer.
                adapter.putTimer(this.promotion.getModularId(), timer);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Splits the seconds into days, hours, minutes and seconds, and shows days only when there is
     * at least one. Hours are never padded; minutes are padded only when hours are nonzero, and
     * seconds only when minutes are nonzero. For 90061 seconds this gives 1 day, 1 hour, 1 minute
     * and 1 second, shown as 剩余时间 1天 1:01:01.
     */
    private String formatRemainTime(Long seconds) {
        long days = seconds / 86400;            //转换天数
        long hours = (seconds - days * 86400) / 3600;        //转换小时
        long minutes = (seconds - days * 86400 - hours * 3600) / 60;        //转换分钟
        long second = seconds - days * 86400 - hours * 3600 - minutes * 60;        //转换秒
        StringBuffer remainTime = new StringBuffer();
        if (days >= 1) {
            remainTime.append(days + "天 ");
        }
        remainTime.append(hours + ":");
        if (hours > 0 && minutes <= 9) {
            remainTime.append("0" + minutes + ":");
        } else {
            remainTime.append(minutes + ":");
        }
        if (minutes > 0 && second <= 9) {
            remainTime.append("0" + second);
        } else {
            remainTime.append(second);
        }
        return "剩余时间 " + remainTime.toString();
    }

    public class PromotionWithBigPicLeftSlideAdapter extends BaseMultiItemQuickAdapter<PromotionpBean.PromotionpItemBean, BaseViewHolder> {

        public PromotionWithBigPicLeftSlideAdapter(List<PromotionpBean.PromotionpItemBean> promotionpItemBeen) {
            super(promotionpItemBeen);
            // Registers one layout per view type. BaseMultiItemQuickAdapter picks the layout from
            // each item's type.
            addItemType(TYPE_GOODS, R.layout.item_big_pic_left_slide_goods_view);
            addItemType(TYPE_MORE, R.layout.item_promotion_more);

        }

        @Override
        protected void convert(BaseViewHolder helper, PromotionpBean.PromotionpItemBean item) {
            // Only goods items are filled. Their child views are looked up again on every convert
            // rather than cached in the holder.
            switch (helper.getItemViewType()) {
                case TYPE_GOODS:
                    View view = helper.getConvertView();
                    ImageView goodsPic = (ImageView) ButterKnife.findById(view, R.id.goods_pic);
                    TextView title = (TextView) ButterKnife.findById(view, R.id.title);
                    TextView memberPrice = (TextView) ButterKnife.findById(view, R.id.member_price_2);
                    TextView price = (TextView) ButterKnife.findById(view, R.id.price);
                    TextView discount = (TextView) ButterKnife.findById(view, R.id.discount);
                    ImageView goodsState = (ImageView) ButterKnife.findById(view, R.id.goods_state);
                    TextView isPreSale = (TextView) ButterKnife.findById(view, R.id.is_pre_sale);

                    // Title, prices and picture are set only when present, so an empty value
                    // leaves whatever the reused view last showed.
                    if (!StringUtils2.isEmpty(item.getTitle())) {
                        title.setText(item.getTitle());
                    }
                    if (!StringUtils2.isEmpty(item.getMemberPrice())) {
                        memberPrice.setText("¥" + item.getMemberPrice());

                    }
                    if (!StringUtils2.isEmpty(item.getPrice())) {
                        price.setText("原价：¥" + item.getPrice());
                        // Draws the original price with a strike-through next to the member price.
                        price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                    }
                    if (!StringUtils2.isEmpty(item.getPicUrl())) {
                        ImageLoader.getInstance().displayImage(item.getPicUrl(), R.drawable.list_loading_goods2, goodsPic);

                    }

                    if (!StringUtils2.isEmpty(item.getDiscount())) {
                        String discountStr = PriceFormatter.formatPrice(item.getDiscount());
                        // A discount that formats to zero or to empty hides the badge, as does an
                        // empty discount.
                        if (!StringUtils2.isEmpty(discountStr) && NumberUtils.toDouble(discountStr) != 0) {
                            discount.setText(discountStr + "折");
                            discount.setVisibility(View.VISIBLE);
                        } else {
                            discount.setVisibility(View.GONE);
                        }
                    } else {
                        discount.setVisibility(View.GONE);
                    }

                    if (!StringUtils2.isEmpty(item.getItemStatus() + "")) {
                        // Status 0 hides the goods state badge, and any other status shows it.
                        if (item.getItemStatus() == 0) {
                            goodsState.setVisibility(View.GONE);
                        } else {
                            goodsState.setVisibility(View.VISIBLE);
                        }
                    }
                    if (!StringUtils2.isEmpty(item.getIsPreSale() + "")) {
                        if (item.getIsPreSale() == 1) {//==1预售
                            isPreSale.setVisibility(View.VISIBLE);
                        } else {
                            isPreSale.setVisibility(View.GONE);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
