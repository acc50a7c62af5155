package com.dalritor.hackernews;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app under Robolectric as Android would: the splash screen, then the screen it opens.
 * Lets the responses arrive and prints what the list screen shows. Not a test; run it with
 * mvn -q test -Dtest=AppLauncher -Dhackernews.api=http://127.0.0.1:8089
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher
{
    @Test
    public void start() throws InterruptedException
    {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();

        // Waits until no response has arrived for a second, or ten seconds in all.
        ViewGroup rows = (ViewGroup) ((ViewGroup) main.findViewById(R.id.recyclerView)).getChildAt(0);
        String shown = "";
        long quietSince = System.nanoTime(), start = quietSince;
        while (System.nanoTime() - quietSince < 1_000_000_000L && System.nanoTime() - start < 10_000_000_000L)
        {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            String now = rows.getChildCount() + "/" + ShadowToast.shownToastCount();
            if (!now.equals(shown))
            {
                shown = now;
                quietSince = System.nanoTime();
            }
        }

        System.out.println("== " + main.tv_newsCategoryName.getText() + " ==");
        for (int i = 0; i < rows.getChildCount(); i++)
        {
            View row = rows.getChildAt(i);
            System.out.println(text(row, R.id.tv_newsTitle) + "\n    " + text(row, R.id.tv_newsBy) + " "
                    + text(row, R.id.tv_newsScore) + " " + text(row, R.id.tv_newsTime));
        }
        if (main.tv_no_internet.getVisibility() == View.VISIBLE)
            System.out.println(main.tv_no_internet.getText());
        if (ShadowToast.shownToastCount() > 0)
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
    }

    private static CharSequence text(View row, int id)
    {
        return ((TextView) row.findViewById(id)).getText();
    }
}
