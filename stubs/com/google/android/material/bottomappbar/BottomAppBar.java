// Stand-in for Material's BottomAppBar, which is not served here: a platform Toolbar.
package com.google.android.material.bottomappbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Toolbar;

public class BottomAppBar extends Toolbar
{
    public BottomAppBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /** Replaces the bar's menu with the given menu resource. */
    public void replaceMenu(int menuRes)
    {
        getMenu().clear();
        inflateMenu(menuRes);
    }
}
