/*
 * Shows a single reusable dialog after a member level-up, and picks its content from the gift
 * list. An empty or null list shows the privilege layout with a throttled button to the privilege
 * screen. More than one gift shows a button that opens UpgradeGiftActivity for this level. Exactly
 * one gift shows its summary, with a coupon or points variant chosen by gift type. All three
 * layouts start with the "upgraded to LvN" line built by setLevelText.
 */
package app.zalletix.client.view.customer;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.model.javabean.customer.GiftBean;
import app.zalletix.a15860.view.coupon.NewCouponActivity;
import app.zalletix.a15860.view.customView.SimpleCloseableDialog;

import com.sylarix.androidframe.common.handler.RateLimiter;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.module.base.BaseActivity;

import java.util.List;

public class MemberUpgradeDialog {

    private BaseActivity activity;

    private SimpleCloseableDialog dialog;
    /**
     * Throttles only the privilege button, so rapid taps do not open the privilege screen twice.
     */
    private RateLimiter clickGuard = new RateLimiter();
    private int vipLevel;

    public MemberUpgradeDialog(BaseActivity activity, int vipLevel) {
        this.activity = activity;
        this.vipLevel = vipLevel;
    }

    public void showUpgradeDialog(List<GiftBean> giftBeen) {

        // The dialog is created once; each call replaces its content through setContent.
        if (null == dialog) {
            dialog = new SimpleCloseableDialog(activity);
        }

        if (null == giftBeen || giftBeen.size() <= 0) {//升级奖励特权
            dialog.setContent(R.layout.dialog_member_level_up);
            ViewGroup viewGroup = dialog.getContentGroup();
            setLevelText(viewGroup, R.id.tv_level_and_ramark, vipLevel);
            TextView textView = (TextView) viewGroup.findViewById(R.id.tv_level_up_btn);

            textView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (!clickGuard.isThrottled()) {
                        Intent intent = new Intent(activity, MyPrivilegeActivity.class);
                        activity.startActivity(intent, false);
                        dialog.dismiss();
                    }
                }
            });


        }
         else if (giftBeen != null && giftBeen.size() > 1) {//升级礼包
            // More than one gift: the detailed list is shown elsewhere, so this layout only links
            // to it.
            dialog.setContent(R.layout.dialog_content_upgrade_privilege);
            ViewGroup viewGroup = dialog.getContentGroup();
            setLevelText(viewGroup,R.id.dialog_content_upgrade_privilege_level_tv,vipLevel);
            Button button = (Button) viewGroup.findViewById(R.id.dialog_content_upgrade_privilege_birthday_btn);
            button.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent =new Intent(activity,UpgradeGiftActivity.class);
                    // UpgradeGiftActivity reads this extra and falls back to -1 when it is absent.
                    intent.putExtra("EXTRA_VIP_LEVEL", vipLevel);
                    activity.startActivity(intent, false);
                    dialog.dismiss();
                }
            });

        } else {

            // The only remaining case is exactly one gift, so get(0) below is safe from an empty
            // list.
            dialog.setContent(R.layout.dialog_content_gift);
            ViewGroup viewGroup = dialog.getContentGroup();
            setLevelText(viewGroup, R.id.dialog_content_gift_level_tv, vipLevel);

            GiftBean bean = giftBeen.get(0);
            TextView textView = (TextView) viewGroup.findViewById(R.id.dialog_content_gift_detail_tv);

            String s =!StringUtils2.isEmpty(bean.getSummary())?"升级奖励："+bean.getSummary():"升级奖励：";
            // The prefix "升级奖励：" is 5 characters, so coloring from index 5 colors just the summary
            // text.
            textView.setText(SpanUtils.colorFrom(s, "#FE5D56", 5));


            final ImageView iconIv = (ImageView) viewGroup.findViewById(R.id.dialog_content_gift_iv);
            TextView noticeTv = (TextView) viewGroup.findViewById(R.id.dialog_content_gift_notice_tv);
            final Button button = (Button) viewGroup.findViewById(R.id.dialog_content_gift_btn);

            // Type 1 is a coupon and type 0 is points. Any other type leaves the icon, notice and
            // button as the layout defines them.
            if (bean.getType() == 1) {//礼券
                ImageLoader.getInstance().displayImage(bean.getPicUrl(),  iconIv);
                noticeTv.setText("获得礼券可在[我的券]中查看");
                button.setVisibility(View.VISIBLE);
                button.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, NewCouponActivity.class);
                        activity.startActivity(intent, false);
                        dialog.dismiss();
                    }
                });

            } else if (bean.getType() == 0) {//积分
                iconIv.setImageResource(R.drawable.ic_integration_round);
                noticeTv.setText("获得积分可在[我的积分]中查看");
                button.setVisibility(View.GONE);
            }
        }

        dialog.show();
    }


    private void setLevelText(ViewGroup viewGroup,int res,int level){
        TextView levelTv = (TextView) viewGroup.findViewById(res);
        String levelStr = "Lv" + level;
        String upgradeText="已经成功升级至"+levelStr+"等级";
        // The prefix "已经成功升级至" is 7 characters. For level 3, levelStr is "Lv3" and indexes 7 to 10
        // color exactly "Lv3".
        levelTv.setText(SpanUtils.color(upgradeText, "#FE5D56", 7, 7 + levelStr.length()));
    }
}
