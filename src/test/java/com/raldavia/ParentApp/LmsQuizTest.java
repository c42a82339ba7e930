/*
 * Exercises the LMS tile's sub-menu (videos, PDFs, e-books and suggested PDFs), the cart and
 * payment flow, and the quiz screens under Robolectric. Each test signs in a student through a
 * Dashboard built by AppRun and walks SubjectListActivity, ChapterListActivity and
 * DetailListActivity by tapping text. It checks text, started intents, toasts, web view loads and
 * RecyclerView rows that are bound directly through their adapters. Quiz timing is driven by
 * advancing the main looper's clock with idleFor. Taps on lists that read raw touches are sent as
 * down and up MotionEvents at the row's centre.
 */
package com.raldavia.ParentApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.onesignal.OneSignal;
import com.raldavia.ParentApp.Activity.AddToCartActivity;
import com.raldavia.ParentApp.Activity.AnswerDetailActivity;
import com.raldavia.ParentApp.Activity.ChapterListActivity;
import com.raldavia.ParentApp.Activity.Dashboard;
import com.raldavia.ParentApp.Activity.DetailListActivity;
import com.raldavia.ParentApp.Activity.OfflineActivity;
import com.raldavia.ParentApp.Activity.PaymentResultActivity;
import com.raldavia.ParentApp.Activity.PdfViewActivity;
import com.raldavia.ParentApp.Activity.PlayerActivity;
import com.raldavia.ParentApp.Activity.QuestionListActivity;
import com.raldavia.ParentApp.Activity.QuizListActivity;
import com.raldavia.ParentApp.Activity.ResultActivity;
import com.raldavia.ParentApp.Activity.SubjectListActivity;
import com.raldavia.ParentApp.Activity.SubscriptionActivity;
import com.raldavia.ParentApp.Activity.SuggestedSubjectActivity;
import com.raldavia.ParentApp.Activity.WebviewActivity;
import com.raldavia.ParentApp.Activity.YoutubePlayerActivity;
import com.raldavia.ParentApp.Helper.ApplicationController;
import com.squareup.picasso.PicassoProvider;
import com.test.pg.secure.pgsdkv4.PaymentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The LMS and quiz jobs from the Dashboard's LMS tile, against the school server stand-in's seed:
 * Aarav (6001) and Meera (6011) in 5th A, Diya (6002) in 8th B. What a test posts (a subscription,
 * a quiz attempt) stays on the server for the JVM's life, so each such test has its own student.
 */
@RunWith(RobolectricTestRunner.class)
public class LmsQuizTest {

    @Before
    public void setUp() throws Exception {
        AppRun.setUp();
        // Registers Picasso's content provider so that Picasso is initialised before list rows
        // load their images.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.raldavia.ParentApp.com.squareup.picasso");
    }

    private static Dashboard dashboardOf(String id, String name, String std, String div) {
        // Only the student id, name, standard and division vary between tests; the school, its
        // logo path, its ids and the phone stay fixed.
        return AppRun.dashboardOf(id, name, "", std, div, "Green Valley Public School", "/Uploads/School/101-logo.png", "101", "12",
                null, null, null, null, null, AppRun.PHONE, null);
    }

    static void tap(Activity a, String text) {
        // see() waits for the text first, so the find that follows does not return null.
        click(AppRun.find(a.getWindow().getDecorView(), see(a, text)));
    }

    /** Waits until the screen shows the text; returns it. */
    static String see(Activity a, String text) {
        try {
            // Polls for a view showing the text, not a substring of the flattened screen.
            AppRun.waitUntil("'" + text + "'", () -> AppRun.find(a.getWindow().getDecorView(), text) != null);
        } catch (AssertionError e) {
            // On a time-out the message names the activity and shows its screen.
            throw new AssertionError("no '" + text + "' on " + a.getClass().getSimpleName() + ":\n" + AppRun.screen(a));
        }
        return text;
    }

