/*
 * Holds a key, one DailyNewData entry and a data list together as one value; only key is public.
 */
package ralmevel.controller.mgr.daily;

import ralmevel.model.data.DailyNewData;

import java.util.ArrayList;

class DailyUpdateParams {
    DailyNewData data;
    public String key;
    ArrayList dataList;

    public DailyUpdateParams(String key, DailyNewData data, ArrayList dataList) {
        this.key = key;
        this.data = data;
        this.dataList = dataList;
    }
}
