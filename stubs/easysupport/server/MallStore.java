package easysupport.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the app's backend (not part of the app): the in-memory store of the stand-in
 * server, seeded from mall.json beside this class. Each server gets its own copy, so writes of one
 * server (or one test) do not reach another.
 */
public class MallStore {

    private final JSONObject root;
    private String baseUrl = "";

    public MallStore() {
        InputStream in = MallStore.class.getResourceAsStream("mall.json");
        if (in == null) {
            throw new IllegalStateException("mall.json is not on the class path");
        }
        try {
            root = JSON.parseObject(new String(read(in), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Adds an area's seed file beside this class (mall-AREA.json) to the store: its lists are appended
     * to the lists of the same name, its other entries added where the store has none.
     */
    public void seed(String resource) {
        InputStream in = MallStore.class.getResourceAsStream(resource);
        if (in == null) {
            throw new IllegalStateException(resource + " is not on the class path");
        }
        try {
            JSONObject more = JSON.parseObject(new String(read(in), StandardCharsets.UTF_8));
            for (String key : more.keySet()) {
                if (more.get(key) instanceof JSONArray) {
                    list(key).addAll(more.getJSONArray(key));
                } else if (!root.containsKey(key)) {
                    root.put(key, more.get(key));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    /** Address of the server, for the image and page links the store hands out. */
    void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public JSONObject business() {
        return root.getJSONObject("business");
    }

    public JSONArray list(String name) {
        JSONArray list = root.getJSONArray(name);
        if (list == null) {
            list = new JSONArray();
            root.put(name, list);
        }
        return list;
    }

    /** The customer a request's CustomerId names; refused when there is none. */
    public JSONObject customer(JSONObject req) throws EasySupportServer.ApiException {
        JSONObject customer = find("customers", "customerId", req.getIntValue("CustomerId"));
        if (customer == null) {
            throw new EasySupportServer.ApiException(EasySupportServer.CODE_REFUSED, "会员不存在");
        }
        return customer;
    }

    /** The first row of a list whose field equals the value (compared as text), or null. */
    public JSONObject find(String list, String field, Object value) {
        for (JSONObject row : rows(list, field, value)) {
            return row;
        }
        return null;
    }

    /** Every row of a list whose field equals the value (compared as text). */
    public List<JSONObject> rows(String list, String field, Object value) {
        List<JSONObject> found = new ArrayList<>();
        String wanted = String.valueOf(value);
        for (int i = 0; i < list(list).size(); i++) {
            JSONObject row = list(list).getJSONObject(i);
            if (wanted.equals(row.getString(field))) {
                found.add(row);
            }
        }
        return found;
    }

    /** The module of the templates with this id, or null. */
    public JSONObject module(String modularId) {
        for (Object template : list("templates")) {
            for (Object module : ((JSONObject) template).getJSONArray("modules")) {
                if (modularId.equals(((JSONObject) module).getString("modularId"))) {
                    return (JSONObject) module;
                }
            }
        }
        return null;
    }

    /** A new id for a list: one more than the largest there. */
    public int nextId(String list, String field) {
        int max = 0;
        for (int i = 0; i < list(list).size(); i++) {
            max = Math.max(max, list(list).getJSONObject(i).getIntValue(field));
        }
        return max + 1;
    }

    /** A link to the server itself for a path the seed holds; full URLs are kept. */
    public String url(String path) {
        if (path == null || path.isEmpty() || path.contains("://")) {
            return path == null ? "" : path;
        }
        return baseUrl + "/" + path;
    }

    /** Page pageIndex (counted from 1; 0 or less is the first) of pageSize rows. */
    public static <T> List<T> page(List<T> all, int pageIndex, int pageSize) {
        int from = (Math.max(pageIndex, 1) - 1) * Math.max(pageSize, 1);
        if (pageSize <= 0 || from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    /** Great-circle distance in km. */
    public static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
