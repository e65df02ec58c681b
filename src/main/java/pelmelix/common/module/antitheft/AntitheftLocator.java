/*
 * Runs a location request through SOSOMapLBSApi and reports coordinates to registered
 * AntitheftLocatorObserver instances. startNormalLocate or startAccurateLocate begins updates
 * through one shared LocListener. Its onLocationUpdate keeps the result with the smallest Accuracy
 * value seen so far and forwards that result to observers. A zero threshold ends the run after the
 * first good fix. A positive threshold keeps it running until a fix at or below the threshold
 * arrives or a one-minute timer fires. Every stop notifies observers, then clears the list,
 * removes the location updates and cancels the timer, so observers must be added again for each
 * run.
 */
package pelmelix.common.module.antitheft;

import android.content.Context;

import com.tencent.map.lbsapi.api.SOSOMapLBSApi;
import com.tencent.map.lbsapi.api.SOSOMapLBSApiListener;
import com.tencent.map.lbsapi.api.SOSOMapLBSApiResult;
import com.pelmelix.common.PELMELIXContextInternal;
import com.pelmelix.common.PELMELIXThreadPoolManager;

import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import pelmelix.common.PELMELIXContext;
import pelmelix.common.creator.BaseManagerC;
import pelmelix.common.utils.Log;

/**
 * 防盗助手定位使用的类,返回坐标
 */
public class AntitheftLocator extends BaseManagerC {
    private final String TAG = "AntitheftLocator";
    private final String APPNAME = "YOUR_APP_NAME";
    // 定位服务的注册码
    private final String REGCODE = "YOUR_REG_CODE";
    /**
     * Used as a double threshold meaning no accuracy requirement; isNoNeedAccuracy treats any
     * value within 1e-4 of zero the same way.
     */
    private final double NOT_NEED_ACCURACY = 0.0F;

    private Context mContext = PELMELIXContext.getApplicaionContext();
    private LocListener mListener;        // 定位回调的类
    private SOSOMapLBSApiResult mCurrentMostAccuracyResult = null; // 当前精度最高的返回结果
    /**
     * A value of -1 means no error is pending; otherwise it holds the time of the first error in
     * an unbroken run of failed updates, and it is reset on each success and at each new run.
     */
    private long mLastLocatErrorTime = -1; // 上次定位错误的时间，用于在定位出错时越过1分钟仍没有定位上的情况

    private boolean mIsLocating; // 是否正在定位中
    /**
     * Smaller Accuracy values count as more precise: a fix qualifies when its Accuracy is at or
     * below this value.
     */
    private double mMinAccuracy = NOT_NEED_ACCURACY; // 最小需要的精度,如果获取到的定位信息比它精确则停止继续定位

    private List<AntitheftLocatorObserver> mObservers = new LinkedList<AntitheftLocatorObserver>(); // 定位完成，返回位置坐标的监听者

    /**
     * 1分钟定位超时计时器
     */
    private Timer mAccurateLocateTOTimer;

    @ Override
    public void onCreate(Context context) {
        Log.i(TAG, "onCreate");
    }

    /**
     * 添加观察者
     * @param observer 观察者实例
     */
    public void addObserver(AntitheftLocatorObserver observer) {
        synchronized (this) {
        // contains relies on equals, so adding the same observer twice keeps it only once.
        if (false == mObservers.contains(observer)) {
            mObservers.add(observer);
        }
        }
    }

    /**
     * 通知所有的观察者停止定位
     */
    private void notifyObserverStopLocate() {
        synchronized (this) {
        PELMELIXThreadPoolManager m = PELMELIXContextInternal.getThreadPoolManager();
        // Each observer's callback is handed to the thread pool manager as its own task rather
        // than called in place.
        for (final AntitheftLocatorObserver observer : mObservers) {
            m.addTask(new Runnable() {
                @ Override
                public void run() {
                     observer.stopLocate();
                }
            }, "locate---notifyObserverStopLocate");
        }
        }
    }

    /**
     * 通知所有的观察者定位失败
     */
    private void notifyObserverGetLocationFailed() {
        synchronized (this) {
        PELMELIXThreadPoolManager m = PELMELIXContextInternal.getThreadPoolManager();
        for (final AntitheftLocatorObserver observer : mObservers) {
            m.addTask(new Runnable() {
                @ Override
                public void run() {
                    observer.getLocationFailed();
                }
            }, "locate---notifyObserverGetLocationFailed");
        }
        }
    }

    /**
     * 通知所有的观察者定位超时
     */
    private void notifyObserverLocateTimeout() {
        synchronized (this) {
        PELMELIXThreadPoolManager m = PELMELIXContextInternal.getThreadPoolManager();
        for (final AntitheftLocatorObserver observer : mObservers) {
            m.addTask(new Runnable() {
                @ Override
                public void run() {
                    observer.accurateLocateTimeout();
                }
            }, "locate---notifyObserverLocateTimeout");
        }
        }
    }

