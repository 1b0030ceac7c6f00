/*
 * Receives page values that WebSourceJsHandler extracts, one callback per value type, always on
 * the UI thread.
 */
package app.zalletix.a15860.presenter.H5;

public interface WebSourceLoader {
    void loadTitle(String title);

    void loadShareTitle(String shareTitle);

    void loadShareContent(String shareContent);

    void loadSharePic(String sharePic);

    void loadLike(boolean like);

    void loadAppTitle(String appTitle);
}
