/*
 * Base service that logs lifecycle events through Logger and otherwise defers to Service. onBind
 * returns null, so binding yields no interface unless a subclass overrides it, as
 * WifiAttendanceService does.
 */
package ralmevel.controller.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import ralmevel.model.util.Logger;

public class BaseService extends Service {
    public static final String TAG = BaseService.class.getSimpleName();

    @Override
    public IBinder onBind(Intent intent) {
        Logger.infoWithLevel(BaseService.TAG, "intent=" + intent.toString(), 1);
        return null;
    }

    @Override
    public void onCreate() {
        // onCreate and onDestroy log only the tag at level 1, with a null message.
        Logger.infoWithLevel(BaseService.TAG, null, 1);
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        Logger.infoWithLevel(BaseService.TAG, null, 1);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Logger.infoWithLevel(BaseService.TAG, "intent=" + intent.toString(), 1);
        return super.onUnbind(intent);
    }
}