    /**
     * 通知所有的观察者已经获得位置信息了
     * @param locRes 定位返回的结果
     * @param isAccuracy 是否精确
     */
    private void notifyObserverLocationUpdate(final SOSOMapLBSApiResult locRes, final boolean isAccuracy) {
        synchronized (this) {
        PELMELIXThreadPoolManager m = PELMELIXContextInternal.getThreadPoolManager();
        for (final AntitheftLocatorObserver observer : mObservers) {
            m.addTask(new Runnable() {
                @ Override
                public void run() {
                    observer.onLocationUpdate(locRes, isAccuracy);
                }
            }, "locate---notifyObserverLocationUpdate");
        }
        }
    }

    /**
     * 清除所有的观察者
     */
    private void clearObserver() {
        synchronized (this) {
            mObservers.clear();
        }
    }

    /**
     * 定位类
     */
    public class LocListener extends SOSOMapLBSApiListener {
        /**
         * The four arguments go straight to SOSOMapLBSApiListener; startLocate passes 1, 1, 3, 1.
         */
        public LocListener(int reqType, int reqGeoType, int reqLevel, int reqDelay) {
            super(reqType, reqGeoType, reqLevel, reqDelay);
        }

        @ Override
        public void onLocationUpdate(SOSOMapLBSApiResult locRes) {
            Log.f(TAG, "onLocationUpdate Longitude=" + locRes.Longitude + ",Latitude=" + locRes.Latitude + "Accuracy="
                    + locRes.Accuracy + " locRes.ErrorCode=" + locRes.ErrorCode);

            // A nonzero ErrorCode is a failed fix: the first one starts the error clock, and if
            // failures go on for more than 60000 ms the run is stopped; the failure notice is sent
            // in either case.
            if (locRes.ErrorCode != 0) {
                if (mLastLocatErrorTime < 0) {
                    mLastLocatErrorTime = System.currentTimeMillis();
                }
                if (System.currentTimeMillis() - mLastLocatErrorTime > 1 * 60 * 1000) {
                    updateCurrentMostAccuracyResult(locRes);
                    stopLocate();
                    Log.f(TAG, "locating error timeout.");
                }

                notifyObserverGetLocationFailed();
                return;
            }
            // A successful fix ends the error run, so a later failure starts a fresh one-minute
            // window.
            mLastLocatErrorTime = -1;

            boolean isAccuracy = false;
            updateCurrentMostAccuracyResult(locRes);

            // 不需要精度时，与超时的处理逻辑一样，返回精度最好的一个结果
            if (isNoNeedAccuracy(mMinAccuracy)) {
                if (null != mCurrentMostAccuracyResult) {
                    notifyObserverLocationUpdate(mCurrentMostAccuracyResult, true);

                    Log.f(TAG, "Timeout report MostAccuracyResult Longitude="
                            + mCurrentMostAccuracyResult.Longitude + ",Latitude="
                            + mCurrentMostAccuracyResult.Latitude + "Accuracy=" + mCurrentMostAccuracyResult.Accuracy);
                }
                stopLocate();
            } else {
                // isAccuracy is judged on this fix, while the notification below sends the best
                // fix so far; e.g. with threshold 50 and fixes 120, 80, 40, observers get 120
                // false, then 80 false, then 40 true, and the run stops.
                if (locRes.Accuracy <= mMinAccuracy) {
                    isAccuracy = true;
                }

                if (!isNoNeedAccuracy(mMinAccuracy)) {
                    // 设置1分钟超时定位处理的逻辑
                    if (mAccurateLocateTOTimer == null) {
                        mAccurateLocateTOTimer = new Timer();

                        TimerTask task = new TimerTask() {
                            @ Override
                            public void run() {
                                Log.f(TAG, "accurateLocateTimeout()");
                                if (null != mCurrentMostAccuracyResult) {
                                    notifyObserverLocationUpdate(mCurrentMostAccuracyResult, true);

                                    Log.f(TAG,
                                            "Timeout report MostAccuracyResult Longitude="
                                                    + mCurrentMostAccuracyResult.Longitude + ",Latitude="
                                                    + mCurrentMostAccuracyResult.Latitude + "Accuracy="
                                                    + mCurrentMostAccuracyResult.Accuracy);
                                }

                                notifyObserverLocateTimeout();

                                stopLocate();
                            }
                        };

                        mAccurateLocateTOTimer.schedule(task, 1 * 60 * 1000);
                        Log.f(TAG, "start mAccurateLocateTOTimer");
                    }

                    if (null != mCurrentMostAccuracyResult) {
                        notifyObserverLocationUpdate(mCurrentMostAccuracyResult, isAccuracy);
                    }

                    // Cancelling the timer here keeps its task from reporting a timeout after the
                    // run has already succeeded.
                    if (locRes.ErrorCode == 0 && isAccuracy == true) {
                        Log.f(TAG, "isAccuracy=" + isAccuracy + " report");
                        // 取消定位超时处理的逻辑
                        if (mAccurateLocateTOTimer != null) {
                            mAccurateLocateTOTimer.cancel();
                            mAccurateLocateTOTimer = null;
                        }

                        stopLocate();
                    }
                }
            }
        }

