/*
 * Holds a picture's full path and thumbnail path; only the full path has a setter, so code here
 * never sets the thumbnail path.
 */
package app.zalletix.client.model.javabean.evaluate;

import java.io.Serializable;

/**
 * 相册里的一张图片
 */
public class ImageItem implements Serializable {
    private String imagePath;
    private String thumbnailPath;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }
}
