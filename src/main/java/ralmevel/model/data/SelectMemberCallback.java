/*
 * Single-method result interface; SelectMemberDataContext keeps a default instance and a project
 * instance of it in static fields.
 */
package ralmevel.model.data;

import java.util.List;

public interface SelectMemberCallback {
	
	/**
	 * 回调函数，获得选择的成员
	 */
	void onResult(boolean success,List selected);

}