    /** Clicks the view's nearest clickable ancestor, or the card of its row where the card is a sibling. */
    static void click(View v) {
        View start = v;
        while (!v.hasOnClickListeners()) {
            // A row's text may sit beside a card that holds the listener. The card found inside
            // the current view is clicked before climbing further.
            View card = v.findViewById(R.id.cardview);
            if (card != null && card.hasOnClickListeners()) {
                v = card;
                break;
            }
            // Reaching the root with no listener fails, naming both the starting view and the last
            // one reached.
            if (!(v.getParent() instanceof View)) throw new AssertionError("nothing to click at " + start + " in " + v);
            v = (View) v.getParent();
        }
        v.performClick();
        AppRun.waitUntil("idle", () -> true);
    }

    /**
     * Taps the Dashboard's LMS tile, then an entry of its sub-menu, each as its adapter binds the
     * row (the Dashboard's own layout is not this job's).
     */
    static void lms(Dashboard d, String entry) {
        // The sub-menu exists only after the LMS tile is tapped. A second call on the same
        // Dashboard goes straight to the entry.
        if (d.findViewById(R.id.rvsubmenus) == null) {
            tapItem(d.findViewById(R.id.rvbuttons), "LMS");
        }
        AppRun.waitUntil("the LMS sub-menu", () -> d.findViewById(R.id.rvsubmenus) != null);
        tapItem(d.findViewById(R.id.rvsubmenus), entry);
    }

    /** The list of one chapter, reached from the Dashboard's LMS tile. */
    private static DetailListActivity chapter(Dashboard d, String entry, String subject, String chapter) {
        // Subject, chapter and item list each start as the next activity, in that order.
        lms(d, entry);
        SubjectListActivity subjects = AppRun.next(d, SubjectListActivity.class);
        tap(subjects, subject);
        ChapterListActivity chapters = AppRun.next(subjects, ChapterListActivity.class);
        tap(chapters, chapter);
        return AppRun.next(chapters, DetailListActivity.class);
    }

    static void tapItem(RecyclerView rv, String text) {
        // Waits until the adapter has rows, because the server's answer fills it later.
        AppRun.waitUntil("rows", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        RecyclerView.Adapter a = rv.getAdapter();
        for (int i = 0; i < a.getItemCount(); i++) {
            // Each row is created and bound off-screen, so rows the list has not laid out are
            // reached too. The click goes to the bound holder, which carries the listener the
            // adapter set.
            RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(i));
            a.bindViewHolder(h, i);
            if (AppRun.find(h.itemView, text) != null) {
                click(AppRun.find(h.itemView, text));
                return;
            }
        }
        // No row showed the text, so the test fails.
        throw new AssertionError("no row " + text);
    }

    /** A finger tap on a row of a list that reads taps through RecyclerItemClickListener. */
    static void touch(RecyclerView rv, int position) {
        // A row must be laid out for its on-screen position to exist, so the wait is for the
        // layout manager to have it.
        AppRun.waitUntil("row " + position, () -> rv.getLayoutManager().findViewByPosition(position) != null);
        View row = rv.getLayoutManager().findViewByPosition(position);
        // Aims at the row's centre in the RecyclerView's coordinates; for example, a row spanning
        // 0–100 across and 200–260 down gives x 50, y 230.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make a single tap for a listener
        // reading touches.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppRun.waitUntil("idle", () -> true);
    }

    private static <T extends Activity> T back(Activity from, Class<T> to) {
        from.onBackPressed();
        // The back press finishes the screen, and the screen it returns to is the next one asked
        // of AppRun.
        return AppRun.next(from, to);
    }

