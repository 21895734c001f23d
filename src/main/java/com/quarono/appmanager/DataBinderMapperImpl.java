/*
 * Maps Android layout resource ids and root-view tags to binding classes for 29 layouts, so the
 * data binding runtime can create a binding object for an inflated view. A resource id is first
 * turned into a local number from 1 to 29 through INTERNAL_LAYOUT_ID_LOOKUP. The single-view
 * getDataBinder then switches on that number, checks the root view's tag against the expected
 * string and constructs the matching BindingImpl. getLayoutId works the other way, from a tag
 * string to a resource id through InnerLayoutIdLookup, and convertBrIdToString reads the one-entry
 * InnerBrLookup table. collectDependencies returns the base adapters mapper as this mapper's one
 * dependency.
 */
package com.quarono.appmanager;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarono.appmanager.databinding.ActivityAboutMeBindingImpl;
import com.quarono.appmanager.databinding.ActivityBatteryBindingImpl;
import com.quarono.appmanager.databinding.ActivityBatteryDetailsBindingImpl;
import com.quarono.appmanager.databinding.ActivityBatteryPoserConsumptionBindingImpl;
import com.quarono.appmanager.databinding.ActivityBatterySchemeBindingImpl;
import com.quarono.appmanager.databinding.ActivityBatteryStatueBindingImpl;
import com.quarono.appmanager.databinding.ActivityDateMusicBindingImpl;
import com.quarono.appmanager.databinding.ActivityDetailsBindingImpl;
import com.quarono.appmanager.databinding.ActivityFbyBindingImpl;
import com.quarono.appmanager.databinding.ActivityFeedBackBindingImpl;
import com.quarono.appmanager.databinding.ActivityFileDisplayBindingImpl;
import com.quarono.appmanager.databinding.ActivityLoginBindingImpl;
import com.quarono.appmanager.databinding.ActivityMains323BindingImpl;
import com.quarono.appmanager.databinding.ActivityPdfBindingImpl;
import com.quarono.appmanager.databinding.ActivityPowerSavingBindingImpl;
import com.quarono.appmanager.databinding.ActivityPrivacyBindingImpl;
import com.quarono.appmanager.databinding.ActivitySearchBindingImpl;
import com.quarono.appmanager.databinding.ActivityShareAppBindingImpl;
import com.quarono.appmanager.databinding.ActivitySplLaunchBindingImpl;
import com.quarono.appmanager.databinding.ActivityTaskManagerBindingImpl;
import com.quarono.appmanager.databinding.ActivityVideoPreview2BindingImpl;
import com.quarono.appmanager.databinding.ActivityWebBindingImpl;
import com.quarono.appmanager.databinding.ActivityWifiBindingImpl;
import com.quarono.appmanager.databinding.ActivityWifiSpeedBindingImpl;
import com.quarono.appmanager.databinding.ActivityWxQqBindingImpl;
import com.quarono.appmanager.databinding.FragmentFindBindingImpl;
import com.quarono.appmanager.databinding.FragmentMainBindingImpl;
import com.quarono.appmanager.databinding.FragmentMainTab1BindingImpl;
import com.quarono.appmanager.databinding.FragmentMineBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; every lookup table is static and filled once in a static initializer
 * when the class loads, so each instance answers the same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local layout numbers start at 1 and run without gaps to 29. Zero stays free because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as an unknown
   * layout.
   */
  private static final int LAYOUT_ACTIVITYABOUTME = 1;

  private static final int LAYOUT_ACTIVITYBATTERY = 2;

  private static final int LAYOUT_ACTIVITYBATTERYDETAILS = 3;

  private static final int LAYOUT_ACTIVITYBATTERYPOSERCONSUMPTION = 4;

  private static final int LAYOUT_ACTIVITYBATTERYSCHEME = 5;

  private static final int LAYOUT_ACTIVITYBATTERYSTATUE = 6;

  private static final int LAYOUT_ACTIVITYDATEMUSIC = 7;

  private static final int LAYOUT_ACTIVITYDETAILS = 8;

  private static final int LAYOUT_ACTIVITYFBY = 9;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 10;

  private static final int LAYOUT_ACTIVITYFILEDISPLAY = 11;

  private static final int LAYOUT_ACTIVITYLOGIN = 12;

  private static final int LAYOUT_ACTIVITYMAINS323 = 13;

  private static final int LAYOUT_ACTIVITYPDF = 14;

  private static final int LAYOUT_ACTIVITYPOWERSAVING = 15;

  private static final int LAYOUT_ACTIVITYPRIVACY = 16;

  private static final int LAYOUT_ACTIVITYSEARCH = 17;

  private static final int LAYOUT_ACTIVITYSHAREAPP = 18;

  private static final int LAYOUT_ACTIVITYSPLLAUNCH = 19;

  private static final int LAYOUT_ACTIVITYTASKMANAGER = 20;

  private static final int LAYOUT_ACTIVITYVIDEOPREVIEW2 = 21;

  private static final int LAYOUT_ACTIVITYWEB = 22;

  private static final int LAYOUT_ACTIVITYWIFI = 23;

  private static final int LAYOUT_ACTIVITYWIFISPEED = 24;

  private static final int LAYOUT_ACTIVITYWXQQ = 25;

  private static final int LAYOUT_FRAGMENTFIND = 26;

  private static final int LAYOUT_FRAGMENTMAIN = 27;

  private static final int LAYOUT_FRAGMENTMAINTAB1 = 28;

  /**
   * Highest local number; it equals the count of layouts and the initial capacity given to both
   * lookup tables.
   */
  private static final int LAYOUT_FRAGMENTMINE = 29;

  /**
   * Maps R.layout ids to the local numbers above. It is public and static, filled once in the
   * static block below, and read by both getDataBinder overloads.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(29);

  static {
    // Each put pairs a resource id with its local number. A layout added here also needs a case in
    // getDataBinder and a tag entry in InnerLayoutIdLookup, or the lookups will disagree.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quarono.appmanager.R.layout.activity_about_me, LAYOUT_ACTIVITYABOUTME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quarono.appmanager.R.layout.activity_battery, LAYOUT_ACTIVITYBATTERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quarono.appmanager.R.layout.activity_battery_details, LAYOUT_ACTIVITYBATTERYDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quarono.appmanager.R.layout.activity_battery_poser_consumption, LAYOUT_ACTIVITYBATTERYPOSERCONSUMPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quarono.appmanager.R.layout.activity_battery_scheme, LAYOUT_ACTIVITYBATTERYSCHEME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quarono.appmanager.R.layout.activity_battery_statue, LAYOUT_ACTIVITYBATTERYSTATUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quarono.appmanager.R.layout.activity_date_music, LAYOUT_ACTIVITYDATEMUSIC);
    // The resource name ends in an underscore, so its tag string becomes activity_details__0, with
    // two underscores before the 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quarono.appmanager.R.layout.activity_details_, LAYOUT_ACTIVITYDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quarono.appmanager.R.layout.activity_fby, LAYOUT_ACTIVITYFBY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quarono.appmanager.R.layout.activity_feed_back, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quarono.appmanager.R.layout.activity_file_display, LAYOUT_ACTIVITYFILEDISPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quarono.appmanager.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quarono.appmanager.R.layout.activity_mains323, LAYOUT_ACTIVITYMAINS323);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quarono.appmanager.R.layout.activity_pdf, LAYOUT_ACTIVITYPDF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quarono.appmanager.R.layout.activity_power_saving, LAYOUT_ACTIVITYPOWERSAVING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quarono.appmanager.R.layout.activity_privacy, LAYOUT_ACTIVITYPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quarono.appmanager.R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quarono.appmanager.R.layout.activity_share_app, LAYOUT_ACTIVITYSHAREAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quarono.appmanager.R.layout.activity_spl_launch, LAYOUT_ACTIVITYSPLLAUNCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quarono.appmanager.R.layout.activity_task_manager, LAYOUT_ACTIVITYTASKMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quarono.appmanager.R.layout.activity_video_preview2, LAYOUT_ACTIVITYVIDEOPREVIEW2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quarono.appmanager.R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quarono.appmanager.R.layout.activity_wifi, LAYOUT_ACTIVITYWIFI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quarono.appmanager.R.layout.activity_wifi_speed, LAYOUT_ACTIVITYWIFISPEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quarono.appmanager.R.layout.activity_wx_qq, LAYOUT_ACTIVITYWXQQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quarono.appmanager.R.layout.fragment_find, LAYOUT_FRAGMENTFIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quarono.appmanager.R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quarono.appmanager.R.layout.fragment_main_tab1, LAYOUT_FRAGMENTMAINTAB1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quarono.appmanager.R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
  }

  /**
   * Builds the binding for one inflated root view. For example, layoutId R.layout.activity_pdf
   * looks up to 14 and selects the LAYOUT_ACTIVITYPDF case. With tag layout/activity_pdf_0 it
   * returns a new ActivityPdfBindingImpl; with tag layout/activity_web_0 it throws
   * IllegalArgumentException naming the received tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An unknown id comes back as 0 from SparseIntArray.get rather than causing an exception.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only known layouts read the view's tag; for any other id the method goes straight to the
    // final return null without touching the view.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view carries no tag is treated as an error with a
      // RuntimeException, not answered with null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding or throws, so none falls through. A local number
      // with no case would leave the switch and reach return null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUTME: {
          // equals is called on the constant string, so a tag of any other type, such as a
          // non-String object, compares false and leads to the exception below.
          if ("layout/activity_about_me_0".equals(tag)) {
            return new ActivityAboutMeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_about_me is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBATTERY: {
          if ("layout/activity_battery_0".equals(tag)) {
            return new ActivityBatteryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_battery is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBATTERYDETAILS: {
          if ("layout/activity_battery_details_0".equals(tag)) {
            return new ActivityBatteryDetailsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_battery_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBATTERYPOSERCONSUMPTION: {
          if ("layout/activity_battery_poser_consumption_0".equals(tag)) {
            return new ActivityBatteryPoserConsumptionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_battery_poser_consumption is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBATTERYSCHEME: {
          if ("layout/activity_battery_scheme_0".equals(tag)) {
            return new ActivityBatterySchemeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_battery_scheme is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBATTERYSTATUE: {
          if ("layout/activity_battery_statue_0".equals(tag)) {
            return new ActivityBatteryStatueBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_battery_statue is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDATEMUSIC: {
          if ("layout/activity_date_music_0".equals(tag)) {
            return new ActivityDateMusicBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_date_music is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDETAILS: {
          if ("layout/activity_details__0".equals(tag)) {
            return new ActivityDetailsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_details_ is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFBY: {
          if ("layout/activity_fby_0".equals(tag)) {
            return new ActivityFbyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_fby is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feed_back_0".equals(tag)) {
            return new ActivityFeedBackBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_feed_back is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFILEDISPLAY: {
          if ("layout/activity_file_display_0".equals(tag)) {
            return new ActivityFileDisplayBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_file_display is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAINS323: {
          if ("layout/activity_mains323_0".equals(tag)) {
            return new ActivityMains323BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_mains323 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPDF: {
          if ("layout/activity_pdf_0".equals(tag)) {
            return new ActivityPdfBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_pdf is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOWERSAVING: {
          if ("layout/activity_power_saving_0".equals(tag)) {
            return new ActivityPowerSavingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_power_saving is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIVACY: {
          if ("layout/activity_privacy_0".equals(tag)) {
            return new ActivityPrivacyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHAREAPP: {
          if ("layout/activity_share_app_0".equals(tag)) {
            return new ActivityShareAppBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_app is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLLAUNCH: {
          if ("layout/activity_spl_launch_0".equals(tag)) {
            return new ActivitySplLaunchBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_spl_launch is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTASKMANAGER: {
          if ("layout/activity_task_manager_0".equals(tag)) {
            return new ActivityTaskManagerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_task_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOPREVIEW2: {
          if ("layout/activity_video_preview2_0".equals(tag)) {
            return new ActivityVideoPreview2BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_preview2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEB: {
          if ("layout/activity_web_0".equals(tag)) {
            return new ActivityWebBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWIFI: {
          if ("layout/activity_wifi_0".equals(tag)) {
            return new ActivityWifiBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_wifi is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWIFISPEED: {
          if ("layout/activity_wifi_speed_0".equals(tag)) {
            return new ActivityWifiSpeedBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_wifi_speed is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWXQQ: {
          if ("layout/activity_wx_qq_0".equals(tag)) {
            return new ActivityWxQqBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_wx_qq is invalid. Received: " + tag);
        }
        // Fragment layouts go through the same tag check as activity layouts; the mapper treats
        // them alike.
        case  LAYOUT_FRAGMENTFIND: {
          if ("layout/fragment_find_0".equals(tag)) {
            return new FragmentFindBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_find is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAIN: {
          if ("layout/fragment_main_0".equals(tag)) {
            return new FragmentMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINTAB1: {
          if ("layout/fragment_main_tab1_0".equals(tag)) {
            return new FragmentMainTab1BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_tab1 is invalid. Received: " + tag);
        }
        // Last case, for local number 29.
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from INTERNAL_LAYOUT_ID_LOOKUP, such as 0.
    return null;
  }

  /**
   * Reverse lookup from a root-view tag string to an R.layout id, for example from
   * layout/fragment_mine_0 to R.layout.fragment_mine.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is consulted.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unknown tags also yield 0, so 0 means no match for every input.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Multi-view overload. It checks only views[0] for a tag, and because no case builds a binding
   * here, it returns null for every input that does not throw.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Null or empty arrays return null before any lookup, so views[0] below is never out of
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected; later views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Turns a BR field id into its name. Id 0 gives _all, and any other id gives null, because
   * SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new one-element list on each call. The list holds a fresh instance of the base
   * adapters DataBinderMapperImpl, which shares this class's simple name but lives in the androidx
   * package.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * One-entry table from BR ids to their names, filled once when the class loads.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Tag-to-layout table read by getLayoutId. Its keys are the same strings getDataBinder compares
   * against view tags, so the two must be kept in step when a layout is added or renamed.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(29);

    static {
      // Each key is the layout name wrapped as layout/<name>_0, and it maps back to the same
      // R.layout id registered in INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/activity_about_me_0", com.quarono.appmanager.R.layout.activity_about_me);
      sKeys.put("layout/activity_battery_0", com.quarono.appmanager.R.layout.activity_battery);
      sKeys.put("layout/activity_battery_details_0", com.quarono.appmanager.R.layout.activity_battery_details);
      sKeys.put("layout/activity_battery_poser_consumption_0", com.quarono.appmanager.R.layout.activity_battery_poser_consumption);
      sKeys.put("layout/activity_battery_scheme_0", com.quarono.appmanager.R.layout.activity_battery_scheme);
      sKeys.put("layout/activity_battery_statue_0", com.quarono.appmanager.R.layout.activity_battery_statue);
      sKeys.put("layout/activity_date_music_0", com.quarono.appmanager.R.layout.activity_date_music);
      sKeys.put("layout/activity_details__0", com.quarono.appmanager.R.layout.activity_details_);
      sKeys.put("layout/activity_fby_0", com.quarono.appmanager.R.layout.activity_fby);
      sKeys.put("layout/activity_feed_back_0", com.quarono.appmanager.R.layout.activity_feed_back);
      sKeys.put("layout/activity_file_display_0", com.quarono.appmanager.R.layout.activity_file_display);
      sKeys.put("layout/activity_login_0", com.quarono.appmanager.R.layout.activity_login);
      sKeys.put("layout/activity_mains323_0", com.quarono.appmanager.R.layout.activity_mains323);
      sKeys.put("layout/activity_pdf_0", com.quarono.appmanager.R.layout.activity_pdf);
      sKeys.put("layout/activity_power_saving_0", com.quarono.appmanager.R.layout.activity_power_saving);
      sKeys.put("layout/activity_privacy_0", com.quarono.appmanager.R.layout.activity_privacy);
      sKeys.put("layout/activity_search_0", com.quarono.appmanager.R.layout.activity_search);
      sKeys.put("layout/activity_share_app_0", com.quarono.appmanager.R.layout.activity_share_app);
      sKeys.put("layout/activity_spl_launch_0", com.quarono.appmanager.R.layout.activity_spl_launch);
      sKeys.put("layout/activity_task_manager_0", com.quarono.appmanager.R.layout.activity_task_manager);
      sKeys.put("layout/activity_video_preview2_0", com.quarono.appmanager.R.layout.activity_video_preview2);
      sKeys.put("layout/activity_web_0", com.quarono.appmanager.R.layout.activity_web);
      sKeys.put("layout/activity_wifi_0", com.quarono.appmanager.R.layout.activity_wifi);
      sKeys.put("layout/activity_wifi_speed_0", com.quarono.appmanager.R.layout.activity_wifi_speed);
      sKeys.put("layout/activity_wx_qq_0", com.quarono.appmanager.R.layout.activity_wx_qq);
      sKeys.put("layout/fragment_find_0", com.quarono.appmanager.R.layout.fragment_find);
      sKeys.put("layout/fragment_main_0", com.quarono.appmanager.R.layout.fragment_main);
      sKeys.put("layout/fragment_main_tab1_0", com.quarono.appmanager.R.layout.fragment_main_tab1);
      // Last of the 29 entries; the count matches the initial capacity given to the map.
      sKeys.put("layout/fragment_mine_0", com.quarono.appmanager.R.layout.fragment_mine);
    }
  }
}
