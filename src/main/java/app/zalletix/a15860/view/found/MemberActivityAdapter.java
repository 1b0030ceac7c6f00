/*
 * Fills each row of the member activity list with the activity's image, its title, and a time
 * range built from its start and end times.
 */
package app.zalletix.a15860.view.found;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.model.javabean.found.FoundActivityBean;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.ViewHelper;
import com.sylarix.module.base.U1CityAdapter;

public class MemberActivityAdapter extends U1CityAdapter<FoundActivityBean> {
    private Context context;
    public MemberActivityAdapter(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.item_found_vip_activity,null);
        }
        ImageView imgBg=ViewHelper.findView(convertView,R.id.item_activity_bg_iv);
        TextView tvTitle=ViewHelper.findView(convertView,R.id.found_activity_title_tv);
        TextView tvTime=ViewHelper.findView(convertView,R.id.found_activity_time_tv);

        // Reads the model list directly, so position must lie within it.
        FoundActivityBean memberActivityBean=this.getModels().get(position);
        ImageLoader.getInstance().displayImage(memberActivityBean.getItemWikipediaUrl(), R.drawable.list_loading_goods2,imgBg);
        tvTitle.setText(memberActivityBean.getItemWikipediaTitle());
        // Both times go through formatTime, so each must have at least ten characters.
        tvTime.setText("活动时间："+formatTime(memberActivityBean.getStartTime())+" 至 "+formatTime(memberActivityBean.getEndTime()));

        return convertView;
    }

    /**
     * Keeps the first ten characters and turns dashes into dots, e.g. YYYY-MM-DD hh:mm:ss becomes
     * YYYY.MM.DD; a null or shorter string throws.
     */
    private String formatTime(String time){
        return time.substring(0,10).replace("-",".");
    }
}
