/*
 * Supplies one fragment per TabListBean for a ViewPager, with tab titles taken from each bean's
 * tab name. setPageType decides which fragment class getItem builds: 0 builds MainFragment, any
 * other value builds PageFragment, each given the tab's templateId. Until setData is called the
 * list is null and the adapter reports zero pages.
 */
package app.zalletix.client.view.homepage.custompage;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import app.zalletix.client.model.javabean.custompage.TabListBean;
import app.zalletix.client.view.homepage.MainFragment;

import com.sylarix.module.base.BaseFragment;

import java.util.List;

public class CustomFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * 0 selects MainFragment pages; any other value, such as the 2 set by CustomPageActivity,
     * selects PageFragment.
     */
    private int pageType;
    private List<TabListBean> list;

    public void setData(@NonNull List<TabListBean> list) {
        this.list = list;
        // Notifies the ViewPager so it re-reads getCount and, through a tab layout set up with it,
        // rebuilds the tabs.
        notifyDataSetChanged();
    }

    public List<TabListBean> getList() {
        return list;
    }

    public CustomFragmentPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment baseFragment;
        switch (pageType) {
            case 0:
                baseFragment = MainFragment.newInstance(list.get(position).getTemplateId());
                break;
            default:
                baseFragment = PageFragment.newInstance(list.get(position).getTemplateId());
                break;
        }
        return baseFragment;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so getItem and getPageTitle are not asked for
        // positions before setData.
        return list != null ? list.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Reads the list without a null check; only positions below getCount are expected here.
        return list.get(position).getTabName();
    }

}
