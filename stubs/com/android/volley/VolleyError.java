// Stand-in for Volley's error, which is not served here. It carries the
// cause's message.
package com.android.volley;

public class VolleyError extends Exception
{
    public VolleyError(Throwable cause)
    {
        super(cause.getMessage(), cause);
    }
}
