// Stand-in for the FlowingDrawer library, which no registry serves: the support library's
// DrawerLayout holding the content and a side menu (the child with layout_gravity="start").
package com.mxn.soul.flowingdrawer_core;

import android.content.Context;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;

public class FlowingDrawer extends DrawerLayout {

    public FlowingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void openMenu() {
        openDrawer(GravityCompat.START);
    }

    public void closeMenu() {
        closeDrawer(GravityCompat.START);
    }
}
