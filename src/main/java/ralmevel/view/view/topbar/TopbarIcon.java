/*
 * Icons the top bar can show, each holding a drawable resource id returned by getSelector. NONE
 * holds 0, which setLeftIcon and setRightIcon treat like null, hiding the icon.
 */
package ralmevel.view.view.topbar;

import com.tencent.ralmevel.R;

public enum TopbarIcon {

  NONE(0),
  EDIT(R.drawable.contact_edit),
  LOADING(R.drawable.attending),
  APP_STORE(R.drawable.selector_topbar_appstore),
  CONTACT(R.drawable.selector_topbar_contact),
  CORP_MANAGER(R.drawable.selector_topbar_corpmgr),
  SETTINGS(R.drawable.selector_topbar_settings),
  SHARE(R.drawable.selector_topbar_share),
  ADD(R.drawable.selector_topbar_add),
  MENU(R.drawable.selector_topbar_menu),
  MORE(R.drawable.selector_topbar_more),
  MY_APP(R.drawable.selector_topbar_myapp);

  private int selector;

  private TopbarIcon(int selector) {
    this.selector = selector;
  }

  public int getSelector() {
    return selector;
  }
}
