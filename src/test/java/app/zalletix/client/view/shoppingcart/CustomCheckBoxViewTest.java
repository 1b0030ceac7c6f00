/*
 * Checks CustomCheckBoxView on its own, with no app started. A tap on its row flips the box and
 * reports each new state to the listener, while setCheck only sets the box. A blank label text
 * hides the label.
 */
package app.zalletix.client.view.shoppingcart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomCheckBoxViewTest {

    @Test
    public void tapOnRowFlipsTheBoxAndReportsIt_setCheckStaysSilent() {
        CustomCheckBoxView view = new CustomCheckBoxView(RuntimeEnvironment.getApplication());
        List<Boolean> reported = new ArrayList<>();
        view.setOnCheckChangeListener(reported::add);

        view.getCbLl().performClick();
        view.getCbLl().performClick();
        view.setCheck(true);

        // Two taps report true and then false. setCheck(true) adds nothing to the list, yet the
        // box ends up checked.
        assertEquals(List.of(true, false), reported);
        assertTrue(view.getCbIcon().isChecked());
    }

    @Test
    public void emptyTextHidesTheLabel() {
        CustomCheckBoxView view = new CustomCheckBoxView(RuntimeEnvironment.getApplication());
        view.setText("全选");
        assertEquals(View.VISIBLE, view.getCbText().getVisibility());
        assertEquals("全选", view.getCbText().getText().toString());
        view.setText("");
        // Only checks that the label is not VISIBLE, so it passes whether the view makes it GONE
        // or INVISIBLE.
        assertFalse(view.getCbText().getVisibility() == View.VISIBLE);
    }
}
