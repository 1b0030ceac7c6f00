/*
 * Gives subclasses a shared frame. onCreate sets the toolbar layout and inflates the subclass
 * layout into its content area, then calls initViews and then queryData. useToolbar and
 * getRightText act on views found in onCreate, so they only work after that point, for example
 * from initViews.
 */
package app.zalletix.client.view;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import app.zalletix.client.R;

/**
 * 带标题栏的页面基类：标题栏（返回、标题、右侧文字）在上，getLayoutId() 的布局在下；
 * 建好后依次调 initViews()、queryData()。标题栏默认隐藏，useToolbar(标题) 时显示。
 */
public abstract class BaseToolbarActivity extends RealBaseActivity {

    private Toolbar mToolbar;
    private TextView mToolbarTitle;
    private CheckedTextView mRightText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_base_toolbar);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        mRightText = (CheckedTextView) findViewById(R.id.toolbar_right_text);
        // Attaching to toolbar_content before initViews runs lets subclasses find their own views
        // there with findViewById.
        LayoutInflater.from(this).inflate(getLayoutId(), (ViewGroup) findViewById(R.id.toolbar_content), true);
        initViews();
        queryData();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void queryData();

    /**
     * 显示标题栏，点返回关掉本页
     */
    protected void useToolbar(String title) {
        // Relies on mToolbar from onCreate; calling this earlier would hit a null field.
        mToolbar.setVisibility(View.VISIBLE);
        mToolbarTitle.setText(title);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
    }

    /**
     * 标题栏右侧的文字，默认隐藏
     */
    public CheckedTextView getRightText() {
        return mRightText;
    }
}
