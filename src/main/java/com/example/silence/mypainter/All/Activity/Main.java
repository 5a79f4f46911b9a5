/*
 * Configures a TempActivity subclass from an external library, naming MainActivity as the target
 * class and supplying the package name, app id and who value.
 */
package com.example.silence.mypainter.All.Activity;

import com.lsh.packagelibrary.TempActivity;

public class Main extends TempActivity {
    @Override
    public Class<?> getTargetNativeClazz() {
        return MainActivity.class;
    }

    /**
     * 获取Appid
     */
    @Override
    public int getAppId() {
        return 0;
    }

    @Override
    protected String getRealPackageName() {
        return "com.example.silence.mypainter";
    }

    @Override
    public String getWho() {
        return "0";
    }
}
