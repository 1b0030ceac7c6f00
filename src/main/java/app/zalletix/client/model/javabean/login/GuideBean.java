/*
 * Carries a customer's shopping-guide, store and business details, and can be passed between
 * Android components as a Parcelable. writeToParcel flattens all seventeen string fields in one
 * fixed order. The Parcel constructor, reached through CREATOR.createFromParcel, reads them back
 * in that same order, so the two lists must always be changed together. guiderId is the only field
 * with no default, and the only one exposed as an int through NumberUtils.toInt; its setter takes
 * the raw string.
 */
package app.zalletix.client.model.javabean.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.number.NumberUtils;

public class GuideBean implements Parcelable {

    private String guiderShopLogo = "";
    private String guiderShopID="";
    private String guiderShopName = "";
    private String guiderCode = "";
    private String guiderShopNotice = "";
    private String guiderShopBack = "";
    private String storeId = "";
    private String storeName = "";
    private String guiderNotice = "";
    /**
     * guiderId starts as null, unlike its neighbours; Parcel.writeString accepts null and
     * readString returns it as null, so an unset id survives a parcel round trip as null.
     */
    private String guiderId;
    private String guiderLogo= "";
    private String guiderNick= "";
    private String guiderBack= "";

    private String businessId = "";
    private String businessName = "";
    private String businessLogo= "";
    private String businessCode= "";

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getGuiderNotice() {
        return guiderNotice;
    }

    public void setGuiderNotice(String guiderNotice) {
        this.guiderNotice = guiderNotice;
    }

    public String getGuiderLogo() {
        return guiderLogo;
    }

    public void setGuiderLogo(String guiderLogo) {
        this.guiderLogo = guiderLogo;
    }

    public String getGuiderNick() {
        return guiderNick;
    }

    public void setGuiderNick(String guiderNick) {
        this.guiderNick = guiderNick;
    }

    public String getGuiderBack() {
        return guiderBack;
    }

    public void setGuiderBack(String guiderBack) {
        this.guiderBack = guiderBack;
    }

    public int getGuiderId() {
        // Parses the stored text on every call, so setGuiderId("57") makes this return 57; what
        // null or non-numeric text yields is up to NumberUtils.toInt.
        return NumberUtils.toInt(guiderId);
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getBusinessLogo() {
        return businessLogo;
    }

    public void setBusinessLogo(String businessLogo) {
        this.businessLogo = businessLogo;
    }

    public String getBusinessCode() {
        return businessCode;
    }

    public void setBusinessCode(String businessCode) {
        this.businessCode = businessCode;
    }

    public void setGuiderId(String guiderId) {
        this.guiderId = guiderId;
    }

    public String getGuiderShopLogo() {
        return guiderShopLogo;
    }

    public void setGuiderShopLogo(String guiderShopLogo) {
        this.guiderShopLogo = guiderShopLogo;
    }

    public String getGuiderShopID() {
        return guiderShopID;
    }

    public void setGuiderShopID(String guiderShopID) {
        this.guiderShopID = guiderShopID;
    }

    public String getGuiderShopName() {
        return guiderShopName;
    }

    public void setGuiderShopName(String guiderShopName) {
        this.guiderShopName = guiderShopName;
    }

    public String getGuiderCode() {
        return guiderCode;
    }

    public void setGuiderCode(String guiderCode) {
        this.guiderCode = guiderCode;
    }

    public String getGuiderShopNotice() {
        return guiderShopNotice;
    }

    public void setGuiderShopNotice(String guiderShopNotice) {
        this.guiderShopNotice = guiderShopNotice;
    }

    public String getGuiderShopBack() {
        return guiderShopBack;
    }

    public void setGuiderShopBack(String guiderShopBack) {
        this.guiderShopBack = guiderShopBack;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are flattened and no file descriptors are written into
        // the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // guiderId is written first even though it is declared in the middle. If the constructor
        // below read in declaration order instead, the id would land in guiderShopLogo and every
        // later field would shift by one.
        dest.writeString(this.guiderId);
        dest.writeString(this.guiderShopLogo);
        dest.writeString(this.guiderShopID);
        dest.writeString(this.guiderShopName);
        dest.writeString(this.guiderCode);
        dest.writeString(this.guiderShopNotice);
        dest.writeString(this.guiderShopBack);
        dest.writeString(this.storeId);
        dest.writeString(this.storeName);
        dest.writeString(this.guiderNotice);
        dest.writeString(this.guiderLogo);
        dest.writeString(this.guiderNick);
        dest.writeString(this.guiderBack);
        dest.writeString(this.businessId);
        dest.writeString(this.businessName);
        dest.writeString(this.businessLogo);
        dest.writeString(this.businessCode);
    }

    public GuideBean() {
        // The condition is always false, so the body never executes; it only keeps a reference to
        // the Hack class in this constructor.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Must read in exactly the order writeToParcel wrote, one readString per field. The values
     * overwrite the "" defaults, so a null that was written comes back as null rather than empty.
     */
    protected GuideBean(Parcel in) {
        this.guiderId = in.readString();
        this.guiderShopLogo = in.readString();
        this.guiderShopID = in.readString();
        this.guiderShopName = in.readString();
        this.guiderCode = in.readString();
        this.guiderShopNotice = in.readString();
        this.guiderShopBack = in.readString();
        this.storeId = in.readString();
        this.storeName = in.readString();
        this.guiderNotice = in.readString();
        this.guiderLogo = in.readString();
        this.guiderNick = in.readString();
        this.guiderBack = in.readString();
        this.businessId = in.readString();
        this.businessName = in.readString();
        this.businessLogo = in.readString();
        this.businessCode = in.readString();
    }

    /**
     * Android looks this object up by the public static name CREATOR when rebuilding a GuideBean
     * from a parcel. createFromParcel delegates to the Parcel constructor, and the initializer
     * block never runs its body.
     */
    public static final Parcelable.Creator<GuideBean> CREATOR = new Parcelable.Creator<GuideBean>() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public GuideBean createFromParcel(Parcel source) {
            return new GuideBean(source);
        }

        @Override
        public GuideBean[] newArray(int size) {
            // Returns an array of the requested length with every entry null, which the framework
            // fills when it reads typed arrays.
            return new GuideBean[size];
        }
    };


}
