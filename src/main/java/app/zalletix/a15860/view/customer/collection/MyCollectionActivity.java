/*
 * Hosts the "my collection" screen: a row of tab buttons for goods, dynamics and brands above one
 * shared fragment container, with a cursor image under the selected tab. initView binds the views,
 * wires the title and tabs, places the cursor and adds the goods fragment. A tab click animates
 * the cursor, then setIndexPage hides every fragment created so far and either adds the chosen one
 * on first use or shows it again. AppCache.isOpenBrandFilter decides whether the brand tab is
 * visible, and also sets the multiplier used to compute how far the cursor moves.
 */
package app.zalletix.a15860.view.customer.collection;

import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.cache.core.AppSession;
import app.zalletix.client.utils.AppCache;
import app.zalletix.client.view.RealBaseActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dodola.rocoo.Hack;
import com.umeng.analytics.MobclickAgent;

public class MyCollectionActivity extends RealBaseActivity implements View.OnClickListener {

    @Bind(R.id.my_like_cursor_iv)
    ImageView tabCursorView;

    @Bind(R.id.my_like_temp_iv)
    ImageView tabTempIv;

    /**
     * Each fragment is created only when its tab is first opened, so it stays null until then;
     * hideFragments depends on those null checks.
     */
    private GoodsCollectionFragment goodsFragment;
    private DynamicCollectionFragment dynamicFragment;
    private BrandCollectionFragment brandFragment;

    private FragmentManager fm;
    /**
     * Reassigned with a new transaction for every page switch, because a committed transaction
     * cannot be reused.
     */
    private FragmentTransaction ft;

    /**
     * The two arrays are read in parallel: a click on tabsId[i] selects page tabsIndex[i].
     */
    private int[] tabsIndex = {0, 1, 2};
    private int[] tabsId = {R.id.my_like_goods, R.id.my_like_dynamic, R.id.my_like_brand};

    private int bmpW;// 动画图片宽度
    private int offset;// 动画图片偏移量
    /**
     * Multiplier on offset in setTabAnimation's step: 2 when the brand tab is shown, 5 when it is
     * hidden.
     */
    private int brand;
    private int currIndex = 0;// 当前页卡编号

