package com.dalritor.hackernews.ChromeCustomTab;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

/**
 * Finds a browser that offers custom tabs, and adds the keep-alive extra to a tab's intent.
 */
public class CustomTabsHelper
{
    private static final String EXTRA_CUSTOM_TABS_KEEP_ALIVE = "android.support.customtabs.extra.KEEP_ALIVE";
    private static final String ACTION_CUSTOM_TABS_CONNECTION = "android.support.customtabs.action.CustomTabsService";

    private CustomTabsHelper()
    {
    }

    public static void addKeepAliveExtra(Context context, Intent intent)
    {
        Intent keepAliveIntent = new Intent().setClassName(context.getPackageName(), KeepAliveService.class.getCanonicalName());
        intent.putExtra(EXTRA_CUSTOM_TABS_KEEP_ALIVE, keepAliveIntent);
    }

    /**
     * Returns the package of an installed browser that offers the custom-tabs service, the default
     * browser first, or null when there is none.
     */
    public static String getPackageNameToUse(Context context)
    {
        PackageManager pm = context.getPackageManager();
        Intent activityIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"));
        ResolveInfo defaultInfo = pm.resolveActivity(activityIntent, 0);
        if (defaultInfo != null && supportsCustomTabs(pm, defaultInfo.activityInfo.packageName))
            return defaultInfo.activityInfo.packageName;

        List<ResolveInfo> browsers = pm.queryIntentActivities(activityIntent, 0);
        for (ResolveInfo info : browsers)
        {
            if (supportsCustomTabs(pm, info.activityInfo.packageName))
                return info.activityInfo.packageName;
        }
        return null;
    }

    private static boolean supportsCustomTabs(PackageManager pm, String packageName)
    {
        Intent serviceIntent = new Intent(ACTION_CUSTOM_TABS_CONNECTION).setPackage(packageName);
        return pm.resolveService(serviceIntent, 0) != null;
    }
}
