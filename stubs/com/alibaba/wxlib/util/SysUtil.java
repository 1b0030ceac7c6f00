// Stand-in for the Alibaba wxlib SysUtil of the IM/TAE SDKs (not rebuilt here): keeps the
// application and tells which of the app's processes this is. The SDKs' TCMS service process is
// the one named "<package>:TcmsService".
package com.alibaba.wxlib.util;

import android.app.Application;
import android.content.Context;

public class SysUtil {
    private static Application application;
    private static int shareChannelDomain;

    public static void setApplication(Application app) {
        application = app;
    }

    public static void setShareChannelDomain(int domain) {
        shareChannelDomain = domain;
    }

    public static boolean isTCMSServiceProcess(Context context) {
        return (context.getPackageName() + ":TcmsService").equals(Application.getProcessName());
    }

    public static boolean isMainProcess() {
        String processName = Application.getProcessName();
        return application == null || processName == null || processName.equals(application.getPackageName());
    }
}
