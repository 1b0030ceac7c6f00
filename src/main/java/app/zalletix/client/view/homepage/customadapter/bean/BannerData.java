/*
 * Plain holder of banner content: a list of image URLs and one link URL, with no checks in the
 * accessors.
 */
package app.zalletix.client.view.homepage.customadapter.bean;

import com.dodola.rocoo.Hack;

import java.util.List;

public class BannerData {
    private List<String> imageUrls;
    private String linkUrl;

    public BannerData() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    /**
     * ViewPagerHolder creates one page for each entry in this list.
     */
    public List<String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }
}
