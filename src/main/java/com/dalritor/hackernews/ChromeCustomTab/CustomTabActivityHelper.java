package com.dalritor.hackernews.ChromeCustomTab;

import android.app.Activity;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;

/**
 * Opens a page in a custom tab when a browser offers one, else hands it to the fallback.
 */
public class CustomTabActivityHelper
{
    public static void openCustomTab(Activity activity, CustomTabsIntent customTabsIntent, Uri uri, CustomTabFallback fallback)
    {
        String packageName = CustomTabsHelper.getPackageNameToUse(activity);

        if (packageName == null)
        {
            if (fallback != null)
                fallback.openUri(activity, uri);
        } else
        {
            customTabsIntent.intent.setPackage(packageName);
            customTabsIntent.intent.setData(uri);
            activity.startActivity(customTabsIntent.intent);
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
