/*
 * Orders GoodsAllBrandBean items by their sort letter for a brand list. A collection sorted with
 * it puts "@" entries first, "#" entries last and the rest in String.compareTo order. compare
 * casts both raw objects and hands them to compareBrands.
 */
package app.zalletix.client.utils;

import app.zalletix.a15860.model.javabean.productList.GoodsAllBrandBean;

import com.dodola.rocoo.Hack;

import java.util.Comparator;

/**
 * 品牌排序
 */
public class BrandComparator implements Comparator {

    public BrandComparator() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public int compare(Object oldObject, Object newObject) {
        // Both arguments must be GoodsAllBrandBean; anything else throws ClassCastException at the
        // cast.
        return compareBrands((GoodsAllBrandBean) oldObject, (GoodsAllBrandBean) newObject);
    }

    /**
     * Puts "@" first and "#" last, with other letters in natural string order. Two equal keys
     * return 0.
     */
    public int compareBrands(GoodsAllBrandBean oldBrand, GoodsAllBrandBean newBrand) {
        if (oldBrand.getSortLetters().equals(newBrand.getSortLetters())) {
            return 0;
        }
        // E.g. "#" vs "A" passes this test but fails the inner one, so it returns 1 and "#" sorts
        // after; "A" vs "#" fails here and returns -1.
        if (!oldBrand.getSortLetters().equals("@")
                && !newBrand.getSortLetters().equals("#")) {
            if (!oldBrand.getSortLetters().equals("#")
                    && !newBrand.getSortLetters().equals("@")) {
                return oldBrand.getSortLetters().compareTo(
                        newBrand.getSortLetters());
            }
            return 1;
        } else {
            return -1;
        }
    }

}
