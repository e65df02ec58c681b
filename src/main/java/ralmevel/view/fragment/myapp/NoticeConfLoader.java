/*
 * Runnable that fetches the user's apps through the file manager and hands the resulting list to
 * the notice fragment's showNotices.
 */
package ralmevel.view.fragment.myapp;

import ralmevel.controller.mgr.BaseManager;

import java.util.List;

class NoticeConfLoader implements Runnable {
   final FragmentAppNoticeConf conf;

  NoticeConfLoader(FragmentAppNoticeConf conf) {
    this.conf = conf;
  }

  @Override
  public void run() {
    List data = BaseManager.getFileManager().fetchMyApps(conf);
    conf.showNotices(data);
  }
}
