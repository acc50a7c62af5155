package com.dalritor.hackernews.ChromeCustomTab;

import android.app.Activity;
import android.net.Uri;

import androidx.browser.a.c;

/**
 * Opens a page in a custom tab when a browser offers one, else hands it to the fallback.
 */
public class CustomTabActivityHelper
{
    public static void openCustomTab(Activity activity, c customTabsIntent, Uri uri, CustomTabFallback fallback)
    {
        String packageName = CustomTabsHelper.getPackageNameToUse(activity);

        if (packageName == null)
        {
            if (fallback != null)
                fallback.openUri(activity, uri);
        } else
        {
            customTabsIntent.a.setPackage(packageName);
            customTabsIntent.a.setData(uri);
            activity.startActivity(customTabsIntent.a);
        }
    }

    /**
     * Opens the page when no browser offers custom tabs.
     */
    public interface CustomTabFallback
    {
        void openUri(Activity activity, Uri uri);
    }
}
