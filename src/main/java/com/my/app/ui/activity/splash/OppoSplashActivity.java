package com.my.app.ui.activity.splash;

/**
 * The start page the home-screen widget opens (DesktopWidgetProvider): the same start as the
 * launcher's.
 */
public class OppoSplashActivity extends SplashActivity {
}
