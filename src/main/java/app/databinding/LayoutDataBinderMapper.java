/*
 * Picks the concrete ViewDataBinding class for an inflated layout and answers the reverse lookups
 * that DataBinderMapper declares. getDataBinder turns the incoming R.layout value into a small
 * local case number through INTERNAL_LAYOUT_ID_LOOKUP. It then switches on that number and
 * compares the root view's tag with each variant string the layout can carry, so one layout can
 * yield a different binding class for its default, sw600dp or land variant. getLayoutId goes the
 * other way, from a tag string to an R.layout value through InnerLayoutIdLookup, and
 * convertBrIdToString turns a small int id into a property name through InnerBrLookup. The three
 * tables are filled in static initializers when their classes load, and collectDependencies
 * supplies one further mapper from the base adapters package.
 */
package app.databinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.pelvatix.streamtv.mobile.R;

import app.ui.databinding.PaymentDetailsBinding;
import app.ui.databinding.DeviceManagementImpl;
import app.ui.databinding.HelpFragmentBinding;
import app.ui.databinding.StartupBinding;
import app.ui.databinding.LoginBinding;
import app.ui.databinding.TermsAndPoliciesBinding;
import app.ui.databinding.WebLoginBinding;
import app.ui.databinding.FullscreenDialogHostImpl;
import app.ui.databinding.FullscreenDialogImpl;
import app.ui.databinding.OutageScreenImpl;
import app.ui.databinding.PromptDialogBinding;
import app.ui.databinding.SecondaryPromptDialogBinding;
import app.ui.databinding.PinEntryDialogBinding;
import app.ui.databinding.ViewMoreContainerBinding;
import app.ui.databinding.FilterDrawerScreenBinding;
import app.ui.databinding.SwipeErrorBinding;
import app.ui.databinding.HelpWebViewBinding;
import app.ui.databinding.HelpItemBinding;
import app.ui.databinding.MainActivityBinding;
import app.ui.databinding.AboutListBinding;
import app.ui.databinding.SubmenuBinding;
import app.ui.databinding.OnboardingBinding2;
import app.ui.databinding.CustomTabBindingImpl;
import app.ui.databinding.DrawerMainBinding;
import app.ui.databinding.WelcomeHeroBinding;
import app.ui.databinding.HeroViewBinding;
import app.ui.databinding.RecyclerScreenBinding;
import app.ui.databinding.ParentalControlFragmentBinding;
import app.ui.databinding.FullscreenDialogBindingImpl;
import app.ui.databinding.ParentalControlBindingImpl;
import app.ui.databinding.HelpItemBindingImpl;
import app.ui.databinding.ManageDevicesBindingImpl;
import app.ui.databinding.OptionalUpgradeBindingImpl;
import app.ui.databinding.ManageDevicesBinding2;
import app.ui.databinding.ParentalControlsBinding;
import app.ui.databinding.MainNavBinding;
import app.ui.databinding.PurchaseControlsBinding;
import app.ui.databinding.PaymentMethodBinding;
import app.ui.databinding.LinkedDevicesBinding;
import app.ui.databinding.BottomSheetBinding2;
import app.ui.databinding.DeviceListBinding;
import app.ui.databinding.SearchResultsBinding;
import app.ui.databinding.PreferenceBinding;
import app.ui.databinding.BottomSheetItemBinding;
import app.ui.databinding.DownloadSeasonsBindingImpl;
import app.ui.databinding.SearchResultsBindingImpl;
import app.ui.databinding.DeviceNameBindingImpl;
import app.ui.databinding.DeviceItemBindingImpl;
import app.ui.databinding.DeviceNameBindingAltImpl;
import app.ui.databinding.FilterPanelBindingImpl;
import app.ui.databinding.SeasonTabsBindingImpl;
import app.ui.databinding.DeviceItemBindingImpl2;
import app.ui.databinding.SearchBarBindingImpl;
import app.ui.databinding.HelpScreenBindingImpl;
import app.ui.databinding.HelpScreenBindingImpl2;
import app.ui.databinding.SettingsFragmentBindingImpl;
import app.ui.databinding.FilterDrawerBindingImpl;
import app.ui.databinding.SearchDrawerBindingImpl;
import app.ui.databinding.DeviceListBindingImpl;
import app.ui.databinding.FilterHeaderBindingImpl;
import app.ui.databinding.PlaceholderBindingImpl;
import app.ui.databinding.DeviceSwapBinding;
import app.ui.databinding.SeasonPassBinding;
import app.ui.databinding.LoginScreenImpl;
import app.ui.databinding.LoginScreenBinding;
import app.ui.databinding.AppUpgradeBinding;
import app.ui.databinding.FullScreenErrorBinding;
import app.ui.databinding.OnboardingBinding3;
import app.ui.databinding.NoResultBinding;
import app.ui.databinding.NoResultBinding2;
import app.ui.databinding.NoSearchResultBinding;
import app.ui.databinding.AllowedRatingsFooterBinding;
import app.ui.databinding.CustomRatingFooterBinding;
import app.ui.databinding.CustomRatingFooterBinding2;
import app.ui.databinding.CustomRatingItemBinding;
import app.ui.databinding.CustomRatingItemBinding2;
import app.ui.databinding.ParentalControlHeaderBinding;
import app.ui.databinding.SelectRatingsItemBinding;
import app.ui.databinding.PinEntryLayoutBinding;
import app.ui.databinding.SearchTabAndResultsBinding;
import app.ui.databinding.SearchTabAndResultsBinding2;
import app.ui.databinding.SettingsHeaderItemBinding;
import app.ui.databinding.SettingsHeaderItemBinding2;
import app.ui.databinding.SignOutItemBinding;
import app.ui.databinding.SignOutItemBinding2;
import app.ui.databinding.TermsAndPoliciesItemBinding;
import app.ui.databinding.TermsAndPoliciesItemBinding2;
import app.ui.databinding.ThisDeviceCellBinding;
import app.ui.databinding.ThisDeviceCellBinding2;
import app.ui.databinding.ViewMoreBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LayoutDataBinderMapper extends DataBinderMapper {
  /**
   * Each LAYOUT_ constant is a local case number, dense from 1 to 64, so the switch in
   * getDataBinder can dispatch on a small int. The value 0 is left unused on purpose:
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as a layout this
   * mapper does not handle.
   */
  final static int LAYOUT_ACTIVITYCONFIRMPURCHASE = 1;

  final static int LAYOUT_ACTIVITYDEVICEMANAGEMENT = 2;

  final static int LAYOUT_ACTIVITYHELP = 3;

  /**
   * LAYOUT_ACTIVITYMAIN (4) and LAYOUT_LAYOUTMAIN (50) stand for two different layouts. They lead
   * to separate cases that build different binding classes.
   */
  final static int LAYOUT_ACTIVITYMAIN = 4;

  final static int LAYOUT_ACTIVITYOOCWARNING = 5;

  final static int LAYOUT_ACTIVITYOPTIONALUPGRADE = 6;

  final static int LAYOUT_ACTIVITYPAYMENTMETHOD = 7;

  final static int LAYOUT_ACTIVITYPREFERENCE = 8;

  final static int LAYOUT_ACTIVITYREGISTERDEVICE = 9;

  final static int LAYOUT_ACTIVITYSEARCH = 10;

  final static int LAYOUT_ACTIVITYSELECTSEASON = 11;

  final static int LAYOUT_ACTIVITYSTARTUP = 12;

  final static int LAYOUT_ACTIVITYSTATICUPGRADE = 13;

  final static int LAYOUT_ACTIVITYVIEWMORE = 14;

  /**
   * Fragment layouts start at 15, right after the fourteen activity layouts. Within each group the
   * numbers follow the alphabetical order of the layout names, which keeps the constants, the puts
   * and the switch cases in the same sequence.
   */
  final static int LAYOUT_FRAGMENTABOUT = 15;

  final static int LAYOUT_FRAGMENTCONTENTPROGRAMINFO = 16;

  final static int LAYOUT_FRAGMENTDEVICEREGISTERTAB = 17;

  final static int LAYOUT_FRAGMENTDEVICEREMOVETAB = 18;

  final static int LAYOUT_FRAGMENTDOWNLOAD = 19;

  final static int LAYOUT_FRAGMENTFILTER = 20;

  final static int LAYOUT_FRAGMENTHELP = 21;

  final static int LAYOUT_FRAGMENTLOADING = 22;

  final static int LAYOUT_FRAGMENTLOGIN = 23;

  final static int LAYOUT_FRAGMENTOUTAGE = 24;

  final static int LAYOUT_FRAGMENTPAGE = 25;

  final static int LAYOUT_FRAGMENTPAGEWITHSUBMENU = 26;

  final static int LAYOUT_FRAGMENTPARENTALCONTROL = 27;

  final static int LAYOUT_FRAGMENTPINCONTROLMENU = 28;

  final static int LAYOUT_FRAGMENTRECENTSEARCH = 29;

  final static int LAYOUT_FRAGMENTRESULTSEARCH = 30;

  final static int LAYOUT_FRAGMENTSERIESPROGRAMINFO = 31;

  final static int LAYOUT_FRAGMENTSETTINGS = 32;

  final static int LAYOUT_FRAGMENTSWAPDEVICELIST = 33;

  final static int LAYOUT_FRAGMENTTERMSANDPOLICIES = 34;

  final static int LAYOUT_FRAGMENTVALIDATION = 35;

  final static int LAYOUT_FRAGMENTVIEWTICKETS = 36;

  final static int LAYOUT_FRAGMENTWELCOME = 37;

  /**
   * Numbers 38 to 64 cover the layout_ files, again in alphabetical order, so the final constant
   * is also the total count of handled layouts.
   */
  final static int LAYOUT_LAYOUTABOUTITEM = 38;

  final static int LAYOUT_LAYOUTAPPUPGRADE = 39;

  final static int LAYOUT_LAYOUTBOTTOMSHEET = 40;

  final static int LAYOUT_LAYOUTBOTTOMSHEETITEM = 41;

  final static int LAYOUT_LAYOUTDEVICEITEM = 42;

  final static int LAYOUT_LAYOUTFILTERDRAWER = 43;

  final static int LAYOUT_LAYOUTFILTERHEADER = 44;

  final static int LAYOUT_LAYOUTFULLSCREENERROR = 45;

  final static int LAYOUT_LAYOUTFULLSCREENDIALOG = 46;

  final static int LAYOUT_LAYOUTHELPITEM = 47;

  final static int LAYOUT_LAYOUTHERORAIL = 48;

  final static int LAYOUT_LAYOUTITEMTAB = 49;

  final static int LAYOUT_LAYOUTMAIN = 50;

  final static int LAYOUT_LAYOUTNORESULT = 51;

  final static int LAYOUT_LAYOUTNOSEARCHRESULT = 52;

  final static int LAYOUT_LAYOUTPARENTALCONTROLALLOWEDRATINGSFOOTER = 53;

  final static int LAYOUT_LAYOUTPARENTALCONTROLCUSTOMRATINGFOOTER = 54;

  final static int LAYOUT_LAYOUTPARENTALCONTROLCUSTOMRATINGITEM = 55;

  final static int LAYOUT_LAYOUTPARENTALCONTROLHEADER = 56;

  final static int LAYOUT_LAYOUTPARENTALCONTROLSELECTRATINGSITEM = 57;

  final static int LAYOUT_LAYOUTPINENTRYDIALOG = 58;

  final static int LAYOUT_LAYOUTSEARCHTABANDRESULTS = 59;

  final static int LAYOUT_LAYOUTSETTINGSHEADERITEM = 60;

  final static int LAYOUT_LAYOUTSETTINGSSIGNOUTITEM = 61;

  final static int LAYOUT_LAYOUTTERMSANDPOLICIESITEM = 62;

  final static int LAYOUT_LAYOUTTHISDEVICECELL = 63;

  /**
   * This is the highest case number. Adding a layout takes four steps: a new constant, a put in
   * the static block below, a case in getDataBinder, and one tag entry per variant in
   * InnerLayoutIdLookup. Leaving out the case would make getDataBinder fall out of the switch and
   * return null.
   */
  final static int LAYOUT_LAYOUTVIEWMORE = 64;

  /**
   * Translates an R.layout value into one of the case numbers above. The initial capacity of 64
   * equals the number of puts in the static block, and a layout that was never put reads back as
   * 0.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(64);

  static {
    // Each put pairs one layout with its case number. All variants of a layout share a single
    // R.layout value, as InnerLayoutIdLookup shows, so one entry per layout is enough and the
    // view's tag picks the variant later.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_confirm_purchase, LAYOUT_ACTIVITYCONFIRMPURCHASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_management, LAYOUT_ACTIVITYDEVICEMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_help, LAYOUT_ACTIVITYHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ooc_warning, LAYOUT_ACTIVITYOOCWARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_optional_upgrade, LAYOUT_ACTIVITYOPTIONALUPGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_payment_method, LAYOUT_ACTIVITYPAYMENTMETHOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_preference, LAYOUT_ACTIVITYPREFERENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_device, LAYOUT_ACTIVITYREGISTERDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_season, LAYOUT_ACTIVITYSELECTSEASON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_start_up, LAYOUT_ACTIVITYSTARTUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_static_upgrade, LAYOUT_ACTIVITYSTATICUPGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_view_more, LAYOUT_ACTIVITYVIEWMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about, LAYOUT_FRAGMENTABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_content_program_info, LAYOUT_FRAGMENTCONTENTPROGRAMINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_register_tab, LAYOUT_FRAGMENTDEVICEREGISTERTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_remove_tab, LAYOUT_FRAGMENTDEVICEREMOVETAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_download, LAYOUT_FRAGMENTDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_filter, LAYOUT_FRAGMENTFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_help, LAYOUT_FRAGMENTHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_loading, LAYOUT_FRAGMENTLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_outage, LAYOUT_FRAGMENTOUTAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_page, LAYOUT_FRAGMENTPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_page_with_submenu, LAYOUT_FRAGMENTPAGEWITHSUBMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_parental_control, LAYOUT_FRAGMENTPARENTALCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pin_control_menu, LAYOUT_FRAGMENTPINCONTROLMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recent_search, LAYOUT_FRAGMENTRECENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_result_search, LAYOUT_FRAGMENTRESULTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_series_program_info, LAYOUT_FRAGMENTSERIESPROGRAMINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_swap_device_list, LAYOUT_FRAGMENTSWAPDEVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_terms_and_policies, LAYOUT_FRAGMENTTERMSANDPOLICIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_validation, LAYOUT_FRAGMENTVALIDATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_view_tickets, LAYOUT_FRAGMENTVIEWTICKETS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_welcome, LAYOUT_FRAGMENTWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_about_item, LAYOUT_LAYOUTABOUTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_app_upgrade, LAYOUT_LAYOUTAPPUPGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bottom_sheet, LAYOUT_LAYOUTBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bottom_sheet_item, LAYOUT_LAYOUTBOTTOMSHEETITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_device_item, LAYOUT_LAYOUTDEVICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_filter_drawer, LAYOUT_LAYOUTFILTERDRAWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_filter_header, LAYOUT_LAYOUTFILTERHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_full_screen_error, LAYOUT_LAYOUTFULLSCREENERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_fullscreen_dialog, LAYOUT_LAYOUTFULLSCREENDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_help_item, LAYOUT_LAYOUTHELPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_hero_rail, LAYOUT_LAYOUTHERORAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_tab, LAYOUT_LAYOUTITEMTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_main, LAYOUT_LAYOUTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_no_result, LAYOUT_LAYOUTNORESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_no_search_result, LAYOUT_LAYOUTNOSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_parental_control_allowed_ratings_footer, LAYOUT_LAYOUTPARENTALCONTROLALLOWEDRATINGSFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_parental_control_custom_rating_footer, LAYOUT_LAYOUTPARENTALCONTROLCUSTOMRATINGFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_parental_control_custom_rating_item, LAYOUT_LAYOUTPARENTALCONTROLCUSTOMRATINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_parental_control_header, LAYOUT_LAYOUTPARENTALCONTROLHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_parental_control_select_ratings_item, LAYOUT_LAYOUTPARENTALCONTROLSELECTRATINGSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pin_entry_dialog, LAYOUT_LAYOUTPINENTRYDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_search_tab_and_results, LAYOUT_LAYOUTSEARCHTABANDRESULTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_settings_header_item, LAYOUT_LAYOUTSETTINGSHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_settings_sign_out_item, LAYOUT_LAYOUTSETTINGSSIGNOUTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_terms_and_policies_item, LAYOUT_LAYOUTTERMSANDPOLICIESITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_this_device_cell, LAYOUT_LAYOUTTHISDEVICECELL);
    // After this last put the table holds 64 entries, one per constant, and nothing in this class
    // adds to it afterwards.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_view_more, LAYOUT_LAYOUTVIEWMORE);
  }

  /**
   * Builds the binding for a single root view. It returns null when layoutId is not in
   * INTERNAL_LAYOUT_ID_LOOKUP. It throws RuntimeException when the layout is known but the view
   * has no tag, and IllegalArgumentException when the tag matches none of that layout's variant
   * strings. Example: R.layout.activity_main with tag "layout-sw600dp/activity_main_0" looks up 4
   * and enters case LAYOUT_ACTIVITYMAIN. The first equals fails, the second passes, and the method
   * returns a new DrawerMainBinding(component, view).
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get gives 0 for an absent key, and no LAYOUT_ constant is 0, so a zero here
    // marks a layout outside this mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Unknown layouts skip the tag check entirely. An untagged view of a foreign layout therefore
    // gets null from this method, not an exception.
    if(localizedLayoutId > 0) {
      // The tag carries the folder and file of the variant the view came from, such as
      // "layout/fragment_help_0". It is compared below with String.equals, so a tag that is not a
      // String never matches and ends in its case's IllegalArgumentException.
      final Object tag = view.getTag();
      // The tag is the only way to tell variants apart, so a known layout without one cannot be
      // bound to any class and the call fails here rather than guessing.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a binding or throws, so the trailing return null is only reached
      // when the lookup gave 0. The lookup only yields values 1 to 64, and each of those has a
      // case here.
      switch(localizedLayoutId) {
        // A layout with one variant accepts only its plain "layout/<name>_0" tag. For
        // activity_confirm_purchase that tag yields a PaymentDetailsBinding, and any other tag
        // falls to the throw.
        case  LAYOUT_ACTIVITYCONFIRMPURCHASE: {
          if("layout/activity_confirm_purchase_0".equals(tag)) {
            return new PaymentDetailsBinding(component, view);
          }
          // The message names the layout and echoes the received tag. This shows which variant
          // string reached the mapper when a view and its layout id disagree.
          throw new IllegalArgumentException("The tag for activity_confirm_purchase is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICEMANAGEMENT: {
          if("layout/activity_device_management_0".equals(tag)) {
            return new DeviceManagementImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_management is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHELP: {
          if("layout/activity_help_0".equals(tag)) {
            return new HelpFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_help is invalid. Received: " + tag);
        }
        // activity_main has two variants, and the tag chooses the class. The plain layout folder
        // gives MainActivityBinding, the sw600dp folder gives DrawerMainBinding, and both arrive
        // under the same case number 4.
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new MainActivityBinding(component, view);
          }
          // This is reached only when the plain tag did not match. A tag like
          // "layout-land/activity_main_0" matches neither test and throws.
          if("layout-sw600dp/activity_main_0".equals(tag)) {
            return new DrawerMainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOOCWARNING: {
          if("layout/activity_ooc_warning_0".equals(tag)) {
            return new FullscreenDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ooc_warning is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOPTIONALUPGRADE: {
          if("layout/activity_optional_upgrade_0".equals(tag)) {
            return new OptionalUpgradeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_optional_upgrade is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYMENTMETHOD: {
          if("layout/activity_payment_method_0".equals(tag)) {
            return new PaymentMethodBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_payment_method is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREFERENCE: {
          if("layout/activity_preference_0".equals(tag)) {
            return new PreferenceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_preference is invalid. Received: " + tag);
        }
        // activity_register_device also splits by folder. The plain tag gives
        // DeviceNameBindingImpl and the sw600dp tag gives DeviceNameBindingAltImpl.
        case  LAYOUT_ACTIVITYREGISTERDEVICE: {
          if("layout/activity_register_device_0".equals(tag)) {
            return new DeviceNameBindingImpl(component, view);
          }
          if("layout-sw600dp/activity_register_device_0".equals(tag)) {
            return new DeviceNameBindingAltImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register_device is invalid. Received: " + tag);
        }
        // Here the plain tag gives SearchBarBindingImpl and the sw600dp tag gives
        // SearchDrawerBindingImpl, both for case 10.
        case  LAYOUT_ACTIVITYSEARCH: {
          if("layout/activity_search_0".equals(tag)) {
            return new SearchBarBindingImpl(component, view);
          }
          if("layout-sw600dp/activity_search_0".equals(tag)) {
            return new SearchDrawerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTSEASON: {
          if("layout/activity_select_season_0".equals(tag)) {
            return new SeasonPassBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_season is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTARTUP: {
          if("layout/activity_start_up_0".equals(tag)) {
            return new StartupBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_start_up is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTATICUPGRADE: {
          if("layout/activity_static_upgrade_0".equals(tag)) {
            return new FullscreenDialogHostImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_static_upgrade is invalid. Received: " + tag);
        }
        // activity_view_more maps its plain tag to ViewMoreContainerBinding and its sw600dp tag to
        // FilterDrawerScreenBinding.
        case  LAYOUT_ACTIVITYVIEWMORE: {
          if("layout/activity_view_more_0".equals(tag)) {
            return new ViewMoreContainerBinding(component, view);
          }
          if("layout-sw600dp/activity_view_more_0".equals(tag)) {
            return new FilterDrawerScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_view_more is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTABOUT: {
          if("layout/fragment_about_0".equals(tag)) {
            return new AboutListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTENTPROGRAMINFO: {
          if("layout/fragment_content_program_info_0".equals(tag)) {
            return new RecyclerScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_content_program_info is invalid. Received: " + tag);
        }
        // Here the sw600dp tag is tested first. Each test is an exact equality and the two strings
        // differ, so swapping the order of the tests would not change which class a given tag
        // returns.
        case  LAYOUT_FRAGMENTDEVICEREGISTERTAB: {
          if("layout-sw600dp/fragment_device_register_tab_0".equals(tag)) {
            return new ManageDevicesBinding2(component, view);
          }
          if("layout/fragment_device_register_tab_0".equals(tag)) {
            return new ManageDevicesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device_register_tab is invalid. Received: " + tag);
        }
        // Case 18 maps sw600dp to DeviceListBinding and the plain folder to LinkedDevicesBinding.
        case  LAYOUT_FRAGMENTDEVICEREMOVETAB: {
          if("layout-sw600dp/fragment_device_remove_tab_0".equals(tag)) {
            return new DeviceListBinding(component, view);
          }
          if("layout/fragment_device_remove_tab_0".equals(tag)) {
            return new LinkedDevicesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device_remove_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOWNLOAD: {
          if("layout/fragment_download_0".equals(tag)) {
            return new DownloadSeasonsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_download is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFILTER: {
          if("layout/fragment_filter_0".equals(tag)) {
            return new FilterPanelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_filter is invalid. Received: " + tag);
        }
        // fragment_help picks HelpScreenBindingImpl2 for sw600dp and HelpScreenBindingImpl for the
        // plain folder.
        case  LAYOUT_FRAGMENTHELP: {
          if("layout-sw600dp/fragment_help_0".equals(tag)) {
            return new HelpScreenBindingImpl2(component, view);
          }
          if("layout/fragment_help_0".equals(tag)) {
            return new HelpScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_help is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOADING: {
          if("layout/fragment_loading_0".equals(tag)) {
            return new PlaceholderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_loading is invalid. Received: " + tag);
        }
        // fragment_login gives LoginBinding for the plain tag and WebLoginBinding for the sw600dp
        // tag.
        case  LAYOUT_FRAGMENTLOGIN: {
          if("layout/fragment_login_0".equals(tag)) {
            return new LoginBinding(component, view);
          }
          if("layout-sw600dp/fragment_login_0".equals(tag)) {
            return new WebLoginBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOUTAGE: {
          if("layout/fragment_outage_0".equals(tag)) {
            return new OutageScreenImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_outage is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAGE: {
          if("layout/fragment_page_0".equals(tag)) {
            return new SwipeErrorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_page is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAGEWITHSUBMENU: {
          if("layout/fragment_page_with_submenu_0".equals(tag)) {
            return new SubmenuBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_page_with_submenu is invalid. Received: " + tag);
        }
        // Case 27 maps the sw600dp tag to ParentalControlBindingImpl and the plain tag to
        // ParentalControlFragmentBinding.
        case  LAYOUT_FRAGMENTPARENTALCONTROL: {
          if("layout-sw600dp/fragment_parental_control_0".equals(tag)) {
            return new ParentalControlBindingImpl(component, view);
          }
          if("layout/fragment_parental_control_0".equals(tag)) {
            return new ParentalControlFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_parental_control is invalid. Received: " + tag);
        }
        // fragment_pin_control_menu maps its plain tag to ParentalControlsBinding and its sw600dp
        // tag to PurchaseControlsBinding.
        case  LAYOUT_FRAGMENTPINCONTROLMENU: {
          if("layout/fragment_pin_control_menu_0".equals(tag)) {
            return new ParentalControlsBinding(component, view);
          }
          if("layout-sw600dp/fragment_pin_control_menu_0".equals(tag)) {
            return new PurchaseControlsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pin_control_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECENTSEARCH: {
          if("layout/fragment_recent_search_0".equals(tag)) {
            return new SearchResultsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recent_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRESULTSEARCH: {
          if("layout/fragment_result_search_0".equals(tag)) {
            return new SearchResultsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_result_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSERIESPROGRAMINFO: {
          if("layout/fragment_series_program_info_0".equals(tag)) {
            return new SeasonTabsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_series_program_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGS: {
          if("layout/fragment_settings_0".equals(tag)) {
            return new SettingsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        // Case 33 maps the plain tag to DeviceListBindingImpl and the sw600dp tag to
        // DeviceSwapBinding.
        case  LAYOUT_FRAGMENTSWAPDEVICELIST: {
          if("layout/fragment_swap_device_list_0".equals(tag)) {
            return new DeviceListBindingImpl(component, view);
          }
          if("layout-sw600dp/fragment_swap_device_list_0".equals(tag)) {
            return new DeviceSwapBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_swap_device_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTERMSANDPOLICIES: {
          if("layout/fragment_terms_and_policies_0".equals(tag)) {
            return new TermsAndPoliciesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_terms_and_policies is invalid. Received: " + tag);
        }
        // fragment_validation returns LoginScreenBinding for sw600dp and LoginScreenImpl for the
        // plain folder.
        case  LAYOUT_FRAGMENTVALIDATION: {
          if("layout-sw600dp/fragment_validation_0".equals(tag)) {
            return new LoginScreenBinding(component, view);
          }
          if("layout/fragment_validation_0".equals(tag)) {
            return new LoginScreenImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_validation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIEWTICKETS: {
          if("layout/fragment_view_tickets_0".equals(tag)) {
            return new HelpWebViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_view_tickets is invalid. Received: " + tag);
        }
        // Case 37 maps the plain tag to OnboardingBinding2 and the sw600dp tag to
        // WelcomeHeroBinding.
        case  LAYOUT_FRAGMENTWELCOME: {
          if("layout/fragment_welcome_0".equals(tag)) {
            return new OnboardingBinding2(component, view);
          }
          if("layout-sw600dp/fragment_welcome_0".equals(tag)) {
            return new WelcomeHeroBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_welcome is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTABOUTITEM: {
          if("layout/layout_about_item_0".equals(tag)) {
            return new HelpItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_about_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTAPPUPGRADE: {
          if("layout/layout_app_upgrade_0".equals(tag)) {
            return new AppUpgradeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_app_upgrade is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBOTTOMSHEET: {
          if("layout/layout_bottom_sheet_0".equals(tag)) {
            return new BottomSheetBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBOTTOMSHEETITEM: {
          if("layout/layout_bottom_sheet_item_0".equals(tag)) {
            return new BottomSheetItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_bottom_sheet_item is invalid. Received: " + tag);
        }
        // layout_device_item chooses DeviceItemBindingImpl2 for sw600dp and DeviceItemBindingImpl
        // otherwise.
        case  LAYOUT_LAYOUTDEVICEITEM: {
          if("layout-sw600dp/layout_device_item_0".equals(tag)) {
            return new DeviceItemBindingImpl2(component, view);
          }
          if("layout/layout_device_item_0".equals(tag)) {
            return new DeviceItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_device_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFILTERDRAWER: {
          if("layout/layout_filter_drawer_0".equals(tag)) {
            return new FilterDrawerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_filter_drawer is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFILTERHEADER: {
          if("layout/layout_filter_header_0".equals(tag)) {
            return new FilterHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_filter_header is invalid. Received: " + tag);
        }
        // layout_full_screen_error returns OnboardingBinding3 for the sw600dp tag and
        // FullScreenErrorBinding for the plain tag.
        case  LAYOUT_LAYOUTFULLSCREENERROR: {
          if("layout-sw600dp/layout_full_screen_error_0".equals(tag)) {
            return new OnboardingBinding3(component, view);
          }
          if("layout/layout_full_screen_error_0".equals(tag)) {
            return new FullScreenErrorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_full_screen_error is invalid. Received: " + tag);
        }
        // This is the only layout with three variants, so three tags are tried in turn. "layout/…"
        // gives FullscreenDialogImpl, "layout-sw600dp/…" gives SecondaryPromptDialogBinding and
        // "layout-land/…" gives PromptDialogBinding.
        case  LAYOUT_LAYOUTFULLSCREENDIALOG: {
          if("layout/layout_fullscreen_dialog_0".equals(tag)) {
            return new FullscreenDialogImpl(component, view);
          }
          if("layout-sw600dp/layout_fullscreen_dialog_0".equals(tag)) {
            return new SecondaryPromptDialogBinding(component, view);
          }
          // The land tag is the third accepted string for case 46. InnerLayoutIdLookup also lists
          // it, so getLayoutId resolves it to R.layout.layout_fullscreen_dialog.
          if("layout-land/layout_fullscreen_dialog_0".equals(tag)) {
            return new PromptDialogBinding(component, view);
          }
          // A fourth folder for this layout, such as one combining sw600dp and land, would carry a
          // tag none of the three tests accept and would throw.
          throw new IllegalArgumentException("The tag for layout_fullscreen_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHELPITEM: {
          if("layout/layout_help_item_0".equals(tag)) {
            return new HelpItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_help_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHERORAIL: {
          if("layout/layout_hero_rail_0".equals(tag)) {
            return new HeroViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_hero_rail is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMTAB: {
          if("layout/layout_item_tab_0".equals(tag)) {
            return new CustomTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMAIN: {
          if("layout/layout_main_0".equals(tag)) {
            return new MainNavBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_main is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNORESULT: {
          if("layout/layout_no_result_0".equals(tag)) {
            return new NoResultBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_no_result is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNOSEARCHRESULT: {
          if("layout/layout_no_search_result_0".equals(tag)) {
            return new NoSearchResultBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_no_search_result is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPARENTALCONTROLALLOWEDRATINGSFOOTER: {
          if("layout/layout_parental_control_allowed_ratings_footer_0".equals(tag)) {
            return new AllowedRatingsFooterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_parental_control_allowed_ratings_footer is invalid. Received: " + tag);
        }
        // Case 54 maps the plain tag to CustomRatingFooterBinding and the sw600dp tag to
        // CustomRatingFooterBinding2.
        case  LAYOUT_LAYOUTPARENTALCONTROLCUSTOMRATINGFOOTER: {
          if("layout/layout_parental_control_custom_rating_footer_0".equals(tag)) {
            return new CustomRatingFooterBinding(component, view);
          }
          if("layout-sw600dp/layout_parental_control_custom_rating_footer_0".equals(tag)) {
            return new CustomRatingFooterBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_parental_control_custom_rating_footer is invalid. Received: " + tag);
        }
        // Case 55 checks sw600dp first, giving CustomRatingItemBinding2, then the plain folder,
        // giving CustomRatingItemBinding.
        case  LAYOUT_LAYOUTPARENTALCONTROLCUSTOMRATINGITEM: {
          if("layout-sw600dp/layout_parental_control_custom_rating_item_0".equals(tag)) {
            return new CustomRatingItemBinding2(component, view);
          }
          if("layout/layout_parental_control_custom_rating_item_0".equals(tag)) {
            return new CustomRatingItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_parental_control_custom_rating_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPARENTALCONTROLHEADER: {
          if("layout/layout_parental_control_header_0".equals(tag)) {
            return new ParentalControlHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_parental_control_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPARENTALCONTROLSELECTRATINGSITEM: {
          if("layout/layout_parental_control_select_ratings_item_0".equals(tag)) {
            return new SelectRatingsItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_parental_control_select_ratings_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPINENTRYDIALOG: {
          if("layout/layout_pin_entry_dialog_0".equals(tag)) {
            return new PinEntryLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_pin_entry_dialog is invalid. Received: " + tag);
        }
        // layout_search_tab_and_results picks SearchTabAndResultsBinding2 for sw600dp and
        // SearchTabAndResultsBinding for the plain folder.
        case  LAYOUT_LAYOUTSEARCHTABANDRESULTS: {
          if("layout-sw600dp/layout_search_tab_and_results_0".equals(tag)) {
            return new SearchTabAndResultsBinding2(component, view);
          }
          if("layout/layout_search_tab_and_results_0".equals(tag)) {
            return new SearchTabAndResultsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_search_tab_and_results is invalid. Received: " + tag);
        }
        // The settings header and sign-out items, cases 60 and 61, each pair a plain class with a
        // "2" class for the sw600dp tag.
        case  LAYOUT_LAYOUTSETTINGSHEADERITEM: {
          if("layout/layout_settings_header_item_0".equals(tag)) {
            return new SettingsHeaderItemBinding(component, view);
          }
          if("layout-sw600dp/layout_settings_header_item_0".equals(tag)) {
            return new SettingsHeaderItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_settings_header_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSETTINGSSIGNOUTITEM: {
          if("layout/layout_settings_sign_out_item_0".equals(tag)) {
            return new SignOutItemBinding(component, view);
          }
          if("layout-sw600dp/layout_settings_sign_out_item_0".equals(tag)) {
            return new SignOutItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_settings_sign_out_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTERMSANDPOLICIESITEM: {
          if("layout-sw600dp/layout_terms_and_policies_item_0".equals(tag)) {
            return new TermsAndPoliciesItemBinding2(component, view);
          }
          if("layout/layout_terms_and_policies_item_0".equals(tag)) {
            return new TermsAndPoliciesItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_terms_and_policies_item is invalid. Received: " + tag);
        }
        // Case 63 maps the plain tag to ThisDeviceCellBinding and the sw600dp tag to
        // ThisDeviceCellBinding2.
        case  LAYOUT_LAYOUTTHISDEVICECELL: {
          if("layout/layout_this_device_cell_0".equals(tag)) {
            return new ThisDeviceCellBinding(component, view);
          }
          if("layout-sw600dp/layout_this_device_cell_0".equals(tag)) {
            return new ThisDeviceCellBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_this_device_cell is invalid. Received: " + tag);
        }
        // Case 64 is the last constant, and it accepts only the plain tag, yielding
        // ViewMoreBinding.
        case  LAYOUT_LAYOUTVIEWMORE: {
          if("layout/layout_view_more_0".equals(tag)) {
            return new ViewMoreBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_view_more is invalid. Received: " + tag);
        }
      }
    }
    // Only reached when the lookup gave 0. The layout is left for some other mapper, and no tag
    // was read, so an untagged view does not throw on this path.
    return null;
  }

  /**
   * This overload takes several root views for one layout. It reads only the first view's tag and
   * returns null on every path. The one exception is a handled layout whose first view has no tag,
   * which throws RuntimeException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // No views: nothing to check, no binding.
    if(views == null || views.length == 0) {
        // Returning here keeps views[0] below from throwing ArrayIndexOutOfBoundsException on an
        // empty array, or NullPointerException on a null one.
        return null;
    }
    // Same lookup as the single-view overload: 0 means the layout is not one of the 64 handled
    // here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element's tag is read; the remaining views in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // As in the single-view form, a known layout with an untagged first view fails here
        // instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
    }
    // A tagged first view of a known layout also ends here, so callers get null from this overload
    // for every input that does not throw.
    return null;
  }

  /**
   * Reverse lookup from a tag string to its R.layout value. Every variant tag of a layout gives
   * the same value: "layout/activity_main_0" and "layout-sw600dp/activity_main_0" both give
   * R.layout.activity_main. A null or unlisted tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap would accept null as a key. Checking first returns the same 0 as a miss and keeps a
    // null tag out of the map lookup.
    if (tag == null) {
      return 0;
    }
    // Reading InnerLayoutIdLookup.sKeys initializes that nested class on its first access. Its 88
    // entries are filled then, not when this outer class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test is needed because unboxing a null Integer would throw NullPointerException. A
    // tag such as "layout/unknown_0" therefore yields 0 instead.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the other mappers this one relies on. Here that is a single new DataBinderMapperImpl
   * from the data binding base adapters package.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added next.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A fresh instance is created on every call; nothing is cached in this class between calls.
    result.add(new DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns the property name stored under id in InnerBrLookup, so 3 gives "showDismissAction".
   * Ids outside 0 to 5 give null, which is what SparseArray.get returns for a missing key.
   */
  @Override
  public String convertBrIdToString(int id) {
    // No range check is made first, so the null for an unknown id passes straight back to the
    // caller.
    return InnerBrLookup.sKeys.get(id);
  }

  /**
   * Table from small int ids to property name strings, read only by convertBrIdToString in this
   * class. It is filled when the nested class is first accessed.
   */
  public static class InnerBrLookup {
    /**
     * Initial capacity 6 equals the six puts below, ids 0 to 5.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // Id 0 carries the name "_all" and is kept apart from the five named properties that follow
      // at ids 1 to 5.
      sKeys.put(0, "_all");
      sKeys.put(1, "bottomSheetItem");
      sKeys.put(2, "callback");
      sKeys.put(3, "showDismissAction");
      sKeys.put(4, "showPrimaryAction");
      sKeys.put(5, "showSecondaryAction");
    }
  }

  /**
   * Table from every accepted tag string to the R.layout value of its layout, read by getLayoutId.
   * Its keys are the same strings the cases in getDataBinder compare against, so a variant added
   * there needs a matching put here to resolve in both directions.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Initial capacity 88 equals the number of puts below. That is more than 64 because several
     * layouts list two or three variant tags.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(88);

    static {
      // Keys use the form "<folder>/<layout name>_0", where folder is layout, layout-sw600dp or
      // layout-land.
      sKeys.put("layout/activity_confirm_purchase_0", R.layout.activity_confirm_purchase);
      sKeys.put("layout/activity_device_management_0", R.layout.activity_device_management);
      sKeys.put("layout/activity_help_0", R.layout.activity_help);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      // A second key with the same value: the sw600dp variant of activity_main resolves to the
      // same R.layout.activity_main as the plain one. Several values in this map therefore repeat.
      sKeys.put("layout-sw600dp/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_ooc_warning_0", R.layout.activity_ooc_warning);
      sKeys.put("layout/activity_optional_upgrade_0", R.layout.activity_optional_upgrade);
      sKeys.put("layout/activity_payment_method_0", R.layout.activity_payment_method);
      sKeys.put("layout/activity_preference_0", R.layout.activity_preference);
      sKeys.put("layout/activity_register_device_0", R.layout.activity_register_device);
      sKeys.put("layout-sw600dp/activity_register_device_0", R.layout.activity_register_device);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout-sw600dp/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_select_season_0", R.layout.activity_select_season);
      sKeys.put("layout/activity_start_up_0", R.layout.activity_start_up);
      sKeys.put("layout/activity_static_upgrade_0", R.layout.activity_static_upgrade);
      sKeys.put("layout/activity_view_more_0", R.layout.activity_view_more);
      sKeys.put("layout-sw600dp/activity_view_more_0", R.layout.activity_view_more);
      sKeys.put("layout/fragment_about_0", R.layout.fragment_about);
      sKeys.put("layout/fragment_content_program_info_0", R.layout.fragment_content_program_info);
      // For some layouts the sw600dp key comes first. In a HashMap the insertion order has no
      // effect on lookups.
      sKeys.put("layout-sw600dp/fragment_device_register_tab_0", R.layout.fragment_device_register_tab);
      sKeys.put("layout/fragment_device_register_tab_0", R.layout.fragment_device_register_tab);
      sKeys.put("layout-sw600dp/fragment_device_remove_tab_0", R.layout.fragment_device_remove_tab);
      sKeys.put("layout/fragment_device_remove_tab_0", R.layout.fragment_device_remove_tab);
      sKeys.put("layout/fragment_download_0", R.layout.fragment_download);
      sKeys.put("layout/fragment_filter_0", R.layout.fragment_filter);
      sKeys.put("layout-sw600dp/fragment_help_0", R.layout.fragment_help);
      sKeys.put("layout/fragment_help_0", R.layout.fragment_help);
      sKeys.put("layout/fragment_loading_0", R.layout.fragment_loading);
      sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
      sKeys.put("layout-sw600dp/fragment_login_0", R.layout.fragment_login);
      sKeys.put("layout/fragment_outage_0", R.layout.fragment_outage);
      sKeys.put("layout/fragment_page_0", R.layout.fragment_page);
      sKeys.put("layout/fragment_page_with_submenu_0", R.layout.fragment_page_with_submenu);
      sKeys.put("layout-sw600dp/fragment_parental_control_0", R.layout.fragment_parental_control);
      sKeys.put("layout/fragment_parental_control_0", R.layout.fragment_parental_control);
      sKeys.put("layout/fragment_pin_control_menu_0", R.layout.fragment_pin_control_menu);
      sKeys.put("layout-sw600dp/fragment_pin_control_menu_0", R.layout.fragment_pin_control_menu);
      sKeys.put("layout/fragment_recent_search_0", R.layout.fragment_recent_search);
      sKeys.put("layout/fragment_result_search_0", R.layout.fragment_result_search);
      sKeys.put("layout/fragment_series_program_info_0", R.layout.fragment_series_program_info);
      sKeys.put("layout/fragment_settings_0", R.layout.fragment_settings);
      sKeys.put("layout/fragment_swap_device_list_0", R.layout.fragment_swap_device_list);
      sKeys.put("layout-sw600dp/fragment_swap_device_list_0", R.layout.fragment_swap_device_list);
      sKeys.put("layout/fragment_terms_and_policies_0", R.layout.fragment_terms_and_policies);
      sKeys.put("layout-sw600dp/fragment_validation_0", R.layout.fragment_validation);
      sKeys.put("layout/fragment_validation_0", R.layout.fragment_validation);
      sKeys.put("layout/fragment_view_tickets_0", R.layout.fragment_view_tickets);
      sKeys.put("layout/fragment_welcome_0", R.layout.fragment_welcome);
      sKeys.put("layout-sw600dp/fragment_welcome_0", R.layout.fragment_welcome);
      sKeys.put("layout/layout_about_item_0", R.layout.layout_about_item);
      sKeys.put("layout/layout_app_upgrade_0", R.layout.layout_app_upgrade);
      sKeys.put("layout/layout_bottom_sheet_0", R.layout.layout_bottom_sheet);
      sKeys.put("layout/layout_bottom_sheet_item_0", R.layout.layout_bottom_sheet_item);
      sKeys.put("layout-sw600dp/layout_device_item_0", R.layout.layout_device_item);
      sKeys.put("layout/layout_device_item_0", R.layout.layout_device_item);
      sKeys.put("layout/layout_filter_drawer_0", R.layout.layout_filter_drawer);
      sKeys.put("layout/layout_filter_header_0", R.layout.layout_filter_header);
      sKeys.put("layout-sw600dp/layout_full_screen_error_0", R.layout.layout_full_screen_error);
      sKeys.put("layout/layout_full_screen_error_0", R.layout.layout_full_screen_error);
      sKeys.put("layout/layout_fullscreen_dialog_0", R.layout.layout_fullscreen_dialog);
      sKeys.put("layout-sw600dp/layout_fullscreen_dialog_0", R.layout.layout_fullscreen_dialog);
      // This is the third key for R.layout.layout_fullscreen_dialog and the only layout-land entry
      // in the table.
      sKeys.put("layout-land/layout_fullscreen_dialog_0", R.layout.layout_fullscreen_dialog);
      sKeys.put("layout/layout_help_item_0", R.layout.layout_help_item);
      sKeys.put("layout/layout_hero_rail_0", R.layout.layout_hero_rail);
      sKeys.put("layout/layout_item_tab_0", R.layout.layout_item_tab);
      sKeys.put("layout/layout_main_0", R.layout.layout_main);
      sKeys.put("layout/layout_no_result_0", R.layout.layout_no_result);
      sKeys.put("layout/layout_no_search_result_0", R.layout.layout_no_search_result);
      sKeys.put("layout/layout_parental_control_allowed_ratings_footer_0", R.layout.layout_parental_control_allowed_ratings_footer);
      sKeys.put("layout/layout_parental_control_custom_rating_footer_0", R.layout.layout_parental_control_custom_rating_footer);
      sKeys.put("layout-sw600dp/layout_parental_control_custom_rating_footer_0", R.layout.layout_parental_control_custom_rating_footer);
      sKeys.put("layout-sw600dp/layout_parental_control_custom_rating_item_0", R.layout.layout_parental_control_custom_rating_item);
      sKeys.put("layout/layout_parental_control_custom_rating_item_0", R.layout.layout_parental_control_custom_rating_item);
      sKeys.put("layout/layout_parental_control_header_0", R.layout.layout_parental_control_header);
      sKeys.put("layout/layout_parental_control_select_ratings_item_0", R.layout.layout_parental_control_select_ratings_item);
      sKeys.put("layout/layout_pin_entry_dialog_0", R.layout.layout_pin_entry_dialog);
      sKeys.put("layout-sw600dp/layout_search_tab_and_results_0", R.layout.layout_search_tab_and_results);
      sKeys.put("layout/layout_search_tab_and_results_0", R.layout.layout_search_tab_and_results);
      sKeys.put("layout/layout_settings_header_item_0", R.layout.layout_settings_header_item);
      sKeys.put("layout-sw600dp/layout_settings_header_item_0", R.layout.layout_settings_header_item);
      sKeys.put("layout/layout_settings_sign_out_item_0", R.layout.layout_settings_sign_out_item);
      sKeys.put("layout-sw600dp/layout_settings_sign_out_item_0", R.layout.layout_settings_sign_out_item);
      sKeys.put("layout-sw600dp/layout_terms_and_policies_item_0", R.layout.layout_terms_and_policies_item);
      sKeys.put("layout/layout_terms_and_policies_item_0", R.layout.layout_terms_and_policies_item);
      sKeys.put("layout/layout_this_device_cell_0", R.layout.layout_this_device_cell);
      sKeys.put("layout-sw600dp/layout_this_device_cell_0", R.layout.layout_this_device_cell);
      // This is the last of the 88 entries. layout_view_more has one variant, so it needs only
      // this plain key.
      sKeys.put("layout/layout_view_more_0", R.layout.layout_view_more);
    }
  }
}
