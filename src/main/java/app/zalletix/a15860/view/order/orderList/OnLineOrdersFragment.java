/*
 * Hosts the online-order tabs: a ViewPager with one OrderFragment per entry of titles, each built
 * from the matching entry of dataTypes, with a tab strip bound to the pager. The starting tab
 * comes from the activity intent's EXTRA_ORDER_TAB_ID. While the view exists, an
 * ACTION_CHANGE_ORDER_TAB broadcast can switch tabs using the same extra. The receiver is
 * registered on the host activity in onCreateView and unregistered in onDestroyView, and the null
 * checks keep it to one registration per view lifetime.
 */
package app.zalletix.a15860.view.order.orderList;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.client.R;

import com.sylarix.androidframe.customView.PagerSlidingTabStrip;

public class OnLineOrdersFragment extends Fragment {

    private ViewPager onLineViewPager;
    private PagerSlidingTabStrip onLineStrip;

    private String[] titles = {"全部", "待付款", "待发货","已发货"};
    /**
     * Parallel to titles: the tab at index i shows titles[i] and builds its fragment with
     * dataTypes[i]. For example, tab 2, "待发货", uses type 3.
     */
    private int[] dataTypes = {0, 1, 3,5};

    private BroadcastReceiver broadcastReceiver;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_on_line_orders, null);
        initViewPage(view);
        registerReceiver();
        return view;
    }

    private void registerReceiver() {
        if (broadcastReceiver == null) {
            broadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if ("ACTION_CHANGE_ORDER_TAB".equals(intent.getAction())) {
                        // The default of -1 fails the bounds check, so a broadcast without the
                        // extra, or with an out-of-range index, leaves the tab unchanged.
                        int position = intent.getIntExtra("EXTRA_ORDER_TAB_ID", -1);
                        if (position >= 0 && position < titles.length)
                            onLineViewPager.setCurrentItem(position);
                    }
                }
            };


            getActivity().registerReceiver(broadcastReceiver, new IntentFilter("ACTION_CHANGE_ORDER_TAB"));
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (broadcastReceiver != null) {
            // Has to use the same activity as registerReceiver, and the field is cleared so the
            // next onCreateView registers a fresh receiver.
            getActivity().unregisterReceiver(broadcastReceiver);
            broadcastReceiver = null;
        }
    }

    private void initViewPage(View view) {
        onLineViewPager = (ViewPager) view.findViewById(R.id.activity_orders_viewpager);
        // A limit of 4 is at least the other three pages, so every tab fragment stays alive once
        // it has been created.
        onLineViewPager.setOffscreenPageLimit(4);
        // The pager uses the child fragment manager, so the tab fragments belong to this fragment.
        OrderFragmentPagerAdapter fragmentPagerAdapter = new OrderFragmentPagerAdapter(getChildFragmentManager());
        onLineViewPager.setAdapter(fragmentPagerAdapter);

        onLineStrip = (PagerSlidingTabStrip) view.findViewById(R.id.activity_orders_tabstrip);
        onLineStrip.setViewPager(onLineViewPager);

        // When the intent has no extra the pager opens on the first tab, "全部".
        int position = getActivity().getIntent().getIntExtra("EXTRA_ORDER_TAB_ID", 0);
        onLineViewPager.setCurrentItem(position);
    }


    /**
     * Only valid after onCreateView has set up the pager.
     */
    public int getCurrentItem() {
        return onLineViewPager.getCurrentItem();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }



    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    private class OrderFragmentPagerAdapter extends FragmentPagerAdapter {
        public OrderFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when the child fragment manager has no fragment
            // for that position yet.
            return OrderFragment.newInstance(dataTypes[position]);
        }

        @Override
        public int getCount() {
            // The tab count follows titles, so dataTypes needs at least as many entries or getItem
            // goes out of bounds.
            return titles == null ? 0 : titles.length;
        }
    }
}
