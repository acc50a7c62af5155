/*
 * Runs the app under Robolectric against two local HackerNewsApi servers started once for the
 * class. The full server holds three stories and a comment, and the partial server holds story 1
 * only. The hackernews.api system property tells the app which server to call. startApi points it
 * at full, the failure test moves it and restores it in finally, and stopApi clears it. Each test
 * launches through the splash screen, then calls settle to run the main looper until the network
 * responses have produced the expected rows or toasts, and reads the views back through rows,
 * shown and row.
 */
package com.dalritor.hackernews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toolbar;

import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import api.HackerNewsApi;

/** Drives the app from the splash screen against the local API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HackerNewsReaderTest
{
    /**
     * full serves stories 1 to 3 and a comment. partial serves story 1 only, so item/2.json and
     * item/3.json answer with the JSON text null.
     */
    private static HttpServer full, partial;
    private static String fullBase;

    @BeforeClass
    public static void startApi() throws Exception
    {
        // Seconds, because the item times are seconds.
        long now = System.currentTimeMillis() / 1000;
        // Story 1 is 3 days and 60 s old, so it shows "3 days ago.". The more text is pasted
        // inside the object as is, so it must begin with a comma.
        String compiler = story(1, "ada", 500, now - 3 * 86400 - 60, "A compiler", ",'url':'https://a.example/c'");
        // Story 2 is 20 s old and shows "0 minute ago.". Story 3 has no url field. Item 4 is not a
        // story, so it never appears in an id list, and only three rows are expected.
        full = serve("[" + compiler + "," + story(2, "bob", 3, now - 20, "Fresh", ",'url':'https://b.example'") + ","
                + story(3, "cy", 40, now - 7260, "Ask HN: notes", "") + ",{'id':4,'type':'comment','time':" + now + "}]");
        partial = serve("[" + compiler + "]");
        // Kept so one test can fetch the id list from full while the details come from partial,
        // and so the property can be restored.
        fullBase = "http://127.0.0.1:" + full.getAddress().getPort();
        System.setProperty("hackernews.api", fullBase);
    }

    private static String story(int id, String by, int score, long time, String title, String more)
    {
        // Single quotes keep the literals readable, and serve turns each one into a double quote,
        // so a title or name must not contain an apostrophe.
        return "{'id':" + id + ",'type':'story','by':'" + by + "','score':" + score + ",'time':" + time + ",'title':'" + title + "'" + more + "}";
    }

    private static HttpServer serve(String json) throws Exception
    {
        Path data = Files.createTempFile("items", ".json");
        Files.writeString(data, json.replace('\'', '"'));
        // Port 0 lets the system pick a free port, which is read back from getAddress().
        return HackerNewsApi.start(data, 0);
    }

    @AfterClass
    public static void stopApi()
    {
        // stop(0) stops without waiting for open exchanges.
        full.stop(0);
        partial.stop(0);
        System.clearProperty("hackernews.api");
    }

    // The splash opens MainActivity and finishes.
    private MainActivity launch()
    {
        // setup() takes the splash through create, start and resume. Its start of MainActivity is
        // recorded rather than run, so it is read back here.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Building MainActivity from the recorded intent passes on whatever the splash put into
        // it.
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** Lets responses arrive until the condition holds, then a little longer for stray ones. */
    private static void settle(BooleanSupplier condition) throws InterruptedException
    {
        // Responses come in on other threads, and the main-looper tasks they post run only when
        // idle() is called, so the loop sleeps 20 ms and idles until the condition holds or 10 s
        // pass.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end)
        {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The extra 300 ms catches responses that arrive after the condition first holds, such as
        // a late row or a second toast. The final check then fails both on a timeout and on such a
        // late change.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    private static ViewGroup rows(MainActivity main)
    {
        // The RecyclerView used here is a ScrollView whose single child holds one view per row.
        return (ViewGroup) ((ViewGroup) main.findViewById(R.id.recyclerView)).getChildAt(0);
    }

    private static String text(View view, int id)
    {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static List<String> shown(MainActivity main)
    {
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < rows(main).getChildCount(); i++)
        {
            View row = rows(main).getChildAt(i);
            lines.add(text(row, R.id.tv_newsTitle) + "|" + text(row, R.id.tv_newsBy) + "|"
                    + text(row, R.id.tv_newsScore) + "|" + text(row, R.id.tv_newsTime));
        }
        // Sorted, so that the server's ranking order does not matter to the comparison.
        Collections.sort(lines);
        return lines;
    }

    private static View row(MainActivity main, String title)
    {
        for (int i = 0; i < rows(main).getChildCount(); i++)
            if (text(rows(main).getChildAt(i), R.id.tv_newsTitle).equals(title))
                return rows(main).getChildAt(i);
        // The message names the title that was not found.
        throw new AssertionError(title);
    }

    @Test
    public void topStoriesShowEachStoryOfTheData() throws Exception
    {
        MainActivity main = launch();
        settle(() -> rows(main).getChildCount() == 3);
        assertEquals("Top Stories", main.tv_newsCategoryName.getText().toString());
        // Story 3 is 7260 s old, which is 2 h 1 min, so it shows "2 hours ago.".
        assertEquals(List.of("A compiler|by ada,|500 points.|3 days ago.",
                "Ask HN: notes|by cy,|40 points.|2 hours ago.",
                "Fresh|by bob,|3 points.|0 minute ago."), shown(main));
        assertEquals(View.GONE, main.tv_no_internet.getVisibility());
    }

    @Test
    public void bottomBarSwitchesCategoryAndReplacesTheRows() throws Exception
    {
        MainActivity main = launch();
        settle(() -> rows(main).getChildCount() == 3);
        Toolbar bar = main.findViewById(R.id.bottom_app_bar);
        // Fires the menu item as a tap on it would.
        bar.getMenu().performIdentifierAction(R.id.action_newNews, 0);
        settle(() -> rows(main).getChildCount() == 3);
        assertEquals("New Stories", main.tv_newsCategoryName.getText().toString());
        bar.getMenu().performIdentifierAction(R.id.action_bestNews, 0);
        settle(() -> rows(main).getChildCount() == 3);
        assertEquals("Best Stories", main.tv_newsCategoryName.getText().toString());
        // Clicks every ImageButton in the bar, which includes the navigation button. That is
        // expected to return to Top Stories.
        for (int i = 0; i < bar.getChildCount(); i++)
            if (bar.getChildAt(i) instanceof ImageButton)
                bar.getChildAt(i).performClick();
        settle(() -> rows(main).getChildCount() == 3);
        assertEquals("Top Stories", main.tv_newsCategoryName.getText().toString());

        // New's responses, arriving after the switch to Best, are dropped.
        bar.getMenu().performIdentifierAction(R.id.action_newNews, 0);
        // The sleeps put New's requests in flight before Best is chosen. If New's rows were added
        // as well, the count would pass three and settle's final check would fail.
        Thread.sleep(500);
        bar.getMenu().performIdentifierAction(R.id.action_bestNews, 0);
        Thread.sleep(500);
        settle(() -> rows(main).getChildCount() == 3);
    }

    @Test
    public void offlineDropsTheRowsAndSaysSo() throws Exception
    {
        MainActivity main = launch();
        settle(() -> rows(main).getChildCount() == 3);
        // Kept so it can be clicked after the rows have been dropped.
        View dropped = rows(main).getChildAt(0);
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the app is offline at the next fetch.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ((Toolbar) main.findViewById(R.id.bottom_app_bar)).getMenu().performIdentifierAction(R.id.action_newNews, 0);
        // An always-true condition makes settle just wait 300 ms and run the looper once.
        settle(() -> true);
        assertEquals(0, rows(main).getChildCount());
        assertEquals("No Internet connection found.\nCheck your network and try again.", main.tv_no_internet.getText().toString());
        assertEquals(View.VISIBLE, main.tv_no_internet.getVisibility());
        assertEquals(View.VISIBLE, main.imageView_no_internet.getVisibility());
        // A tap on a row that has no position any more does nothing.
        dropped.performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void failedRequestsToastForTheIdsAndDropOnlyTheStoryForDetails() throws Exception
    {
        int closed;
        // Binds a free port and closes the socket at once, so that a request to that port fails.
        try (ServerSocket socket = new ServerSocket(0))
        {
            closed = socket.getLocalPort();
        }
        try
        {
            System.setProperty("hackernews.api", "http://127.0.0.1:" + closed);
            MainActivity main = launch();
            // One toast for the failed id request, and no rows.
            settle(() -> ShadowToast.shownToastCount() == 1);
            assertFalse(ShadowToast.getTextOfLatestToast().isEmpty());
            assertEquals(0, rows(main).getChildCount());

            // Ids from the full data, details from data holding story 1 only.
            System.setProperty("hackernews.api", "http://127.0.0.1:" + partial.getAddress().getPort());
            // The ids come from full, but the item requests follow the property to partial. Story
            // 1 is found there, and 2 and 3 come back as null. The test expects one row and still
            // one toast.
            main.fetchNewsList(fullBase + "/v0/topstories.json");
            settle(() -> rows(main).getChildCount() == 1);
            assertEquals("A compiler", text(rows(main).getChildAt(0), R.id.tv_newsTitle));
            assertEquals(1, ShadowToast.shownToastCount());
        } finally
        {
            // The property is static and shared, so later tests need full again.
            System.setProperty("hackernews.api", fullBase);
        }
    }

    @Test
    public void timeAgoFollowsTheHourMinuteAndDayRules()
    {
        // Traced pairs: 3570 s gives 59 minutes, 3660 gives 1 hour, 86460 gives 1 day, 172740 (47
        // h 59 min) is still 1 day, and 172860 gives 2 days. A time 9000 s in the future is
        // expected to show "2 hours".
        long[] ago = {59, 65, 125, 3570, 3660, 7260, 86340, 86460, 172740, 172860, -9000};
        String[] words = {"0 minute", "1 minute", "2 minutes", "59 minutes", "1 hour", "2 hours", "23 hours",
                "1 day", "1 day", "2 days", "2 hours"};
        // Built without the splash intent; here it only serves as a Context for the adapter.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < ago.length; i++)
        {
            long time = System.currentTimeMillis() / 1000 - ago[i];
            NewsItem item = new com.google.gson.Gson().fromJson("{\"title\":\"t\",\"by\":\"b\",\"score\":1,\"time\":" + time + "}", NewsItem.class);
            // Binds through the adapter directly, with a FrameLayout as the parent to inflate
            // into, with no list view involved.
            NewsAdapter adapter = new NewsAdapter(new ArrayList<>(List.of(item)), main);
            NewsAdapter.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(main), 0);
            adapter.onBindViewHolder(holder, 0);
            assertEquals(words[i] + " ago.", holder.newsTime.getText().toString());
        }
    }

    /**
     * A browser that exists only in Robolectric's package manager.
     */
    private static final ComponentName BROWSER = new ComponentName("org.example.browser", "org.example.browser.Main");

    private static ShadowPackageManager packages()
    {
        return shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
    }

    private static void installBrowser()
    {
        // An ACTION_VIEW filter for http and https with the DEFAULT and BROWSABLE categories, so
        // that CustomTabsHelper's resolveActivity and queryIntentActivities find this browser.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        packages().addActivityIfNotPresent(BROWSER);
        packages().addIntentFilterForActivity(BROWSER, filter);
    }

    /** Lets the installed browser offer the custom-tabs service. */
    private static void offerCustomTabs()
    {
        // A service in the browser's package that answers the custom-tabs action, so
        // supportsCustomTabs turns true for that package.
        ComponentName service = new ComponentName(BROWSER.getPackageName(), "org.example.browser.Tabs");
        packages().addServiceIfNotPresent(service);
        packages().addIntentFilterForService(service, new IntentFilter("android.support.customtabs.action.CustomTabsService"));
    }

    @Test
    public void rowTapOpensTheBrowserThenACustomTabOrSaysTheAddressIsEmpty() throws Exception
    {
        installBrowser();
        MainActivity main = launch();
        settle(() -> rows(main).getChildCount() == 3);
        // No package offers custom tabs yet, so getPackageNameToUse gives null and the fallback
        // starts a view intent with no package set.
        row(main, "Fresh").performClick();
        Intent view = shadowOf(main).getNextStartedActivity();
        assertNull(view.getPackage());
        assertEquals("https://b.example", view.getDataString());

        offerCustomTabs();
        // Now the browser is chosen: the tab intent is aimed at its package and carries the
        // keep-alive extra.
        row(main, "A compiler").performClick();
        Intent tab = shadowOf(main).getNextStartedActivity();
        assertEquals("org.example.browser", tab.getPackage());
        assertEquals("https://a.example/c", tab.getDataString());
        assertTrue(tab.hasExtra("android.support.customtabs.extra.KEEP_ALIVE"));

        // Story 3 has no url, so nothing starts and a toast is shown instead.
        row(main, "Ask HN: notes").performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("WebAddress is empty", ShadowToast.getTextOfLatestToast());
    }

    private static TextView sheetRow(MainActivity main, int index)
    {
        main.findViewById(R.id.fab_about_option).performClick();
        // Runs the looper so the sheet fragment is added before it is looked up; it is taken to be
        // the only fragment.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment sheet = main.getFragmentManager().getFragments().get(0);
        return (TextView) ((ViewGroup) sheet.getView().findViewById(R.id.navigationView_about)).getChildAt(index);
    }

    @Test
    public void sheetOpensAboutAndFlipsTheTheme() throws Exception
    {
        MainActivity main = launch();
        sheetRow(main, 1).performClick();
        assertEquals(AboutAppActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The light theme is in effect before the flip.
        assertEquals(R.color.light, windowBackground(main));
        sheetRow(main, 0).performClick();
        // Flipping saves darkTheme, finishes the activity and restarts it as a new task without
        // animation.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(main).getBoolean("darkTheme", false));
        assertTrue(main.isFinishing());
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, restart.getFlags());
        // The restarted activity reads the saved flag and takes the dark background.
        assertEquals(R.color.blackShadeDark, windowBackground(Robolectric.buildActivity(MainActivity.class, restart).setup().get()));
    }

    private static int windowBackground(MainActivity main)
    {
        TypedValue value = new TypedValue();
        // Resolving with true follows references, so resourceId names the colour resource.
        main.getTheme().resolveAttribute(android.R.attr.windowBackground, value, true);
        return value.resourceId;
    }

    @Test
    public void aboutRowsShareRateMailShowTermsAndOpenPages()
    {
        installBrowser();
        AboutAppActivity about = Robolectric.buildActivity(AboutAppActivity.class).setup().get();

        about.findViewById(R.id.layout_share_id).performClick();
        Intent chooser = shadowOf(about).getNextStartedActivity();
        assertEquals("Share Hacker News...", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The share intent sits inside the chooser.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.dalritor.hackernews"));

        about.findViewById(R.id.layout_terms_id).performClick();
        AlertDialog terms = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Terms and conditions", shadowOf(terms).getTitle().toString());
        assertEquals("I Agree", terms.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // The positive button closes the dialog once the looper has run.
        terms.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(terms.isShowing());

        about.findViewById(R.id.layout_dev_id).performClick();
        Intent developer = shadowOf(about).getNextStartedActivity();
        // No package is set, so the page opens in the browser and not in a custom tab.
        assertNull(developer.getPackage());
        assertEquals("https://developer.example/about", developer.getDataString());
        about.findViewById(R.id.layout_ourotherapps_id).performClick();
        // Until checkActivities is turned on, starts are recorded even when no app handles them.
        assertEquals("http://play.google.com/store/apps/dev?id=0000000000000000000", shadowOf(about).getNextStartedActivity().getDataString());
        about.findViewById(R.id.cardView_privacyPolicy).performClick();
        assertEquals("https://hackernews-reader.example/privacy", shadowOf(about).getNextStartedActivity().getDataString());

        // From here a start needs an app that handles it. No store app handles market:, so the
        // web page opens; no mail app handles mailto:.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        about.findViewById(R.id.layout_rate_id).performClick();
        assertEquals("http://play.google.com/store/apps/details?id=com.dalritor.hackernews",
                shadowOf(about).getNextStartedActivity().getDataString());
        about.findViewById(R.id.layout_mail_id).performClick();
        // The mail intent is refused, so nothing is recorded and a toast says so.
        assertNull(shadowOf(about).getNextStartedActivity());
        assertEquals("Mail Client Not Found.", ShadowToast.getTextOfLatestToast());
    }
}
