/*
 * Shows up to two group-buy entries for a product, along with links to the group-buy list and an
 * introduction page. The constructor inflates the layout, binds views through ButterKnife and
 * hides the widget. `setGroupInfoData` then decides visibility and fills the item views. The group
 * list from that call is kept in a field, because the click handler picks a group id by its
 * position in that list. Click routing comes from the `@OnClick` annotations, which the binder
 * wires to the two `onClick` overloads.
 */
package app.zalletix.client.view.productDetail.ui;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.zalletix.client.R;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.a15860.model.javabean.productDetail.ProDetailBean;
import app.zalletix.a15860.presenter.H5.WebPageLauncher;
import app.zalletix.a15860.view.groupOn.GroupOnActivity;
import app.zalletix.a15860.view.productDetail.ProDetailGroupItemView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.text.StringUtils2;

import java.util.List;

public class ProDetailGroupInfoUI extends FrameLayout {

    /**
     * This is the list from the latest `setGroupInfoData` call; `onClick(View)` reads index 0 or 1
     * from it.
     */
    private List<ProDetailBean.ProDetailGroupBean> list;
    private Context context;
    @Bind(R.id.pro_group_other_ll)
    LinearLayout proGroupOtherLl;
    @Bind(R.id.group_one_view)
    ProDetailGroupItemView groupOneView;
    @Bind(R.id.group_two_view)
    ProDetailGroupItemView groupTwoView;

    public ProDetailGroupInfoUI(Context context) {
        this(context,null);
    }

    public ProDetailGroupInfoUI(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ProDetailGroupInfoUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        // The layout has to be inflated into this view before `ButterKnife.bind` runs, since
        // binding looks up ids inside it.
        inflate(context, R.layout.pro_detail_group_info_view, this);
        ButterKnife.bind(this,this);
        // The widget stays hidden until `setGroupInfoData` receives a product with a group
        // activity id.
        setVisibility(GONE);
    }

    public void setGroupInfoData(ProDetailBean proDetailBean){
        // A null bean or an empty group activity id hides the whole widget and leaves the stored
        // list unchanged.
        if(proDetailBean==null||StringUtils2.isEmpty(proDetailBean.getGroupActivityId())){
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        list = proDetailBean.getGroupList();
        if(list!=null){
            // With three groups, for example, only the first two are shown. With exactly one, the
            // second item is hidden. With none or a null list, the `proGroupOtherLl` row is
            // hidden.
            if(list.size()>1){
                groupTwoView.setVisibility(VISIBLE);
                groupOneView.setData(list.get(0),proDetailBean.getServerTime());
                groupTwoView.setData(list.get(1),proDetailBean.getServerTime());
            }else if(list.size()==1){
                groupTwoView.setVisibility(GONE);
                groupOneView.setData(list.get(0),proDetailBean.getServerTime());
            }else{
                proGroupOtherLl.setVisibility(GONE);
            }
        }else{
            proGroupOtherLl.setVisibility(GONE);
        }
    }

    @OnClick(R.id.more_group_entry_rl)
    public void onClick() {
        context.startActivity(new Intent(context, GroupOnActivity.class));
    }

    @OnClick({R.id.group_one_view, R.id.group_two_view, R.id.pro_group_introduce_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pro_group_introduce_ll:
                new WebPageLauncher(context).openMineUrl();
                break;
            case R.id.group_one_view:
                // The group id comes from the position in `list` that matches the tapped item
                // view, so first item maps to index 0 and second to index 1.
                PageNavigator.openGroupOnDetailWithRole(context,list.get(0).getGroupId(),false,false);
                break;
            case R.id.group_two_view:
                PageNavigator.openGroupOnDetailWithRole(context,list.get(1).getGroupId(),false,false);
                break;
            default:
                break;
        }
    }
}
