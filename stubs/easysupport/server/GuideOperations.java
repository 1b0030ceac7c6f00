package easysupport.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import easysupport.server.EasySupportServer.ApiException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Stand-in for the app's backend (not part of the app): the shop-guide station — a guide's page
 * with its dynamics, a dynamic's detail, praising (which is also collecting) a dynamic, comments
 * and replies and the replies to the customer — and the customer's collections of goods, brands
 * and dynamics, answered from the MallStore with the seed file mall-guide.json, in the field names
 * of the app's WayStationAnalysis, ShopGuideDynamicDetailBean, CommentBean, ReplyBean and the
 * collection beans. A customer deletes only their own comments and replies.
 */
class GuideOperations {

    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    private final MallStore store;
    /** The welfare coupons on offer (CouponWalletOperations), of which the station counts those still to take. */
    private final EasySupportServer.Operation welfare;

    GuideOperations(EasySupportServer server, MallStore store) {
        this.store = store;
        this.welfare = server.operation("GetConponaWelfareList");
        store.seed("mall-guide.json");
        server.add("GetNewGuiderInfo", this::guiderPage, "CustomerId", "GuiderId", "PageIndex");
        server.add("GetDynamicDetail", this::dynamicDetail, "CustomerId", "DynamicId");
        server.add("SubmitDynamicPraise", this::praise, "CustomerId", "DynamicId", "PraiseType");
        server.add("GetDynamicCommentList", this::commentList, "CustomerId", "DynamicId", "PageIndex", "PageSize");
        server.add("SubmitDynamicComment", this::comment, "CustomerId", "DynamicId", "CommentContent");
        server.add("SubmitDynamicReply", this::reply, "CustomerId", "ReplyedId", "ReplyContent");
        server.add("DeleteDynamicComment", this::deleteComment, "CustomerId", "CommentId");
        server.add("DeleteDynamicReply", this::deleteReply, "CustomerId", "ReplyId");
        server.add("GetCommentReplyList", this::repliesToMe, "CustomerId", "PageIndex", "PageSize");
        server.add("GetDynamicFavorList", this::dynamicFavorites, "CustomerId", "PageIndex", "PageSize");
        server.add("GetBrandFavorList", this::brandFavorites, "CustomerId", "PageIndex", "PageSize");
        server.add("SubmitBrandFavor", this::brandFavor, "CustomerId", "BrandId", "FavorType");
        server.add("GetNewCustomerFavorList", this::goodsFavorites, "CustomerId", "PageIndex", "PageSize");
    }

    /** A guide's page: the guide, a page of dynamics (top first, then newest), no coupons or albums. */
    private Object guiderPage(JSONObject req) throws ApiException {
        JSONObject customer = store.customer(req);
        JSONObject guider = store.find("guiders", "guiderId", req.getIntValue("GuiderId"));
        if (guider == null) {
            throw new ApiException(EasySupportServer.CODE_REFUSED, "导购不存在");
        }
        List<JSONObject> dynamics = store.rows("guideDynamics", "guiderId", guider.getIntValue("guiderId"));
        dynamics.sort((a, b) -> a.getIntValue("isTop") != b.getIntValue("isTop")
                ? b.getIntValue("isTop") - a.getIntValue("isTop") : b.getString("created").compareTo(a.getString("created")));
        JSONArray list = new JSONArray();
        int pageSize = req.containsKey("PageSize") ? req.getIntValue("PageSize") : 10;
        for (JSONObject d : MallStore.page(dynamics, req.getIntValue("PageIndex"), pageSize)) {
            JSONObject item = new JSONObject();
            item.put("themeId", d.getString("dynamicId"));
            item.put("isTop", d.getIntValue("isTop"));
            item.put("created", d.getString("created"));
            item.put("dynamicContents", d.getString("dynamicTitle"));
            item.put("picUrl", store.url(pictures(d).isEmpty() ? "" : pictures(d).get(0)));
            JSONArray pics = new JSONArray();
            for (String p : pictures(d)) {
                JSONObject pic = new JSONObject();
                pic.put("url", store.url(p));
                pic.put("halfUrl", store.url(p));
                pic.put("width", "8");
                pic.put("height", "8");
                pics.add(pic);
            }
            item.put("picUrlList", pics);
            item.put("localItems", items(d));
            item.put("praiseNum", String.valueOf(praises(d).size()));
            item.put("isPraised", praised(d, customer) ? "1" : "0");
            List<JSONObject> comments = comments(d);
            item.put("commentTotal", String.valueOf(comments.size()));
            JSONArray firstComments = new JSONArray();
            for (JSONObject c : comments) {
                JSONObject first = new JSONObject();
                first.put("commentContent", c.getString("content"));
                first.put("commenterId", c.getString("customerId"));
                first.put("commentType", "0");
                first.put("commentName", customerName(c.getIntValue("customerId")));
                firstComments.add(first);
            }
            item.put("commentContentList", firstComments);
            list.add(item);
        }
        JSONObject answer = new JSONObject();
        answer.put("total", dynamics.size());
        answer.put("guiderNick", guider.getString("guiderNick"));
        answer.put("guiderLogo", store.url(guider.getString("guiderLogo")));
        answer.put("guiderBack", store.url(guider.getString("guiderBack")));
        answer.put("guiderNotice", guider.getString("guiderNotice"));
        answer.put("guiderDynamicList", list);
        answer.put("couponList", openWelfare(req));
        answer.put("guiderAlbumListTotal", 0);
        answer.put("guiderAlbumList", new JSONArray());
        return answer;
    }

