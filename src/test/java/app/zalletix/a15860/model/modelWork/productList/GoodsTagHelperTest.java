/*
 * Robolectric test that goods tag settings saved by one GoodsTagHelper are read by a new one and
 * decide which icon url and size apply.
 */
package app.zalletix.a15860.model.modelWork.productList;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GoodsTagHelperTest {

    @Test
    public void onlyTagsSwitchedOnGiveAnIconAndItsSize() {
        Context context = RuntimeEnvironment.getApplication();
        GoodsTagHelper helper = new GoodsTagHelper(context);
        // With nothing saved yet, the url is empty.
        assertEquals("", helper.getDirectMailIconUrl());

        helper.saveGoodsTag("{\"isShowDirectMailIcon\":\"1\",\"isShowBondedIcon\":\"0\",\"directMailIconUrl\":\"http://img/mail.png\","
                + "\"bondedIconUrl\":\"http://img/bonded.png\",\"directMailIconWidth\":\"60\",\"directMailIconHeight\":\"18\"}");
        GoodsTagHelper later = new GoodsTagHelper(context);
        assertEquals("http://img/mail.png", later.getDirectMailIconUrl());
        // isShowBondedIcon "0" blanks the bonded url, even though one was sent.
        assertEquals("", later.getBondedIconUrl());
        ViewGroup.LayoutParams mail = new ViewGroup.LayoutParams(1, 1);
        later.applyDirectMailIconSize(mail);
        // A shown icon gets half its sent size, so 60 by 18 becomes 30 by 9.
        assertEquals(30, mail.width);
        assertEquals(9, mail.height);
        ViewGroup.LayoutParams bonded = new ViewGroup.LayoutParams(1, 1);
        later.applyBondedIconSize(bonded);
        // A hidden icon leaves the layout params as they were.
        assertEquals(1, bonded.width);

        // A blank answer keeps the saved tags.
        helper.saveGoodsTag("");
        assertEquals("http://img/mail.png", later.getDirectMailIconUrl());
    }
}
