/*
 * Shows a list whose items are views built in advance: getView returns the stored view for each
 * position and ignores convertView, so no cells are recycled.
 */
package app.zalletix.client.view.homepage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sylarix.module.base.U1CityAdapter;

/**
 * 首页摸个模块数据展示适配器adapter
 */

public class HomeModelViewAdapter extends U1CityAdapter<View> {
    private Context context;

    public HomeModelViewAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return (View)getModels().get(position);
    }

}
