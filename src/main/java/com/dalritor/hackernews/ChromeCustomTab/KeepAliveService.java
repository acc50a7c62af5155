package com.dalritor.hackernews.ChromeCustomTab;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Empty service that a browser binds to while it shows a custom tab, so that the app is kept
 * alive behind it.
 */
public class KeepAliveService extends Service
{
    private static final Binder sBinder = new Binder();

    @Override
    public IBinder onBind(Intent intent)
    {
        return sBinder;
    }
}
