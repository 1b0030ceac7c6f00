package app.zalletix.a15860.view.guiderStation;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.cache.core.AppStart;
import app.zalletix.cache.core.StartRun;
import app.zalletix.client.R;
import app.zalletix.client.view.MainActivity;

import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The shop-guide station of the customer's guide: the dynamics, a dynamic's detail, praise and comments. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WayStationActivityTest extends StartRun {

    @Test
    public void guideStationListsTheGuidesDynamics() throws Exception {
        signedIn();
        AppStart.launch();
        MainActivity main = AppStart.follow(MainActivity.class);
        BaseModel link = new BaseModel();
        link.setType(6);
        PageNavigator.handleHomeModelLink(main, link);
        WayStationActivity station = AppStart.follow(WayStationActivity.class);
        ListView rows = ((PullToRefreshListView) station.findViewById(R.id.pull_to_refresh_adapter_view)).getRefreshableView();
        AppStart.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() == 2);
        AppStart.screenshot(station, new File("target/screens/guide-station.png"));
    }
}
