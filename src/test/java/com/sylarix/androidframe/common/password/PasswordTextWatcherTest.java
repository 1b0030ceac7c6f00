/*
 * Checks the password rule, which accepts six to sixteen letters or digits and rejects null and
 * spaces. It also checks that PasswordTextWatcher, attached to an EditText, strips characters
 * outside that set as soon as the text is set.
 */
package com.sylarix.androidframe.common.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PasswordTextWatcherTest {

    @Test
    public void passwordsAreSixToSixteenLettersOrDigitsAndOtherCharactersAreDropped() {
        assertTrue(PasswordTextWatcher.isValidPassword("abc123"));
        assertTrue(PasswordTextWatcher.isValidPassword("abcdefgh12345678"));
        assertFalse(PasswordTextWatcher.isValidPassword("abc12"));
        assertFalse(PasswordTextWatcher.isValidPassword("abcdefgh123456789"));
        assertFalse(PasswordTextWatcher.isValidPassword("abc 123"));
        assertFalse(PasswordTextWatcher.isValidPassword(null));

        EditText editText = new EditText(RuntimeEnvironment.getApplication());
        editText.addTextChangedListener(new PasswordTextWatcher(editText, RuntimeEnvironment.getApplication()));
        // From this input the space and both Chinese characters are removed, leaving ab12 with the
        // cursor placed at its end, index 4.
        editText.setText("ab 密码12");
        assertEquals("ab12", editText.getText().toString());
        assertEquals(4, editText.getSelectionStart());
    }
}
