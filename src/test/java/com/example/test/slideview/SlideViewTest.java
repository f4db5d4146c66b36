/*
 * Robolectric tests that drive the app from its launch intent with synthetic touch events. They
 * check what a user would see: pager pages, grid sizes and columns, shown bitmaps compared with
 * the asset files, and the intents the app starts. Helpers move the pager or grid and idle the
 * main looper before looking up views, because fragments and recycled cells exist only after that
 * pending work runs.
 */
package com.example.test.slideview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import emoicons.com.slides.R;

import java.io.InputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** What the app does, driven from its launcher activity with taps and swipes. */
@RunWith(RobolectricTestRunner.class)
public class SlideViewTest {

    private ActivityController<? extends Activity> app;
    private Activity main;
    private ViewPager slides;

    /** Starts the app as the launcher does: the package's launch intent. */
    @Before
    public void start() throws Exception {
        // Going through the package manager, rather than naming MainActivity, makes the manifest's
        // launcher entry part of what is tested.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("emoicons.com.slides");
        // setup takes the activity through create, start, resume and visible, so the pager and its
        // first fragments exist afterwards.
        app = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup();
        main = app.get();
        slides = main.findViewById(R.id.viewpager);
    }

    @Test
    public void startShowsTheSevenPagesInOrderAndSwipes() {
        assertEquals(MainActivity.class, main.getClass());
        Class<?>[] expected = {Fragmentclass1.class, Fragmentclass2.class, Fragmentclass3.class, Fragmentclass4.class,
                Fragmentclass5.class, Fragmentclass6.class, Fragmentclass10.class};
        assertEquals(expected.length, slides.getAdapter().getCount());
        for (int i = 0; i < expected.length; i++) {
            // page(i) moves the pager first, because FragmentPagerAdapter only creates fragments
            // near the current item.
            assertEquals(expected[i], page(i).getClass());
        }
        RecyclerView grid = grid(0);
        assertEquals(121, grid.getAdapter().getItemCount());
        assertTrue(grid.getChildCount() > 0);
        // The finger moves from 90% to 20% of the width, which must land on page 1.
        swipeLeft(slides);
        assertEquals(1, slides.getCurrentItem());
    }

    @Test
    public void eachGridShowsItsWholeSetInThreeColumns() throws Exception {
        // Expected item counts of grids 0 to 5, in pager order.
        int[] counts = {121, 82, 80, 92, 57, 65};
        for (int i = 0; i < counts.length; i++) {
            RecyclerView grid = grid(i);
            assertEquals(counts[i], grid.getAdapter().getItemCount());
            assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        }
        Bitmap shown = bitmapOf(grid(5).findViewHolderForAdapterPosition(4).itemView);
        // Position 4 must show 5.png and not 4.png, which pins down the position + 1 mapping.
        assertTrue(shown.sameAs(sticker("teddy_stickers", 5)));
        assertFalse(shown.sameAs(sticker("teddy_stickers", 4)));
    }

