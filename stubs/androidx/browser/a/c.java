// Stand-in for the androidx.browser custom-tabs intent and its builder, which are not served
// here. The options go into the ACTION_VIEW intent as extras; nothing is drawn.
package androidx.browser.a;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class c
{
    public final Intent a;

    private c(Intent intent)
    {
        a = intent;
    }

    /** Builder. */
    public static final class a
    {
        private final Intent intent = new Intent(Intent.ACTION_VIEW);

        public a()
        {
            // A session extra, even an empty one, marks the intent as a custom tab.
            Bundle session = new Bundle();
            session.putBinder("android.support.customtabs.extra.SESSION", null);
            intent.putExtras(session);
        }

        /** Adds the default share menu item. */
        public a a()
        {
            intent.putExtra("android.support.customtabs.extra.SHARE_MENU_ITEM", true);
            return this;
        }

        /** Toolbar colour. */
        public a a(int color)
        {
            intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", color);
            return this;
        }

        /** Start animations. */
        public a a(Context context, int enterRes, int exitRes)
        {
            intent.putExtra("androidx.browser.customtabs.extra.START_ANIMATION_BUNDLE",
                    ActivityOptions.makeCustomAnimation(context, enterRes, exitRes).toBundle());
            return this;
        }

        /** Exit animations. */
        public a b(Context context, int enterRes, int exitRes)
        {
            intent.putExtra("android.support.customtabs.extra.EXIT_ANIMATION_BUNDLE",
                    ActivityOptions.makeCustomAnimation(context, enterRes, exitRes).toBundle());
            return this;
        }

        /** Builds the custom-tabs intent. */
        public c b()
        {
            return new c(intent);
        }
    }
}
