/*
 * Checks that JsonHelper turns JSON into Goods beans, both as a single object and as a list.
 * Non-JSON or empty input gives null from fromJson, and broken or null input gives an empty list
 * from parseList.
 */
package com.sylarix.module.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonHelperTest {

    public static class Goods {
        private String title;
        private int itemNum;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getItemNum() {
            return itemNum;
        }

        public void setItemNum(int itemNum) {
            this.itemNum = itemNum;
        }
    }

    @Test
    public void goodJsonBecomesBeansAndBadJsonNullOrAnEmptyList() {
        JsonHelper<Goods> parser = new JsonHelper<>();
        // itemNum arrives as the string "3" and still ends up in the int field.
        Goods goods = parser.fromJson("{\"title\":\"茶\",\"itemNum\":\"3\"}", Goods.class);
        assertEquals("茶", goods.getTitle());
        assertEquals(3, goods.getItemNum());
        List<Goods> list = parser.parseList("[{\"title\":\"a\"},{\"title\":\"b\"}]", Goods.class);
        assertEquals(2, list.size());
        assertEquals("b", list.get(1).getTitle());

        assertNull(parser.fromJson("<html>502</html>", Goods.class));
        assertNull(parser.fromJson("", Goods.class));
        // Cut-off JSON and null input both give an empty list rather than null.
        assertTrue(parser.parseList("{\"title\":", Goods.class).isEmpty());
        assertTrue(parser.parseList(null, Goods.class).isEmpty());
    }
}