    @Test
    public void tapOnCellOpensTheViewerWithItsExtras() {
        tap(grid(1), 7);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ImageViewPager.class.getName(), opened.getComponent().getClassName());
        assertEquals("quotes_stickers", opened.getStringExtra("stickername"));
        assertEquals("offlinestickers", opened.getStringExtra("page"));
        // The id must be the 0-based position and count the whole set size; the viewer uses them
        // as its start page and its page total.
        assertEquals(7, opened.getIntExtra("id", -1));
        assertEquals(82, opened.getIntExtra("count", -1));
    }

    @Test
    public void tapBesideTheLastStickerOpensNothing() {
        RecyclerView grid = grid(0);
        View last = cell(grid, 120);
        // 121 cells in three columns leave one cell in the last row, in column 0, so 1.5 widths
        // right of its left edge is the centre of the empty slot beside it.
        touch(grid, last.getX() + last.getWidth() * 1.5f, last.getY() + last.getHeight() / 2f);
        assertNull(shadowOf(main).getNextStartedActivity());
        // A real tap on that same cell still opens the viewer, so the miss came from the empty
        // spot and not from a broken grid.
        tap(grid, 120);
        assertEquals(120, shadowOf(main).getNextStartedActivity().getIntExtra("id", -1));
    }

    @Test
    public void viewerOpensOnTheTappedStickerAndSwipesToTheNext() throws Exception {
        tap(grid(5), 4);
        // The viewer is built from the exact intent the grid started, so the extras are checked
        // end to end.
        Activity viewer = Robolectric.buildActivity(ImageViewPager.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
        ViewPager pager = viewer.findViewById(R.id.pager);
        assertEquals(65, pager.getAdapter().getCount());
        assertEquals(4, pager.getCurrentItem());
        assertTrue(bitmapOf(currentPage(pager)).sameAs(sticker("teddy_stickers", 5)));
        swipeLeft(pager);
        assertEquals(5, pager.getCurrentItem());
        assertTrue(bitmapOf(currentPage(pager)).sameAs(sticker("teddy_stickers", 6)));
    }

    @Test
    public void storeButtonZoomsAloneAndOffersItsLink() throws Exception {
        View links = page(6).getView();
        int[] ids = {R.id.Button1, R.id.Button2, R.id.Button3, R.id.Button4, R.id.Button5};
        String[] targets = {Constants.openapp1, Constants.openapp2, Constants.openapp3, Constants.openapp4,
                Constants.openapp5};
        // Tapping two different buttons in one run checks that the second tap leaves no animation
        // on the first button.
        for (int tapped : new int[] {1, 3}) {
            links.findViewById(ids[tapped]).performClick();
            for (int i = 0; i < ids.length; i++) {
                Animation animation = links.findViewById(ids[i]).getAnimation();
                assertEquals(i == tapped, animation != null);
            }
            // The wait polls because the start may come after performClick has returned.
            Intent chooser = awaitStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            assertEquals("Select", chooser.getStringExtra(Intent.EXTRA_TITLE));
            Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(Uri.parse(targets[tapped]), view.getData());
        }
    }

    @Test
    public void leavingRightAfterAStoreTapDoesNotCrash() throws Exception {
        Throwable[] uncaught = new Throwable[1];
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // A default handler records exceptions from any thread, so anything the tap schedules that
        // fails after destroy makes the test fail.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught[0] = e);
        try {
            page(6).getView().findViewById(R.id.Button2).performClick();
            app.pause().stop().destroy();
            Thread.sleep(500);
        } finally {
            // The previous handler is restored even when the test throws, so later tests are
            // unaffected.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertNull(uncaught[0]);
    }

    private android.support.v4.app.Fragment page(int position) {
        // The jump is instant, and idling lets the adapter's transaction commit before the
        // fragment lookup.
        slides.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        android.support.v4.app.Fragment fragment = ((MainActivity) main).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position);
        assertNotNull(fragment);
        return fragment;
    }

    private RecyclerView grid(int position) {
        return page(position).getView().findViewById(R.id.recycler_view);
    }

    private Intent awaitStartedActivity() throws InterruptedException {
        // Polls every 20 ms for up to ten seconds; if nothing has started by then, the assertion
        // fails.
        long until = System.currentTimeMillis() + 10_000;
        Intent started;
        while ((started = shadowOf(main).getNextStartedActivity()) == null && System.currentTimeMillis() < until) {
            Thread.sleep(20);
        }
        assertNotNull(started);
        return started;
    }

    /** The page that fills the screen once it is drawn (drawing runs the pager's settle scroll). */
    private static View currentPage(ViewPager pager) {
        View screen = pager.getRootView();
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Once the settling scroll has finished, exactly one page's left edge equals the
            // pager's scroll offset, and that page is the one filling the screen.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page at the current scroll");
    }

    private static Bitmap bitmapOf(View imageView) {
        // The casts expect an ImageView holding a BitmapDrawable, which setImageBitmap produces.
        return ((BitmapDrawable) ((ImageView) imageView).getDrawable()).getBitmap();
    }

    private static Bitmap sticker(String set, int number) throws Exception {
        // number is the 1-based file name, one more than the adapter position that shows it.
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(set + "/" + number + ".png")) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /** The cell that shows adapter position {@code position}, scrolled on screen. */
    private static View cell(RecyclerView grid, int position) {
        // scrollToPosition only asks for a layout; idling runs it, and without that the holder
        // lookup would return null.
        grid.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A real tap at the centre of that cell. */
    private static void tap(RecyclerView grid, int position) {
        View cell = cell(grid, position);
        touch(grid, cell.getX() + cell.getWidth() / 2f, cell.getY() + cell.getHeight() / 2f);
    }

    private static void touch(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Both events share one down time and are 50 ms apart, which the gesture detector reads as
        // a tap well before any long press.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void swipeLeft(View view) {
        float y = view.getHeight() / 2f;
        float from = view.getWidth() * 0.9f;
        // Ten moves of 7% each carry the finger from 90% to 20% of the width over 100 ms, past the
        // touch slop and far enough to change page.
        float step = view.getWidth() * 0.07f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, from - i * step, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, from - 10 * step, y, 0));
        // A second of looper time lets the settling scroll and any posted work finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
