/*
 * Drives the main activity's home fragment against a local AppServer that is started on a free
 * port before each test and stopped after it. open() resets and reinitialises the preference
 * helper and stores a flag before building the main activity. grid() selects an outer page, finds
 * the page on screen from the pager's scroll offset, and digs through that page's inner pager to
 * the recycler view of cards. Lists fill from server replies, so checks poll with waitFor. The
 * same grid can be looked up again each time, because pages are rebuilt as they load.
 */
package app.editor;

import static api.ApiRequestsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cy.module_camera.Camera2Activity;
import com.cy.router.utils.PreferenceHelper;
import com.cy.router.view.ShimmerLayoutSimple;
import com.cy.rvadapterniubility.adapter.SimpleAdapter;
import com.cy.rvadapterniubility.refreshrv.StaggeredRefreshLayout;
import com.eltetia.magiccamera.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;


import api.ApiRequestsTest;
import model.StringStore;
import server.AppServer;

/** The home screen against the local server: tabs, pages of cards with previews, retry, opening the camera. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplateFragmentTest {
    private AppServer server;
    private FragmentActivity activity;
    private TemplateFragment fragment;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server take any free port. The down-server test reads the port back so
        // it can restart the server on the same one.
        server = AppServer.start(0);
    }

    @After
    public void tearDown() {
        // The field is null when a test has stopped the server itself and not started another.
        if (server != null) server.stop();
    }

    /** The main screen once the licence was agreed to, as the app shows the home tab. */
    private void open() {
        PreferenceHelper.preferences = null; // a static of the sandbox, kept from the last test's application
        PreferenceHelper.init(RuntimeEnvironment.getApplication());
        // commit writes synchronously, so the flag is stored before the activity built on the next
        // line reads the preferences. The key is used as it stands.
        PreferenceHelper.editor.putBoolean("dfd-r-4-f-g-45--h-fg-h4-", true).commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        fragment = ((MainActivity) activity).homeFragment;
    }

    /** The list shown on the outer page at position, in the inner page now selected. */
    private RecyclerView grid(int outer) {
        ViewPager pager = fragment.viewPager;
        // false skips the smooth scroll animation. Idling the main looper then lets the pager lay
        // out the selected page before shown() searches for it.
        pager.setCurrentItem(outer, false);
        shadowOf(Looper.getMainLooper()).idle();
        View page = shown(pager);
        if (page == null) return null;
        // The outer page holds its own ViewPager, and the page it shows holds the refresh layout
        // whose recycler view is returned. Null at either level means that page is not laid out
        // yet, so callers retry.
        View innerPage = shown(page.findViewById(R.id.ViewPager));
        return innerPage == null ? null : ((StaggeredRefreshLayout) innerPage.findViewById(R.id.StaggeredRefreshLayout)).getRecyclerView();
    }

    /** The page the pager shows. */
    private static View shown(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // The child whose left edge equals the pager's scroll offset is the one on screen. For
            // example, with 1080-wide pages and no margin, selecting page 2 scrolls to 2160, which
            // matches the child at left 2160. A zero width means the pager has no layout yet, so
            // no child counts as shown.
            if (pager.getWidth() > 0 && child.getLeft() == pager.getScrollX()) return child;
        }
        return null;
    }

    private static SimpleAdapter<?> items(RecyclerView grid) {
        RecyclerView.Adapter<?> adapter = grid.getAdapter();
        // When the grid's adapter is a ConcatAdapter, the first adapter inside it is taken as the
        // one holding the cards. Item counts therefore leave out anything added after it.
        return (SimpleAdapter<?>) (adapter instanceof ConcatAdapter ? ((ConcatAdapter) adapter).getAdapters().get(0) : adapter);
    }

    @Test
    public void fiveTabsEachWithInnerTabsAndAGridThatLoadsItsNextPage() throws Exception {
        open();
        waitFor(() -> fragment.tabLayout.getAdapter() != null && fragment.tabLayout.getAdapter().getItemCount() == 5);
        for (int outer = 0; outer < 5; outer++) {
            final int o = outer;
            // The loop index is copied into a final local so the lambdas can use it. Each outer
            // tab must reach ten cards on its first page.
            waitFor(() -> grid(o) != null && items(grid(o)).getItemCount() == 10);
            RecyclerView tabs = shown(fragment.viewPager).findViewById(R.id.TabLayoutScroll);
            assertEquals(2, tabs.getAdapter().getItemCount());
            // The first card shows the preview the renderer made (500x1000), not the placeholder.
            waitFor(() -> {
                View card = grid(o).getChildAt(0);
                Drawable preview = card == null ? null : ((ImageView) card.findViewById(R.id.iv)).getDrawable();
                return preview instanceof BitmapDrawable && ((BitmapDrawable) preview).getBitmap().getWidth() == 500;
            });
        }
        // Scrolling to the end brings the second page (14 items in all).
        RecyclerView emo = grid(0);
        // Scrolling far past the end reaches the bottom of the list, which must make the grid
        // request the next page.
        emo.scrollBy(0, 100000);
        waitFor(() -> items(grid(0)).getItemCount() == 14);
    }

    @Test
    public void aServerThatIsDownShowsTheErrorAndRetryLoadsOnceItIsBack() throws Exception {
        // The port is saved before stopping, so the restarted server answers at the same address
        // the retry calls.
        int port = server.port();
        server.stop();
        server = null;
        open();
        shadowOf(Looper.getMainLooper()).idle();
        ShimmerLayoutSimple shimmer = shown(fragment.viewPager).findViewById(R.id.ShimmerLayoutSimple);
        String failed = activity.getString(app.filesync.StringRes2.loding_fail_lick_try);
        waitFor(() -> failed.contentEquals(shimmer.messageView.getText()));
        assertEquals(View.VISIBLE, shimmer.getVisibility());
        server = AppServer.start(port);
        // A click on the error view acts as the retry, which must reload the first page and hide
        // the error view.
        shimmer.performClick();
        waitFor(() -> shimmer.getVisibility() == View.GONE && grid(0) != null && items(grid(0)).getItemCount() == 10);
    }

    @Test
    public void tappingACardOpensTheCameraWithTheTemplateAndCountsItsUse() throws Exception {
        open();
        waitFor(() -> grid(0) != null && grid(0).getChildCount() > 0);
        grid(0).getChildAt(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Camera2Activity.class.getName(), started.getComponent().getClassName());
        // The extra key is used as it stands. The StringStore carries the tapped card's category
        // as its default value, with the card's entry under it.
        StringStore store = (StringStore) started.getSerializableExtra("fgdf-erg0erger-gg0");
        String emo = activity.getString(app.filesync.StringRes2.emo);
        assertEquals(emo, store.defaultValue);
        StringStore.StoredValue entry = store.getEntry(emo);
        assertNotNull(entry);
        assertEquals("Hot", entry.value);
        assertEquals("Emoji 1", entry.note);
        // The use count reaches the server after the click on another path, so it is polled rather
        // than read at once.
        waitFor(() -> server.templateUses.containsKey("emo_t1_01"));
        assertTrue(server.templateUses.get("emo_t1_01") == 1);
    }
}
