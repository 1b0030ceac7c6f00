/*
 * Parses a points-exchange record response into a list of record beans and a total count, all
 * inside the constructor. Callers then read the results through the two getters.
 */
package app.zalletix.a15860.model.jsonanalyis.exchange;

import app.zalletix.client.model.javabean.integral.ExchageRecordBean;

import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeRecordParser {
    /**
     * Starts as an empty list, so the getter returns a list rather than null when parsing fails
     * before the assignment.
     */
    private List<ExchageRecordBean> exchangeRecords = new ArrayList<>();
    private int total;

    public ExchangeRecordParser(ApiResponse response) {
        try {
            JSONObject jsonObject = new JSONObject(response.getResult());
            // optInt yields 0 when "total" is absent or not numeric.
            this.total = jsonObject.optInt("total");
            // Throws when "pointExchageList" is missing. The catch then leaves the list empty,
            // while total keeps the value already read.
            JSONArray jsonArray = jsonObject.getJSONArray("pointExchageList");
            this.exchangeRecords = new JsonHelper<ExchageRecordBean>().parseList(jsonArray.toString(), ExchageRecordBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public List<ExchageRecordBean> getExchangeRecords() {
        return exchangeRecords;
    }

    public int getTotal() {
        return total;
    }
}
