// Stand-in for Material's FloatingActionButton, which is not served here: a platform Button.
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class FloatingActionButton extends Button
{
    public FloatingActionButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
