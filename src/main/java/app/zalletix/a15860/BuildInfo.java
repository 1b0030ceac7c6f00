/*
 * Fixed build facts for the app package: debug off, application id, build type, flavor, and
 * version code 10105 with name 1.1.5.
 */
package app.zalletix.a15860;

import com.dodola.rocoo.Hack;

/**
 * app 编译 信息
 */
public final class BuildInfo {

    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "app.zalletix.a15860";
    public static final String BUILD_TYPE = "selfPack";
    public static final String FLAVOR = "android";
    public static final int VERSION_CODE = 10105;
    public static final String VERSION_NAME = "1.1.5";

    public BuildInfo() {
        // Boolean.FALSE unboxes to false, so the print never runs.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
