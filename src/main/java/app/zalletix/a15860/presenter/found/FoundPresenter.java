/*
 * Loads found-page data through the FoundModelWork singleton and reports the results to a
 * FoundDataContract callback. loadFoundData copies paging and store-count values from each
 * response into fields, which callers read back through the getters once getBean fires.
 * loadCustomerFoundData passes the raw response straight through. Results arrive asynchronously
 * through ResponseHandler callbacks built with the activity, and the fields always hold the latest
 * response's values.
 */
package app.zalletix.a15860.presenter.found;

import android.app.Activity;

import app.zalletix.a15860.model.javabean.found.FoundNewBean;
import app.zalletix.a15860.model.modelWork.found.FoundModelWork;

import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.ResponseHandler;

public class FoundPresenter {
    private FoundModelWork modelWork;
    private Activity activity;
    private FoundDataContract dataCallback;
    /**
     * Filled from the response's getTotal, not from the requested page number, and overwritten by
     * each loadFoundData response.
     */
    private int pageNum;
    private int totalStoreCount;
    /**
     * Changed only when a response carries a non-empty item list; otherwise it keeps its previous
     * value.
     */
    private int shownStoreCount;

    private FoundNewBean foundBean;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getTotalStoreCount() {
        return totalStoreCount;
    }

    public void setTotalStoreCount(int totalStoreCount) {
        this.totalStoreCount = totalStoreCount;
    }

    public int getShownStoreCount() {
        return shownStoreCount;
    }

    public void setShownStoreCount(int shownStoreCount) {
        this.shownStoreCount = shownStoreCount;
    }

    public FoundNewBean getFoundBean() {
        return foundBean;
    }

    public void setFoundBean(FoundNewBean foundBean) {
        this.foundBean = foundBean;
    }

    public FoundPresenter(Activity activity, FoundDataContract dataCallback){
        this.activity = activity;
        this.dataCallback = dataCallback;
        // The model is fetched once, from FoundModelWork.getInstance with this activity.
        modelWork = FoundModelWork.getInstance(activity);
    }

    public void loadFoundData(int customerType, double mLatitude, double mLongitude, String customerId, int declare, int pageNumber){
        modelWork.loadFoundList(customerType, mLatitude, mLongitude, customerId, declare, pageNumber, new ResponseHandler(activity) {

            @Override
            public void onApiResponse(ApiResponse apiResponse) throws Exception {
                // The fields are set before getBean is called, so the callback can already read
                // them through the getters.
                setPageNum(apiResponse.getTotal());
                setTotalStoreCount(apiResponse.getInt("totalStoreCount"));
                FoundNewBean foundNewBean = new JsonHelper<FoundNewBean>().fromJson(apiResponse.getResult(), FoundNewBean.class);
                setFoundBean(foundNewBean);

                // With a non-empty item list, a totalStoreCount of 5 gives a shown count of 3,
                // while a total of 2 takes the bean's own getTotalStoreCount value instead.
                if(foundNewBean.getItemWikipediaList() != null && foundNewBean.getItemWikipediaList().size() > 0){
                    if(getTotalStoreCount() > 3) {
                        setShownStoreCount(3);
                    }else {
                        setShownStoreCount(foundNewBean.getTotalStoreCount());
                    }
                }

                dataCallback.getBean(foundNewBean);
            }

            @Override
            public void onFailure(int statusCode) {
                dataCallback.error(statusCode);
            }
        });
    }

    //加载自组织
    public void loadCustomerFoundData(String customerId, String storeId, double latitude, double longitude, String homeTypeNo, int page, int pageSize){
        // Only a response reaches the callback, unparsed, through getNewCustomerFoundData; the
        // failure handler makes no call.
        modelWork.loadNearbyStores(customerId, storeId, latitude, longitude, homeTypeNo, page, pageSize, new ResponseHandler(activity) {
            @Override
            public void onFailure(int statusCode) {

            }

            @Override
            public void onApiResponse(ApiResponse response) throws Exception {
                dataCallback.getNewCustomerFoundData(response);
            }
        });
    }

}
