/*
 * Keeps the goods tag settings as JSON through SpUtils under EXTRA_GOODS_TAG and answers icon
 * questions from them. Every getter reads and parses the stored JSON again, with no cache, so a
 * new saveGoodsTag takes effect on the next call. An icon's URL and size are returned only while
 * its show flag is set; otherwise the URL is an empty string and the layout params are left as
 * they were.
 */
package app.zalletix.a15860.model.modelWork.productList;

import android.content.Context;
import android.view.ViewGroup;

import app.zalletix.a15860.model.javabean.productList.GoodsTagBean;

import com.sylarix.androidframe.common.prefs.SpUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.JsonHelper;

public class GoodsTagHelper {
    private Context context;

    public GoodsTagHelper(Context context) {
        this.context = context;
    }

    /**
     * Returns null when nothing has been stored or the stored text is empty.
     */
    private GoodsTagBean getSavedGoodsTag() {
        String GoodsTagJson = SpUtils.getString(context, "EXTRA_GOODS_TAG");
        if (!StringUtils2.isEmpty(GoodsTagJson)) {
            return new JsonHelper<GoodsTagBean>().fromJson(GoodsTagJson, GoodsTagBean.class);
        }

        return null;
    }

    /**
     * Empty input writes nothing, keeping the earlier tag; input that parses to null writes an
     * empty string over it.
     */
    public void saveGoodsTag(String resultJson) {
        if (!StringUtils2.isEmpty(resultJson)) {
            JsonHelper<GoodsTagBean> parser = new JsonHelper<>();
            String str = "";
            GoodsTagBean config = parser.fromJson(resultJson, GoodsTagBean.class);
            if (config != null) {
                str = parser.toJson(config);
            }
            SpUtils.put(context, "EXTRA_GOODS_TAG", str);
        }
    }

    public String getDirectMailIconUrl() {
        GoodsTagBean goodsTag = getSavedGoodsTag();
        if (goodsTag != null && goodsTag.isShowDirectMailIcon()) {
            return goodsTag.getDirectMailIconUrl();
        }
        return "";
    }

    public String getBondedIconUrl() {
        GoodsTagBean goodsTag = getSavedGoodsTag();
        if (goodsTag != null && goodsTag.isShowBondedIcon()) {
            return goodsTag.getBondedIconUrl();
        }
        return "";
    }

    /**
     * The params object must not be null when the icon is shown, because its width and height are
     * written directly.
     */
    public void applyDirectMailIconSize(ViewGroup.LayoutParams params) {
        GoodsTagBean goodsTag = getSavedGoodsTag();
        if (goodsTag != null && goodsTag.isShowDirectMailIcon()) {

            params.width = goodsTag.getDirectMailIconWidth(context);
            params.height = goodsTag.getDirectMailIconHeight(context);
        }
    }

    public void applyBondedIconSize(ViewGroup.LayoutParams params) {
        GoodsTagBean goodsTag = getSavedGoodsTag();
        if (goodsTag != null && goodsTag.isShowBondedIcon()) {

            params.width = goodsTag.getBondedIconWidth(context);
            params.height = goodsTag.getBondedIconHeight(context);
        }
    }
}
