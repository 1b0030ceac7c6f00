/*
 * Wraps a map of named parameters so it travels as one object; the map reference is stored as
 * given, not copied.
 */
package app.zalletix.a15860.center;

import com.dodola.rocoo.Hack;

import java.util.Map;

public class ParamsHolder {

    public static final String CLOSE_SIGN_UP_ACTIVITY = "closeSignUpActivity";

    private Map<String, Object> params;

    public ParamsHolder(Map<String, Object> params) {
        this.params = params;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public Map<String, Object> getParams() {
        return params;
    }
}
