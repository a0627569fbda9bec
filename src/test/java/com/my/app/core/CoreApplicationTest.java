/*
 * Checks that the application starts correctly under Robolectric. The application object becomes
 * the BaseApplication singleton, a database file is placed in the app's data directory, AppConfig
 * values survive a rebuilt store, and the application's activities list follows each activity from
 * setup to destroy.
 */
package com.my.app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.AppConfig;
import unnamed.BaseApplication;

@RunWith(RobolectricTestRunner.class)
public class CoreApplicationTest {

    @Test
    public void applicationStartsAndKeepsItsSettingsWithoutMmkv() {
        // RuntimeEnvironment.getApplication() is the application Robolectric created for this
        // test, so the same identity means getInstance returns the running application and not a
        // separate object.
        assertSame(RuntimeEnvironment.getApplication(), BaseApplication.getInstance());
        // the question database was copied out of the raw resource at start
        assertTrue(new File(BaseApplication.getInstance().getApplicationInfo().dataDir, "databases/QuestionDB.db").isFile());
        AppConfig.getInstance().setUserId("u-1");
        // a new store object (as attachContext makes) still reads the value back
        AppConfig.getInstance().resetStorage();
        assertEquals("u-1", AppConfig.getInstance().getUserId());
    }

    @Test
    public void aDestroyedActivityLeavesTheListThatSignOutAndExitFinish() {
        // setup() runs create, start and resume, after which the activity must be in the list;
        // destroy() must take it out again.
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(BaseApplication.getInstance().activities.contains(screen.get()));
        screen.destroy();
        assertFalse(BaseApplication.getInstance().activities.contains(screen.get()));
    }
}
