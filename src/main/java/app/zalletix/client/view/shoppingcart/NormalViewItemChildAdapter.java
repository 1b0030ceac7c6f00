/*
 * Binds one cart item row inside an activity group and turns user actions on that row into
 * CartEvent posts on the default EventBus. The owner must call setCartActivityItemType and
 * setCartActivityItemData before rows are bound, because convert dereferences both;
 * setItemPosition controls the group separator line. convert parses the quantity, stock,
 * purchase-limit, already-bought and minimum-sale counts from the bean once. It uses them to fill
 * the tip texts and to enable the quantity buttons, and it checks each +/- change locally before
 * posting event type 7 with the new quantity. A selection change posts type 1, reducing to zero
 * posts type 2, and tapping the group's go button posts type 8.
 */
package app.zalletix.client.view.shoppingcart;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.model.javabean.shoppingCart.NewShoppingCartBean;
import app.zalletix.client.utils.Kv;
import app.zalletix.a15860.view.customView.EditNumEditText2;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class NormalViewItemChildAdapter extends BaseQuickAdapter<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean, BaseViewHolder> {

    private boolean mEditStatus;
    private NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean mCartActivityItemData;
    /**
     * Compared with "1" in convert to decide the first-row go button for the full-reduce template.
     */
    private String mCartActivityItemType;
    /**
     * Position of this adapter's group in the outer list; only 0 is treated specially.
     */
    private int mItemPosition;

    public NormalViewItemChildAdapter(int layoutResId, @Nullable List<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder holder, final NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean cartItemData) {
        final Context context = holder.getConvertView().getContext();
        final String rmb = context.getResources().getString(R.string.RMB);//货币符号
        // These counts are captured by the listeners below, so the listeners act on the values
        // from bind time, not on later edits to the bean.
        final int limitBuyNum = NumberUtils.toInt(cartItemData.getLimitItemNum());//限购数量
        final int itemNum = NumberUtils.toInt(cartItemData.getItemNum());//当前商品数量
        final int storeNum = NumberUtils.toInt(cartItemData.getStoreCount());//库存数量
        final int alreadyBuyNum = NumberUtils.toInt(cartItemData.getBuyItemNum());//已购买的商品数量
        final int minItemBuyNum = NumberUtils.toInt(cartItemData.getMinItemBuyNum());//起售数量
        //显示商品图片
        if (!StringUtils2.isEmpty(cartItemData.getPicUrl())) {
            ImageLoader.getInstance().displayImage(cartItemData.getPicUrl(), ((ImageView) holder.getView(R.id.goods_pic_iv)));
        }
        //显示商品名称
        if (!StringUtils2.isEmpty(cartItemData.getTitle())) {
            holder.setText(R.id.goods_title_tv, cartItemData.getTitle());
        }
        //显示SKU内容
        if (!StringUtils2.isEmpty(cartItemData.getSkuProperty())) {
            holder.setText(R.id.goods_sku_tv, cartItemData.getSkuProperty());
        }
        //显示商品价格
        if (!StringUtils2.isEmpty(cartItemData.getMemberPrice())) {
            holder.setText(R.id.goods_price_tv, rmb + cartItemData.getMemberPrice());
        }
        //满减活动隐藏商品分类线处理
        boolean isShowSplitLine = false;
        // Example: the group at position 0 hides the split line on all its rows, while the group
        // at position 2 shows it.
        if (this.mItemPosition != 0) {
            isShowSplitLine = true;
        }
        holder.setVisible(R.id.full_reduce_item_line, isShowSplitLine);//满减活动隐藏商品分类线处理
        //显示商品数量
        final EditNumEditText2 goodsNumEet = (EditNumEditText2) holder.getView(R.id.goods_num_eet);
        final TextView goodsNumTv = (TextView) holder.getView(R.id.goods_num_tv);
        if (!StringUtils2.isEmpty(cartItemData.getItemNum())) {
            goodsNumEet.setText(cartItemData.getItemNum());
            goodsNumTv.setText("X" + (cartItemData.getItemNum()));
        }
        goodsNumEet.setVisibility(View.VISIBLE);

        //库存不足时商品数量变为红色
        if (storeNum < itemNum) {
            goodsNumEet.getEditNumEt().setTextColor(context.getResources().getColor(R.color.main_color));
        }

        //显示活动限购类型标题
        if (StringUtils2.isNotEmpty(cartItemData.getPromotionLimitQuantityTips())) {
            holder.setVisible(R.id.promotion_limit_buy_tips, true);
            holder.setText(R.id.promotion_limit_buy_tips, cartItemData.getPromotionLimitQuantityTips());
        } else {
            holder.setVisible(R.id.promotion_limit_buy_tips, false);
        }

        if (mCartActivityItemType.equals("1")) {//普通视图中的满减模板处理前往按钮的显示
            // This visibility is set again further down by the subtitle check, and that later call
            // is the one that takes effect.
            holder.setVisible(R.id.full_reduce_go_ll, (holder.getLayoutPosition() == 0) ? true : false);
        }

        //行列表尾条目
        if (holder.getLayoutPosition() == getItemCount() - 1) {//定义为商品分类下最后一条数据
            holder.setVisible(R.id.item_line, false);
        } else {
            holder.setVisible(R.id.item_line, true);
        }

        //控件实例化
        final TextView limitBuyTipsTv = (TextView) holder.getView(R.id.limit_buy_tips);//显示限购及起售的文案
        TextView stock = (TextView) holder.getView(R.id.store_num_tv);
        //显示商品库存不足时的文案
        if (itemNum > storeNum) {
            stock.setText("\u4ec5\u5269" + storeNum + "\u4ef6");
        }
        // Visibility comes from the same comparison as the text, so rows with enough stock hide
        // the label.
        stock.setVisibility(itemNum > storeNum ? View.VISIBLE : View.GONE);


        //剩余可购买数量
        final int lastBuyTotalNum = limitBuyNum - alreadyBuyNum;
        //判断商品是否为限购商品。
        limitBuyTipsTv.setVisibility(View.GONE);
        // Expects a non-null flag from the bean, because equals is called on it. Tracing limit 5:
        // already 0 gives the plain limit text, already 2 gives the text with 3 remaining, and
        // already 5 gives the text with the bought count.
        if (cartItemData.getIsOverLimitItemNum().equals("1")) {
            if (alreadyBuyNum == 0) {
                limitBuyTipsTv.setText("\u9650\u8d2d" + limitBuyNum + "\u4ef6");
            } else if (limitBuyNum > alreadyBuyNum) {
                limitBuyTipsTv.setText("\u9650\u8d2d" + limitBuyNum + "\u4ef6\uff0c\u60a8\u8fd8\u53ef\u8d2d\u4e70" + (lastBuyTotalNum) + "\u4ef6");
            } else if (limitBuyNum <= alreadyBuyNum) {
                limitBuyTipsTv.setText("\u9650\u8d2d" + limitBuyNum + "\u4ef6\uff0c\u5df2\u8d2d\u4e70" + alreadyBuyNum + "\u4ef6");
            }
            limitBuyTipsTv.setVisibility(View.VISIBLE);
        }
        // The minimum-sale text overwrites any limit text set just above, so when both apply only
        // this branch's text shows. Example: minimum 3 with stock 2 shows the stock-short variant.
        if (minItemBuyNum > 1) {
            limitBuyTipsTv.setText(minItemBuyNum + "\u4ef6\u8d77\u552e");
            //检查商品起售数量。
            if (minItemBuyNum > storeNum) {//当前商品起售量大于当前库存量
                limitBuyTipsTv.setText(minItemBuyNum + "\u4ef6\u8d77\u552e,\u5f53\u524d\u5e93\u5b58\u4e0d\u8db3");
            } else if (minItemBuyNum > 0) {//起售量大于0
                // Example: limit 10, minimum 3 and already 8 leave 2, below the minimum, so only
                // the limit text shows. With limit 2 and minimum 3, the next branch shows the
                // remaining count, limit minus already bought.
                if (limitBuyNum > minItemBuyNum && lastBuyTotalNum < minItemBuyNum) {
                    limitBuyTipsTv.setText("\u9650\u8d2d" + limitBuyNum + "\u4ef6");
                } else if (limitBuyNum > 0 && limitBuyNum < minItemBuyNum) {
                    limitBuyTipsTv.setText(minItemBuyNum + "\u4ef6\u8d77\u552e\uff0c\u5269\u4f59\u53ef\u8d2d\u4e70" + (limitBuyNum - alreadyBuyNum) + "\u4ef6");
                }
            }
            limitBuyTipsTv.setVisibility(View.VISIBLE);
        }


        final LinearLayout fullReduceLl = (LinearLayout) holder.getView(R.id.full_reduce_go_ll);
        final TextView fullReduceTv = (TextView) holder.getView(R.id.full_reduce_subtitle_tv);
        // The go link appears only on the group's first row, and only when the group has a
        // subtitle.
        if (!StringUtils2.isEmpty(mCartActivityItemData.getCartActivityItemSubTitle()) && (holder.getLayoutPosition() == 0)) {
            fullReduceTv.setText(mCartActivityItemData.getCartActivityItemSubTitle());
            fullReduceLl.setVisibility(View.VISIBLE);
        } else {
            fullReduceLl.setVisibility(View.GONE);
        }
        //满减前往
        RxView.clicks(fullReduceLl)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        EventBus.getDefault().post(new CartEvent(Kv.create("eventType", 8).set("cartActivityItemTypeId", mCartActivityItemData.getCartActivityItemTypeId())));
                    }
                });

        //设置商品选择按钮的状态
        final CustomCheckBoxView customCheckBoxView = (CustomCheckBoxView) holder.getView(R.id.cb);
        customCheckBoxView.setCheck(cartItemData.getIsSelected());
        customCheckBoxView.setOnCheckChangeListener(new CustomCheckBoxView.OnCheckChangeListener() {
            @Override
            public void checkChange(boolean isCheck) {
                // The bean is updated before the event is posted, so subscribers that recount
                // selections see the new state.
                cartItemData.setIsSelected(isCheck ? "1" : "0");
                //勾选子选项，更改父级选项选择状态。
                EventBus.getDefault().post(new CartEvent(Kv.create("eventType", 1)));
            }
        });

        //判断库存是否足够，设置商品数量控件的样式
        if (lastBuyTotalNum > 0 && lastBuyTotalNum < storeNum) {
            goodsNumEet.setIncreaseBtnEnableStyle(itemNum < lastBuyTotalNum);
        } else {
            goodsNumEet.setIncreaseBtnEnableStyle(itemNum < storeNum);
        }
        //判断商品是否足够减1的操作
        goodsNumEet.setReduceBtnEnableStyle(itemNum > minItemBuyNum);
        //根据商品数量控件的变化，显示不同的状态。
        goodsNumEet.setOnEditNumChangeListener(new EditNumEditText2.OnEditNumChangeListener() {
            @Override
            public void onReduceNumClick(EditText view, int reduceNum) {
                // reduceNum is treated as the new count, since the undo writes reduceNum + 1 back.
                // A count of 0 asks subscribers to remove the entry.
                if (reduceNum == 0) {
                    EventBus.getDefault().post(new CartEvent(Kv.create("eventType", 2).set("goodsId", cartItemData.getItemCartId())));
                } else if (reduceNum > 0 && reduceNum < minItemBuyNum) {//当前减去的数量大于0小于最小起售量
                    ToastUtils.show(context, minItemBuyNum + "\u4ef6\u8d77\u552e");
                    goodsNumEet.setText((reduceNum + 1) + "");
                } else {
                    EventBus.getDefault().post(new CartEvent(Kv.create("eventType", 7).set(CartEvent.GOODS_ID, cartItemData.getItemCartId()).set(CartEvent.GOODS_NUM, reduceNum + "")));
                }
            }

            @Override
            public void onIncreaseNumClick(EditText view, int addNum) {
                // Example: stock 4 and a new count of 5 show the toast and reset the field to 4
                // without posting.
                if (addNum > storeNum) {//如果当前增加的数量大于库存数量，则提示库存不足
                    ToastUtils.show(context, "\u4eb2\uff0c\u8be5\u5546\u54c1\u4e0d\u80fd\u8d2d\u4e70\u66f4\u591a\u4e86\u54e6");
                    goodsNumEet.setText((addNum - 1) + "");
                } else if (lastBuyTotalNum > 0 && addNum > lastBuyTotalNum) {//如果当前增加的数量大于剩余可购买数量，提示已达到限购数量
                    ToastUtils.show(context, "\u5df2\u8fbe\u5230\u9650\u8d2d\u6570\u91cf\uff0c\u4e0d\u80fd\u8d2d\u4e70\u66f4\u591a\u4e86\u54e6");
                    goodsNumEet.setText((addNum - 1) + "");
                } else {
                    EventBus.getDefault().post(new CartEvent(Kv.create("eventType", 7).set(CartEvent.GOODS_ID, cartItemData.getItemCartId()).set(CartEvent.GOODS_NUM, addNum + "")));
                }
            }
        });

        //当用户点击数量输入框时提示用户输入购买的数量
        RxView.clicks(goodsNumEet.getEditNumEt())
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {

                        new MaterialDialog.Builder(context)
                                .content("\u8bf7\u8f93\u5165\u8981\u8d2d\u4e70\u7684\u6570\u91cf")
                                .inputType(InputType.TYPE_CLASS_NUMBER)
                                .input(null, null, new MaterialDialog.InputCallback() {
                                    @Override
                                    public void onInput(MaterialDialog dialog, CharSequence input) {
                                        if (StringUtils2.isEmpty(input.toString())) {
                                            ToastUtils.show(context, "\u8bf7\u8f93\u5165\u8981\u8d2d\u4e70\u7684\u6570\u91cf");
                                            return;
                                        }
                                        EventBus.getDefault().post(new CartEvent(Kv.create("eventType", 7).set(CartEvent.GOODS_ID, cartItemData.getItemCartId()).set(CartEvent.GOODS_NUM, input.toString())));
                                    }
                                }).show();

                    }
                });
    }

    /**
     * Must be set before binding, because convert calls equals on it.
     */
    public void setCartActivityItemType(String cartActivityItemType) {
        mCartActivityItemType = cartActivityItemType;
    }

    public void setEditStatus(boolean b) {
        mEditStatus = b;
    }

    /**
     * Must be set before binding. The go button's click handler also reads it when the click
     * happens.
     */
    public void setCartActivityItemData(NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean cartActivityItemData) {
        mCartActivityItemData = cartActivityItemData;
    }

    /**
     * A value of 0 hides the split line on every row this adapter binds.
     */
    public void setItemPosition(int position) {
        mItemPosition = position;
    }
}
