// Stand-in for the request-queue library's queue factory, which is not served here.
package com.a.a.a;

import android.content.Context;

public class o
{
    /** Makes a new request queue. */
    public static com.a.a.o a(Context context)
    {
        return new com.a.a.o();
    }
}
