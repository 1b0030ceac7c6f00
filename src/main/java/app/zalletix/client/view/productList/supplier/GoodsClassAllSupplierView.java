/*
 * Shows every supplier in a list sectioned by initial letter, with an alphabet bar for jumping
 * between sections. The constructor sends the supplier-list request with a callback that clears
 * the old state, turns each supplier into a brand entry with a sort letter, sorts the entries and
 * groups them into sectionMap. BrandAllAdapter reads sectionMap directly for section counts,
 * headers and rows. When the bar is touched, getLetterPosition flattens sectionMap into sortList
 * and looks up the letter's position. Tapping a row opens that supplier's zone for the session's
 * store.
 */
package app.zalletix.client.view.productList.supplier;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.cache.core.AppSession;
import app.zalletix.a15860.model.javabean.productList.GoodsAllBrandBean;
import app.zalletix.a15860.model.javabean.productList.GoodsSupplierBean;
import app.zalletix.a15860.model.javabean.productList.GroupBrandBean;
import app.zalletix.client.utils.BrandComparator;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.ViewHelper;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.customView.alphabeticalList.AlphabeticalBar;
import com.sylarix.androidframe.customView.alphabeticalList.PinyinHelper;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.LogUtil;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.pinnedheaderlistview.PinnedHeaderListView;
import com.sylarix.module.pinnedheaderlistview.SectionedBaseAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

public class GoodsClassAllSupplierView {
    private static final String TAG = "GoodsClassAllSupplierView";

    private AllSupplierActivity activity;
    private PinnedHeaderListView listView;

    private AlphabeticalBar letterBar;
    private TextView letterHint;
    private BrandComparator pinyinComparator;

    private BrandAllAdapter brandAdapter;

    /**
     * Section index to letter group; groupByLetter puts keys 0, 1, 2… in bar-letter order, and
     * both the adapter and getLetterPosition look sections up by that index, so keys must stay
     * consecutive from 0.
     */
    private LinkedHashMap<Integer, GroupBrandBean> sectionMap = new LinkedHashMap<>();
    /**
     * Flattened sort letters, one entry per section header followed by one per brand, used only to
     * turn a touched letter into a list position.
     */
    private LinkedList<GoodsAllBrandBean> sortList = new LinkedList<>();

    public GoodsClassAllSupplierView(AllSupplierActivity activity,
                                     PinnedHeaderListView listView,
                                     AlphabeticalBar letterBar,
                                     TextView letterHint) {
        this.activity = activity;

        this.letterBar = letterBar;
        this.letterHint = letterHint;
        this.listView = listView;
        // The callback must exist before the request below, because the request is handed this
        // field.
        supplierCallback = createSupplierCallback();

        // Concatenating with "" turns the customer id into the String the API takes.
        String customerId = "" + AppSession.session.getCustomerId();
        EasySupportApi.getInstance().getSupplierList(customerId, "1", supplierCallback);

        initViews();
    }

    private void initViews() {
        //品牌列表
        brandAdapter = new BrandAllAdapter();
        listView.setAdapter(brandAdapter);

        pinyinComparator = new BrandComparator();

        letterBar.setOnTouchingLetterChangedListener(new AlphabeticalBar.OnTouchingLetterChangedListener() {
            @Override
            public void onLetterChangeEnd() {
                // Hides the floating letter when the touch on the bar ends.
                letterHint.setVisibility(View.GONE);
            }

            @Override
            public void onLetterChanged(String letter) {
                letterHint.setText(letter);
                letterHint.setVisibility(View.VISIBLE);
                // A result of -1 means no section carries this letter, so the list stays where it
                // is.
                int position = getLetterPosition(letter);
                LogUtil.debug(TAG, "mSortList=" + position);
                if (position != -1) {
                    listView.setSelection(position);
                }

            }
        });
    }

    private ResponseHandler supplierCallback;