    @Test
    public void lessonsBrowseBySubjectChapterAndStandardAndBackKeepsTheChoices() {
        Dashboard d = dashboardOf("6001", "Aarav Shah", "5th", "A");
        lms(d, "Videos");
        SubjectListActivity subjects = AppRun.next(d, SubjectListActivity.class);
        see(subjects, "Science");
        tap(subjects, "Mathematics");
        ChapterListActivity chapters = AppRun.next(subjects, ChapterListActivity.class);
        tap(chapters, "Fractions");
        DetailListActivity items = AppRun.next(chapters, DetailListActivity.class);
        see(items, "Fractions practice session");
        String shown = AppRun.screen(items);
        // The list is titled VIDEO LIST, and only the priced item shows a rupee sign. The first
        // and last index of ₹ being equal means exactly one price is listed.
        assertTrue(shown, shown.startsWith("VIDEO LIST\n") && shown.contains("Fractions practice session\n\u20B9 149")
                && shown.indexOf('\u20B9') == shown.lastIndexOf('\u20B9'));
        // Two backs return to the subject list, which still shows its subjects.
        see(back(back(items, ChapterListActivity.class), SubjectListActivity.class), "Mathematics");

        lms(d, "Suggested Pdfs");
        SuggestedSubjectActivity suggested = AppRun.next(d, SuggestedSubjectActivity.class);
        // The suggested screen opens on the first standard, which has no PDFs.
        see(suggested, "4th");
        see(suggested, "No data found");
        Spinner standards = suggested.findViewById(R.id.selectStandardSp);
        // Choosing the second standard reloads the subjects for 5th.
        standards.setSelection(1);
        see(suggested, "5th");
        tap(suggested, "Mathematics");
        chapters = AppRun.next(suggested, ChapterListActivity.class);
        tap(chapters, "Mental maths");
        items = AppRun.next(chapters, DetailListActivity.class);
        see(items, "Mental maths tricks");
        // The screen's own back icon returns to the chapters, as the back key does.
        items.findViewById(R.id.ivback).performClick();
        chapters = AppRun.next(items, ChapterListActivity.class);
        see(chapters, "Mental maths");
        suggested = back(chapters, SuggestedSubjectActivity.class);
        see(suggested, "Mathematics");
        // The standard chosen earlier is still selected after coming back.
        assertEquals("5th", ((Spinner) suggested.findViewById(R.id.selectStandardSp)).getSelectedItem());
    }

    @Test
    public void pdfOpensIsSavedAndOpensAgainOffline() {
        Dashboard d = dashboardOf("6001", "Aarav Shah", "5th", "A");
        DetailListActivity items = chapter(d, "Pdfs", "Science", "Plants");
        tap(items, "Parts of a plant");
        PdfViewActivity pdf = AppRun.next(items, PdfViewActivity.class);
        see(pdf, "Parts of a plant");
        View save = pdf.findViewById(R.id.floatingActionButton);
        // The save button appears only once the PDF has loaded, so it must be shown before it is
        // clicked.
        AppRun.waitUntil("the save button", save::isShown);
        save.performClick();
        AppRun.waitUntil("saved", () -> "Successfully Downloaded".equals(ShadowToast.getTextOfLatestToast()));

        // OfflineActivity is launched on its own, and its tab 1 lists the saved PDFs.
        OfflineActivity offline = AppRun.launch(OfflineActivity.class);
        ((TabLayout) offline.findViewById(R.id.tabLayout)).getTabAt(1).select();
        see(offline, "Parts of a plant");
        // The offline list reads taps from touches, so a finger tap is sent rather than a click.
        touch(offline.findViewById(R.id.rvofflinevideolist), 0);
        PdfViewActivity saved = AppRun.next(offline, PdfViewActivity.class);
        see(saved, "Parts of a plant");
        // The saved file was read: no "Something Went Wrong".
        assertEquals("Successfully Downloaded", ShadowToast.getTextOfLatestToast());

        // The Dashboard's bottom navigation opens My Downloads, whose tab 4 lists the saved LMS
        // PDFs.
        d.<BottomNavigationView>findViewById(R.id.navigation).setSelectedItemId(R.id.myDownload);
        AppRun.waitUntil("My Downloads", () -> d.findViewById(R.id.list) != null);
        ((TabLayout) d.findViewById(R.id.tabLayout)).getTabAt(4).select();
        assertEquals("[Parts of a plant]", rows(d.findViewById(R.id.list)).toString());
    }

