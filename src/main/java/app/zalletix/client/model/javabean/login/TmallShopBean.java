/*
 * Describes one shop entry: its name, logo, signature, ids, an add flag, a shop code and a list of
 * item URLs, and it is Parcelable. writeToParcel and the private Parcel constructor move the seven
 * string fields in the same order. localItemUrl is not among them, so an instance rebuilt through
 * CREATOR has a null list. storeId and isAdd are kept as strings and parsed by NumberUtils.toInt
 * in their getters.
 */
package app.zalletix.client.model.javabean.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.number.NumberUtils;

import java.util.List;

public class TmallShopBean implements Parcelable {

    /**
     * No field has a default, so each one is null until a setter runs or the Parcel constructor
     * fills it.
     */
    private String tmallShopName;
    private String tmallShopLogo;
    private String tmallShopSignature;
    private String tmallShopId;
    private String isAdd;
    private String shopCode;
    private String storeId;
    /**
     * The setter stores the given list reference itself, and the getter returns that same
     * reference, so changes the caller makes to the list show through this bean.
     */
    private List<String> localItemUrl;

    public int getStoreId() {
        return NumberUtils.toInt(storeId);
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getTmallShopName() {
        return tmallShopName;
    }

    public void setTmallShopName(String tmallShopName) {
        this.tmallShopName = tmallShopName;
    }

    public String getTmallShopLogo() {
        return tmallShopLogo;
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public void setTmallShopLogo(String tmallShopLogo) {
        this.tmallShopLogo = tmallShopLogo;
    }

    public String getTmallShopSignature() {
        return tmallShopSignature;
    }

    public void setTmallShopSignature(String tmallShopSignature) {
        this.tmallShopSignature = tmallShopSignature;
    }

    public String getTmallShopId() {
        return tmallShopId;
    }

    public void setTmallShopId(String tmallShopId) {
        this.tmallShopId = tmallShopId;
    }

    public int getIsAdd() {
        // Parses the text isAdd on every read; setIsAdd("1") makes this return 1.
        return NumberUtils.toInt(isAdd);
    }

    public void setIsAdd(String isAdd) {
        this.isAdd = isAdd;
    }

    public List<String> getLocalItemUrl() {
        return localItemUrl;
    }

    public void setLocalItemUrl(List<String> localItemUrl) {
        this.localItemUrl = localItemUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the seven strings in a fixed order that the Parcel constructor must mirror.
        // Adding a field means adding one write here and one matching read there at the same
        // position.
        dest.writeString(this.tmallShopName);
        dest.writeString(this.tmallShopLogo);
        dest.writeString(this.tmallShopSignature);
        dest.writeString(this.tmallShopId);
        dest.writeString(this.isAdd);
        dest.writeString(this.shopCode);
        dest.writeString(this.storeId);
    }

    public TmallShopBean() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Private, so it is only reached through CREATOR.createFromParcel. It reads fields in
     * writeToParcel's order and leaves localItemUrl null.
     */
    private TmallShopBean(Parcel in) {
        this.tmallShopName = in.readString();
        this.tmallShopLogo = in.readString();
        this.tmallShopSignature = in.readString();
        this.tmallShopId = in.readString();
        this.isAdd = in.readString();
        this.shopCode = in.readString();
        this.storeId = in.readString();
    }

    /**
     * Android locates this by the name CREATOR to rebuild instances, and newArray returns an array
     * of nulls of the requested size.
     */
    public static final Creator<TmallShopBean> CREATOR = new Creator<TmallShopBean>() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public TmallShopBean[] newArray(int size) {
            return new TmallShopBean[size];
        }

        @Override
        public TmallShopBean createFromParcel(Parcel source) {
            return new TmallShopBean(source);
        }
    };
}
