// Stand-in for the Alibaba IM SDK's YWMessageChannel (chat is not rebuilt here): builds messages
// to send.
package com.alibaba.mobileim.conversation;

public class YWMessageChannel {

    public static YWMessage createGeoMessage(double latitude, double longitude, String address) {
        return new YWMessage(null, new YWGeoMessageBody(latitude, longitude, address));
    }
}
