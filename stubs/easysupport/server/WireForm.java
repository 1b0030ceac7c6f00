package easysupport.server;

import java.util.Map;

class WireForm {
    static final String DATA = "data";

    static String operation(Map<String, String> form) {
        return form.get("method");
    }
}
