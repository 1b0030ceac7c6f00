/*
 * Turns a guide's detail response into the guide header, a page of dynamics, coupons and a photo
 * album grouped by day, which the screen reads through the getters after the callback. The data
 * loader must be set before any callback runs, because every callback uses it, and the tab type
 * must be set because it picks the broadcast action. onApiResponse parses dynamics, then coupons,
 * then albums, and moves status through start, underway and end. On success it broadcasts a
 * refresh action and ends the pull-to-refresh; a JSON error, onResult on an unsuccessful response
 * and onFailure all set status to error and end the refresh.
 */
package app.zalletix.client.model.jsonanalyis.guiderstation;

import android.app.Activity;
import android.content.Intent;

import app.zalletix.client.model.javabean.GoodsBean;
import app.zalletix.a15860.model.javabean.comment.CommentBean;
import app.zalletix.client.model.javabean.coupon.CashCouponBean;
import app.zalletix.a15860.model.javabean.guiderStation.DarenDynamicBean;
import app.zalletix.a15860.model.javabean.guiderStation.NewphotosBean;
import app.zalletix.a15860.model.javabean.guiderStation.PhotosBean;
import app.zalletix.a15860.model.javabean.guiderStation.ShopGuideImageBean;
import app.zalletix.client.model.javabean.login.GuideBean;

import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.LogUtil;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.pulltorefresh.DataLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 导购日志详情
 */
public class WayStationAnalysis extends ResponseHandler {
    // 日志标签
    private static final String logTag = "WayStationCallBack";
    /**
     * 标签类型 动态
     */
    private static final int TYPE_DYNAMIC = 0;
    /**
     * 标签类型 相册
     */
    private static final int TYPE_PHOTOS = 1;
    /**
     * 动态总数
     */
    private int total;
    /**
     * 加载等待框
     */
    private DataLoader dataLoader;
    /**
     * 标签类型
     */
    private int type;
    /**
     * 等待框是否加载完成
     */
    private boolean hasLoaded = false;
    /**
     * Kept so a finished parse can send its refresh broadcast.
     */
    private Activity activity;

    /**
     * Passes the activity to ResponseHandler with both flags false, and also keeps it for the
     * broadcast.
     */
    public WayStationAnalysis(Activity activity) {
        super(activity, false, false);
        this.activity = activity;
    }

    private List<DarenDynamicBean> dynamics;// 动态列表
    private GuideBean guider; // 导购信息
    private List<CashCouponBean> coupons; // 优惠券
    private int albumListTotal;// 导购相册里面天数的总数
    /**
     * Set from the first dynamic of the latest response, or directly through setTop.
     */
    private boolean top = false;//是否有置顶
    /**
     * Unlike dynamics and coupons, this list is created once and cleared only on a refresh, so
     * load-more pages append their days to it.
     */
    private ArrayList<NewphotosBean> albums; // 相册
    private int photoTotal;

    {
        // One guider object is reused across responses, and each successful parse overwrites its
        // four header fields.
        guider = new GuideBean();
        albums = new ArrayList<NewphotosBean>();
    }

    /**
     * 是否有置顶
     *
     * @return
     */
    public boolean showErrorToast() {
        // Returns the top flag, not anything about toasts.
        return top;
    }

    /**
     * 设置是否有置顶
     */
    public void setTop(boolean isTop) {
        top = isTop;
    }

    /**
     * 设置数据加载器
     *
     * @param datals
     */
    public void setDataLoader(DataLoader datals) {
        dataLoader = datals;
    }

    /**
     * 设置tab标签类型
     *
     * @param type
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Progress marker that shows how far the last parse got: start when parsing begins, underway
     * after the dynamics, end after all sections, and error on a JSON failure or an unsuccessful
     * response.
     */
    public String status = "";

