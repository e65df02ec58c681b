package ralmevel.controller.mgr.daily;

import java.util.ArrayList;

/**
 * Receives the result string and an untyped list. The element type is up to the caller.
 */
public interface DailyListListener {

	void onListResult(String retValue, ArrayList data);

}
