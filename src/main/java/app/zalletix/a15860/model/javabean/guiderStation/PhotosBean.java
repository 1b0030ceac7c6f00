/*
 * Holds one album picture: its id, its date, a halfUrl address and a url address. All four are
 * plain strings that are stored and returned without parsing or checks.
 */
package app.zalletix.a15860.model.javabean.guiderStation;

public class PhotosBean {
    private String albumPicId;// 图片ID
    private String albumDate;// 图片时间
    private String halfUrl;// 略缩图
    private String url;

    public String getAlbumPicId() {
        return albumPicId;
    }

    public void setAlbumPicId(String albumPicId) {
        this.albumPicId = albumPicId;
    }

    public String getAlbumDate() {
        return albumDate;
    }

    public void setAlbumDate(String albumDate) {
        this.albumDate = albumDate;
    }

    public String getHalfUrl() {
        return halfUrl;
    }

    public void setHalfUrl(String halfUrl) {
        this.halfUrl = halfUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Prints every field, and a null field appears as the text null; NewphotosBean's toString
        // uses this for each list entry.
        return "PhotosBean [albumPicId=" + albumPicId + ", albumDate="
                + albumDate + ", halfUrl=" + halfUrl + ", url=" + url + "]";
    }

}
