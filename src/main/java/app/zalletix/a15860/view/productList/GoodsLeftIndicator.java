/*
 * Runs the first-level category list on the left of the goods category screen. An adapter subclass
 * draws each row from the shared selected index. setData resets that index to 0. A click moves the
 * index, redraws the list, then passes the position to the listener. No callback fires for the
 * initial or reset selection.
 */
package app.zalletix.a15860.view.productList;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.model.javabean.productList.GoodsClassBean;

import com.sylarix.module.base.U1CityAdapter;

import java.util.List;

/**
 * 商品分类左边的一级分类列表：选中的一项文字变主色、底色为白，点击交给 LeftItemListener
 */
public class GoodsLeftIndicator implements AdapterView.OnItemClickListener {
    private final U1CityAdapter<GoodsClassBean.FirstLevelList> adapter;
    private LeftItemListener leftItemListener;
    /**
     * Read inside getView, so it must change before notifyDataSetChanged, as onItemClick does.
     */
    private int selected = 0;

    public interface LeftItemListener {
        void onLeftItemClick(int position);
    }

    public GoodsLeftIndicator(Activity activity, ListView listView) {
        adapter = new U1CityAdapter<GoodsClassBean.FirstLevelList>(activity) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Rows are recycled, so text color and background are set on every bind for both
                // states.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_goods_left_indicator, parent, false);
                }
                TextView nameTv = (TextView) convertView.findViewById(R.id.goods_left_indicator_tv);
                nameTv.setText(getItem(position).getFirstLevelName());
                boolean checked = position == selected;
                nameTv.setTextColor(getResources().getColor(checked ? R.color.main_color : R.color.normal_text_color));
                convertView.setBackgroundResource(checked ? R.color.white : R.color.background_color);
                return convertView;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    public void setLeftItemListener(LeftItemListener leftItemListener) {
        this.leftItemListener = leftItemListener;
    }

    public void setData(List<GoodsClassBean.FirstLevelList> firstLevelList) {
        // Moves the highlight back to the first row before the new models are shown, without
        // notifying the listener.
        selected = 0;
        adapter.setModels(firstLevelList);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Set before the redraw so the clicked row binds as checked.
        selected = position;
        adapter.notifyDataSetChanged();
        if (leftItemListener != null) {
            leftItemListener.onLeftItemClick(position);
        }
    }
}
