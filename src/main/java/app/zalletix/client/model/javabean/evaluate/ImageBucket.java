/*
 * Public-field holder for one image folder; count starts at 0 and is not kept in step with
 * imageList.
 */
package app.zalletix.client.model.javabean.evaluate;

import java.util.ArrayList;

/**
 * 封装图片文件夹的总目录对象
 */
public class ImageBucket {
    public int count = 0;
    public String bucketName;// 文件夹名
    public ArrayList<ImageItem> imageList;
}