    private ResponseHandler createSupplierCallback() {
        return new ResponseHandler(activity, false, false) {
        @Override
        public void onApiResponse(ApiResponse message) throws Exception {
            activity.stopLoading();
            // Both collections are emptied before parsing, so sections and flattened entries from
            // an earlier response do not mix with the new ones.
            if (!sortList.isEmpty()) {
                sortList.clear();
            }
            if (!sectionMap.isEmpty()) {
                sectionMap.clear();
            }
            GoodsSupplierBean supplierBean = new JsonHelper<GoodsSupplierBean>().fromJson(message.getResult(), GoodsSupplierBean.class);

            List<GoodsSupplierBean.GoodsSubSupplier> goodsSubSupplierList = supplierBean.getSupplierList();

//        所有品牌列表
            if (brandAdapter.getCount() > 0) {
                // Redraws the list against the now empty map before the new groups are built.
                brandAdapter.notifyDataSetChanged();
            }

            //构建品牌相关列表
            List<GoodsAllBrandBean> brandList = buildBrandList(goodsSubSupplierList);
            // groupByLetter fills sectionMap from the sorted list and notifies the adapter itself.
            groupByLetter(brandList);
        }

        @Override
        public void onFailure(int code) {
            // On failure only the loading state ends, and the list keeps whatever it showed
            // before.
            activity.stopLoading();
        }
    };
    }

    //返回字母在展开后列表中的位置（加1），找不到时返回-1
    private int getLetterPosition(String letters) {
        int index = 0;
        // Builds sortList with a header entry for each section followed by one entry for each of
        // its brands; with sections A (2 brands) and B (1 brand) it holds A, A, A, B, B.
        for (int i = 0; i < sectionMap.size(); i++) {
            GoodsAllBrandBean brand = new GoodsAllBrandBean();
            brand.setSortLetters(sectionMap.get(i).getFirstLetters());
            sortList.add(brand);

            List<GoodsAllBrandBean> brandList = sectionMap.get(i).getSortModels();
            for (int j = 0; j < brandList.size(); j++) {
                GoodsAllBrandBean b = new GoodsAllBrandBean();
                b.setSortLetters(brandList.get(j).getSortLetters());
                sortList.add(b);
            }
        }
        LogUtil.debug(TAG, "mSortList--" + sortList.size());
        for (int j = 0; j < sortList.size(); j++) {
            // Concatenating with "" lets a null sort letter compare as text without throwing; the
            // first match wins, so a section's header entry is always found before its brands.
            if (letters.equals("" + sortList.get(j).getSortLetters())) {
                // In the A, A, A, B, B example, letter B first matches at j = 3, so the method
                // returns 4.
                index= j + 1;
                return index;
            }
        }

        index = -1;
        return index;
    }

    //品牌列表适配器
    private class BrandAllAdapter extends SectionedBaseAdapter {

        @Override
        public Object getItem(int section, int position) {
            // Rows are never fetched through getItem or getItemId; getItemView reads sectionMap
            // directly.
            return null;
        }

        @Override
        public long getItemId(int section, int position) {
            return 0;
        }

        @Override
        public int getSectionCount() {
            return sectionMap.size();
        }

        @Override
        public int getCountForSection(int section) {
            // Relies on sectionMap holding a key for every index below getSectionCount.
            return sectionMap.get(section).getSortModels().size();
        }

        @Override
        public View getItemView(final int section, int position, View convertView, ViewGroup parent) {
            GoodsAllBrandBean brand = sectionMap.get(section).getSortModels().get(position);
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_brand_all_main, null);
            }