    @Test
    public void videosPlayInTheYoutubePlayerOrThePlayer() {
        DetailListActivity items = chapter(dashboardOf("6001", "Aarav Shah", "5th", "A"), "Videos", "Mathematics", "Fractions");
        tap(items, "Fractions explained");
        YoutubePlayerActivity youtube = AppRun.next(items, YoutubePlayerActivity.class);
        // The first video is a YouTube link, handed to YoutubePlayerActivity as the "link" extra.
        assertEquals("https://www.youtube.com/watch?v=Frac5Intro1", youtube.getIntent().getStringExtra("link"));
        // No YouTube service exists under Robolectric, so the player's error arrives as this
        // toast.
        AppRun.waitUntil("the player's answer", () -> "Player error: SERVICE_MISSING".equals(ShadowToast.getTextOfLatestToast()));
        items = back(youtube, DetailListActivity.class);
        tap(items, "Adding fractions - class recording");
        PlayerActivity player = AppRun.next(items, PlayerActivity.class);
        see(player, "Adding fractions - class recording");
        see(player, "Download");
        // An uploaded video opens in PlayerActivity, whose player holds the file's address as its
        // current media item.
        assertEquals("https://cloud.schoolportal.example/Uploads/Lms/adding-fractions.mp4",
                ((PlayerView) player.findViewById(R.id.player_view)).getPlayer().getCurrentMediaItem().playbackProperties.uri.toString());
    }

