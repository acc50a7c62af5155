// Stand-in for Volley's queue factory, which is not served here.
package com.android.volley.toolbox;

import android.content.Context;

import com.android.volley.RequestQueue;

public class Volley
{
    /** Makes a new request queue. */
    public static RequestQueue newRequestQueue(Context context)
    {
        return new RequestQueue();
    }
}
