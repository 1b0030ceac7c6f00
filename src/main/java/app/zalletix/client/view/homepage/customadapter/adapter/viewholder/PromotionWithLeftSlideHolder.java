/*
 * Renders one home-page promotion module: a header with a title, a clock icon and a status or
 * countdown line, above a horizontal RecyclerView of goods cards that may end with a "more" tile.
 * bindData stores the module in currentPromotion and hands the same object to the inner adapter,
 * whose bind callbacks read currentPromotion again in bindNormalHolder and bindMoreHolder. For an
 * ongoing promotion, startCountdown creates a CountDownTimer and registers it in the parent
 * BaseRecyclerAdapter under the module id; no further timer is created while getTimer returns one
 * for that id. Cart taps go through the SkuDialogController built in the constructor, and card and
 * tile taps navigate through PageNavigator.
 */
package app.zalletix.client.view.homepage.customadapter.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.cache.core.AppSession;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.client.model.javabean.customizedView.PromotionpBean;
import app.zalletix.client.model.javabean.customizedView.PromotionpBean.PromotionpItemBean;
import app.zalletix.a15860.model.modelWork.productList.GoodsTagHelper;
import app.zalletix.client.utils.PriceFormatter;
import app.zalletix.client.view.customizedView.SpaceItemDecoration;
import app.zalletix.client.view.homepage.customadapter.adapter.BaseRecyclerAdapter;
import app.zalletix.client.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.a15860.view.productDetail.ProDetailSkuDialog;
import app.zalletix.a15860.view.productDetail.widget.SkuDialogController;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.LogUtil;
import com.sylarix.module.base.BaseActivity;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class PromotionWithLeftSlideHolder {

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

    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_MORE = 2;

    private Context context;
    /**
     * Records positions of this holder that have already taken the ongoing-promotion (status 2)
     * branch. Once a position is stored, later binds at that position skip the branch, so the
     * status line keeps whatever it last showed.
     */
    private SparseArray<PromotionpBean> startedPromotions = new SparseArray<>();
    /**
     * Holds the module last passed to bindData. The inner adapter's bind methods, the card and
     * more-tile click listeners and the countdown callbacks all read it when they run, not when
     * they were created.
     */
    private PromotionpBean currentPromotion;
    private GoodsTagHelper productListHelper;
    /**
     * Keeps countdown timers keyed by module id outside this holder, through getTimer and
     * putTimer.
     */
    private BaseRecyclerAdapter recyclerAdapter;
    /**
     * Opens the SKU dialog for addCar; it is built once per holder against the Activity passed in
     * as context.
     */
    private SkuDialogController addToCartHelper;

    PromotionWithLeftSlideAdapter promotionAdapter;

    /**
     * context must be an Activity, because the SKU dialog is built with a cast to Activity, and
     * the click handlers further cast it to BaseActivity. ButterKnife.bind has to run first, since
     * the following lines configure mRecyclerView, which it assigns.
     */
    public PromotionWithLeftSlideHolder(Context context, View itemView, BaseRecyclerAdapter recyclerAdapter) {
        this.context = context;
        this.recyclerAdapter = recyclerAdapter;
        ButterKnife.bind(this, itemView);
        productListHelper = new GoodsTagHelper(this.context);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(0));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(5));
        // The horizontal, non-reversed layout makes the goods cards scroll sideways.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setFocusable(false);

        // The inner adapter is created once here; bindData later refills it rather than replacing
        // it.
        promotionAdapter = new PromotionWithLeftSlideAdapter();
        mRecyclerView.setAdapter(promotionAdapter);

        addToCartHelper = new SkuDialogController(this.context, new ProDetailSkuDialog((Activity) this.context));
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Does nothing when the data bean holds null. position is the module's index in the outer list
     * and is used as the key for startedPromotions.
     */
    public void bindData(BaseDataBean<PromotionpBean> baseDataBean, int position) {
        this.currentPromotion = baseDataBean.getData();
        if (currentPromotion != null) {
            promotionAdapter.setData(currentPromotion);
            // setData only swaps the bean reference, so the list has to be told to redraw here.
            promotionAdapter.notifyDataSetChanged();

            // An empty title leaves the text the view already had.
            if (!StringUtils2.isEmpty(currentPromotion.getModularTitle())) {
                mModuleTitleTv.setText(currentPromotion.getModularTitle());
            }

            mModuleIconIv.setImageResource(R.drawable.ic_naozhong);
            // On every bind the clock icon is forced to a 20dp square with a 15dp left margin,
            // replacing whatever layout params the view had.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtils.dip2px(context, 20), DensityUtils.dip2px(context, 20));
            layoutParams.leftMargin = DensityUtils.dip2px(context, 15);
            mModuleIconIv.setLayoutParams(layoutParams);

            // For every non-null module the remaining-time line is shown and the more link hidden,
            // whatever the status.
            mRemainTimeTv.setVisibility(View.VISIBLE);
            mModuleMoreTv.setVisibility(View.GONE);

            //状态为1、3、4时直接显示状态说明
            if (currentPromotion.getPromotionStatus() == 1 || currentPromotion.getPromotionStatus() == 3 || currentPromotion.getPromotionStatus() == 4) {
                // Statuses 1, 3 and 4 show the server-supplied status text as it is, with no
                // timer.
                mRemainTimeTv.setText(currentPromotion.getPromotionStatusInfo());
            } else if (currentPromotion.getPromotionStatus() == 2 && startedPromotions.get(position) == null) {//活动中
                // Status 2 means the promotion is ongoing, and the position is recorded before
                // anything else so that a rebind at the same position does not enter this branch
                // again. Any other status, or status 2 at a position already recorded, leaves the
                // line unchanged.
                startedPromotions.put(position, currentPromotion);
                // An isShowPromotionTime of 1 starts a countdown; any other value blanks the line.
                if (currentPromotion.getIsShowPromotionTime() == 1) {
                    //显示活动剩余时间
                    startCountdown(currentPromotion);
                } else {
                    mRemainTimeTv.setText("");
                }
            }

        }
    }

    private void startCountdown(PromotionpBean item) {
        // Does nothing when the parent adapter already holds a timer for this module id, so only
        // the first holder that binds a module creates its timer. The times are read from
        // currentPromotion, which bindData set to the same object passed in as item.
        if (recyclerAdapter.getTimer(item.getModularId()) == null) {
            //倒计时
            LogUtil.debug(item.getModularTitle() + " ; " + item.getEndTime());
            // Both the end time and the server time must match this pattern. A ParseException
            // skips the timer entirely and leaves the status text as it was.
            final DateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                final Date endDate = dataFormat.parse(currentPromotion.getEndTime());
                Date serverDate = dataFormat.parse(currentPromotion.getServerTime());
                // Remaining whole seconds, measured against the server clock rather than the
                // device clock. For example, an end 90 seconds after the server time gives remain
                // 90 and a 90000 ms timer that ticks every second. If the end is not later than
                // the server time, the length is zero or negative, and Android's CountDownTimer
                // then calls onFinish at start, which shows the end time.
                long remain = (endDate.getTime() - serverDate.getTime()) / 1000;
                final String modularId = item.getModularId();
                CountDownTimer newTimer = new CountDownTimer(1000 * remain, 1000) {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onTick(long remain) {
                        // The timer holds this holder's views, so it writes only while the holder
                        // still shows the module the timer was started for; once the holder is
                        // rebound to another module, the ticks are ignored. The millisecond
                        // argument is cut down to whole seconds before formatting.
                        if (currentPromotion.getModularId().equals(modularId))
                            mRemainTimeTv.setText(SpanUtils.colorFrom(formatRemainTime(Long.valueOf(remain / 1000)), context.getResources().getColor(R.color.main_color), 4));
                    }

                    @Override
                    public void onFinish() {
                        // Replaces the countdown with the end moment, formatted as month, day and
                        // time followed by the word for "ended".
                        if (currentPromotion.getModularId().equals(modularId)) {
                            //格式化为结束时间
                            SimpleDateFormat dataFormat = new SimpleDateFormat("MM月dd号 HH:mm结束");
                            try {
                                String endTime = dataFormat.format(endDate);
                                mRemainTimeTv.setText(endTime);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                };
                newTimer.start();
                // Registering the timer under the module id is what makes the check at the top of
                // this method skip later calls for the same module.
                recyclerAdapter.putTimer(currentPromotion.getModularId(), newTimer);

            } catch (ParseException e) {
                // Unparseable times are only printed to the log.
                e.printStackTrace();
            }

        }

    }

    /**
     * Nulls the six header and list fields through ButterKnife; the inner card holders are bound
     * separately and are not touched here.
     */
    public void unbindViews() {
        ButterKnife.unbind(this);
    }

    public void handleExtras(Map extras) {

    }

    //格式化时间
    private String formatRemainTime(Long remain) {
        // Splits seconds into days, hours, minutes and seconds. For 90061 the parts are 1, 1, 1,
        // 1, giving 1天 1:01:01 after the remaining-time prefix. Minutes are zero-padded only when
        // hours are above zero, and seconds only when minutes are above zero, so 125 gives 0:2:05
        // and 5 gives 0:0:5.
        long day = remain / (3600 * 24);
        long hour = (remain - day * (3600 * 24)) / 3600;
        long minute = (remain - day * (3600 * 24) - hour * 3600) / 60;
        long second = remain - day * (3600 * 24) - hour * 3600 - minute * 60;
        StringBuffer sb = new StringBuffer();
        if (day >= 1) {
            sb.append(day + "天" + " ");
        }
        sb.append(hour + ":");
        if (hour > 0 && minute <= 9) {
            sb.append("0" + minute + ":");
        } else {
            sb.append(minute + ":");
        }
        if (minute > 0 && second <= 9) {
            sb.append("0" + second);
        } else {
            sb.append(second);
        }
        return "剩余时间 " + sb.toString();
    }

    /**
     * Feeds the horizontal list from the module held in bean. The actual binding is delegated to
     * the outer holder's bindNormalHolder and bindMoreHolder, which read currentPromotion, the
     * same object that bindData passes to setData.
     */
    class PromotionWithLeftSlideAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        PromotionpBean bean;

        PromotionWithLeftSlideAdapter() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Only stores the reference; the caller must notify the adapter afterwards, as bindData
         * does.
         */
        public void setData(PromotionpBean bean) {
            this.bean = bean;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View root;
            RecyclerView.ViewHolder mHolder;
            // Any view type other than TYPE_NORMAL gets the more tile.
            if (viewType == TYPE_NORMAL) {
                root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_promotion_with_left_slide, parent, false);
                mHolder = new NormalViewHolder(root);
            } else {
                root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_promotion_more, parent, false);
                mHolder = new MoreViewHolder(root);
            }
            return mHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof NormalViewHolder) {
                bindNormalHolder((NormalViewHolder) holder, position);
            } else if (holder instanceof MoreViewHolder) {
                bindMoreHolder((MoreViewHolder) holder);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // The more tile can only be the last position, and only when isShowMore is 1. With
            // three goods and isShowMore 1, the count is 4 and position 3 is the tile.
            if (bean != null && bean.getIsShowMore() == 1 && position == getItemCount() - 1) {
                return TYPE_MORE;
            }
            return TYPE_NORMAL;
        }

        @Override
        public int getItemCount() {
            // With no module the list is empty. Otherwise the count is the number of goods, plus
            // one for the trailing tile when isShowMore is 1. The goods list must be non-null
            // whenever bean is set.
            return bean == null ? 0 : bean.getIsShowMore() == 1 ? bean.getModularDataList().size() + 1 : bean.getModularDataList().size();
        }

        /**
         * Holds one goods card with two alternative layouts, a cart style with a cart button and a
         * plain style; bindNormalHolder shows one and hides the other.
         */
        class NormalViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.goods_pic)
            ImageView goodsPicIv;
            @Bind(R.id.title)
            TextView titleTv;
            @Bind(R.id.member_price_2)
            TextView memberPriceTv;
            @Bind(R.id.member_price_1)
            TextView memberPriceTv1;
            @Bind(R.id.price)
            TextView priceTv;
            @Bind(R.id.price_1)
            TextView priceTv1;
            @Bind(R.id.discount)
            TextView discountTV;
            @Bind(R.id.goods_state)
            ImageView goodsState;
            @Bind(R.id.goods_attribute)
            ImageView goodsAttributeIv;
            @Bind(R.id.left_slide_goods_ll)
            LinearLayout leftSlideGoodsLl;

            //加车样式
            @Bind(R.id.rlyt_add_car_style)
            RelativeLayout addCarStyle;
            @Bind(R.id.iv_add_car)
            ImageView addCarIv;
            @Bind(R.id.llyt_add_car)
            LinearLayout addCarLayout;

            //非加车样式
            @Bind(R.id.with_ad_ll)
            LinearLayout notAddCarStyle;

            public NormalViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            /**
             * Reads the item that bindNormalHolder stored in the button's tag, so that tag must be
             * set before any tap. An item that is not pre-sale and has status 0 opens the SKU
             * dialog for its local id. A non-zero status shows the out-of-stock toast, which takes
             * priority over pre-sale. A pre-sale item with status 0 gets the pre-sale toast.
             */
            @OnClick(R.id.llyt_add_car)
            public void addCar(View view) {
                PromotionpItemBean photo = (PromotionpItemBean) view.getTag(R.id.tag_position);
                if (photo.getIsPreSale() == 0 && photo.getItemStatus() == 0) {
                    addToCartHelper.showSkuDialog((Activity) context, view, photo.getLocalItemId());
                } else if (photo.getItemStatus() != 0) {
                    ToastUtils.show(context, "商品库存不足");
                } else {
                    ToastUtils.show(context, "预售商品暂无法加入购物车");
                }
            }
        }


        class MoreViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.layout_main)
            LinearLayout layout_main;

            public MoreViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }
        }

    }

    // 正常商品
    private void bindNormalHolder(PromotionWithLeftSlideAdapter.NormalViewHolder holder, final int position) {

        // position indexes currentPromotion's goods list directly; this lines up with the adapter
        // because the normal positions all come before the optional trailing tile.
        PromotionpItemBean json = (PromotionpItemBean) currentPromotion.getModularDataList().get(position);

        // addCar reads this tag back on a tap, and setting it on every bind keeps it pointing at
        // the item currently shown.
        holder.addCarLayout.setTag(R.id.tag_position, json);

        // 加车逻辑
        if (currentPromotion.getIsShowShoppingCart() == 1) {//是否显示加入至购物车按钮（0：不显示 1：显示）
            // An isShowShoppingCart of 1 selects the cart layout with a left-aligned title; any
            // other value selects the plain layout with a centred title.
            holder.titleTv.setGravity(Gravity.LEFT);

            holder.addCarStyle.setVisibility(View.VISIBLE);
            holder.notAddCarStyle.setVisibility(View.GONE);
            // The red icon uses the same test that addCar uses to open the dialog, so a gray icon
            // marks a card whose tap only shows a toast.
            if (json.getIsPreSale() == 0 && json.getItemStatus() == 0) {
                holder.addCarIv.setImageResource(R.drawable.ic_shopping_car_red);
            } else {
                holder.addCarIv.setImageResource(R.drawable.ic_shopping_car_gray);
            }
        } else {
            holder.titleTv.setGravity(Gravity.CENTER_HORIZONTAL);

            holder.notAddCarStyle.setVisibility(View.VISIBLE);
            holder.addCarStyle.setVisibility(View.GONE);
        }

        //标题
        if (!StringUtils2.isEmpty(json.getTitle())) {
            // Pre-sale titles get a four-character tag prefix, and the span colours exactly
            // characters 0 to 4, which is that tag.
            if (json.getIsPreSale() == 1) {
                SpannableString spannableString = SpanUtils.createColorSpan("[预售]" + json.getTitle(), "#ff5252", 0, 4);
                holder.titleTv.setText(spannableString);
            } else {
                holder.titleTv.setText(json.getTitle());
            }
        }

        //会员价
        if (!StringUtils2.isEmpty(json.getMemberPrice())) {
            // Each value fills one view in each layout, since either style may be the visible one.
            // An empty value leaves both views with their previous text.
            holder.memberPriceTv.setText("¥" + json.getMemberPrice());
            holder.memberPriceTv1.setText("¥" + json.getMemberPrice());
        }

        //原价
        if (!StringUtils2.isEmpty(json.getPrice())) {
            holder.priceTv.setText("原价：¥" + json.getPrice());
            // The original price is drawn struck through in both layouts.
            holder.priceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.priceTv1.setText("原价：¥" + json.getPrice());
            holder.priceTv1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }

        //图片
        if (!StringUtils2.isEmpty(json.getPicUrl())) {
            ImageLoader.getInstance().displayImage(json.getPicUrl(), R.drawable.list_loading_goods2, holder.goodsPicIv);
        }

        //折扣
        if (!StringUtils2.isEmpty(json.getDiscount())) {
            // The badge is hidden when the formatted discount is empty or parses to zero;
            // otherwise it is shown with the discount unit appended. An empty raw discount leaves
            // the badge as it was.
            String discount = PriceFormatter.formatPrice(json.getDiscount());
            if (StringUtils2.isEmpty(discount) || NumberUtils.toDouble(discount) == 0) {
                holder.discountTV.setVisibility(View.GONE);
            } else {
                holder.discountTV.setText(discount + "折");
                holder.discountTV.setVisibility(View.VISIBLE);
            }
        }

        //售罄和已下架
        if (!StringUtils2.isEmpty(json.getItemStatus() + "")) {
            // Statuses 1 and 2 choose between the two state badges, ic_yixiajia and ic_sale_out;
            // any other status hides the badge.
            if (json.getItemStatus() == 1) {
                holder.goodsState.setImageResource(R.drawable.ic_yixiajia);
                holder.goodsState.setVisibility(View.VISIBLE);
            } else if (json.getItemStatus() == 2) {
                holder.goodsState.setImageResource(R.drawable.ic_sale_out);
                holder.goodsState.setVisibility(View.VISIBLE);
            } else {
                holder.goodsState.setVisibility(View.GONE);
            }
        }


        if (!StringUtils2.isEmpty(json.getItemTradeType() + "")) {
            String bondedIconUrl = productListHelper.getBondedIconUrl();
            String directMailIconUrl = productListHelper.getDirectMailIconUrl();
            // Trade types "1" and "2" select the bonded or the direct-mail icon, each sized by the
            // helper before it loads; any other value hides the icon.
            if (json.getItemTradeType().equals("1")) {
                holder.goodsAttributeIv.setVisibility(View.VISIBLE);
                productListHelper.applyBondedIconSize(holder.goodsAttributeIv.getLayoutParams());
                ImageLoader.getInstance().displayImage(bondedIconUrl, -1, holder.goodsAttributeIv);
            } else if (json.getItemTradeType().equals("2")) {
                holder.goodsAttributeIv.setVisibility(View.VISIBLE);
                productListHelper.applyDirectMailIconSize(holder.goodsAttributeIv.getLayoutParams());
                ImageLoader.getInstance().displayImage(directMailIconUrl, -1, holder.goodsAttributeIv);
            } else {
                holder.goodsAttributeIv.setVisibility(View.GONE);
            }
        }


        // Only position is captured; the item is read again from currentPromotion at tap time, so
        // a tap opens whatever goods sit at that index of the module shown at that moment.
        holder.leftSlideGoodsLl.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                // context must be a BaseActivity for this cast to succeed.
                PageNavigator.openProductDetail((BaseActivity) context, String.valueOf(((PromotionpItemBean) currentPromotion.getModularDataList().get(position)).getLocalItemId()));
            }
        });
    }


    private void bindMoreHolder(PromotionWithLeftSlideAdapter.MoreViewHolder holder) {
        // The tile is fixed at a 140dp square with a 5dp right margin, whatever the layout file
        // sets.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 140), DensityUtils.dip2px(context, 140));
        layoutParams.setMargins(0, 0, DensityUtils.dip2px(context, 5), 0);
        holder.layout_main.setLayoutParams(layoutParams);

        holder.layout_main.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                // Opens the promotion's full list using its promotion id and the store id taken
                // from the session's guide bean.
                PageNavigator.openPromotionItem((BaseActivity) context
                        , currentPromotion.getPromotionId()
                        , AppSession.session.getGuideBean().getStoreId());
            }
        });
    }
}
