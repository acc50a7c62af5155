// Stand-in for Volley's JSON-array request, which is not served here.
package com.android.volley.toolbox;

import com.android.volley.Request;
import com.android.volley.Response;

import org.json.JSONArray;

public class JsonArrayRequest extends Request<JSONArray>
{
    /** Only GET is sent; the request body is not used. */
    public JsonArrayRequest(int method, String url, JSONArray body, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener)
    {
        super(url, listener, errorListener);
    }

    @Override
    protected JSONArray parse(String body) throws Exception
    {
        return new JSONArray(body);
    }
}
