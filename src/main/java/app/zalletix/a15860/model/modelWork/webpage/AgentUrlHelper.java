/*
 * Builds the tracking query text used in H5 page links. getAgentParams produces the agent and app
 * parameters for a new link, and appendShareParams rewrites an existing link for sharing. Both
 * read the customer id from AppSession.session.
 */
package app.zalletix.a15860.model.modelWork.webpage;

import app.zalletix.client.R;
import app.zalletix.cache.core.App;
import app.zalletix.cache.core.AppSession;

/**
 * 功能描述:封装H5页面的跟踪代理H5页面链接帮助类
 */
//这个类只生成URL拼接
    public class AgentUrlHelper {
    /**
     * 得到H5的统计参数
     * @return
     */
    public static String getAgentParams() {
        // The result starts with "&", so callers append it after a query that already has a
        // parameter; e.g. customer 42 yields "&easyAgentId=42&app=1&appType=android&appVersion="
        // followed by the APP_VERSION string.
        StringBuffer params = new StringBuffer();
        params.append("&easyAgentId=").append(AppSession.session.getCustomerId());
        params.append("&app=").append("1").append("&appType=")
                .append("android").append("&appVersion=")
                .append(App.getContext().getString(R.string.APP_VERSION));
        return params.toString();
    }

    /**
     * 处理编辑分享的URL追踪链接
     * @param originalUrl
     */
    public static  String appendShareParams(String originalUrl){
        String shareUrl = originalUrl;
        // Removes the app marker; replace drops every match, and the "app=1&" form is tried only
        // when "&app=1" is absent.
        if(shareUrl.contains("&app=1")){
            shareUrl =  shareUrl.replace("&app=1","");
        }else if(shareUrl.contains("app=1&")){
            shareUrl =  shareUrl.replace("app=1&","");
        }if(shareUrl.contains("easyAgentId") && !shareUrl.contains("downShare")){
            // The agent id in the link is renamed to shareAgentId, except in links that contain
            // downShare.
            shareUrl =  shareUrl.replace("easyAgentId","shareAgentId");
        }
        // Added only when no shareAgentId value exists after the rename.
        if(!shareUrl.contains("shareAgentId=")){
            shareUrl =   shareUrl+"&shareAgentId="+AppSession.session.getCustomerId();
        }
        if(!shareUrl.contains("storeId=")){
            shareUrl =  shareUrl+"&storeId="+AppSession.session.getGuideBean().getStoreId();
        }
        // Removes an empty agent pair: with an empty customer id,
        // "&easyAgentId=&app=1&appType=android" becomes "&shareAgentId=&appType=android", then
        // "&appType=android".
        if(shareUrl.contains("&shareAgentId=&")){
            shareUrl =  shareUrl.replace("&shareAgentId=&","&");
        }
        return shareUrl;
    }
}
