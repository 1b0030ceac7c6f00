/*
 * Starts the server for each test and reaches it at apiUrl() through the app's own RequestClient,
 * so requests are built and signed as in the app, and answers arrive through a ResponseHandler.
 * The call helper waits by pumping the Robolectric main looper until an answer arrives or ten
 * seconds pass. The tests cover paged home modules, SMS-code sign-in and guider claims, signed
 * sign-ins, and error envelopes.
 */
package easysupport.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.sylarix.module.base.RequestClient;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.ResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The backend stand-in as the app reaches it: through RequestClient and ResponseHandler.
 */
@RunWith(RobolectricTestRunner.class)
public class EasySupportServerTest {
    private EasySupportServer server;
    private Activity activity;
    private RequestClient client;

    @Before
    public void setUp() throws Exception {
        // The start call returns the server itself. A new one is made per test and stopped in
        // tearDown.
        server = new EasySupportServer().start(0);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        client = new RequestClient(activity, "device-1", "model-1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ApiResponse call(String operation, JSONObject data) throws Exception {
        // A one-element array lets the anonymous handler hand its answer back out of the inner
        // class.
        final ApiResponse[] answer = new ApiResponse[1];
        // Both onApiResponse and onResult store the response, so whichever one the handler calls
        // fills the answer. onFailure fails the test instead.
        client.post(server.apiUrl(), "EasySupport." + operation, data, new ResponseHandler(activity, false, false) {
            @Override
            public void onApiResponse(ApiResponse response) {
                answer[0] = response;
            }

            @Override
            public void onResult(ApiResponse response) {
                answer[0] = response;
            }

            @Override
            public void onFailure(int errorCode) {
                throw new AssertionError("no answer: " + errorCode);
            }
        });
        // Each round runs the callbacks posted to the main looper, then sleeps 10 ms. On timeout
        // the helper returns null, and the caller's first use of it throws NullPointerException.
        long end = System.currentTimeMillis() + 10000;
        while (answer[0] == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        return answer[0];
    }

    /**
     * Every home request uses the same coordinates and version with a page size of 2, so page 2
     * holds modules 3 and 4.
     */
    private static JSONObject home(String templateId, int pageIndex) throws Exception {
        return new JSONObject().put("CustomerId", "31").put("TemplateId", templateId).put("Longitude", "120.1380")
                .put("Latitude", "30.2790").put("Version", "1.1.5").put("PageIndex", pageIndex).put("PageSize", 2);
    }

    @Test
    public void homeModulesComeFromTheStoreAPageAtATime() throws Exception {
        ApiResponse second = call("GetCustomerHome", home("101", 2));
        assertTrue(second.isSuccess());
        // total is the whole module count of template 101 in the store, not the number on this
        // page.
        assertEquals(server.store().find("templates", "templateId", "101").getJSONArray("modules").size(), second.getTotal());
        assertEquals("0.0km", second.getString("distance"));
        JSONArray modules = new JSONArray(second.getString("homeDataList"));
        assertEquals(2, modules.length());
        assertEquals("3", modules.getJSONObject(0).getString("modularId"));
        JSONArray goods = modules.getJSONObject(0).getJSONArray("modularDataList");
        assertEquals("1003", goods.getJSONObject(1).getString("localItemId"));
        // A page far past the end gives an empty list rather than an error.
        assertEquals(0, new JSONArray(call("GetCustomerHome", home("101", 99)).getString("homeDataList")).length());

        // the customer's guider is in store 11, where item 1005 is not sold
        JSONArray clothes = new JSONArray(call("GetCustomerHome", home("102", 1)).getString("homeDataList"))
                .getJSONObject(0).getJSONArray("modularDataList");
        assertEquals(1, clothes.length());
        assertEquals("1004", clothes.getJSONObject(0).getString("localItemId"));
    }

    @Test
    public void signInNeedsTheCodeSentToTheMobile() throws Exception {
        String code = call("GetVerifyCode", new JSONObject().put("Mobile", "13800000031").put("Type", 2)).getString("checkCode");
        JSONObject login = new JSONObject().put("Mobile", "13800000031").put("Type", 2).put("Password", "");
        // The wrong code is whichever of "000000" and "111111" differs from the real one, so the
        // refusal cannot pass by chance.
        ApiResponse refused = call("GetMobileLogin", login.put("VerifyCode", code.equals("000000") ? "111111" : "000000"));
        assertEquals(EasySupportServer.CODE_REFUSED, refused.getCode());
        assertEquals("验证码不正确", refused.getMessage());

        ApiResponse accepted = call("GetMobileLogin", login.put("VerifyCode", code));
        assertTrue(accepted.isSuccess());
        assertEquals(31, accepted.getInt("customerId"));
        assertEquals(1, accepted.getInt("isGuiderActive"));
        assertEquals(11, accepted.getInt("storeId"));
        // the code is used up by the sign-in it let in
        assertEquals(EasySupportServer.CODE_REFUSED, call("GetMobileLogin", login).getCode());
        // the guider page's claim after a sign-in by code: type 2 with a guider code and no code,
        // only for a mobile signed in by code
        JSONObject claim = new JSONObject().put("Mobile", "13800000031").put("Type", 2).put("Password", "").put("GuiderCode", "G022");
        // The claim names guider code G022 and answers guiderId 21. The same claim for mobile
        // ...32, which has not signed in by code, is refused.
        assertEquals(21, call("GetMobileLogin", claim).getInt("guiderId"));
        assertEquals(EasySupportServer.CODE_REFUSED, call("GetMobileLogin", claim.put("Mobile", "13800000032")).getCode());

        // a signed sign-in is refused once a signed field is changed
        JSONObject taobao = new JSONObject().put("GuiderCode", "G022").put("AuthStatus", "1").put("Avatar", "").put("BusinessId", "1");
        // The signature is computed over the fields present at this point. UserNick is added
        // afterwards and the call is still accepted, while changing GuiderCode after signing is
        // refused.
        client.sign(taobao, "EasySupport.GetCustomerLogin");
        taobao.put("UserNick", "tb-nick");
        ApiResponse bound = call("GetCustomerLogin", taobao);
        assertEquals(22, bound.getInt("guiderId"));
        assertEquals(EasySupportServer.CODE_REFUSED, call("GetCustomerLogin", taobao.put("GuiderCode", "G021")).getCode());
    }

    @Test
    public void unknownOperationsAndMissingFieldsGetErrorEnvelopes() throws Exception {
        // An unknown operation gets CODE_UNKNOWN_OPERATION with its full name in the message. A
        // missing CustomerId gets CODE_BAD_REQUEST naming that field.
        ApiResponse unknown = call("GetNothing", new JSONObject());
        assertEquals(EasySupportServer.CODE_UNKNOWN_OPERATION, unknown.getCode());
        assertEquals("未知的接口: EasySupport.GetNothing", unknown.getMessage());
        ApiResponse missing = call("GetShopCartCount", new JSONObject().put("StoreId", "11"));
        assertEquals(EasySupportServer.CODE_BAD_REQUEST, missing.getCode());
        assertEquals("缺少参数: CustomerId", missing.getMessage());
    }
}
