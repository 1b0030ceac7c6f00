/*
 * Converts between chat messages and IMMessageModel by storing the model as fastjson JSON in the
 * message body. toMessage and toMessageModel are inverse directions. fromProductDetail fills a
 * goods-viewing model from a product bean.
 */
package app.zalletix.a15860.sdk.IM;

import app.zalletix.a15860.model.javabean.productDetail.ProDetailBean;
import app.zalletix.sdk.IM.IMChatOperationCustomHelper;
import app.zalletix.sdk.IM.IMMessageModel;

import com.alibaba.fastjson.JSON;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageBody;
import com.sylarix.androidframe.common.number.NumberUtils;

/**
 * 自定义消息与 IMMessageModel 互转：消息正文是 IMMessageModel 的 JSON
 */
public class IMMessageConverter {

    /**
     * 正文不是自定义消息的 JSON 时返回 null
     */
    public static IMMessageModel toMessageModel(YWMessage message) {
        // A null message or a null body returns null before any parsing.
        if (message == null || message.getMessageBody() == null) {
            return null;
        }
        try {
            return JSON.parseObject(message.getMessageBody().getContent(), IMMessageModel.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static YWMessage toMessage(String authorUserId, IMMessageModel model) {
        return new YWMessage(authorUserId, new YWMessageBody(JSON.toJSONString(model)));
    }

    /**
     * 商品详情页咨询导购时发出的“正在浏览的商品”
     */
    public static IMMessageModel fromProductDetail(ProDetailBean bean) {
        IMMessageModel model = new IMMessageModel();
        model.setType(IMChatOperationCustomHelper.MODEL_TYPE_GOODS_LOOKING);
        // The bean holds the product id as a string, but the model stores it as an int.
        model.setId(NumberUtils.toInt(bean.getLocalItemId()));
        model.setTitle(bean.getTitle());
        model.setPicUrl(bean.getPicUrl());
        model.setPrice(bean.getPrice());
        return model;
    }
}
