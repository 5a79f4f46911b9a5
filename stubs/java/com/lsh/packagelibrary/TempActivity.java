// Stand-in for the outside launcher shell com.lsh.packagelibrary, which no registry serves:
// it opens the activity that the subclass names and finishes.
package com.lsh.packagelibrary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public abstract class TempActivity extends Activity {

    public abstract Class<?> getTargetNativeClazz();

    public abstract int getAppId();

    protected abstract String getRealPackageName();

    public abstract String getWho();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, getTargetNativeClazz()));
        finish();
    }
}
