package jp.co.telvivio.endoscopic.society.logic;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The one-time hints (NavigationSessionActivity's flick view) rest on an unsaved flag reading false. */
@RunWith(RobolectricTestRunner.class)
public class SaveManagerTest {

    @Test
    public void flagIsFalseUntilSavedThenKept() {
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(SaveManager.getBoolean("FlickView", context));
        SaveManager.saveBoolean("FlickView", true, context);
        assertTrue(SaveManager.getBoolean("FlickView", context));
        assertFalse(SaveManager.getBoolean("NaviGuide", context));
    }
}
