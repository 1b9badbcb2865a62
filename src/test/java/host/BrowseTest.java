/*
 * Drives the signed-in phone app through its main screen and checks both what the UI shows and
 * what was requested from the backend. Each test starts a fresh backend, signs in through
 * UserSteps, and calls letRun after every action so loads and fragment changes finish before
 * anything is asserted. Tabs are changed through select, the visible fragment is found with shown,
 * and a page's rails are read from its RecyclerView through rails, rail, railWithError and hero.
 * Only laid-out rows can be found, so the tall screen qualifier lets more rails fit on the page at
 * once.
 */
package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.hero.rail.HeroFragment;
import app.hero.rail.HeroRailViewHolder;
import app.menu.model.MenuType;
import app.page.ComponentViewHolder;
import app.page.PageFragment;
import app.submenu.SubmenuFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.pelvatix.streamtv.mobile.R;
import com.pelvatix.streamtv.mobile.download.DownloadFragment;
import com.pelvatix.streamtv.mobile.main.MainActivity;
import com.pelvatix.streamtv.mobile.main.MainMenuObserver;
import com.pelvatix.streamtv.mobile.programinfo.ProgramInfoActivity;
import com.pelvatix.streamtv.mobile.search.SearchActivity;
import com.pelvatix.streamtv.mobile.settings.SettingsActivity;
import com.pelvatix.streamtv.sdk.tlm.model.MenuInfo;
import com.pelvatix.streamtv.sdk.tlm.model.SubMenuInfo;
import com.pelvatix.streamtv.sdk.tlm.model.TLMResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.backend.BackendStandIn;