    public MyCollectionActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_my_like_new, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        // Binding has to come first, because initTabs uses tabTempIv and initTabCursor uses
        // tabCursorView.
        ButterKnife.bind(this);
        initTitle();
        initTabs();
        initTabCursor();
        initFragment();
    }

    private void initTitle() {
        findViewById(R.id.ibt_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText("我的收藏");
    }

    private void initTabs() {
        findViewById(R.id.my_like_goods).setOnClickListener(tabsListener);
        findViewById(R.id.my_like_dynamic).setOnClickListener(tabsListener);
        findViewById(R.id.my_like_brand).setOnClickListener(tabsListener);

        if (AppCache.isOpenBrandFilter()) {
            this.brand = 2;
            tabTempIv.setVisibility(View.VISIBLE);
            findViewById(R.id.my_like_brand).setVisibility(View.VISIBLE);
        } else {
            this.brand = 5;
            tabTempIv.setVisibility(View.GONE);
            findViewById(R.id.my_like_brand).setVisibility(View.GONE);
        }
    }

    private void initTabCursor() {

        // The cursor width is a fixed 160 pixels and is not scaled to screen density.
        bmpW = 160;// 图片宽度

        DisplayMetrics dm = new DisplayMetrics();

        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;// 获取分辨率宽度
        // Example: on a 1080-pixel-wide screen, 1080/3 = 360, and (360 - 160)/2 = 100, which
        // centres the cursor under the first third. When a third of the screen is narrower than
        // 160 pixels, the offset is negative.
        offset = (screenW / 3 - bmpW) / 2;// 三个控件平分整个宽度，不同手机各不相同
        Matrix matrix = new Matrix();
        matrix.postTranslate(offset, 0);
        tabCursorView.setImageMatrix(matrix);// 设置游标初始偏移
    }

    private void setTabAnimation(int index){

        // Example with offset 100: if the brand tab is shown, move = 100*2 + 160 = 360, exactly
        // one third of the screen; if it is hidden, move = 100*5 + 160 = 660.
        int move = offset * brand + bmpW;
        // The animation runs from the old tab's position to the new one; from tab 0 to tab 1 with
        // move 360, it slides from 0 to 360 pixels.
        Animation animation = new TranslateAnimation(move * currIndex, move
                * index, 0, 0);

        // currIndex is updated so the next animation starts where this one ends, since fillAfter
        // moves only the drawn image and not the view itself.
        currIndex = index;
        animation.setFillAfter(true);// True:图片停在动画结束位置
        animation.setDuration(200);
        tabCursorView.startAnimation(animation);
        // The fragment switch happens on every click, including a click on the tab that is already
        // selected.
        setIndexPage(index);
    }

    private View.OnClickListener tabsListener = new View.OnClickListener() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void onClick(View v) {

            int id = v.getId();
            // Each pass either highlights the clicked tab with the main colour or resets another
            // tab to the dark text colour, so exactly one tab ends up highlighted.
            for( int i = 0; i < tabsId.length; i++ ){

                if( id == tabsId[i] ) {
                        // This cast assumes every tab view is a RadioButton.
                        setTabAnimation(tabsIndex[i]);
                    ((RadioButton) v).setTextColor(getResources().getColor(R.color.main_color));
                }else{
                    ((RadioButton) findViewById(tabsId[i])).setTextColor(getResources().getColor(R.color.dark_text_color));
                }
            }
        }
    };

    private void initFragment() {

        // Only the goods fragment is added at start, which matches currIndex starting at 0; the
        // other two are added by setIndexPage when first needed.
        fm = getSupportFragmentManager();
        ft = fm.beginTransaction();
        goodsFragment = GoodsCollectionFragment.newInstance();
        ft.add(R.id.my_like_fragment, goodsFragment);
        ft.commit();
    }

    /**
     * 设置当前页面
     *
     * @param index 当前页面索引
     */
    private void setIndexPage(int index) {
        // Hiding every existing fragment first leaves only the chosen one visible in the shared
        // container.
        ft = fm.beginTransaction();
        hideFragments(ft);
        // Any index other than 0 or 1 selects the brand page.
        if (index == 0) {
            if (goodsFragment == null) {
                goodsFragment = GoodsCollectionFragment.newInstance();
                ft.add(R.id.my_like_fragment, goodsFragment);
            } else {
                ft.show(goodsFragment);
            }
        } else if (index == 1) {
            if (dynamicFragment == null) {
                dynamicFragment = new DynamicCollectionFragment();
                ft.add(R.id.my_like_fragment, dynamicFragment);
            } else {
                ft.show(dynamicFragment);
            }

        } else {
            if (brandFragment == null) {
                brandFragment = new BrandCollectionFragment();
                ft.add(R.id.my_like_fragment, brandFragment);
            } else {
                ft.show(brandFragment);
            }

        }
        ft.commit();
    }

    private void hideFragments(FragmentTransaction ft) {
        if (goodsFragment != null) {
            ft.hide(goodsFragment);
        }

        if (dynamicFragment != null) {
            ft.hide(dynamicFragment);
        }

        if (brandFragment != null) {
            ft.hide(brandFragment);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the analytics page session that onResume starts, using the same page name.
        MobclickAgent.onPause(this);
        StatService.onPageEnd(this, "我的收藏");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending EasySupportApi requests tagged with this activity, so their callbacks do
        // not arrive after destruction.
        EasySupportApi.getInstance().cancelRequest(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "我的收藏");
        MobclickAgent.onResume(this);
        // The collection fragments read AppSession.session for the customer id, so a missing
        // session is rebuilt here when the screen resumes.
        if (AppSession.session == null) {
            AppSession.initSession(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled; the tabs use tabsListener.
        switch ( v.getId()){

            case R.id.ibt_back:
                finishAnimation();
                break;
            default:
                break;
        }
    }
}
