/*
 * Horizontal goods strip for a RecyclerView with two view types. The item count is the goods size,
 * plus one once isShowMore has been called. That extra last slot gets MORE_VIEW, a separate layout
 * bound only with a click handler. Normal cells bind the picture, title, member price, the
 * original price when it is higher, and a trade-type tag from goodsTagHelper. Taps go to the
 * optional listener; with none set, they do nothing.
 */
package app.zalletix.client.view.customizedView;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.client.model.javabean.homepage.HomeGoodsModulesBean;
import app.zalletix.a15860.model.modelWork.productList.GoodsTagHelper;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.util.List;

/**
 * 左滑商品条：每个商品一格（图、标题、会员价、原价、保税/直邮标），
 * 调了 isShowMore() 后末尾多一格“查看更多”。点击交给 GoodsViewClick。
 */
public class LeftSildeHorizontalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids returned by getItemViewType and read back in onCreateViewHolder.
     */
    private static final int NORMAL_VIEW = 0;
    private static final int MORE_VIEW = 1;

    public interface GoodsViewClick {
        void onGoodsViewClick(int pos);

        void onMoreViewClick();
    }

    private final GoodsTagHelper goodsTagHelper;
    private final boolean isAdStyle;
    /**
     * Stored as given. The only change notice this class sends is from isShowMore.
     */
    private final List<HomeGoodsModulesBean.ModularData> goods;
    /**
     * Once set, nothing in this class sets it back to false.
     */
    private boolean showMore;
    private GoodsViewClick listener;

    public LeftSildeHorizontalAdapter(GoodsTagHelper goodsTagHelper, boolean isAdStyle, List<HomeGoodsModulesBean.ModularData> goods) {
        this.goodsTagHelper = goodsTagHelper;
        this.isAdStyle = isAdStyle;
        this.goods = goods;
    }

    public void setListener(GoodsViewClick listener) {
        this.listener = listener;
    }

    /**
     * Adds the trailing "more" cell and redraws; there is no call to remove it again.
     */
    public void isShowMore() {
        showMore = true;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last slot is the "more" cell. With 5 goods, the count is 6 and position 5 is
        // the more cell.
        return showMore && position == getItemCount() - 1 ? MORE_VIEW : NORMAL_VIEW;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty. With showMore set, that leaves a single "more" cell.
        int count = goods == null ? 0 : goods.size();
        return showMore ? count + 1 : count;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == MORE_VIEW) {
            // ViewHolder is abstract, so an empty anonymous subclass wraps each inflated view.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_promotion_more, parent, false)) {
            };
        }
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_left_slide_goods_view, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        View itemView = holder.itemView;
        if (getItemViewType(position) == MORE_VIEW) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onMoreViewClick();
                    }
                }
            });
            return;
        }
        // The "more" cell has already returned above, so here the position is always below the
        // goods size.
        HomeGoodsModulesBean.ModularData data = goods.get(position);
        ImageLoader.getInstance().displayImage(data.getPicUrl(), R.drawable.list_loading_goods2, (ImageView) itemView.findViewById(R.id.goods_pic));
        ((TextView) itemView.findViewById(R.id.title)).setText(data.getTitle());
        ((TextView) itemView.findViewById(R.id.member_price)).setText("¥" + data.getMemberPrice());
        // The original price shows only when higher. For example, 99 against 79 shows "¥99", and
        // equal prices leave the text empty.
        TextView priceTv = (TextView) itemView.findViewById(R.id.price);
        // 原价高于会员价时才显示原价
        priceTv.setText(data.getPrice() > data.getMemberPrice() ? "¥" + data.getPrice() : "");
        // 广告样式的商品格不显示保税/直邮标
        ImageView attributeIv = (ImageView) itemView.findViewById(R.id.goods_attribute);
        // Trade type 1 takes the bonded icon and 2 the direct-mail icon. Any other type gets an
        // empty URL, which hides the tag.
        String tagUrl = data.getItemTradeType() == 1 ? goodsTagHelper.getBondedIconUrl()
                : data.getItemTradeType() == 2 ? goodsTagHelper.getDirectMailIconUrl() : "";
        // An empty icon URL from the helper hides the tag just like the ad style does.
        if (isAdStyle || StringUtils2.isEmpty(tagUrl)) {
            attributeIv.setVisibility(View.GONE);
        } else {
            attributeIv.setVisibility(View.VISIBLE);
            if (data.getItemTradeType() == 1) {
                // The size is applied on every bind, so a recycled cell never keeps the other
                // tag's size.
                goodsTagHelper.applyBondedIconSize(attributeIv.getLayoutParams());
            } else {
                goodsTagHelper.applyDirectMailIconSize(attributeIv.getLayoutParams());
            }
            ImageLoader.getInstance().displayImage(tagUrl, attributeIv);
        }
        // The position is captured at bind time and is what the listener receives.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onGoodsViewClick(position);
                }
            }
        });
    }
}
