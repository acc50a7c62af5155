// Stand-in for the request-queue library's JSON-array request, which is not served here.
package com.a.a.a;

import com.a.a.n;
import com.a.a.p;

import org.json.JSONArray;

public class k extends n<JSONArray>
{
    /** Only GET (0) is sent; the request body is not used. */
    public k(int method, String url, JSONArray body, p.b<JSONArray> listener, p.a errorListener)
    {
        super(url, listener, errorListener);
    }

    @Override
    protected JSONArray parse(String body) throws Exception
    {
        return new JSONArray(body);
    }
}
