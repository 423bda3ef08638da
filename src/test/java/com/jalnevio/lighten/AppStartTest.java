/*
 * Checks that Robolectric creates the manifest's XiManApp as the application and that XiManApp
 * stores it in its static context. It also checks that a resource id in the Bugly native crash
 * report R class resolves to the app's name string.
 */
package com.jalnevio.lighten;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.jalnevio.lighten.gloab.XiManApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationStartsFromTheManifestAndResolvesItsResources() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof XiManApp);
        assertEquals(app, XiManApp.context);
        assertEquals(0x7f0701ab, com.tencent.bugly.nativecrashreport.R.string.app_name);
        assertEquals("Lighten", app.getString(com.tencent.bugly.nativecrashreport.R.string.app_name));
    }
}
