/*
 * Renders group-buy orders as sectioned list rows. Each GroupOnItemBean in the model list yields
 * one header (shop name and status), one center row per good in its item list, and one footer with
 * invite and order buttons. Each of the three view getters reuses a recycled view only when its
 * type tag matches: 0 for header, 1 for center and 2 for footer. Otherwise it releases that view
 * and takes a cached or newly inflated one of the right type. Taps on any part of a section open
 * the group-on detail screen through openGroupOnDetailActivity. The footer's order button opens
 * the order detail screen instead.
 */
package app.zalletix.a15860.view.groupOn;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.model.javabean.groupOn.GroupOnGoodBean;
import app.zalletix.a15860.model.javabean.groupOn.GroupOnItemBean;
import app.zalletix.a15860.view.order.orderDetail.OrderDetailActivity;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.ViewHelper;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.customView.MultiViewTypeAdapter;

import java.util.List;

/**
 * 拼团列表适配器
 */

public class GroupOnListAdapter extends MultiViewTypeAdapter<GroupOnItemBean> {

    public GroupOnListAdapter(Context context) {
        super(context);
    }

    /**
     * Returns the full size of the section's item list, so a section with three goods gets three
     * center rows.
     */
    @Override
    public int getCenterItemsCount(int position) {
        //不在这里进行列表展示限制，对于每个拼团活动均展示全部商品
        return getModels().get(position).getItemList().size();
    }

    @Override
    public View getHeaderView(final int position, View convertView, ViewGroup parent) {
        View view;
        // The view type is read from the tag stored under key Integer.MIN_VALUE. A recycled view
        // of another type cannot be rebound as a header, so it goes to releaseItem. A header is
        // then taken from the type-0 cache, or inflated when the cache returns null.
        if (convertView == null ||
                (Integer) convertView.getTag(Integer.MIN_VALUE) != 0) {
            releaseItem(convertView);
            convertView = getItemFromCache(0);
            if (convertView != null) {
                view = convertView;
            } else {
                view = inflater.inflate(R.layout.item_groupon_header, null);
            }
        } else {
            view = convertView;
        }
        final List<GroupOnItemBean> models = this.getModels();
        TextView shopName = ViewHelper.findView(view, R.id.tv_shop_name);
        shopName.setText(models.get(position).getTmallShopName());
        TextView groupStatus = ViewHelper.findView(view, R.id.tv_group_status);
        groupStatus.setText(models.get(position).getGroupStautsLabel());
        // The listener is replaced on each bind so a reused header opens the detail of the section
        // it now shows. The position is looked up again through getModels() when the tap happens.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGroupOnDetailActivity(getModels().get(position).getGroupDetailId(),false);
            }
        });
        return view;
    }

    @Override
    public View getCenterItemView(final int groupPosition, int childPosition, View convertView, ViewGroup parent) {
        final View view;
        // Same recycling rule as the header, using type 1 for goods rows.
        if (convertView == null ||
                (Integer) convertView.getTag(Integer.MIN_VALUE) != 1) {
            releaseItem(convertView);
            convertView = getItemFromCache(1);
            if (convertView != null) {
                view = convertView;
            } else {
                view = inflater.inflate(R.layout.item_group_good, null);
            }
        } else {
            view = convertView;
        }
        final List<GroupOnItemBean> models = this.getModels();
        GroupOnItemBean groupBean = models.get(groupPosition);
        // groupPosition picks the section and childPosition picks the good inside it. The group
        // size and group price come from the section, not from the good.
        List<GroupOnGoodBean> goodsBeanList = groupBean.getItemList();
        ImageView goodsImage = ViewHelper.findView(view, R.id.iv_goods);
        ImageLoader.getInstance().displayImage(goodsBeanList.get(childPosition).getPicUrl(), R.drawable.list_loading_goods2, goodsImage);
        TextView mgoods = ViewHelper.findView(view, R.id.tv_goods_msg);
        mgoods.setText(goodsBeanList.get(childPosition).getTitle());
        TextView tvsku = ViewHelper.findView(view, R.id.tv_sku);
        // Builds the label from two parts: the plain group-size prefix and a price string that is
        // colored with main_color and made bold across its whole length. For group size 3 and
        // price 59 the text reads 3人成团价：¥59, with only ¥59 styled.
        SpannableStringBuilder spanNum = new SpannableStringBuilder(groupBean.getGroupNum() + "人成团价：");
        SpannableStringBuilder spanPrice = SpanUtils.bold(SpanUtils.color("¥"+groupBean.getGroupPrice(), getContext().getResources().getColor(R.color.main_color), 0,("¥"+groupBean.getGroupPrice()).length()), 0, SpanUtils.color("¥"+groupBean.getGroupPrice(), getContext().getResources().getColor(R.color.main_color), 0,("¥"+groupBean.getGroupPrice()).length()).length());
        tvsku.setText(spanNum.append(spanPrice));
        TextView num = ViewHelper.findView(view, R.id.tv_num);
        // Shows the quantity after a multiplication sign, so a count of 2 reads ×2.
        num.setText(String.format("×%s",goodsBeanList.get(childPosition).getNum()));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGroupOnDetailActivity(models.get(groupPosition).getGroupDetailId(),false);

            }
        });
        return view;
    }

    @Override
    public View getFooterView(final int position, View convertView, ViewGroup parent) {
        final View view;
        // Type 2 marks footers; recycled views of any other type are released as in the header.
        if (convertView == null ||
                (Integer) convertView.getTag(Integer.MIN_VALUE) != 2) {
            releaseItem(convertView);
            convertView = getItemFromCache(2);
            if (convertView != null) {
                view = convertView;
            } else {
                view = inflater.inflate(R.layout.item_group_footer, null);
            }
        } else {
            view = convertView;
        }
        final List<GroupOnItemBean> models = this.getModels();
        // The invite button shows only when both the group status and the detail status equal "1".
        // Every other path hides it explicitly, because a reused footer may still show it from an
        // earlier section.
        if (models.get(position).getGroupStatus().equals("1")) {
            View inviteFriend = ViewHelper.findView(view, R.id.tv_invite_friend);
            //拼团详情状态为"1"时显示邀请好友按钮
            if (models.get(position).getGroupDetailStatus().equals("1")) {
                inviteFriend.setVisibility(View.VISIBLE);
                inviteFriend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passing true opens the detail screen in invitation mode.
                        openGroupOnDetailActivity(models.get(position).getGroupDetailId(),true);

                    }
                });
            } else {
                inviteFriend.setVisibility(View.GONE);
            }

        } else {
            View inviteFriend = ViewHelper.findView(view, R.id.tv_invite_friend);
            inviteFriend.setVisibility(View.GONE);
        }
        View order = ViewHelper.findView(view, R.id.tv_order);
        order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order button opens the order detail screen, passing the section's order id
                // under the extra order_id.
                Intent it = new Intent(getContext(), OrderDetailActivity.class);
                it.putExtra("order_id", models.get(position).getOrderId());
                getContext().startActivity(it);

            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGroupOnDetailActivity(getModels().get(position).getGroupDetailId(),false);

            }
        });
        return view;
    }

    /**
     * 跳转拼团详情页
     */
    private void openGroupOnDetailActivity(String groupOnItemId, boolean isInvitation) {
        // Starts the detail screen from the adapter's context. Every caller passes the section's
        // group detail id, and only the footer's invite button passes true for isInvitation.
        Intent intent = new Intent(getContext(), GroupOnDetailActivity.class);
        intent.putExtra("groupOnItemId", groupOnItemId);
        intent.putExtra("isInvitation", isInvitation);
        getContext().startActivity(intent);
    }
}
