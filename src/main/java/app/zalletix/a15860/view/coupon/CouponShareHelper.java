/*
 * Runs the same coupon-sharing flow as CashAddValueCouponShareListener, but for a coupon list
 * item, called directly through share() rather than as a click listener. When the
 * already-incremented count equals the total, it only shows the limit dialog. Otherwise it logs an
 * analytics event, builds the share content from session data and the item, and opens ShareManager
 * with a hint about the per-friend value gain.
 */
package app.zalletix.a15860.view.coupon;

import android.app.Activity;
import android.text.Html;

import app.zalletix.a15860.center.ShareHelper;
import app.zalletix.cache.core.AppSession;
import app.zalletix.client.model.javabean.coupon.NewCouponBean;
import app.zalletix.a15860.model.modelWork.webpage.AgentUrlHelper;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.umeng.analytics.MobclickAgent;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareManager;
import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.engine.ShareEngineConfig;
import welrevio.umengcenter.share.view.ShareListener;

public class CouponShareHelper {
	private Activity activity;
	private NewCouponBean.CouponItemBean couponItem;
	private CouponDialog couponDialog;

	public CouponShareHelper(Activity activity, NewCouponBean.CouponItemBean couponItem) {
		this.activity = activity;
		this.couponItem = couponItem;
		// Created with the helper so the limit dialog is ready whenever share() finds the quota
		// used up.
		couponDialog = new CouponDialog(activity);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public void share() {
		if (couponItem != null) {
			//判断分享次数是否用完
			if (couponItem.getAlreadyIncrementCoupon() == couponItem.getTotalIncrementCoupon()) {
				couponDialog.dialogShow(0, "该券分享领取次数已达上限，不能分享了哦~");
			} else {

				// The analytics event is sent only on the sharing path and before any content is
				// built, so it is logged whether or not the user finishes sharing.
				MobclickAgent.onEvent(activity, "memberShareWearfareEvent");

				String imageUrl = AppSession.getShareImageUrl();//分享的图片
				if(AppSession.session==null||AppSession.session.getGuideBean()==null){
					AppSession.initSession(activity);//获取门店信息
				}
				String title = "快来领取" + AppSession.session.getGuideBean().getBusinessName() + "的优惠券吧!";//分享的标题
				String shareUrl = AppSession.getH5Url() + "/coupon/vacToGet?couponDetailId=" + couponItem.getRecordId();//链接分享url
				//分享的文本
				String text = "领取" + AppSession.session.getGuideBean().getBusinessName() + "的优惠券，"
						+ getUseTerminalText(NumberUtils.toIntOrDefault(-1, couponItem.getUseCouponTerminal()))
						+ "时直接抵用，赶紧来领取~";

				// Title, text, image and link go into one ShareContent, with AgentUrlHelper's
				// share parameters appended to the link. Its engine config adds a scan-to-claim
				// tip.
				final ShareContent shareContent = new ShareContent();
				shareContent.setTitle(title);
				shareContent.setContent(text);
				shareContent.setImageUrl(imageUrl);
				shareContent.setUrl(AgentUrlHelper.appendShareParams(shareUrl));
				ShareEngineConfig shareEngineConfig = new ShareEngineConfig();
				shareEngineConfig.setScanTip("扫码免费领取优惠券");
				shareContent.setEngineConfig(shareEngineConfig);

				String content = "<font color='#343434'>每个好友成功领取后,该券都将获得</font><font color='#FF0000'>"
						+ couponItem.getShareAddValue()
						+ "元</font><font color='#343434'>增值</font>";
				// The platform list is derived from the finished shareContent, which is why the
				// content is filled in first.
				Platform[] platforms = ShareHelper.getPlatforms(shareContent);
				ShareListener shareListener = new ShareListener(activity);
				shareListener.setHintText(Html.fromHtml(content));
				ShareManager.getInstance().share(activity, shareContent, platforms, shareListener, null);
			}
		}
	}

	/**
	 * The terminal value reaches here through NumberUtils.toIntOrDefault with -1. A -1, or any
	 * code other than 0, 1 or 2, gives an empty phrase.
	 */
	private String getUseTerminalText(int useTerminal) {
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