    /** The welfare coupons the customer can still take ("N张券可抢" on the station, which opens them). */
    private JSONArray openWelfare(JSONObject req) throws ApiException {
        JSONObject all = new JSONObject();
        all.put("CustomerId", req.getString("CustomerId"));
        all.put("PageIndex", 1);
        all.put("PageSize", 1000);
        JSONArray open = new JSONArray();
        for (Object row : ((JSONObject) welfare.answer(all)).getJSONArray("couponList")) {
            if ("0".equals(((JSONObject) row).getString("isRecive"))) {
                open.add(row);
            }
        }
        return open;
    }

    private Object dynamicDetail(JSONObject req) throws ApiException {
        JSONObject customer = store.customer(req);
        JSONObject d = dynamic(req.getString("DynamicId"));
        JSONObject guider = store.find("guiders", "guiderId", d.getIntValue("guiderId"));
        JSONObject answer = new JSONObject();
        answer.put("guiderName", guider.getString("guiderNick"));
        answer.put("guiderLogo", store.url(guider.getString("guiderLogo")));
        answer.put("created", d.getString("created"));
        answer.put("dynamicTitle", d.getString("dynamicTitle"));
        JSONArray pics = new JSONArray();
        for (String p : pictures(d)) {
            pics.add(store.url(p));
        }
        answer.put("picUrlList", pics);
        answer.put("localItemList", items(d));
        JSONArray recommended = new JSONArray();
        for (JSONObject other : store.rows("guideDynamics", "guiderId", d.getIntValue("guiderId"))) {
            if (other != d) {
                recommended.add(dynamicSummary(other));
            }
        }
        answer.put("recommDynamicList", recommended);
        answer.put("isPraised", praised(d, customer) ? "1" : "0");
        answer.put("isEnabledComment", d.getString("isEnabledComment"));
        putPraises(answer, d);
        List<JSONObject> comments = comments(d);
        answer.put("commentTotal", String.valueOf(comments.size()));
        answer.put("commentList", commentBeans(MallStore.page(comments, 1, 6)));
        return answer;
    }

    /** PraiseType 1 praises (and collects) the dynamic, 0 takes it back; answers the praises now. */
    private Object praise(JSONObject req) throws ApiException {
        JSONObject customer = store.customer(req);
        JSONObject d = dynamic(req.getString("DynamicId"));
        store.list("dynamicPraises").removeIf(p -> ((JSONObject) p).getIntValue("dynamicId") == d.getIntValue("dynamicId")
                && ((JSONObject) p).getIntValue("customerId") == customer.getIntValue("customerId"));
        if (req.getIntValue("PraiseType") == 1) {
            JSONObject praise = new JSONObject();
            praise.put("dynamicId", d.getIntValue("dynamicId"));
            praise.put("customerId", customer.getIntValue("customerId"));
            praise.put("time", now());
            store.list("dynamicPraises").add(praise);
        }
        JSONObject answer = new JSONObject();
        putPraises(answer, d);
        return answer;
    }

