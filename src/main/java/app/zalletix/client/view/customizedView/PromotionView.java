/*
 * Builds one promotion block. createView inflates a header, adds one goods card per non-null item
 * through createGoodsView, and, when the promotion status is 2, counts down in the status text
 * from the server time to the end time. The countdown state lives in fields shared by the timer
 * callbacks and an attach-state listener: the remaining time, a deadline on the elapsed-time clock
 * and a stopped flag. The listener pauses the timer when the header leaves the window and resumes
 * it with the time still left. Any other status shows the status text instead, and clicks log
 * analytics events before opening the promotion or product page.
 */
package app.zalletix.client.view.customizedView;

import android.content.Context;
import android.graphics.Paint;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.cache.core.AppSession;
import app.zalletix.client.model.javabean.homepage.PromotionGoodsBean;
import app.zalletix.client.model.javabean.homepage.PromotionpListGoodsBean;
import app.zalletix.a15860.model.modelWork.productList.GoodsTagHelper;
import app.zalletix.client.utils.TimerUtil;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.ViewHelper;
import com.sylarix.androidframe.common.image.ImageUrlUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 活动专区view
 */
public class PromotionView {

	protected static final String TAG = "AddPromotionView";
	private TextView statusInfoView;
	private GoodsTagHelper goodsTagHelper;
	private Context context;
	private PromotionpListGoodsBean promotion;
	private static final int DEFAULT_VALUE = 1;

	/**
	 * Milliseconds from the server time to the end time, set in createView; if either date fails
	 * to parse it keeps its previous value, 0 on a first call.
	 */
	private long remainingMillis;
	private TimerUtil countdownTimer;
	/**
	 * End of the countdown on the SystemClock.elapsedRealtime clock, so resuming can work out the
	 * time left after a pause without depending on wall-clock changes.
	 */
	private long countdownDeadline;
	/**
	 * True while the timer is cancelled because the header is detached; it stops a second cancel,
	 * and it stops a restart while the timer is running.
	 */
	private boolean countdownStopped;

	public PromotionView(Context context, PromotionpListGoodsBean promotion) {
		this.context = context;
		this.promotion = promotion;
		this.goodsTagHelper=new GoodsTagHelper(context);
	}
	
