// Stand-in for the androidx.browser custom-tabs intent and its builder, which are not served
// here. The options go into the ACTION_VIEW intent as extras; nothing is drawn.
package androidx.browser.customtabs;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class CustomTabsIntent
{
    public final Intent intent;

    private CustomTabsIntent(Intent intent)
    {
        this.intent = intent;
    }

    public static final class Builder
    {
        private final Intent intent = new Intent(Intent.ACTION_VIEW);

        public Builder()
        {
            // A session extra, even an empty one, marks the intent as a custom tab.
            Bundle session = new Bundle();
            session.putBinder("android.support.customtabs.extra.SESSION", null);
            intent.putExtras(session);
        }

        public Builder addDefaultShareMenuItem()
        {
            intent.putExtra("android.support.customtabs.extra.SHARE_MENU_ITEM", true);
            return this;
        }

        public Builder setToolbarColor(int color)
        {
            intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", color);
            return this;
        }

        public Builder setStartAnimations(Context context, int enterRes, int exitRes)
        {
            intent.putExtra("androidx.browser.customtabs.extra.START_ANIMATION_BUNDLE",
                    ActivityOptions.makeCustomAnimation(context, enterRes, exitRes).toBundle());
            return this;
        }

        public Builder setExitAnimations(Context context, int enterRes, int exitRes)
        {
            intent.putExtra("android.support.customtabs.extra.EXIT_ANIMATION_BUNDLE",
                    ActivityOptions.makeCustomAnimation(context, enterRes, exitRes).toBundle());
            return this;
        }

        public CustomTabsIntent build()
        {
            return new CustomTabsIntent(intent);
        }
    }
}
