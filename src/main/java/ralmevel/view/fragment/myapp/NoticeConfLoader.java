package ralmevel.view.fragment.myapp;

import ralmevel.controller.mgr.app.AppManager;

import java.util.List;

/**
 * Fetches the user's apps and passes the resulting list on to conf.
 */
class NoticeConfLoader implements Runnable {
   final FragmentAppNoticeConf conf;

  NoticeConfLoader(FragmentAppNoticeConf conf) {
    this.conf = conf;
  }

  @Override
  public void run() {
    List data = AppManager.getInstance().fetchMyApps(conf);
    FragmentAppNoticeConf.access$1200(conf, data);
  }
}
