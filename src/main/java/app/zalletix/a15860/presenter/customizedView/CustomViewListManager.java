/*
 * Turns a JSON array of page modules into a list of views and hands that list to a
 * CustomViewListFace. Each element's "modularType" picks a CustomViewFactory builder. Some
 * builders take the raw JSON object, others the parsed CustomModularBean. The views list is reused
 * across refreshes, so the receiver gets the same list instance each time.
 */
package app.zalletix.a15860.presenter.customizedView;

import android.content.Context;
import android.view.View;

import app.zalletix.client.model.javabean.customizedView.CustomModularBean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.JsonHelper;

import java.util.ArrayList;
import java.util.List;

public class CustomViewListManager {

    /**
     * Values of a module's "modularType" field, matched in refreshViewList; any other value yields
     * the unknown placeholder view.
     */
    public final static int TYPE_BANNER = 0;
    public final static int TYPE_GOODS = 1;
    public final static int TYPE_GUIDER = 2;
    public final static int TYPE_PROMOTION = 3;
    public final static int TYPE_INFO = 4;
    public final static int TYPE_SPACE = 5;
    public final static int TYPE_LIVE = 6;
    public final static int TYPE_BRAND = 7;


    private Context context;
    /**
     * Rebuilt in place on each non-empty refresh and passed out by reference, so a receiver that
     * keeps it sees later rebuilds.
     */
    private List<View> views = new ArrayList<>();
    private CustomViewListFace listFace;

    public CustomViewListManager(Context context, CustomViewListFace listFace) {
        this.context = context;
        this.listFace = listFace;
        // 引用Hack类，永不执行
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Builds one view per array element, in array order, and reports the whole list once at the
     * end; pageType is passed only to the goods builder.
     */
    public void refreshViewList(String mModularListStr, String pageType) {
        // Empty or null input skips parsing and delivers the views from the previous refresh
        // again, unchanged.
        if (StringUtils2.isEmpty(mModularListStr)){
            listFace.getTemplateViewList(views);
            return;
        }
        // Cleared before parsing, so views from the previous payload do not carry over.
        views.clear();
        View view;
        List<CustomModularBean> mModularBeanList = new ArrayList<>();
        JSONArray mJSONArray = JSON.parseArray(mModularListStr);
        if (mJSONArray.size() > 0) {
            for (int i = 0; i < mJSONArray.size(); i++) {
                JSONObject mJSONObject = mJSONArray.getJSONObject(i);
                // A missing "modularType" reads as 0, so such a module is treated as a banner.
                int mModularType = mJSONObject.getIntValue("modularType");
                JsonHelper<CustomModularBean> mCustomModularBeanJsonHelper = new JsonHelper<>();
                mCustomModularBeanJsonHelper.setParserType(1);
                CustomModularBean mModularBean = mCustomModularBeanJsonHelper.fromJson(mJSONObject.toString(), CustomModularBean.class);
                if (mModularBean == null){
                    break;
                }
                switch (mModularType) {
                    case TYPE_BANNER://banner
                        view = CustomViewFactory.createModularView(context, mModularBean);
                        break;
                    case TYPE_GOODS://商品
                        view = CustomViewFactory.createGoodsView(context, mJSONObject, pageType);
                        break;
                    case TYPE_GUIDER://导购
                        view = CustomViewFactory.createGuiderView(context, mModularBean,listFace);
                        break;
                    case TYPE_PROMOTION://促销
                        view = CustomViewFactory.createPromotionView(context, mJSONObject);
                        break;
                    case TYPE_INFO://资讯
                        // Info modules with style 0 use the store-news layout; every other style
                        // goes to the info builder.
                        if (mModularBean.getModularStyle() == 0){
                            view =CustomViewFactory.createStoreNewsView(context,mJSONObject);
                        }else {
                            view = CustomViewFactory.createInfoView(context, mJSONObject);
                        }
                        break;

                    case TYPE_SPACE://间隔
                        view = CustomViewFactory.createSpaceView(context, mModularBean);
                        break;
                    case TYPE_LIVE:
                        view = CustomViewFactory.createLiveShowView(context, mJSONObject);
                        break;
                    case TYPE_BRAND:
                        view = CustomViewFactory.createBrandStoreView(context,mJSONObject);
                        break;
                    default://unkown
                        view = CustomViewFactory.createUnknownView(context);
                        break;
                }
                // Each processed element adds exactly one entry, so view index i matches array
                // element i.
                views.add(view);
            }
        }
        // Also reached for an empty array, which delivers an empty list.
        listFace.getTemplateViewList(views);
    }


}
