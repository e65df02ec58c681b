package pelmelix.common.module.antitheft;

import com.tencent.map.lbsapi.api.SOSOMapLBSApiResult;

/**
 * 定位服务通知数据的观察者
 */
public interface AntitheftLocatorObserver {
    /**
     * 通知定位服务结束
     */
	public void stopLocate();

    /**
     * 通知定位服务失败
     */
	public void getLocationFailed();

    /**
     * 通知定位服务超时
     */
	public void accurateLocateTimeout();

    /**
     * 通知有新的位置返回
     * @param locRes 定位返回结果
     * @param isAccuracy 精度是否合格(true:坐标合格，false:坐标不合格)
     */
	public void onLocationUpdate(SOSOMapLBSApiResult locRes, boolean isAccuracy);
}