/**
 * Browsing after sign-in on a phone: the top-level menu's items and the toolbar, a page's
 * rails with their posters, Play Next and a tile's click, the sub-menu tabs, and
 * a rail that fails and recovers through its retry.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp-xhdpi")
public class BrowseTest {
    /**
     * A new backend per test, so states such as a failing component or an added Play Next title do
     * not carry into other tests.
     */
    private BackendStandIn backend;
    private Application application;

    @Before
    public void startBackend() throws IOException {
        backend = BackendStandIn.start();
        // The same application object is passed to every letRun call.
        application = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopBackend() throws IOException {
        backend.close();
    }

    @Test
    public void eachMenuItemShowsItsScreenAndTheToolbarOpensSearchAndAccount() throws Exception {
        FragmentActivity main = UserSteps.signInToMainScreen(backend);
        BottomNavigationView nav = main.findViewById(R.id.nav_view);
        Menu menu = nav.getMenu();
        List<String> titles = new ArrayList<>();
        // Titles are collected in menu order; comparing the joined string fixes both the names and
        // their order.
        for (int i = 0; i < menu.size(); i++) {
            titles.add(String.valueOf(menu.getItem(i).getTitle()));
        }
        // The search menu is the toolbar's search item, not a tab.
        assertEquals("[Home, Explore, Rent or Buy, Downloads]", titles.toString());
        assertTrue("no page for Home: " + UserSteps.shownFragments(main), UserSteps.shows(main, PageFragment.class));

        select(main, "Explore");
        assertTrue("no tabs for Explore: " + UserSteps.shownFragments(main), UserSteps.shows(main, SubmenuFragment.class));
        select(main, "Rent or Buy");
        assertTrue("no page for Rent or Buy: " + UserSteps.shownFragments(main), UserSteps.shows(main, PageFragment.class));
        // The request log shows that the Rent or Buy tab fetched its page by id.
        assertTrue(backend.requests().toString(), backend.requests().toString().contains("pageID=page-rent-buy"));
        select(main, "Downloads");
        assertTrue("no downloads: " + UserSteps.shownFragments(main), UserSteps.shows(main, DownloadFragment.class));

        assertTrue("no search item: " + backend.requests(), ((MainActivity) main).searchItem.isVisible());
        // clickMenuItem dispatches the item as if chosen from the options menu; startNext is then
        // given the activity expected to open.
        shadowOf(main).clickMenuItem(R.id.item_search);
        UserSteps.startNext(SearchActivity.class, backend);

        ArrayList<View> account = new ArrayList<>();
        // The account control is found by its content description; exactly one match keeps the
        // click unambiguous.
        main.getWindow().getDecorView().findViewsWithText(account, main.getString(R.string.title_account),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals(1, account.size());
        account.get(0).performClick();
        UserSteps.startNext(SettingsActivity.class, backend);
    }

    @Test
    public void homeShowsTheHeroPosterAndPlayNextWhichARefreshFillsAndATileOpens() throws Exception {
        FragmentActivity main = UserSteps.signInToMainScreen(backend);

        // The hero shows the first featured title's poster, served by the backend.
        HeroFragment hero = (HeroFragment) shown(main.getSupportFragmentManager(), HeroFragment.class);
        assertNotNull("no hero: " + UserSteps.shownFragments(main), hero);
        // The poster may be a TransitionDrawable (a fade-in) or a plain BitmapDrawable, so either
        // counts as shown.
        Drawable poster = ((ImageView) hero.requireView().findViewById(R.id.iv_hero)).getDrawable();
        assertTrue("the hero shows no poster: " + poster, poster instanceof TransitionDrawable || poster instanceof BitmapDrawable);
        // The request path confirms the image was served by the backend rather than by a
        // placeholder.
        assertTrue(backend.requests().toString(), backend.requests().toString()
                .contains("/images/movies_4X3_un_branded/poster-0003"));

        // A new user's Play Next is empty: its card says so.
        PageFragment home = (PageFragment) shown(main.getSupportFragmentManager(), PageFragment.class);
        ComponentViewHolder<?> playNext = rail(home, "Play Next");
        // The first child of the empty rail is the card that explains it is empty.
        assertEquals("Your Play Next list is empty", text(playNext.recyclerView.getChildAt(0), R.id.tv_subtitle));

        // A title added to Play Next shows there after a pull to refresh.
        backend.state().addToPlayNext("stv-mov-0002");
        // onRefresh is the pull-to-refresh handler, called directly instead of through a swipe.
        home.onRefresh();
        UserSteps.letRun(application, backend);
        // Looked up again, since the refresh can bind the rail to a new holder.
        playNext = rail(home, "Play Next");
        View tile = playNext.recyclerView.getChildAt(0);
        assertEquals("Paper Comets", text(tile, R.id.tv_title));

        // A tile opens the title's program info.
        tile.performClick();
        UserSteps.startNext(ProgramInfoActivity.class, backend);
    }

    @Test
    public void exploreSwitchesBetweenItsTabs() throws Exception {
        FragmentActivity main = UserSteps.signInToMainScreen(backend);
        select(main, "Explore");
        SubmenuFragment explore = (SubmenuFragment) shown(main.getSupportFragmentManager(), SubmenuFragment.class);
        TabLayout tabs = explore.requireView().findViewById(R.id.tl_submenus);
        // Two tabs; the first one is shown on arrival and holds Free to Watch.
        assertEquals(2, tabs.getTabCount());
        // The message from titles lists each rail the page shows if Free to Watch is missing.
        assertNotNull(titles(shownPage(main)), rail(shownPage(main), "Free to Watch"));

        // Selecting the second tab adds its page over the first; shownPage finds the new page
        // because shown checks the latest fragments first.
        tabs.getTabAt(1).select();
        UserSteps.letRun(application, backend);
        assertTrue(backend.requests().toString(), backend.requests().toString().contains("pageID=page-shows"));
        assertNotNull(titles(shownPage(main)), rail(shownPage(main), "Series to Binge"));
    }

    @Test
    public void aFailedRailShowsItsErrorAndRecoversOnRetry() throws Exception {
        // Both the New Movies rail and the hero fail on the first load; the retries below succeed.
        backend.state().failComponent("cmp-new-movies", 1);
        backend.state().failComponent("cmp-hero-home", 1);
        FragmentActivity main = UserSteps.signInToMainScreen(backend);

        // The hero carousel has its own error view and retry.
        HeroRailViewHolder<?> hero = hero(shownPage(main));
        assertEquals(View.VISIBLE, hero.binding.heroErrorView.getVisibility());
        hero.binding.heroErrorView.findViewById(R.id.btnTryAgain).performClick();
        UserSteps.letRun(application, backend);
        hero = hero(shownPage(main));
        assertEquals(View.GONE, hero.binding.heroErrorView.getVisibility());
        assertEquals(View.VISIBLE, hero.binding.heroViewContainer.getVisibility());
        ComponentViewHolder<?> rail = rail(shownPage(main), "New Movies");
        // The hero's retry reloads only the hero: the New Movies rail still has no visible title.
        assertNull(rail);

        // Only New Movies failed besides the hero, so the first rail with a visible error is that
        // rail.
        rail = railWithError(shownPage(main));
        assertEquals(View.VISIBLE, rail.errorView.getVisibility());
        assertEquals("This row did not load", text(rail.errorView, R.id.errorTitle));
        View retry = rail.errorView.findViewById(R.id.btnTryAgain);
        assertTrue(retry.isEnabled());

        retry.performClick();
        UserSteps.letRun(application, backend);
        rail = rail(shownPage(main), "New Movies");
        assertNotNull("the rail did not recover", rail);
        assertEquals(View.GONE, rail.errorView.getVisibility());
        // Once recovered, the rail holds four tiles.
        assertEquals(4, rail.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void aNewMenuKeepsTheOpenTabShowsFiveItemsAndPicksFragmentsByMenuType() throws Exception {
        // Cast because MainMenuObserver takes the MainActivity itself.
        MainActivity main = (MainActivity) UserSteps.signInToMainScreen(backend);
        select(main, "Explore");

        // A new top-level menu: Explore keeps its id but moves; a sixth menu finds no place.
        List<MenuInfo> menus = new ArrayList<>();
        // Six menus are given, but the bottom navigation is asserted to show five.
        menus.add(menu("m-downloads", "Offline", MenuType.DownloadMenu, null));
        menus.add(menu("m-films", "Films", MenuType.PageMenu, new MenuInfo.PageInfo("page-movies")));
        menus.add(menu("m-shows", "Shows", MenuType.PageMenu, new MenuInfo.PageInfo("page-shows")));
        // Explore, now with an empty sub-menu: its screen shows no tabs.
        MenuInfo explore = new MenuInfo("tlm-explore", "Explore", "Explore", "", null, null, new SubMenuInfo(new ArrayList<>()));
        // Explore now comes fourth, after three new items, so the test checks that the selection
        // follows the item and not its old position.
        explore.setMenuType(MenuType.PageWithSubMenu);
        menus.add(explore);
        menus.add(menu("m-rent", "Rent", MenuType.PageMenu, new MenuInfo.PageInfo("page-rent-buy")));
        menus.add(menu("m-more", "More", MenuType.PageMenu, new MenuInfo.PageInfo("page-home")));
        // The new menu is pushed straight into onChanged, as a top-level menu response would
        // arrive; the remaining response fields are left null or zero.
        new MainMenuObserver(0, main).onChanged(new TLMResponse(menus, null, 0L, null, null, null, null));
        UserSteps.letRun(application, backend);

        BottomNavigationView nav = main.findViewById(R.id.nav_view);
        assertEquals(5, nav.getMenu().size());
        // The selected item is read back by id, which proves Explore stayed open after the update.
        assertEquals("Explore", String.valueOf(nav.getMenu().findItem(nav.getSelectedItemId()).getTitle()));
        assertTrue(UserSteps.shownFragments(main), UserSteps.shows(main, SubmenuFragment.class));
        select(main, "Offline");
        // Offline is a DownloadMenu and Films a PageMenu, so the fragment is chosen by the menu
        // type, not by the title.
        assertTrue(UserSteps.shownFragments(main), UserSteps.shows(main, DownloadFragment.class));
        select(main, "Films");
        assertTrue(UserSteps.shownFragments(main), UserSteps.shows(main, PageFragment.class));
    }

    /**
     * Uses the title for both title fields, an empty fourth field and no sub-menu; the type is set
     * afterwards.
     */
    private static MenuInfo menu(String id, String title, MenuType type, MenuInfo.PageInfo page) {
        MenuInfo menu = new MenuInfo(id, title, title, "", null, page, null);
        menu.setMenuType(type);
        return menu;
    }

    /**
     * Setting the selected id fires the navigation's own listener, just as a tap would; letRun
     * then lets the fragment change and the page load finish. An unknown title fails with an
     * AssertionError rather than silently selecting nothing.
     */
    private void select(FragmentActivity main, String title) throws InterruptedException {
        BottomNavigationView nav = main.findViewById(R.id.nav_view);
        Menu menu = nav.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (title.contentEquals(menu.getItem(i).getTitle())) {
                nav.setSelectedItemId(menu.getItem(i).getItemId());
                UserSteps.letRun(application, backend);
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    /**
     * Depth-first search for a visible fragment of the type, newest first and children before the
     * fragment itself. For example, with Explore open, the page inside SubmenuFragment is found
     * before any page added earlier at the top level. Returns null when no match is visible.
     */
    private static Fragment shown(FragmentManager manager, Class<? extends Fragment> type) {
        // The latest added first: a tab's page is added over the one before it.
        List<Fragment> fragments = new ArrayList<>(manager.getFragments());
        java.util.Collections.reverse(fragments);
        for (Fragment fragment : fragments) {
            if (fragment.isAdded()) {
                // Children are searched only for added fragments, since getChildFragmentManager
                // throws on a fragment that is not attached.
                Fragment inner = shown(fragment.getChildFragmentManager(), type);
                if (inner != null) {
                    return inner;
                }
            }
            // Hidden fragments are skipped even when their type matches.
            if (type.isInstance(fragment) && fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    private static PageFragment shownPage(FragmentActivity main) {
        PageFragment page = (PageFragment) shown(main.getSupportFragmentManager(), PageFragment.class);
        assertNotNull("no page shown: " + UserSteps.shownFragments(main), page);
        return page;
    }

    /** The rail of the page with the title, showing its tiles, or null. */
    private static ComponentViewHolder<?> rail(PageFragment page, String title) {
        // Only rails with a visible title match, so a rail showing its error view is never
        // returned here.
        for (ComponentViewHolder<?> rail : rails(page)) {
            if (rail.titleView.getVisibility() == View.VISIBLE && title.contentEquals(rail.titleView.getText())) {
                return rail;
            }
        }
        return null;
    }

    private static String titles(PageFragment page) {
        List<String> titles = new ArrayList<>();
        for (ComponentViewHolder<?> rail : rails(page)) {
            // Rails whose title is hidden are marked, so a failure message tells error rows apart.
            titles.add(rail.titleView.getText() + (rail.titleView.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        }
        return page.getArguments() + " shows " + titles;
    }

    private static HeroRailViewHolder<?> hero(PageFragment page) {
        RecyclerView list = page.requireView().findViewById(R.id.recycler_view);
        // The hero carousel is expected at adapter position 0; anything else there fails the test.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        assertTrue("no hero: " + holder, holder instanceof HeroRailViewHolder);
        return (HeroRailViewHolder<?>) holder;
    }

    private static ComponentViewHolder<?> railWithError(PageFragment page) {
        for (ComponentViewHolder<?> rail : rails(page)) {
            // The first laid-out rail whose error view is visible.
            if (rail.errorView.getVisibility() == View.VISIBLE) {
                return rail;
            }
        }
        throw new AssertionError("no rail shows an error");
    }

    private static List<ComponentViewHolder<?>> rails(PageFragment page) {
        RecyclerView list = page.requireView().findViewById(R.id.recycler_view);
        List<ComponentViewHolder<?>> rails = new ArrayList<>();
        // Child views are only the rows currently laid out, not every item in the adapter.
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder instanceof ComponentViewHolder) {
                rails.add((ComponentViewHolder<?>) holder);
            }
        }
        return rails;
    }

    private static String text(View view, int id) {
        // A missing view fails as an assertion rather than as a NullPointerException.
        assertNotNull("no view", view);
        return String.valueOf(((TextView) view.findViewById(id)).getText());
    }
}