    @Override
    public void onApiResponse(ApiResponse response) throws Exception {
        status = "start";
        // dynamics and coupons are replaced on every call, whether or not the response succeeds.
        dynamics = new ArrayList<DarenDynamicBean>();
        // Albums are cleared only when the loader reports a refresh, so a load-more keeps the days
        // already loaded.
        if (dataLoader.isRefresh()) {
            if (!this.albums.isEmpty()) {
                this.albums.clear();
            }

        }
        coupons = new ArrayList<CashCouponBean>();
        Intent intent = new Intent();
        // Any type other than TYPE_DYNAMIC, including TYPE_PHOTOS, selects the photos action.
        intent.setAction(type == TYPE_DYNAMIC ? "ACTION_REFRESH_DYNAMIC_WELFARE" : "ACTION_REFRESH_PHOTOS_WELFARE");
        if (response.isSuccess()) {
            JSONObject json1;
            try {
                json1 = new JSONObject(response.getResult().toString());
                LogUtil.debug(logTag, "json1:" + json1);
                // optInt and optString give 0 or an empty string for missing keys, while the
                // getJSONArray, getInt and getString calls below throw JSONException and stop the
                // parse.
                total = json1.optInt("total");
                guider.setGuiderBack(json1.optString("guiderBack"));
                guider.setGuiderLogo(json1.optString("guiderLogo"));
                guider.setGuiderNick(json1.optString("guiderNick"));
                guider.setGuiderNotice(json1.optString("guiderNotice"));

                if (json1 != null) {
                    JSONArray guiderdynamicList = json1.getJSONArray("guiderDynamicList");
                    for (int j = 0; j < guiderdynamicList.length(); j++) {
                        JSONObject guiderCoupon2 = guiderdynamicList.getJSONObject(j);
                        if (j == 0) {
                            // Only the first dynamic decides top, so an empty list leaves the
                            // earlier value.
                            top = guiderCoupon2.optInt("isTop") == 1 ? true : false;
                        }
                        DarenDynamicBean dynamicb = new DarenDynamicBean();
                        dynamicb.setCreated(guiderCoupon2.optString("created"));
                        dynamicb.setDynamicContents(guiderCoupon2.optString("dynamicContents"));
                        LogUtil.debug(logTag, "title:" + guiderCoupon2.optString("dynamicTitle"));
                        dynamicb.setPicUrl(guiderCoupon2.optString("picUrl"));

                        // picUrlList, localItems and commentContentList are required on every
                        // dynamic. If one is missing, the parse stops with an error, but the
                        // dynamics already added stay in the list.
                        JSONArray picUrlList2 = guiderCoupon2.getJSONArray("picUrlList");
                        LogUtil.debug(logTag, "picUrlList:" + picUrlList2);
                        ArrayList<ShopGuideImageBean> imageList = new ArrayList<ShopGuideImageBean>();
                        for (int n1 = 0; n1 < picUrlList2.length(); n1++) {
                            JSONObject photo = picUrlList2.optJSONObject(n1);
                            LogUtil.debug(logTag, "halfUrl:" + photo.optString("halfUrl"));
                            ShopGuideImageBean shopguideimgae = new ShopGuideImageBean();
                            shopguideimgae.setHalfUrl(photo.optString("halfUrl"));
                            shopguideimgae.setUrl(photo.optString("url"));
                            shopguideimgae.setHeight(photo.optString("height"));
                            shopguideimgae.setWidth(photo.optString("width"));
                            imageList.add(shopguideimgae);
                        }
                        dynamicb.setPicUrlList(imageList);

                        ArrayList<GoodsBean> arrayList = new ArrayList<GoodsBean>();
                        JSONArray goodsModels = guiderCoupon2.getJSONArray("localItems");
                        for (int a = 0; a < goodsModels.length(); a++) {
                            JSONObject photo = goodsModels.optJSONObject(a);
                            LogUtil.debug(logTag, "picUrl:" + photo.optString("picUrl"));
                            GoodsBean beana = new GoodsBean();
                            beana.setPicUrl(photo.optString("picUrl"));
                            beana.setTitle(photo.optString("title"));
                            beana.setItemType(photo.optString("itemType"));
                            beana.setLocalItemId(photo.optString("localItemId"));
                            beana.setPromotionPrice(photo.optString("promotionPrice"));
                            arrayList.add(beana);
                        }
                        dynamicb.setGoodsModels(arrayList);

                        dynamicb.setThemeId(guiderCoupon2.optString("themeId"));
                        dynamicb.setPraiseNum(guiderCoupon2.optString("praiseNum"));
                        dynamicb.setCommentTotal(guiderCoupon2.optString("commentTotal"));
                        dynamicb.setIsPraised(guiderCoupon2.optString("isPraised"));

                        JSONArray commentContentList = guiderCoupon2.getJSONArray("commentContentList");
                        ArrayList<CommentBean> commentList = new ArrayList<CommentBean>();
                        CommentBean beans = null;
                        for (int b = 0; b < commentContentList.length(); b++) {
                            // Only the first comment of each dynamic is kept, so commentList holds
                            // at most one entry.
                            if (b == 0) {
                                JSONObject jsonob = commentContentList.getJSONObject(b);
                                beans = new CommentBean();
                                // commentContent and commentName use getString, so a first comment
                                // without either one throws.
                                beans.setCommentContent(jsonob.getString("commentContent"));
                                beans.setCommenterId(jsonob.optString("commenterId"));
                                beans.setCommentType(jsonob.optString("commentType"));
                                beans.setCommentName(jsonob.getString("commentName"));
                                commentList.add(beans);
                            }

                        }
                        dynamicb.setCommentContentList(commentList);

                        dynamics.add(dynamicb);
                    }
                    status = "underway";
                    JSONArray guiderCoupon1 = json1.getJSONArray("couponList");
                    JsonHelper jshelper = new JsonHelper<>();
                    for (int i = 0; i < guiderCoupon1.length(); i++) {
                        // Each coupon element is turned back into text and mapped onto
                        // CashCouponBean by JsonHelper.
                        CashCouponBean couponb = (CashCouponBean) jshelper.fromJson(guiderCoupon1.get(i).toString(),
                                CashCouponBean.class);
                        coupons.add(couponb);
                    }

                    albumListTotal = json1.getInt("guiderAlbumListTotal");
                    JSONArray guiderAlbumList = json1.getJSONArray("guiderAlbumList");
                    // Adds up each day's total, so two days with totals 3 and 5 leave photo at 8,
                    // which becomes photoTotal.
                    int photo = 0;
                    for (int i = 0; i < guiderAlbumList.length(); i++) {
                        NewphotosBean photos = new NewphotosBean();
                        JSONObject jsonObject = guiderAlbumList.optJSONObject(i);
                        // This local total shadows the field, so the dynamics total read earlier
                        // is left unchanged.
                        int total = jsonObject.getInt("total");
                        photo = photo + total;
                        String albumDate = jsonObject.getString("albumDate");
                        JSONArray list3 = jsonObject.getJSONArray("albumList");

                        ArrayList<PhotosBean> list = new ArrayList<PhotosBean>();
                        for (int n1 = 0; n1 < list3.length(); n1++) {
                            JSONObject photo2 = (JSONObject) list3.opt(n1);
                            PhotosBean ptoB = new PhotosBean();

                            ptoB.setAlbumDate(photo2.getString("albumDate"));
                            // albumPicId is read as an int and joined to an empty string, so 42
                            // becomes "42".
                            ptoB.setAlbumPicId("" + photo2.getInt("albumPicId"));
                            ptoB.setHalfUrl(photo2.getString("halfUrl"));
                            ptoB.setUrl(photo2.getString("url"));
                            list.add(ptoB);
                        }
                        photos.setAlbumDate(albumDate);
                        photos.setTotal(total);
                        photos.setAlbumList(list);
                        albums.add(photos);
                    }
                    photoTotal = photo;
                }

                // The broadcast and the end of the refresh happen only after every section has
                // parsed; a JSONException skips the broadcast and only ends the refresh.
                status = "end";
                activity.sendBroadcast(intent);
                dataLoader.getPullToRefreshView().onRefreshComplete();
            } catch (JSONException e4) {
                status = "error";
                dataLoader.getPullToRefreshView().onRefreshComplete();
                e4.printStackTrace();
            }

        }
    }

    @Override
    public void onResult(ApiResponse response) {
        super.onResult(response);
        // An unsuccessful response gets no broadcast, only the error status and the end of the
        // refresh indicator.
        if (!response.isSuccess()) {
            status = "error";
            dataLoader.getPullToRefreshView().onRefreshComplete();
        }
    }

    /**
     * 动态列表
     *
     * @return
     */
    public List<DarenDynamicBean> getDynamics() {
        return dynamics;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Returns the live list, which grows across load-more responses.
     */
    public ArrayList<NewphotosBean> getAlbums() {
        return albums;
    }

    public int getAlbumListTotal() {
        return albumListTotal;
    }

    public int getPhotoTotal() {
        return photoTotal;
    }

    public GuideBean getGuider() {
        return guider;
    }

    public List<CashCouponBean> getCoupons() {
        return coupons;
    }

    @Override
    public void onFailure(int result) {
        // The failure code is ignored; only status and the refresh indicator change.
        status = "error";
        dataLoader.getPullToRefreshView().onRefreshComplete();
    }
}
