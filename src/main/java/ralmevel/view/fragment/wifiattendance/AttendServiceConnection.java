package ralmevel.view.fragment.wifiattendance;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

/**
 * The time line's connection to WifiAttendanceService: keeps the service's Messenger and
 * registers the time line's reply Messenger (message 1); message 2 unregisters it.
 */
class AttendServiceConnection implements ServiceConnection {

    final FragmentAppWifiAttendTimeLine host;

    AttendServiceConnection(FragmentAppWifiAttendTimeLine that) {
        host = that;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        host.serviceMessenger = new Messenger(service);
        try {
            Message msg = Message.obtain(null, 1);
            msg.replyTo = host.mReplyMessenger;
            host.serviceMessenger.send(msg);
        } catch (RemoteException e) {
            // the service is gone; it is bound again on the next visit
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        host.serviceMessenger = null;
    }
}