	public View createView() {
		// Both the end time and the server time strings are parsed with this pattern.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		View headerView = LayoutInflater.from(context).inflate(R.layout.item_promotion,	null);
		this.statusInfoView = (TextView) headerView.findViewById(R.id.promotionStatusInfo);
		TextView tvTitle = (TextView) headerView.findViewById(R.id.tvPromotionTitle);
		LinearLayout promotionList = (LinearLayout) headerView.findViewById(R.id.promotion_scroll_ll);
		LinearLayout add_promotionmore = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.item_promotion_more,null);
		promotionList.removeAllViews();
		for (final PromotionGoodsBean goods : this.promotion.getItemList()) {
			if (null != goods) {
				promotionList.addView(createGoodsView(goods));
			}
		}
		// Status 2 is the only case that gets a countdown; any other status cancels and drops an
		// existing timer and shows the plain status text in the main color.
		if (promotion.getPromotionStatus() == 2) {
			try {
				// start holds the parsed end time and end the server time, so the difference is
				// the time left: end 12:00:30 and server 12:00:00 give 30000 ms.
				Date start = sdf.parse(promotion.getEndTime());
				Date end = sdf.parse(promotion.getServerTime());
				remainingMillis = start.getTime() - end.getTime();

			} catch (ParseException e) {
				e.printStackTrace();
			}
			// A negative value means the promotion has already ended, so no timer is created and
			// the status text is left untouched.
			if (remainingMillis < 0) {
			} else {
				// Only the first createView call on this object creates and starts the timer.
				// Later calls keep the running one, whose callbacks write to statusInfoView, which
				// by then is the newest header's text view.
				if (countdownTimer == null) {
					// 开始计时
					countdownTimer = new TimerUtil();
					// 设置回调接口
					countdownTimer
							.setListener(new TimerUtil.CountdownListener() {
								// 倒计时结束时的回调函数
								@Override
								public void onFinish() {
									statusInfoView.setText(countdownTimer.formatTime("00", "00", "00", "00", false));
								}

								// 倒计时过程中回调函数
								@Override
								public void onTick(SpannableStringBuilder time) {
									statusInfoView.setText(time);
								}
							});
					// Ticks every 1000 ms; the deadline is taken right after the start so pause
					// and resume line up with the timer's own run.
					countdownTimer.startCountdown(remainingMillis,
							1000);
					countdownDeadline = SystemClock.elapsedRealtime() + remainingMillis;
					
				}
				// The timer stops while the view that shows it is off the window and goes on with
				// the time left when that view comes back.
				final TextView headerStatusView = statusInfoView;
				headerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
					@Override
					public void onViewAttachedToWindow(View v) {
						if (countdownTimer != null && countdownStopped && headerStatusView == statusInfoView) {
							countdownStopped = false;
							// The time left comes from the deadline: with 60000 ms to go and 20000
							// ms spent detached, the timer resumes with 40000 ms. If the deadline
							// passed while detached, zeros are shown at once.
							long left = countdownDeadline - SystemClock.elapsedRealtime();
							if (left > 0) {
								countdownTimer.startCountdown(left, 1000);
							} else {
								statusInfoView.setText(countdownTimer.formatTime("00", "00", "00", "00", false));
							}
						}
					}

					@Override
					public void onViewDetachedFromWindow(View v) {
						if (countdownTimer != null && !countdownStopped && headerStatusView == statusInfoView) {
							countdownTimer.cancel();
							countdownStopped = true;
						}
					}
				});
			}
		} else {
			if (countdownTimer != null) {
				countdownTimer.cancel();
				countdownTimer = null;
			}
			StringUtils2.setText(statusInfoView,promotion.getPromotionStatusInfo());
			statusInfoView.setTextColor(context.getResources().getColor(R.color.main_color));
		}
		StringUtils2.setText(tvTitle,promotion.getModularTtitle());
		// A value of 1 appends the more card after the goods; any other value leaves it out of the
		// list.
		if(promotion.getIsShowMore()==1){
			promotionList.addView(add_promotionmore);
		}else{
			promotionList.removeView(add_promotionmore);
		}
		add_promotionmore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(context,"promotionMoreEvent");
				// Opens this promotion's page for the store of the session's guide; context must
				// be a BaseActivity here and in the goods clicks.
				PageNavigator.openPromotionItem(((BaseActivity) context),promotion.getPromotionId(), AppSession.session.getGuideBean().getStoreId());
			}
		});
		return headerView;
	}

	/**
	 * Inflates one goods card and fills the trade-type badge, the status overlay, both prices and
	 * the title from the bean.
	 */
	public View createGoodsView(final PromotionGoodsBean goods) {
		View promotionGoods = LayoutInflater.from(context).inflate(R.layout.item_promotion_goods, null);
		ImageView promotionGoods_iv=ViewHelper.findView(promotionGoods,R.id.promotion_goods_iv);
		ImageView sale_mark_iv=ViewHelper.findView(promotionGoods,R.id.sale_mark_iv);
		ImageView sale_staute_iv=ViewHelper.findView(promotionGoods,R.id.sale_staute_iv);
		TextView saleTv = ViewHelper.findView(promotionGoods,	R.id.price_tv);
		TextView viewTv = ViewHelper.findView(promotionGoods,R.id.promotionPrice_tv);
		TextView isPreSale=ViewHelper.findView(promotionGoods,	R.id.is_pre_sale_tv);
		TextView titleTv = ViewHelper.findView(promotionGoods,R.id.pro_title);
		if (null != goods) {


			/**
			 * 是否显示跨境直邮/保税区标签
			 */

			String bondedWarehouseUrl=goodsTagHelper.getBondedIconUrl();
			String crossBorderUrl=goodsTagHelper.getDirectMailIconUrl();

			// Trade type 1 shows the bonded badge and type 2 the direct-mail badge, each only when
			// the helper has a URL for it; the helper also sizes the badge's layout params.
			if(goods.getItemTradeType()==1 && (!StringUtils2.isEmpty(bondedWarehouseUrl))){
				sale_mark_iv.setVisibility(View.VISIBLE);
				goodsTagHelper.applyBondedIconSize(sale_mark_iv.getLayoutParams());
				ImageLoader.getInstance().displayImage(bondedWarehouseUrl,-1,sale_mark_iv);
			}else if(goods.getItemTradeType()==2&&(!StringUtils2.isEmpty(crossBorderUrl))){
				sale_mark_iv.setVisibility(View.VISIBLE);
				goodsTagHelper.applyDirectMailIconSize(sale_mark_iv.getLayoutParams());
				ImageLoader.getInstance().displayImage(crossBorderUrl,-1,sale_mark_iv);
			}else{
				sale_mark_iv.setVisibility(View.GONE);
			}

			/**
			 * 是否显示商品状态(已下架/已售罄)
			 */

			if (goods.getItemStatus()==1){
				// Status 1 shows the delisted image and status 2 the sold-out image; any other
				// value hides the overlay.
				sale_staute_iv.setImageResource(R.drawable.ic_yixiajia);
				sale_staute_iv.setVisibility(View.VISIBLE);
			}else if (goods.getItemStatus()==2){
				sale_staute_iv.setImageResource(R.drawable.ic_sale_out);
				sale_staute_iv.setVisibility(View.VISIBLE);
			}else{
				sale_staute_iv.setVisibility(View.GONE);
			}


			String picuUrl= ImageUrlUtils.getSizedUrl(context,goods.getPicUrl(),400);
			ImageLoader.getInstance().displayImage(picuUrl,R.drawable.list_loading_goods2,promotionGoods_iv);
			StringUtils2.setText(saleTv,"¥" + goods.getPrice());
			StringUtils2.setText(viewTv,"¥" + goods.getMemberPrice());

			// The list price is struck through, and it is hidden when it equals the member price
			// (compared with equals), so two prices appear only when they differ.
			saleTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG
					| Paint.ANTI_ALIAS_FLAG);
			if(goods.getPrice().equals(goods.getMemberPrice())){
				saleTv.setVisibility(View.GONE);
			}else{
				saleTv.setVisibility(View.VISIBLE);
			}
			// For presale goods the title gets two full-width spaces in front while the presale
			// tag is shown.
			if (goods.getIsPreSale().equals("1")){
				isPreSale.setVisibility(View.VISIBLE);
				titleTv.setText("　　"+goods.getTitle());
			}else{
				isPreSale.setVisibility(View.GONE);
				titleTv.setText(goods.getTitle());
			}
		}
		promotionGoods.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(context,"promotionGoodsEvent");
				PageNavigator.openProductDetail(((BaseActivity)context), goods.getLocalItemId());
			}
		});
		return promotionGoods;
	}
}
