// Stand-in for Qiniu PLDroidPlayer's PLNetworkManager (video streaming, not rebuilt here): the
// player's DNS cache; the stand-in player opens no connection, so there is nothing to resolve.
package com.pili.pldroid.player;

import android.content.Context;

import java.net.UnknownHostException;

public class PLNetworkManager {
    private static final PLNetworkManager instance = new PLNetworkManager();

    public static PLNetworkManager getInstance() {
        return instance;
    }

    public void startDnsCacheService(Context context, String[] domains) throws UnknownHostException {
    }
}