    private Object commentList(JSONObject req) throws ApiException {
        store.customer(req);
        List<JSONObject> comments = comments(dynamic(req.getString("DynamicId")));
        JSONObject answer = new JSONObject();
        answer.put("commentTotal", comments.size());
        answer.put("total", comments.size());
        answer.put("commentList", commentBeans(MallStore.page(comments, req.getIntValue("PageIndex"), req.getIntValue("PageSize"))));
        return answer;
    }

    private Object comment(JSONObject req) throws ApiException {
        JSONObject customer = store.customer(req);
        JSONObject d = dynamic(req.getString("DynamicId"));
        if (d.getIntValue("isEnabledComment") != 1) {
            throw new ApiException(EasySupportServer.CODE_REFUSED, "该动态不能评论");
        }
        JSONObject c = new JSONObject();
        c.put("commentId", store.nextId("dynamicComments", "commentId"));
        c.put("dynamicId", d.getIntValue("dynamicId"));
        c.put("customerId", customer.getIntValue("customerId"));
        c.put("content", req.getString("CommentContent").trim());
        c.put("time", now());
        store.list("dynamicComments").add(c);
        return commentBeans(java.util.Collections.singletonList(c)).get(0);
    }

    /** A reply to a comment (ReplyType 0) or to a reply (1), from the customer to its author. */
    private Object reply(JSONObject req) throws ApiException {
        JSONObject customer = store.customer(req);
        JSONObject target;
        String toId;
        String toName;
        String toType;
        int commentId;
        if (req.getIntValue("ReplyType") == 1) {
            target = store.find("dynamicReplies", "replyId", req.getString("ReplyedId"));
            if (target == null) {
                throw new ApiException(EasySupportServer.CODE_REFUSED, "回复不存在");
            }
            commentId = target.getIntValue("commentId");
            toId = target.getString("fromId");
            toName = target.getString("fromName");
            toType = target.getString("fromType");
        } else {
            target = store.find("dynamicComments", "commentId", req.getString("ReplyedId"));
            if (target == null) {
                throw new ApiException(EasySupportServer.CODE_REFUSED, "评论不存在");
            }
            commentId = target.getIntValue("commentId");
            toId = target.getString("customerId");
            toName = customerName(target.getIntValue("customerId"));
            toType = "0";
        }
        JSONObject r = new JSONObject();
        r.put("replyId", store.nextId("dynamicReplies", "replyId"));
        r.put("commentId", commentId);
        r.put("fromId", customer.getString("customerId"));
        r.put("fromName", customer.getString("customerName"));
        r.put("fromType", "0");
        r.put("toId", toId);
        r.put("toName", toName);
        r.put("toType", toType);
        r.put("content", req.getString("ReplyContent").trim());
        r.put("time", now());
        store.list("dynamicReplies").add(r);
        return replyBean(r);
    }

    private Object deleteComment(JSONObject req) throws ApiException {
        JSONObject customer = store.customer(req);
        JSONObject c = store.find("dynamicComments", "commentId", req.getString("CommentId"));
        if (c == null || c.getIntValue("customerId") != customer.getIntValue("customerId")) {
            throw new ApiException(EasySupportServer.CODE_REFUSED, "只能删除自己的评论");
        }
        store.list("dynamicComments").remove(c);
        store.list("dynamicReplies").removeIf(r -> ((JSONObject) r).getIntValue("commentId") == c.getIntValue("commentId"));
        return new JSONObject();
    }

    private Object deleteReply(JSONObject req) throws ApiException {
        JSONObject customer = store.customer(req);
        JSONObject r = store.find("dynamicReplies", "replyId", req.getString("ReplyId"));
        if (r == null || !customer.getString("customerId").equals(r.getString("fromId")) || !"0".equals(r.getString("fromType"))) {
            throw new ApiException(EasySupportServer.CODE_REFUSED, "只能删除自己的回复");
        }
        store.list("dynamicReplies").remove(r);
        return new JSONObject();
    }

