/*
 * Hosts two order lists as fragments in one container behind a two-tab title bar: the online list
 * on the left tab and the offline list on the right. The starting tab comes from the "order_type"
 * intent extra. Switching tabs hides one fragment and shows the other (adding it on first use),
 * then restyles both tab labels. The saved state bundle is kept so that fragments restored by the
 * FragmentManager are found again by tag instead of being added twice.
 */
package app.zalletix.a15860.view.order.orderList;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.client.view.RealBaseActivity;

import com.baidu.mobstat.StatService;
import com.sylarix.module.common.LogUtil;

import java.util.Date;

/**
 * 我的订单集合页面
 */
public class OrdersActivity extends RealBaseActivity {
    /**
     * Kept from onCreate so toggleTab can tell whether the FragmentManager already recreated the
     * fragments during a restore.
     */
    private Bundle savedInstanceState;
    private TextView leftTabTv;
    private TextView rightTabTv;
    private OffLineOrderFragment offLineOrderFragment;
    private OnLineOrdersFragment onLineOrdersFragment;

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back_ibtn:
                    finishAnimation();
                    break;
                case R.id.left_tab_tv:
                    toggleTab(0);
                    break;
                case R.id.right_tab_tv:
                    toggleTab(1);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Stored before the super call so it is already set for anything that super.onCreate runs,
        // including the first toggleTab from initView.
        this.savedInstanceState=savedInstanceState;
        super.onCreate(savedInstanceState, R.layout.activity_orders,R.layout.title_double_tab_grey);
    }

    @Override
    public void initView() {
        super.initView();
        initTitleBar();

        // Any value other than 1, including the default 0, opens the online tab.
        toggleTab(getIntent().getIntExtra("order_type",0));

    }

    private void initTitleBar() {
        leftTabTv = (TextView) findViewById(R.id.left_tab_tv);
        leftTabTv.setText("");
        leftTabTv.setOnClickListener(clickListener);
        rightTabTv =(TextView)findViewById(R.id.right_tab_tv);
        rightTabTv.setText("");
        rightTabTv.setOnClickListener(clickListener);
        findViewById(R.id.back_ibtn).setOnClickListener(clickListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Must stay paired with onPageEnd in onPause and use the same page label, or the
        // statistics page session is not closed.
        StatService.onPageStart(this, "线上订单/门店消费");
        Date date=new Date();
        LogUtil.debug("order time activity end:" + date.getTime()/100);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this,"线上订单/门店消费");
    }

    /**
     * Absolute distance between a given index and the online fragment's current item. For example,
     * index 3 with current item 1 returns 2, and index 0 with current item 2 returns 2.
     */
    public int getCurrentOffSet(int index) {
        return Math.abs(index - onLineOrdersFragment.getCurrentItem());
    }

    private void toggleTab(int index) {
        // After a restore, the FragmentManager has already re-added fragments under their
        // class-name tags, while these fields start null. Looking them up by tag prevents a second
        // add of the same fragment into the container. Because the bundle field stays set, this
        // lookup repeats on every toggle and finds the same instances.
        if(savedInstanceState!=null){
            onLineOrdersFragment=(OnLineOrdersFragment)getSupportFragmentManager().findFragmentByTag(OnLineOrdersFragment.class.getName());
            offLineOrderFragment=(OffLineOrderFragment)getSupportFragmentManager().findFragmentByTag(OffLineOrderFragment.class.getName());
        }

        // Index 1 selects the offline list. Every other index selects the online list.
        if(index==1){
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            if (onLineOrdersFragment!=null) {
                fragmentTransaction.hide(onLineOrdersFragment);
            }
            // The first visit adds the fragment with its class name as tag, which is the key the
            // restore lookup above uses. Later visits only show it again, so its state survives
            // tab switches.
            if(offLineOrderFragment==null){
                offLineOrderFragment=new OffLineOrderFragment();
                fragmentTransaction.add(R.id.activity_orders_container,offLineOrderFragment,OffLineOrderFragment.class.getName());
            }else{
                fragmentTransaction.show(offLineOrderFragment);
            }

            fragmentTransaction.commit();
            // The right tab gets the selected background and white text, and the left tab goes
            // back to the unselected style. The else branch mirrors this.
            leftTabTv.setBackgroundResource(R.drawable.brand_mytrace_title_left);
            leftTabTv.setTextColor(getResources().getColor(R.color.dark_text_color));
            rightTabTv.setBackgroundResource(R.drawable.brand_mytrace_title_right_select);
            rightTabTv.setTextColor(getResources().getColor(R.color.white));
        }else{
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            if (offLineOrderFragment != null) {
                fragmentTransaction.hide(offLineOrderFragment);
            }
            if(onLineOrdersFragment==null) {
                onLineOrdersFragment = new OnLineOrdersFragment();
                fragmentTransaction.add(R.id.activity_orders_container, onLineOrdersFragment, OnLineOrdersFragment.class.getName());
            }else{
                fragmentTransaction.show(onLineOrdersFragment);
            }

            fragmentTransaction.commit();
            leftTabTv.setBackgroundResource(R.drawable.brand_mytrace_title_left_select);
            leftTabTv.setTextColor(getResources().getColor(R.color.white));
            rightTabTv.setBackgroundResource(R.drawable.brand_mytrace_title_right);
            rightTabTv.setTextColor(getResources().getColor(R.color.dark_text_color));
        }
    }
}
