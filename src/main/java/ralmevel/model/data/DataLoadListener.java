/*
 * Callback that receives loaded data along with whether the load was a refresh.
 */
package ralmevel.model.data;

import java.util.List;

public interface DataLoadListener {
	/** 加载数据 */
	public void onDataLoaded(boolean refreshing, List data);
}
