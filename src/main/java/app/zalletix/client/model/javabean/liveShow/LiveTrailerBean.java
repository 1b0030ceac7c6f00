package app.zalletix.client.model.javabean.liveShow;

import java.io.Serializable;

/**
 * 一条直播预告
 */
public class LiveTrailerBean implements Serializable {
}