    /** Replies to the customer's comments and replies, newest first. */
    private Object repliesToMe(JSONObject req) throws ApiException {
        JSONObject customer = store.customer(req);
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject r : store.rows("dynamicReplies", "toId", customer.getString("customerId"))) {
            if (!"0".equals(r.getString("toType"))) {
                continue;
            }
            JSONObject c = store.find("dynamicComments", "commentId", r.getIntValue("commentId"));
            JSONObject d = c == null ? null : store.find("guideDynamics", "dynamicId", c.getIntValue("dynamicId"));
            if (d == null) {
                continue;
            }
            JSONObject guider = store.find("guiders", "guiderId", d.getIntValue("guiderId"));
            JSONObject row = dynamicSummary(d);
            row.put("guiderName", guider.getString("guiderNick"));
            row.put("guiderLogo", store.url(guider.getString("guiderLogo")));
            row.put("customerName", r.getString("fromName"));
            row.put("replyContent", r.getString("content"));
            row.put("replyTime", r.getString("time"));
            all.add(row);
        }
        all.sort((a, b) -> b.getString("replyTime").compareTo(a.getString("replyTime")));
        JSONObject answer = new JSONObject();
        answer.put("total", all.size());
        answer.put("commentReplyList", MallStore.page(all, req.getIntValue("PageIndex"), req.getIntValue("PageSize")));
        return answer;
    }

    private Object dynamicFavorites(JSONObject req) throws ApiException {
        JSONObject customer = store.customer(req);
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject p : store.rows("dynamicPraises", "customerId", customer.getIntValue("customerId"))) {
            all.add(dynamicSummary(store.find("guideDynamics", "dynamicId", p.getIntValue("dynamicId"))));
        }
        JSONObject answer = new JSONObject();
        answer.put("total", all.size());
        answer.put("dynamicFavorList", MallStore.page(all, req.getIntValue("PageIndex"), req.getIntValue("PageSize")));
        return answer;
    }

    private Object brandFavorites(JSONObject req) throws ApiException {
        JSONObject customer = store.customer(req);
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject f : store.rows("brandFavorites", "customerId", customer.getIntValue("customerId"))) {
            JSONObject brand = store.find("brands", "brandId", f.getIntValue("brandId"));
            JSONObject row = new JSONObject();
            row.put("brandId", brand.getString("brandId"));
            row.put("brandName", brand.getString("brandName"));
            row.put("brandLogo", store.url(brand.getString("brandLogo")));
            row.put("totalItemNum", String.valueOf(store.rows("products", "brandId", brand.getIntValue("brandId")).size()));
            all.add(row);
        }
        JSONObject answer = new JSONObject();
        answer.put("total", all.size());
        answer.put("brandFavorList", MallStore.page(all, req.getIntValue("PageIndex"), req.getIntValue("PageSize")));
        return answer;
    }

    /** FavorType 1 collects the brand, 0 removes it. */
    private Object brandFavor(JSONObject req) throws ApiException {
        JSONObject customer = store.customer(req);
        JSONObject brand = store.find("brands", "brandId", req.getString("BrandId"));
        if (brand == null) {
            throw new ApiException(EasySupportServer.CODE_REFUSED, "品牌不存在");
        }
        store.list("brandFavorites").removeIf(f -> ((JSONObject) f).getIntValue("customerId") == customer.getIntValue("customerId")
                && ((JSONObject) f).getIntValue("brandId") == brand.getIntValue("brandId"));
        if (req.getIntValue("FavorType") == 1) {
            JSONObject f = new JSONObject();
            f.put("customerId", customer.getIntValue("customerId"));
            f.put("brandId", brand.getIntValue("brandId"));
            store.list("brandFavorites").add(f);
        }
        return new JSONObject();
    }

    /** The goods in the customer's "favorites". */
    private Object goodsFavorites(JSONObject req) throws ApiException {
        JSONObject customer = store.customer(req);
        JSONArray favorites = customer.getJSONArray("favorites");
        JSONObject answer = new JSONObject();
        answer.put("total", favorites == null ? 0 : favorites.size());
        answer.put("easyAgentLikeItemModels", MallStore.page(items(favorites == null ? new JSONArray() : favorites),
                req.getIntValue("PageIndex"), req.getIntValue("PageSize")));
        return answer;
    }

    private void putPraises(JSONObject answer, JSONObject d) {
        JSONArray praiseList = new JSONArray();
        for (JSONObject p : praises(d)) {
            JSONObject c = store.find("customers", "customerId", p.getIntValue("customerId"));
            JSONObject praise = new JSONObject();
            praise.put("praiseType", "0");
            praise.put("praiseId", p.getString("customerId"));
            praise.put("praiseName", c == null ? "" : c.getString("customerName"));
            praise.put("praiseLogo", c == null ? "" : store.url(c.getString("customerLogo")));
            praiseList.add(praise);
        }
        answer.put("praiseList", praiseList);
        answer.put("praiseTotal", praiseList.size());
    }

    private List<JSONObject> commentBeans(List<JSONObject> comments) {
        List<JSONObject> beans = new ArrayList<>();
        for (JSONObject c : comments) {
            JSONObject customer = store.find("customers", "customerId", c.getIntValue("customerId"));
            JSONObject bean = new JSONObject();
            bean.put("commentId", c.getLongValue("commentId"));
            bean.put("commenterId", c.getString("customerId"));
            bean.put("commentName", customer == null ? "" : customer.getString("customerName"));
            bean.put("commentLogo", customer == null ? "" : store.url(customer.getString("customerLogo")));
            bean.put("commentContent", c.getString("content"));
            bean.put("commentTimeInfo", c.getString("time"));
            bean.put("commentType", "0");
            JSONArray replies = new JSONArray();
            for (JSONObject r : store.rows("dynamicReplies", "commentId", c.getIntValue("commentId"))) {
                replies.add(replyBean(r));
            }
            bean.put("replyList", replies);
            beans.add(bean);
        }
        return beans;
    }

    private static JSONObject replyBean(JSONObject r) {
        JSONObject bean = new JSONObject();
        for (String field : new String[]{"replyId", "fromId", "fromName", "fromType", "toId", "toName", "toType"}) {
            bean.put(field, r.getString(field));
        }
        bean.put("replyContent", r.getString("content"));
        bean.put("replyTime", r.getString("time"));
        return bean;
    }

    private JSONObject dynamicSummary(JSONObject d) {
        JSONObject row = new JSONObject();
        row.put("dynamicId", d.getString("dynamicId"));
        row.put("dynamicTitle", d.getString("dynamicTitle"));
        row.put("picUrl", store.url(pictures(d).isEmpty() ? "" : pictures(d).get(0)));
        JSONArray pics = new JSONArray();
        for (String p : pictures(d)) {
            pics.add(store.url(p));
        }
        row.put("dynamicPicUrl", pics);
        row.put("likeNum", String.valueOf(praises(d).size()));
        return row;
    }

    private JSONArray items(JSONObject d) {
        JSONArray ids = d.getJSONArray("itemIds");
        return items(ids == null ? new JSONArray() : ids);
    }

    private JSONArray items(JSONArray ids) {
        JSONArray items = new JSONArray();
        for (Object id : ids) {
            JSONObject product = store.find("products", "localItemId", id);
            if (product == null) {
                continue;
            }
            JSONObject item = new JSONObject();
            for (String field : new String[]{"localItemId", "title", "price", "memberPrice", "itemType", "isPreSale", "likeNum"}) {
                item.put(field, product.getString(field));
            }
            item.put("picUrl", store.url(product.getString("picUrl")));
            item.put("promotionPrice", product.getString("price"));
            items.add(item);
        }
        return items;
    }

    private List<String> pictures(JSONObject d) {
        JSONArray pics = d.getJSONArray("picUrls");
        return pics == null ? new ArrayList<>() : pics.toJavaList(String.class);
    }

    private List<JSONObject> praises(JSONObject d) {
        return store.rows("dynamicPraises", "dynamicId", d.getIntValue("dynamicId"));
    }

    private boolean praised(JSONObject d, JSONObject customer) {
        for (JSONObject p : praises(d)) {
            if (p.getIntValue("customerId") == customer.getIntValue("customerId")) {
                return true;
            }
        }
        return false;
    }

    private List<JSONObject> comments(JSONObject d) {
        List<JSONObject> comments = store.rows("dynamicComments", "dynamicId", d.getIntValue("dynamicId"));
        comments.sort((a, b) -> b.getString("time").compareTo(a.getString("time")));
        return comments;
    }

    private String customerName(int customerId) {
        JSONObject c = store.find("customers", "customerId", customerId);
        return c == null ? "" : c.getString("customerName");
    }

    private static String now() {
        return new SimpleDateFormat(TIME).format(new Date());
    }

    private JSONObject dynamic(String dynamicId) throws ApiException {
        JSONObject d = store.find("guideDynamics", "dynamicId", dynamicId);
        if (d == null) {
            throw new ApiException(EasySupportServer.CODE_REFUSED, "动态不存在");
        }
        return d;
    }

}
