/*
 * Feeds the right-hand pane of the goods category screen. setData flattens either second-level
 * categories, or titles each followed by their third-level categories, into one row list behind a
 * header row. A three-column grid gives the header and title rows the full width. Clicks become
 * GoodsMessageEvent posts on the default EventBus: a category cell posts state 2 and the header's
 * view-all text posts state 4. setEmpty must be called before setData to drop the category rows,
 * because the flag is read while rows are built and again when the header binds.
 */
package app.zalletix.a15860.view.productList;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.a15860.model.javabean.productList.GoodsClassBean;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品分类右边：一级分类的广告图和“查看全部”，下面是二级分类（有三级分类时，每个二级分类是标题，下面是它的三级分类）；
 * 点一个分类发 GoodsMessageEvent state 2，点“查看全部”发 state 4
 */
public class GoodsClassShowView {
    /**
     * Grid column count; header and title rows span all of them.
     */
    private static final int SPAN = 3;
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_TITLE = 1;
    private static final int TYPE_CELL = 2;
    private final Context context;
    private final ClassAdapter adapter = new ClassAdapter();
    /**
     * Flattened rows: index 0 is always the banner slot, which may be null, followed by String
     * titles and SecondLevelList or ThirdLevelList cells.
     */
    private final List<Object> rows = new ArrayList<>();
    /**
     * Kept so that post can call indexOf. Event positions therefore count second-level entries,
     * not grid rows.
     */
    private List<GoodsClassBean.SecondLevelList> secondLevels = new ArrayList<>();
    private BaseModel banner;
    /**
     * When true, setData adds only the header row, and the header shows its empty text.
     */
    private boolean empty;

    public GoodsClassShowView(Context context, RecyclerView recyclerView) {
        this.context = context;
        GridLayoutManager manager = new GridLayoutManager(context, SPAN);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Example: rows [banner, title, c1, c2, c3, c4] get spans 3, 3, 1, 1, 1, 1, so c4
                // starts a new grid line.
                return adapter.getItemViewType(position) == TYPE_CELL ? 1 : SPAN;
            }
        });
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    /**
     * @param isThirdLevel 1：二级分类下有三级分类
     */
    public void setData(List<GoodsClassBean.SecondLevelList> secondLevelList, int isThirdLevel, BaseModel banner) {
        // A null list is treated as empty, so the loop and later indexOf calls never see null.
        this.secondLevels = secondLevelList != null ? secondLevelList : new ArrayList<GoodsClassBean.SecondLevelList>();
        this.banner = banner;
        rows.clear();
        // Added even when null. The header type is chosen by position 0, not by the object, so a
        // null there is never cast.
        rows.add(banner);
        if (!empty) {
            for (GoodsClassBean.SecondLevelList second : secondLevels) {
                if (isThirdLevel == 1) {
                    // With third levels, each second-level entry becomes a String title row, and
                    // title rows get no click handler.
                    rows.add(second.getSecondLevelName());
                    if (second.getThirdLevelList() != null) {
                        rows.addAll(second.getThirdLevelList());
                    }
                } else {
                    rows.add(second);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void post(int state, Object row) {
        GoodsMessageEvent event = new GoodsMessageEvent();
        event.setState(state);
        // A third-level row sends the object itself and leaves position at its default 0. A
        // second-level row sends its index. The null row from view-all sets neither.
        if (row instanceof GoodsClassBean.ThirdLevelList) {
            event.setThreeLevel(true);
            event.setThreeLevelList((GoodsClassBean.ThirdLevelList) row);
        } else if (row != null) {
            // indexOf returns the first equal entry, or -1 if the row is not in secondLevels.
            event.setPosition(secondLevels.indexOf(row));
        }
        EventBus.getDefault().post(event);
    }

    private class ClassAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            Object row = rows.get(position);
            // After position 0, a String row is a title and anything else is a cell.
            return position == 0 ? TYPE_HEAD : row instanceof String ? TYPE_TITLE : TYPE_CELL;
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int layout = viewType == TYPE_HEAD ? R.layout.item_goods_class_head
                    : viewType == TYPE_TITLE ? R.layout.item_goods_class_title : R.layout.item_goods_class_cell;
            // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract. Child
            // views are looked up again on every bind.
            return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            View view = holder.itemView;
            final Object row = rows.get(position);
            switch (getItemViewType(position)) {
                case TYPE_HEAD:
                    ImageView bannerIv = (ImageView) view.findViewById(R.id.goods_class_banner_iv);
                    // A banner without a picture URL hides the image and gets no click handler.
                    boolean hasBanner = banner != null && !StringUtils2.isEmpty(banner.getPicUrl());
                    bannerIv.setVisibility(hasBanner ? View.VISIBLE : View.GONE);
                    if (hasBanner) {
                        ImageLoader.getInstance().displayImage(banner.getPicUrl(), bannerIv);
                        bannerIv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The context is cast to BaseActivity, so this view must be
                                // created with one.
                                PageNavigator.handleHomeModelLink((BaseActivity) context, banner);
                            }
                        });
                    }
                    view.findViewById(R.id.goods_class_all_tv).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            post(4, null);
                        }
                    });
                    // Bound on every header bind, so it follows the current empty flag.
                    view.findViewById(R.id.goods_class_empty_tv).setVisibility(empty ? View.VISIBLE : View.GONE);
                    break;
                case TYPE_TITLE:
                    ((TextView) view.findViewById(R.id.goods_class_title_tv)).setText((String) row);
                    break;
                default:
                    boolean third = row instanceof GoodsClassBean.ThirdLevelList;
                    // Cell rows must be ThirdLevelList or SecondLevelList, since any other type
                    // fails this cast.
                    String name = third ? ((GoodsClassBean.ThirdLevelList) row).getThirdLevelName() : ((GoodsClassBean.SecondLevelList) row).getSecondLevelName();
                    String pic = third ? ((GoodsClassBean.ThirdLevelList) row).getPicUrl() : ((GoodsClassBean.SecondLevelList) row).getPicUrl();
                    ((TextView) view.findViewById(R.id.goods_class_cell_tv)).setText(name);
                    ImageLoader.getInstance().displayImage(pic, R.drawable.ic_goods_default, (ImageView) view.findViewById(R.id.goods_class_cell_iv));
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // row is captured per bind, so a recycled cell's listener is replaced
                            // with the current row's.
                            post(2, row);
                        }
                    });
                    break;
            }
        }
    }
}
