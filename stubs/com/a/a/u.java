// Stand-in for the request-queue library's error, which is not served here. It carries the
// cause's message.
package com.a.a;

public class u extends Exception
{
    public u(Throwable cause)
    {
        super(cause.getMessage(), cause);
    }
}
