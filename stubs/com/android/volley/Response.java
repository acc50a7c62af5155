// Stand-in for Volley's response listeners, which are not served here.
package com.android.volley;

public class Response
{
    /** Response listener. */
    public interface Listener<T>
    {
        void onResponse(T response);
    }

    /** Error listener. */
    public interface ErrorListener
    {
        void onErrorResponse(VolleyError error);
    }
}
