/*
 * List adapter that shows each string in one TextView row. An optional text color, given as a
 * resource id, is applied to every row; setting it redraws the list.
 */
package app.zalletix.client.view.customer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.client.R;

import com.sylarix.module.base.U1CityAdapter;

import java.util.List;

/**
 * 一行一段文字的列表适配器
 */
public class SimpleTextViewAdapter extends U1CityAdapter<String> {
    /**
     * Zero means no color was chosen, and rows keep the layout's own color.
     */
    private int textColorRes = 0;

    public SimpleTextViewAdapter(Context context, List<String> datas) {
        super(context, datas);
    }

    /**
     * @param textColorRes 文字颜色的资源id
     */
    public void setTextColor(int textColorRes) {
        this.textColorRes = textColorRes;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_simple_text, parent, false);
        }
        // The row layout's root is used directly as the TextView.
        TextView textView = (TextView) convertView;
        textView.setText(getItem(position));
        // With zero, the color is left as it is and no color is applied.
        if (textColorRes != 0) {
            textView.setTextColor(getResources().getColor(textColorRes));
        }
        return convertView;
    }
}
