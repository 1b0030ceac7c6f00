/*
 * Groups photos under one album date, with a total count and the list of PhotosBean entries for
 * that date; toString prints all three, and it prints the list through each PhotosBean's own
 * toString.
 */
package app.zalletix.a15860.model.javabean.guiderStation;

import java.util.ArrayList;

public class NewphotosBean {

    /**
     * These fields are package-private, unlike those in the other beans, so classes in this
     * package can read them without the getters.
     */
    int total;
    String albumDate;
    ArrayList<PhotosBean> albumList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getAlbumDate() {
        return albumDate;
    }

    public void setAlbumDate(String albumDate) {
        this.albumDate = albumDate;
    }

    public ArrayList<PhotosBean> getAlbumList() {
        return albumList;
    }

    public void setAlbumList(ArrayList<PhotosBean> albumList) {
        this.albumList = albumList;
    }

    @Override
    public String toString() {
        return "NewphotosBean [total=" + total + ", albumDate=" + albumDate
                + ", albumList=" + albumList + "]";
    }

}