        /**
         * Raw location data and status changes are ignored; only onLocationUpdate drives the run.
         */
        @ Override
        public void onLocationDataUpdate(byte[] locData) {
        }

        @ Override
        public void onStatusUpdate(int state) {
        }
    };

    /**
     * 开始定位
     * @param minAccuracy 最小需要的精度
     */
    private void startLocate(double minAccuracy) {
        // The listener is built once and reused for every later run.
        if (null == mListener) {
            // 参数依次为：请求类型、坐标类型、定位级别、更新间隔
            mListener = new LocListener(1, 1, 3, 1);
        }
        // A second call while a run is active does not restart it or change mMinAccuracy. It only
        // re-sends the best fix, judged against the new threshold, when a latest API result and a
        // best fix both exist and observers are registered.
        if (mIsLocating) {
            SOSOMapLBSApiResult locRes = SOSOMapLBSApi.getInstance().getLatestLocationResult();
            if (null != locRes && null != mCurrentMostAccuracyResult && mObservers.size() > 0) {
                boolean isAccuracy = false;
                if (!isNoNeedAccuracy(minAccuracy)) {
                    if (mCurrentMostAccuracyResult.Accuracy <= minAccuracy) {
                        isAccuracy = true;
                    }
                }
                // 精度以外的条件都已满足，则返回最高精度的定位信息
                notifyObserverLocationUpdate(mCurrentMostAccuracyResult, isAccuracy);
            } else {
                Log.w(TAG, "locRes != null : " + (null != locRes) + " mCurrentMostAccuracyResult != null : "
                        + (null != mCurrentMostAccuracyResult) + " mObservers.size() > 0 : " + (mObservers.size() > 0));
            }
            Log.f(TAG, "is Locating");
            return;
        }
        mMinAccuracy = minAccuracy;
        mIsLocating = true;

        // Clearing the best fix and error time stops results from an earlier run from being
        // compared or reported in this one.
        mCurrentMostAccuracyResult = null;
        mLastLocatErrorTime = -1;

        // The registration check is made before each update request.
        SOSOMapLBSApi.getInstance().verifyRegCode(APPNAME, REGCODE);
        SOSOMapLBSApi.getInstance().requestLocationUpdate(mContext, mListener);

        Log.f(TAG, "startLocate()");
    }

    /**
     * 开始普通定位,即粗定位
     */
    public void startNormalLocate() {
        startLocate(NOT_NEED_ACCURACY);
        Log.f(TAG, "startNormalLocate()");
    }

    /**
     * 开始精确定位
     * @param minAccuracy 最小需要的精度
     */
    public void startAccurateLocate(double minAccuracy) {
        // Any value within 1e-4 of zero behaves like startNormalLocate.
        startLocate(minAccuracy);
    }

    /**
     * 停止定位
     */
    private void stopLocate() {
        // Notifications are queued before the list is cleared, so every observer still receives
        // stopLocate before being dropped.
        notifyObserverStopLocate();
        clearObserver();

        freeLBSService();

        mIsLocating = false;

        if (mAccurateLocateTOTimer != null) {
            mAccurateLocateTOTimer.cancel();
            mAccurateLocateTOTimer = null;
        }
        Log.f(TAG, "stopLocate()");
    }

    /**
     * 释放定位服务占用的资源
     */
    private void freeLBSService() {
        SOSOMapLBSApi.getInstance().removeLocationUpdate();
    }

    /**
     * 更新精度最高的位置
     * @param newLbsResult 新的定位结果
     */
    private void updateCurrentMostAccuracyResult(SOSOMapLBSApiResult newLbsResult) {
        // Failed or null results never replace the best fix; on equal Accuracy the newer fix wins.
        if (newLbsResult == null || newLbsResult.ErrorCode != 0) {
            return;
        }
        if (mCurrentMostAccuracyResult == null) {
            mCurrentMostAccuracyResult = newLbsResult;

        } else if (newLbsResult.Accuracy <= mCurrentMostAccuracyResult.Accuracy) {
            mCurrentMostAccuracyResult = newLbsResult;

        }
    }

    /**
     * 是否不需要精度
     * @param acc 精度值
     */
    private boolean isNoNeedAccuracy(double acc) {
        // The threshold is a double, so zero is tested within plus or minus 1e-4; e.g. 0.0 and
        // 0.00005 mean no requirement, but 0.001 does not.
        if (acc < 1e-4 && acc > -1e-4) {
            return true;
        }
        return false;
    }

}
