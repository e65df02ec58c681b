/*
 * Runs the security check page: a list of five rows fed by AppSecurityAdapter, a button that
 * cancels or restarts the check, and a ScanThread started on resume, on String data, on restart or
 * on a package install. The cancelled flag and the weak reference to the running thread are shared
 * with RestartClickListener, and button changes are posted to the main handler so they run on the
 * main thread whoever calls them.
 */
package ralmevel.view.fragment.security;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.tencent.ralmevel.R;

import ralmevel.controller.function.security.TMSReceiver;
import ralmevel.model.session.AppInfo;
import ralmevel.model.util.Logger;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.page.FragmentId;
import ralmevel.view.page.FrameType;
import ralmevel.view.page.FrameSpec;
import ralmevel.view.page.BasePageOption;
import ralmevel.view.page.StackPage;

import java.lang.ref.WeakReference;

public class FragmentAppSecurity
  extends BaseFragment
{
  /**
   * Holds the running thread weakly; onResume starts a scan only while this is null.
   */
  WeakReference scanTask;
  AppSecurityAdapter adapter;
  Button actionButton;
  /**
   * Set by cancelScan and cleared when a scan starts; the restart button reads it to choose
   * between starting and cancelling.
   */
  volatile boolean cancelled;
  volatile boolean scanStarted;
  /**
   * Set when the sd card scan has finished: the button then starts the check again.
   */
  volatile boolean restartRequired;
  
  @Override
  public void onDataReceived(Object data)
  {
    // Only String data starts a scan, and not while scanStarted is set.
    if ((data != null) && ((data instanceof String))) {
      if (this.scanStarted) {
        return;
      }
      startScan();
    }
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    super.onCreateView(inflater, container, savedInstanceState);
    this.cancelled = false;
    // An install of the security app while the page is open starts the check again.
    TMSReceiver.register(this);
    // The view is kept across view recreation; on reuse it is detached from its old parent, since
    // Android refuses to add a view that already has one.
    if (this.rootView == null)
    {
      this.rootView = inflater.inflate(R.layout.fragment_app_security, container, false);
      

      ListView listView = (ListView)this.rootView.findViewById(R.id.fragment_app_security_list);
      this.adapter = new AppSecurityAdapter(this, listView);
      listView.setAdapter(this.adapter);
      
      this.actionButton = ((Button)this.rootView.findViewById(R.id.fragment_app_security_button));
      this.actionButton.setOnClickListener(new RestartClickListener(this));
    }
    else {
      ViewGroup parent = (ViewGroup)this.rootView.getParent();
      Logger.infoForClass(FragmentAppSecurity.class, "container == parent:" + (container == parent));
      if (parent != null) {
        parent.removeViewInLayout(this.rootView);
      }
    }
    return this.rootView;
  }
  
  @Override
  public void onResume()
  {
    super.onResume();
    FrameSpec frame = new FrameSpec(FrameType.Topcontent, 0);
    StackPage option = new StackPage(0, FragmentId.TopcontentTop, true);
    frame.add(new BasePageOption(option, Integer.valueOf(R.string.app_security)));
    this.mainActivity.act(frame);
    // Resuming starts a scan only when none is tracked, so returning to the page does not start a
    // second one.
    if (this.scanTask == null) {
      startScan();
    }
  }
  
  @Override
  public void onDestroyView()
  {
    TMSReceiver.unregister();
    cancelScan();
    super.onDestroyView();
  }
  
  private void startScan()
  {
    this.cancelled = false;
    ScanThread thread = new ScanThread(this);
    this.scanTask = new WeakReference(thread);
    thread.start();
  }
  
  void showRestartLabel(int labelId)
  {
    // The label changes at once and the button ignores taps for the next 1000 ms, until the enable
    // task runs.
    ButtonDisableTask disableTask = new ButtonDisableTask(this, labelId);
    AppInfo.mainHandler.post(disableTask);
    ButtonEnableTask enableTask = new ButtonEnableTask(this);
    AppInfo.mainHandler.postDelayed(enableTask, 1000L);
  }
  
  final void cancelScan()
  {
    Logger.infoWithTag("FragmentAppSecurity", "cancel()");
    this.cancelled = true;
    showRestartLabel(R.string.app_security_restart);
    // The thread is cancelled and forgotten only if the weak reference still holds it; otherwise
    // scanTask stays set.
    if (this.scanTask != null)
    {
      ScanThread scanThread = (ScanThread)this.scanTask.get();
      if (scanThread != null)
      {
        scanThread.cancel();
        this.scanTask = null;
      }
    }
  }

  /**
   * Shows the text on the main thread; the scan listeners call this on the scan thread.
   */
  void toastText(final int resId)
  {
    AppInfo.mainHandler.post(new Runnable() {
      @Override
      public void run() {
        showToast(AppInfo.application.getString(resId));
      }
    });
  }

  /**
   * TMSReceiver calls this on the main thread when the security app has been installed: the
   * running check is stopped and a new one starts over all rows.
   */
  @Override
  public void onPackageAdded(String packageName)
  {
    cancelScan();
    if (this.adapter != null) {
      // Reloading resets every row to its title alone, then the list is redrawn.
      this.adapter.loadItems();
      this.adapter.notifyDataSetChanged();
    }
    startScan();
  }
}
