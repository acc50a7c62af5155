// Stand-in for the request-queue library's JSON-object request, which is not served here.
package com.a.a.a;

import com.a.a.n;
import com.a.a.p;

import org.json.JSONObject;

public class l extends n<JSONObject>
{
    /** Only GET (0) is sent; the request body is not used. */
    public l(int method, String url, JSONObject body, p.b<JSONObject> listener, p.a errorListener)
    {
        super(url, listener, errorListener);
    }

    /** A body of "null" (no such item) throws, so it reaches the error listener. */
    @Override
    protected JSONObject parse(String body) throws Exception
    {
        return new JSONObject(body);
    }
}
