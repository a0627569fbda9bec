package com.my.app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.my.app.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.AppConfig;
import unnamed.BaseApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class CoreApplicationTest {

    @Test
    public void applicationStartsAndKeepsItsSettingsWithoutMmkv() {
        assertSame(RuntimeEnvironment.getApplication(), BaseApplication.getInstance());
        AppConfig.getInstance().setUserId("u-1");
        // a new store object (as attachContext makes) still reads the value back
        AppConfig.getInstance().resetStorage();
        assertEquals("u-1", AppConfig.getInstance().getUserId());
    }

    @Test
    public void unwelcomeUserKeepsIdAndIsBannedButSignOutForgetsTheUser() {
        AppConfig.getInstance().setUserId("u-2");
        BaseApplication.getInstance().handleUnwelcomeUser();
        assertEquals("u-2", AppConfig.getInstance().getUserId());
        assertEquals(1, AppConfig.getInstance().getUserState());

        BaseApplication.getInstance().logout();
        assertNull(AppConfig.getInstance().getUserId());
    }
}
