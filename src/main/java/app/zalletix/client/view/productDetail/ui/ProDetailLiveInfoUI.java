/*
 * Lists live-show entries for a product, one ProLiveInfoItemView per LiveInfoBean, inside a single
 * bound LinearLayout. The widget starts hidden after inflating and binding. `setLiveInfo` either
 * hides it or rebuilds the row views from the given list.
 */
package app.zalletix.client.view.productDetail.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.zalletix.client.R;
import app.zalletix.client.model.javabean.liveShow.LiveInfoBean;
import app.zalletix.a15860.view.productDetail.widget.ProLiveInfoItemView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.text.StringUtils2;

import java.util.List;

public class ProDetailLiveInfoUI extends FrameLayout {
    @Bind(R.id.pro_detail_live_content_ll)
    LinearLayout proDetailLiveContentLl;
    private Context context;

    public ProDetailLiveInfoUI(Context context) {
        this(context,null);
    }

    public ProDetailLiveInfoUI(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ProDetailLiveInfoUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.pro_detail_live_info_view, this);
        this.context=context;
        ButterKnife.bind(this,this);
        setVisibility(GONE);
    }

    public void setLiveInfo(String liveShowId,List<LiveInfoBean> liveInfoBeanList){
        // The widget is hidden when a non-empty `liveShowId` is passed, or when the list is null
        // or empty. It only shows when the id is empty and there is at least one entry.
        if(!StringUtils2.isEmpty(liveShowId)||liveInfoBeanList==null||liveInfoBeanList.size()==0){
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Old rows are cleared first, so calling this again replaces entries instead of appending
        // them. For example, two calls with three beans each leave three rows.
        proDetailLiveContentLl.removeAllViews();
        for (LiveInfoBean liveInfoBean : liveInfoBeanList) {
            ProLiveInfoItemView proLiveInfoItemView=new ProLiveInfoItemView(context);
            proLiveInfoItemView.initViewData(liveInfoBean);
            proDetailLiveContentLl.addView(proLiveInfoItemView);
        }
    }
}
