/*
 * Holds the tag data for TagFlowLayout, using an empty list in place of null, and leaves each
 * tag's view to getView in subclasses.
 */
package app.zalletix.a15860.view.productList;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * TagFlowLayout 的标签数据：每个标签的视图由 getView 给出
 */
public abstract class TagAdapter<T> {
    private List<T> datas;

    public TagAdapter(List<T> datas) {
        this.datas = datas != null ? datas : new ArrayList<T>();
    }

    public int getCount() {
        return datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(TagFlowLayout parent, int position, T t);
}
