// Stand-in for the TMS-lite security SDK: one record of a scan result, as key-value pairs.
package com.tencent.tmsecurelite.commom;

import org.json.JSONObject;

public class DataEntity extends JSONObject {
}