    @Test
    public void downloadedVideoRunsTheDownloadServiceIsListedOfflineAndDeleted() {
        Dashboard d = dashboardOf("6001", "Aarav Shah", "5th", "A");
        DetailListActivity items = chapter(d, "Videos", "Mathematics", "Fractions");
        tap(items, "Adding fractions - class recording");
        PlayerActivity player = AppRun.next(items, PlayerActivity.class);
        tap(player, "Download");
        see(player, "Downloading...");
        // The download click starts the download service; its start intent is kept so it can be
        // handed to a service built here.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // A phone on a working network: ExoPlayer's downloads wait for a validated one.
        ConnectivityManager cm = (ConnectivityManager) player.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is marked as having internet and as validated before the service starts.
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        // The service is created by hand and given the captured start intent as start id 1.
        DemoDownloadService service = Robolectric.buildService(DemoDownloadService.class, start).create().get();
        service.onStartCommand(start, 0, 1);
        see(player, "Downloaded");
        List<Notification> notes = shadowOf((NotificationManager) player.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // The newest notification is the completion, its title and big text joined as "title:
        // text".
        Bundle done = notes.get(notes.size() - 1).extras;
        assertEquals("Download completed: Adding fractions - class recording",
                done.getCharSequence(Notification.EXTRA_TITLE) + ": " + done.getCharSequence(Notification.EXTRA_BIG_TEXT));

        d.<BottomNavigationView>findViewById(R.id.navigation).setSelectedItemId(R.id.myDownload);
        AppRun.waitUntil("My Downloads", () -> d.findViewById(R.id.list) != null);
        ((TabLayout) d.findViewById(R.id.tabLayout)).getTabAt(3).select();
        assertEquals("[Adding fractions - class recording]", rows(d.findViewById(R.id.list)).toString());

        OfflineActivity offline = AppRun.launch(OfflineActivity.class);
        see(offline, "Adding fractions - class recording");
        ((RecyclerView) offline.findViewById(R.id.rvofflinevideolist)).getChildAt(0).performLongClick();
        click(AppRun.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK"));
        assertEquals("[]", rows(offline.findViewById(R.id.rvofflinevideolist)).toString());
        // A fresh OfflineActivity shows the empty message, so the deletion was not just of the
        // shown row.
        see(AppRun.launch(OfflineActivity.class), "No Video File Downloaded!");

        // a download of an earlier run that completes before the player is opened in this one
        PlayerActivity.downloadedVideoPdf = null;
        // With both static player views null, the next download completes as if no player were
        // open.
        PlayerActivity.downloadingTv = null;
        // The same start intent is sent again as start id 2, and the download manager is waited on
        // until it is idle.
        service.onStartCommand(start, 0, 2);
        AppRun.waitUntil("the download", ((ApplicationController) RuntimeEnvironment.getApplication()).getDownloadManager()::isIdle);
        // A download that completes while no player is open is not listed offline.
        see(AppRun.launch(OfflineActivity.class), "No Video File Downloaded!");
    }

    /** The first text of each row of a list, each bound as its adapter binds it. */
    static List<String> rows(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        RecyclerView.Adapter a = rv.getAdapter();
        // A list with no adapter yields an empty list.
        for (int i = 0; a != null && i < a.getItemCount(); i++) {
            RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(i));
            a.bindViewHolder(h, i);
            // Only the first non-empty text of each row is kept, which is its title.
            out.add(firstText(h.itemView));
        }
        return out;
    }

    static String firstText(View v) {
        // Depth-first; empty texts are skipped, and null means the view holds no text.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) return ((TextView) v).getText().toString();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String t = firstText(((ViewGroup) v).getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }

    @Test
    public void ebooksOpenInTheWebViewAndAnInvalidAddressIsRefused() {
        DetailListActivity items = chapter(dashboardOf("6001", "Aarav Shah", "5th", "A"), "EBook", "English", "Readers");
        see(items, "EBOOK LIST");
        tap(items, "Stories for class 5");
        WebviewActivity web = AppRun.next(items, WebviewActivity.class);
        assertEquals("https://cloud.schoolportal.example/Uploads/Lms/stories-class5.html",
                shadowOf((WebView) web.findViewById(R.id.webviewpayment)).getLastLoadedUrl());
        items = back(web, DetailListActivity.class);
        tap(items, "Grammar e-book");
        web = AppRun.next(items, WebviewActivity.class);
        // The second e-book's address is refused with a toast, and the web view screen finishes
        // straight away.
        assertEquals("Not valid URL", ShadowToast.getTextOfLatestToast());
        assertTrue(web.isFinishing());
        // Finishing returns to the item list, which still shows the refused e-book.
        see(AppRun.next(web, DetailListActivity.class), "Grammar e-book");
    }

    /** Opens a priced item's subscription page and adds it to the cart. */
    private static AddToCartActivity addToCart(DetailListActivity items, String title) {
        tap(items, title);
        // A priced item opens its subscription page rather than its content.
        SubscriptionActivity subscription = AppRun.next(items, SubscriptionActivity.class);
        see(subscription, title + " Subscription");
        tap(subscription, "Add to Cart");
        return AppRun.next(subscription, AddToCartActivity.class);
    }

    /** Pays the cart through the payment gateway stand-in and hands its answer back to the cart. */
    private static void pay(AddToCartActivity cart) {
        tap(cart, "Pay Now");
        // "Pay Now" starts the gateway for a result; the intent is taken so a real PaymentActivity
        // can be built from it.
        ShadowActivity.IntentForResult gateway = shadowOf(cart).getNextStartedActivityForResult();
        PaymentActivity page = Robolectric.buildActivity(PaymentActivity.class, gateway.intent).setup().get();
        // The gateway's own result code and intent are delivered back to the cart's
        // onActivityResult.
        shadowOf(cart).receiveResult(gateway.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
    }

    @Test
    public void subscriptionGoesThroughTheCartAndAnUnpaidPaymentKeepsIt() {
        Dashboard d = dashboardOf("6001", "Aarav Shah", "5th", "A");
        DetailListActivity items = chapter(d, "Videos", "Mathematics", "Fractions");
        // The list shows the practice session's price with a space after the rupee sign; the cart
        // shows it without one.
        see(items, "\u20B9 149");
        AddToCartActivity cart = addToCart(items, "Fractions practice session");
        see(cart, "30 Days");
        see(cart, "\u20B9149");
        // A second item from another chapter joins the same cart, listed first.
        cart = addToCart(chapter(d, "Pdfs", "Science", "Plants"), "Plants worksheet");
        assertEquals("[Plants worksheet, Fractions practice session]", rows(cart.findViewById(R.id.cartRl)).toString());
        // The total sums both items: 149 plus the worksheet's 39 gives 188.
        see(cart, "\u20B9188");
        // Row 0 is the worksheet, and deleting it leaves the practice session's 149 as the total.
        click(cart.<RecyclerView>findViewById(R.id.cartRl).getChildAt(0).findViewById(R.id.deleteIv));
        assertEquals("[Fractions practice session]", rows(cart.findViewById(R.id.cartRl)).toString());
        see(cart, "\u20B9149");

        // Without setAnswerPaidForTest the gateway answers unpaid, so the result screen reports a
        // failure with a transaction id.
        pay(cart);
        PaymentResultActivity result = AppRun.next(cart, PaymentResultActivity.class);
        see(result, "Payment Failed");
        assertTrue(AppRun.screen(result), AppRun.screen(result).contains("Transaction ID : TXN"));
        // The cart is kept: the same item again is not added twice.
        cart = addToCart(chapter(d, "Videos", "Mathematics", "Fractions"), "Fractions practice session");
        // Adding the kept item again is refused with a toast, and the cart still holds one row.
        assertEquals("Item Already Exist", ShadowToast.getTextOfLatestToast());
        assertEquals("[Fractions practice session]", rows(cart.findViewById(R.id.cartRl)).toString());
        see(cart, "\u20B9149");
    }

    @Test
    public void paidPaymentPostsTheSubscriptionEmptiesTheCartAndOpensTheItem() {
        // A different student is used, because the subscription posted here stays on the server.
        Dashboard d = dashboardOf("6011", "Meera Joshi", "5th", "A");
        AddToCartActivity cart = addToCart(chapter(d, "Videos", "Mathematics", "Fractions"), "Fractions practice session");
        // The gateway is told to answer paid only for this payment; finally resets it so later
        // tests get the unpaid answer.
        PaymentActivity.setAnswerPaidForTest(true);
        try {
            pay(cart);
        } finally {
            PaymentActivity.setAnswerPaidForTest(false);
        }
        // The result screen is started only once the subscription has been posted, so the wait is
        // for any started activity.
        AppRun.waitUntil("the subscription stored", () -> shadowOf(cart).peekNextStartedActivity() != null);
        see(AppRun.next(cart, PaymentResultActivity.class), "Payment Successful");
        see(cart, "Your cart is empty");
        DetailListActivity items = chapter(d, "Videos", "Mathematics", "Fractions");
        see(items, "Fractions practice session");
        // A subscribed item shows no price, and tapping it opens the player rather than the
        // subscription page.
        assertTrue(AppRun.screen(items), !AppRun.screen(items).contains("\u20B9"));
        tap(items, "Fractions practice session");
        AppRun.next(items, PlayerActivity.class);
    }

    @Test
    public void aSubscriptionOpensItsItemOnlyWhileItRuns() {
        // Aarav bought the worksheet 10 days ago, Meera 70 days ago; it runs 60 days.
        DetailListActivity aarav = chapter(dashboardOf("6001", "Aarav Shah", "5th", "A"), "Pdfs", "Mathematics", "Fractions");
        tap(aarav, "Fractions worksheet");
        AppRun.next(aarav, PdfViewActivity.class);
        // The second student's subscription has lapsed, so the price shows again and the tap leads
        // to SubscriptionActivity.
        DetailListActivity meera = chapter(dashboardOf("6011", "Meera Joshi", "5th", "A"), "Pdfs", "Mathematics", "Fractions");
        see(meera, "\u20B9 49");
        tap(meera, "Fractions worksheet");
        AppRun.next(meera, SubscriptionActivity.class);
    }

    // ------------------------------------------------------------------ quizzes

    /** The screen the given one starts once its server call has answered. */
    private static <T extends Activity> T opens(Activity from, Class<T> type) {
        // The next screen starts only after the server answers, so the wait is for the start
        // before taking it.
        AppRun.waitUntil(type.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        return AppRun.next(from, type);
    }

    /** The "Appeared" tab, chosen once the list has loaded (a tab chosen earlier races the first load). */
    private static void appeared(QuizListActivity list) {
        AppRun.waitUntil("the quiz list", () -> true);
        ((TabLayout) list.findViewById(R.id.topicTL)).getTabAt(1).select();
    }

    private static QuizListActivity quizzes(Dashboard d) {
        lms(d, "Quiz");
        return AppRun.next(d, QuizListActivity.class);
    }

    /** Lets the given time pass on the main thread's clock. */
    private static void later(long millis) {
        // idleFor moves the main looper's clock forward and runs every task that falls due, such
        // as the quiz timer and delayed moves.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String question(Activity a) {
        // The question text is loaded into the web view with loadDataWithBaseURL, and its data is
        // the question's HTML.
        return shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
    }

    /** Picks an option of the question shown, as a finger does, and waits for the next question. */
    private static void pick(QuestionListActivity q, int option) {
        touch(q.findViewById(R.id.listView), option);
        // The 1500 ms give the screen time to move on to the next question after an option is
        // picked.
        later(1500);
    }

    private static void press(QuestionListActivity q, int button) {
        q.findViewById(button).performClick();
        // The 1000 ms let the move that the button posts complete.
        later(1000);
    }

    /** Answers the dialog on top, which must ask the given question. */
    private static void answer(String message, String button) {
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The dialog's message must match exactly before its button is clicked.
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        click(AppRun.find(dialog, button));
    }

    private static String result(ResultActivity r) {
        // Spaces before line ends are dropped, so the counts compare as "label\nvalue".
        return AppRun.screen(r).replace(" \n", "\n");
    }

    @Test
    public void quizListsShowTheQuizzesNotTakenAndTaken() {
        QuizListActivity list = quizzes(dashboardOf("6002", "Diya Shah", "8th", "B"));
        see(list, "Light and Sound");
        String shown = AppRun.screen(list);
        // The first tab lists only quizzes not yet taken.
        assertTrue(shown, shown.contains("Cells and Tissues") && !shown.contains("Integers") && !shown.contains("Tenses"));
        appeared(list);
        see(list, "Integers");
        shown = AppRun.screen(list);
        // After switching to Appeared, only taken quizzes are listed.
        assertTrue(shown, shown.contains("Tenses") && !shown.contains("Cells and Tissues") && !shown.contains("Light and Sound"));
    }

    @Test
    public void aQuizIsTakenOneQuestionAtATimeSubmittedAndItsResultStored() {
        QuizListActivity list = quizzes(dashboardOf("6001", "Aarav Shah", "5th", "A"));
        tap(list, "Fractions Quiz");
        QuestionListActivity q = opens(list, QuestionListActivity.class);
        // no sign-in in this run: the Application started OneSignal, and the quiz went with its device id
        assertEquals(OneSignal.getDeviceState().getUserId(), ApplicationController.playerId);
        see(q, "1 / 4");
        assertEquals("<p>What is 1/2 + 1/4?</p>", question(q));
        // Each question offers three options, and option 0 is the right one for questions 1 and 4.
        assertEquals(3, q.<RecyclerView>findViewById(R.id.listView).getAdapter().getItemCount());
        pick(q, 0);                      // 3/4: right
        see(q, "2 / 4");
        press(q, R.id.prevButton);
        see(q, "1 / 4");
        pick(q, 0);                      // picked again: still one right answer
        see(q, "2 / 4");
        // Re-picking the same right option counts once; the counter still reads "1 ".
        assertEquals("1 ", q.<TextView>findViewById(R.id.txtCorrect).getText().toString());
        press(q, R.id.prevButton);
        see(q, "1 / 4");
        press(q, R.id.nextButton);
        assertEquals("<p>Which fraction is the largest?</p>", question(q));
        pick(q, 0);                      // 1/3: wrong
        press(q, R.id.nextButton);       // question 3 left unanswered
        see(q, "4 / 4");
        see(q, "Finish");
        pick(q, 0);                      // 1/2: right
        answer("This is Last Qestion of Exam. Do You want to Finish...??", "YES");
        ResultActivity r = opens(q, ResultActivity.class);
        String shown = result(r);
        // There are 4 questions worth 2 marks each, 8 in total. Two right give 4, and one wrong
        // costs 0.5, giving 3.50; the skipped question costs nothing.
        assertTrue(shown, shown.contains("Correct\n2\nIncorrect\n1\nNot attempted\n1\n") && shown.contains("Marks\n3.50 / 8.0"));

        list = back(r, QuizListActivity.class);
        appeared(list);
        tap(list, "Fractions Quiz");
        // Reopening the quiz from Appeared shows the stored result, identical to the one just
        // shown.
        assertEquals(shown, result(opens(list, ResultActivity.class)));
    }

    @Test
    public void aTakenQuizShowsItsResultAndTheAnswersWithTheRightOnes() {
        QuizListActivity list = quizzes(dashboardOf("6002", "Diya Shah", "8th", "B"));
        appeared(list);
        tap(list, "Integers");
        ResultActivity r = opens(list, ResultActivity.class);
        String shown = result(r);
        // The seeded attempt gives the same counts and marks as the attempt scored in the previous
        // test.
        assertTrue(shown, shown.contains("Correct\n2\nIncorrect\n1\nNot attempted\n1\n") && shown.contains("Marks\n3.50 / 8.0"));
        // The answers load after the result, so the main thread is let run before "View Answers"
        // is tapped.
        AppRun.waitUntil("the answers", () -> true);
        tap(r, "View Answers");
        AnswerDetailActivity a = AppRun.next(r, AnswerDetailActivity.class);
        see(a, "1 / 4");
        a.findViewById(R.id.nextButton).performClick();
        see(a, "2 / 4");
        assertEquals("<p>-4 x -2 = ?</p>", question(a));
        RecyclerView options = a.findViewById(R.id.listView);
        // The second question's two options are shown once both rows are laid out.
        AppRun.waitUntil("options", () -> options.getChildCount() == 2);
        int green = a.getColor(R.color.green), red = a.getColor(R.color.red);
        // The right option is coloured green and the student's wrong pick red.
        assertEquals(green, ((CardView) options.getChildAt(0).findViewById(R.id.cardview)).getCardBackgroundColor().getDefaultColor());
        assertEquals(red, ((CardView) options.getChildAt(1).findViewById(R.id.cardview)).getCardBackgroundColor().getDefaultColor());
        // The "not attempted" note is hidden on an answered question.
        assertTrue(!a.findViewById(R.id.notAttemptedTv).isShown());
        a.findViewById(R.id.nextButton).performClick();
        a.findViewById(R.id.nextButton).performClick();
        see(a, "4 / 4");
        see(a, "Not attempted");
        a.findViewById(R.id.nextButton).performClick();
        // "Next" on the last question finishes the answer screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void marksLeaveOutThePenaltyWhereTheQuizHasNoNegativeMarking() {
        QuizListActivity list = quizzes(dashboardOf("6002", "Diya Shah", "8th", "B"));
        appeared(list);
        tap(list, "Tenses");
        String shown = result(opens(list, ResultActivity.class));
        // With no negative marking each question is worth 1: one right of three gives 1.00 / 3.0,
        // and the two wrong cost nothing.
        assertTrue(shown, shown.contains("Correct\n1\nIncorrect\n2\nNot attempted\n0\n") && shown.contains("Marks\n1.00 / 3.0"));
    }

    @Test
    public void aQuizStartedOnAnotherDeviceIsRefused() {
        QuizListActivity list = quizzes(dashboardOf("6002", "Diya Shah", "8th", "B"));
        tap(list, "Light and Sound");
        AppRun.waitUntil("the refusal", () -> "This Exam Is Already Started In Other Device..!!".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal starts no question screen.
        assertEquals(null, shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void whenTheTimeRunsOutTheQuestionsLeftCountAsNotAttempted() {
        QuizListActivity list = quizzes(dashboardOf("6011", "Meera Joshi", "5th", "A"));
        tap(list, "Fractions Quiz");
        QuestionListActivity q = opens(list, QuestionListActivity.class);
        see(q, "1 / 4");
        pick(q, 1);                      // 2/6: wrong
        see(q, "2 / 4");
        // Five minutes pass on the looper clock, which is enough for the quiz's timer to run out
        // and show its dialog.
        later(5 * 60 * 1000);
        answer("Your Time is Over...!!", "OK");
        String shown = result(opens(q, ResultActivity.class));
        // One wrong answer at -0.5 and no right ones give -0.50 of 8.0; the three questions left
        // count as not attempted.
        assertTrue(shown, shown.contains("Correct\n0\nIncorrect\n1\nNot attempted\n3\n") && shown.contains("Marks\n-0.50 / 8.0"));
    }
}
