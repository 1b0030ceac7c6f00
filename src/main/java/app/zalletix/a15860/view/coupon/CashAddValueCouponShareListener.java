/*
 * Handles a tap on a cash add-value coupon's share control. If the coupon's share quota is used
 * up, it shows a notice dialog. Otherwise it builds a share card and hands it to ShareManager,
 * along with a hint showing the value the coupon gains per friend. The card uses the session's
 * business name, H5 base URL and share image, plus the coupon's record id and terminal type. The
 * session is initialised on demand before the business name is read.
 */
package app.zalletix.a15860.view.coupon;

import android.app.Activity;
import android.text.Html;
import android.view.View;

import app.zalletix.a15860.center.ShareHelper;
import app.zalletix.cache.core.AppSession;
import app.zalletix.client.model.javabean.coupon.CashAddValueCouponBean;
import app.zalletix.a15860.model.modelWork.webpage.AgentUrlHelper;

import com.dodola.rocoo.Hack;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareManager;
import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.engine.ShareEngineConfig;
import welrevio.umengcenter.share.view.ShareListener;

public class CashAddValueCouponShareListener implements View.OnClickListener {

	private Activity activity;
	private CouponDialog couponDialog;
	private CashAddValueCouponBean cashCoupon;
	
	public CashAddValueCouponShareListener(Activity activity,CashAddValueCouponBean cashCoupon){
		this.activity = activity;
		this.cashCoupon = cashCoupon;
		
		// Built once here and reused for every tap that hits the quota limit.
		couponDialog = new CouponDialog(activity);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	@Override
	public void onClick(View v) {
		// A null coupon makes the tap do nothing.
		if(cashCoupon != null){
			//判断 分享次数是否用完
			boolean isAllowShare = cashCoupon
					.getAlreadyIncrementCoupon() == cashCoupon
					.getTotalIncrementCoupon();

			// isAllowShare is true when the already-incremented count equals the total, meaning no
			// shares remain. Only exact equality blocks, so a coupon at 3 of 5 goes on to sharing.
			if (isAllowShare) {
				couponDialog.dialogShow(0, "该券分享领取次数已达上限，不能分享了哦~");
			}else{
				String imageUrl = AppSession.getShareImageUrl();
				// Either a missing session or a missing guide bean triggers initSession, so the
				// two getGuideBean() reads below run against an initialised session.
				if(AppSession.session==null||AppSession.session.getGuideBean()==null){
					AppSession.initSession(activity);
				}
				String title = "快来领取"+AppSession.session.getGuideBean().getBusinessName()+"的优惠券吧!";//分享的标题
				String shareUrl = AppSession.getH5Url() + "/coupon/vacToGet?couponDetailId=" + cashCoupon.getRecordId();//链接分享url
				//分享的文本
				String text = "领取"+AppSession.session.getGuideBean().getBusinessName()+"的优惠券，"+
						getUseTerminalText(cashCoupon.getUseCouponTerminal()) + "时直接抵用，赶紧来领取~";
				ShareContent shareContent = new ShareContent();
				shareContent.setTitle(title);
				shareContent.setContent(text);
				shareContent.setImageUrl(imageUrl);
				shareContent.setUrl(AgentUrlHelper.appendShareParams(shareUrl));
				ShareEngineConfig shareEngineConfig = new ShareEngineConfig();
				shareEngineConfig.setScanTip("扫码免费领取优惠券");
				shareContent.setEngineConfig(shareEngineConfig);

				// Rendered through Html.fromHtml below. The coupon's share add value goes in the
				// red span, so a value of 2 shows as a red "2元".
				String content = "<font color='#343434'>每个好友成功领取后,该券都将获得</font><font color='#FF0000'>"+cashCoupon.getShareAddValue()+"元</font><font color='#343434'>增值</font>" ;
				Platform[] platforms = ShareHelper.getPlatforms(shareContent);
				ShareListener shareListener = new ShareListener(activity);
				shareListener.setHintText(Html.fromHtml(content));
				ShareManager.getInstance().share(activity, shareContent, platforms, shareListener, null);
			}
		}
	}
	
	/**
	 * Maps the terminal code to the phrase placed before "时直接抵用": 0 is offline store, 1 is online
	 * shopping, 2 is either. Any other code yields an empty string, leaving the sentence without a
	 * place of use.
	 */
	private String getUseTerminalText(int useTerminal){
		String terminalText = "";
		switch (useTerminal) {
		case 0:
			terminalText = "线下门店消费";
			break;
		case 1:
			terminalText = "在线购物";
			break;
		case 2:
			terminalText = "在线购物或线下消费";
			break;
		}
		return terminalText;
	}

}
