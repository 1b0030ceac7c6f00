/*
 * Asks the backend whether a hot-fix patch exists for the installed app version and passes the
 * answer to a callback as a PatchInfo. tack sends the request only when AppSession.session is set.
 * The version name comes from the package manager. The response fields are copied into a PatchInfo
 * before the callback runs. When there is no session, or the request fails, the callback is never
 * called.
 */
package app.zalletix.hotfix;

import android.content.Context;
import android.content.pm.PackageManager;

import com.sylarix.androidframe.Component.hotFix.IPatchUrlTacker;
import com.sylarix.androidframe.Component.hotFix.PatchInfo;
import com.sylarix.androidframe.Component.hotFix.PatchUrlTackerCallback;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.LogUtil;
import com.sylarix.module.common.ResponseHandler;

import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.cache.core.AppSession;

/**
 * 补丁url追踪
 */
public class PatchUrlTackerImpl implements IPatchUrlTacker {
    /**
     * Used both to build the response handler and to look up this package's version name.
     */
    private Context context;
    private static final String TAG = "PatchUrlTacker";
    public PatchUrlTackerImpl(Context context) {
        this.context = context;
    }

    @Override
    public void tack(final PatchUrlTackerCallback callback) {
        // With no session, no request is made and the callback gets nothing.
        if (AppSession.session != null) {
            EasySupportApi.getInstance().getAppHotFix(getVersionName(), new ResponseHandler(context, false, false) {

                @Override
                public void onApiResponse(ApiResponse response) throws Exception {
                    // The flag is true only when the server sends exactly 1; any other number
                    // means no fix.
                    boolean isFixVersion = response.getInt("isFixVersion") == 1;
                    String       hotFixVersion     = response.getString("hotFixVersion");
                    String       serverUrl     = response.getString("serverUrl");
                    PatchInfo info=new PatchInfo();
                    // The text version goes through NumberUtils with 0 passed as the default.
                    info.hotFixVersion= NumberUtils.toIntOrDefault(0,hotFixVersion);
                    info.serverUrl=serverUrl;
                    info.isFixVersion=isFixVersion;
                    // The callback runs before the debug log line, so an exception thrown by the
                    // callback skips the log.
                    callback.onResult(info);
                    LogUtil.debug("check_patch",info.toString());
                }

                @Override
                public void onFailure(int errorCode) {

                }


            });
        }
    }
    /**
     * Returns the versionName from PackageInfo, or null when the lookup throws
     * NameNotFoundException; tack passes that value to getAppHotFix unchanged.
     */
    private String getVersionName() {

        PackageManager packageManager=context.getPackageManager();
        String versionName=null;
        try {
            versionName= packageManager.getPackageInfo(context.getPackageName(),0).versionName;
        }catch (PackageManager.NameNotFoundException e){
            e.printStackTrace();
        }
        return versionName;
    }
}
