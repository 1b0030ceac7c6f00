/*
 * Search-history list adapter. Each row shows BaseBean.getContent and carries its position under
 * the tag key R.id.tag_position, so one shared click listener can tell rows apart. setData and
 * getData pass straight through to the base adapter's model list.
 */
package app.zalletix.a15860.view.productList;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.client.model.javabean.BaseBean;

import com.sylarix.module.base.U1CityAdapter;

import java.util.List;

/**
 * 搜索记录列表：每行显示一条记录的内容，行上以 R.id.tag_position 存它的位置，点击交给 setOnClickListener 设的监听
 */
public class SearchContentAdapter extends U1CityAdapter<BaseBean> {
    private View.OnClickListener onClickListener;

    public SearchContentAdapter(Context context) {
        super(context);
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setData(List<BaseBean> data) {
        setModels(data);
    }

    public List<BaseBean> getData() {
        return getModels();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_search_content, parent, false);
        }
        TextView contentTv = (TextView) convertView.findViewById(R.id.search_content_tv);
        contentTv.setText(getItem(position).getContent());
        // Rewritten on every bind because recycled rows change position; a listener should read
        // this Integer tag.
        convertView.setTag(R.id.tag_position, position);
        // Uses the listener set before this bind; a later setOnClickListener reaches rows only
        // when they bind again.
        convertView.setOnClickListener(onClickListener);
        return convertView;
    }
}