            View contentLayout = ViewHelper.findView(convertView, R.id.item_brand_all_main_ll);
            // The listener reads the brand from the view's tag rather than capturing it, so a
            // recycled row opens whichever brand it currently shows.
            contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoodsAllBrandBean brand = (GoodsAllBrandBean) v.getTag();
                    if (brand != null) {
                        PageNavigator.openSupplierZone(activity, brand.getBrandId(), AppSession.session.getGuideBean().getStoreId());
                    }
                }
            });

            ImageView logoIv = ViewHelper.findView(convertView, R.id.item_brand_all_main_logo);
            ImageLoader.getInstance().displayImage(brand.getBrandLogo(), R.drawable.list_loading_goods2, logoIv);

            TextView nameTv = ViewHelper.findView(convertView, R.id.item_brand_all_main_title);
            StringUtils2.setText(nameTv, brand.getBrandName());

            // The tag is reset on every bind, which keeps the click handler above in step with the
            // row's current brand.
            contentLayout.setTag(brand);
            return convertView;
        }

        @Override
        public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
            // The header text is the group's letter, taken from the same index the rows use.
            String catalog = sectionMap.get(section).getFirstLetters();

            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_brand_all_head, null);
            }

            TextView catalogTv = ViewHelper.findView(convertView, R.id.item_brand_all_head_catalog);
            StringUtils2.setText(catalogTv, catalog);
            return convertView;
        }
    }

    //把品牌转化为类（相关数据处理）
    private List<GoodsAllBrandBean> buildBrandList(List<GoodsSupplierBean.GoodsSubSupplier> goodsSubSupplierList) {
        List<GoodsAllBrandBean> mSortList = new ArrayList<>();

        for (int i = 0; i < goodsSubSupplierList.size(); i++) {

            GoodsAllBrandBean brand = new GoodsAllBrandBean();
            GoodsSupplierBean.GoodsSubSupplier supplier = goodsSubSupplierList.get(i);

            // Supplier name, logo and id are copied into brand fields, so the adapter and the
            // click handler work only with brand entries.
            String brandName = supplier.getSupplierName();
            brand.setBrandName(brandName);
            brand.setBrandLogo(supplier.getSupplierLogo());
            brand.setBrandId(supplier.getSupplierId());

            // Suppliers with an empty name are filed under "#".
            if (StringUtils2.isEmpty(brandName)) {
                brand.setSortLetters("#");
            } else {
                String pinyin = PinyinHelper.getFirstLetter(brandName).toUpperCase();
                // The whole uppercased string must be one letter A to Z: a first letter of "a"
                // becomes "A", while "3" fails the pattern and files the supplier under "#".
                if (pinyin.matches("[A-Z]")) {
                    brand.setSortLetters(pinyin.toUpperCase());
                } else {
                    brand.setSortLetters("#");
                }
            }
            mSortList.add(brand);
        }

        // 根据a-z进行排序源数据
        Collections.sort(mSortList, pinyinComparator);

        LogUtil.debug(TAG, "mSortList=" + mSortList.size());
        // The list comes back ordered by BrandComparator, and groupByLetter keeps that order
        // inside each section.
        return mSortList;
    }

    /**
     * 分类（相关数据处理）
     */
    private void groupByLetter(List<GoodsAllBrandBean> mSortList) {
        List<String> letterList = new ArrayList<>();
        int indexPos = 0;
        // The outer loop over the bar's letters fixes the section order, so sections follow the
        // bar, and a brand appears only if its sort letter equals one of the bar's letters.
        for (String letter : AlphabeticalBar.LETTERS) {

            GroupBrandBean groupBrandList = null;
            List<GoodsAllBrandBean> objects = null;
            for (int j = 0; j < mSortList.size(); j++) {//遍历

                GoodsAllBrandBean brand = mSortList.get(j);
                if (letter.equals("" + brand.getSortLetters())) {//过滤、按a-z筛选
                    // The first brand with this letter creates the group and its list; later
                    // matches find the letter already recorded and add to the same list.
                    if (!letterList.contains(letter)) {//如果包含有该字母，跳过、不生成对象
                        groupBrandList = new GroupBrandBean();
                        objects = new ArrayList<>();
                        groupBrandList.setFirstLetters(letter);
                    }
                    // The letter is added again for every match; the list serves only for the
                    // contains check above.
                    letterList.add(letter);
                    if (objects != null) {
                        objects.add(brand);//组名，加入a-z中的品牌及其对应的id、name
                    }
                }
            }
            // Letters with no brands leave objects null and make no section, so indexPos counts
            // only filled sections and the keys stay gapless.
            if (objects != null) {
                groupBrandList.setSortModels(objects);//组名下的列表
                sectionMap.put(indexPos, groupBrandList);//定义位置及品牌（分组）--key值,定义分组
                indexPos++;//key值增加

            }

        }

        LogUtil.debug(TAG, "brandMap  11==>" + sectionMap.toString());
        // Notifies only after the whole map is built, so the adapter never sees a partly grouped
        // list.
        brandAdapter.notifyDataSetChanged();
    }

}
