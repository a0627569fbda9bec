package com.my.app;

import unnamed.BaseApplication;

/**
 * The application class the manifest names.
 */
public class MyApplication extends BaseApplication {
}
