/*
 * Turns scanned or typed invite content into a guide id or a guide code and hands it to a listener
 * with a type flag. Anything unrecognised only shows an error toast. The checks run in a fixed
 * order, so content containing both "guideId" and "guideCode" is treated as a guide id.
 */
package app.zalletix.a15860.model.jsonanalyis.login;

import android.net.Uri;

import app.zalletix.cache.core.App;

import com.sylarix.androidframe.common.toast.ToastUtils;

/**
 * 邀请码解析类
 */
public class GuiderCodeAnalyis {

    public static final int TYPE_CODE = 1;
    public static final int TYPE_GUIDE_ID = 2;

    public void parseGuiderCode(String content, GuiderCodeAnalyisListener guiderCodeAnalyisListener) {
        String guiderCode;
        // Substring tests are case-sensitive. For "x?guideCode=AB12CD" only the second branch
        // matches, and the listener gets TYPE_CODE with "AB12CD". getQueryParameter returns null
        // when the name appears but not as a query parameter.
        if (content.contains("guideId")) {
            Uri uri = Uri.parse(content);
            guiderCode = uri.getQueryParameter("guideId");
            if (guiderCodeAnalyisListener != null) {
                guiderCodeAnalyisListener.onGetCode(TYPE_GUIDE_ID, guiderCode);
            }
        } else if (content.contains("guideCode")) {
            Uri uri = Uri.parse(content);
            guiderCode = uri.getQueryParameter("guideCode");
            if (guiderCodeAnalyisListener != null) {
                guiderCodeAnalyisListener.onGetCode(TYPE_CODE, guiderCode);
            }
        } else if (content.contains("code=")) {
            Uri uri = Uri.parse(content);
            guiderCode = uri.getQueryParameter("code");
            if (guiderCodeAnalyisListener != null) {
                guiderCodeAnalyisListener.onGetCode(TYPE_CODE, guiderCode);
            }
        } else if (content.length() == 6) {
            if (guiderCodeAnalyisListener != null) {
                guiderCodeAnalyisListener.onGetCode(TYPE_CODE, content);
            }
        } else {
            ToastUtils.show(App.getContext(), "邀请码错误");
        }
    }

    public interface GuiderCodeAnalyisListener {
        void onGetCode(int type, String code);
    }
}
