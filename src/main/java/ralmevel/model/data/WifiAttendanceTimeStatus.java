package ralmevel.model.data;

/**
 * Listed in the order of a working day, from long before check-in through to overtime.
 */
public enum WifiAttendanceTimeStatus{
	
	long_Before_CheckIn,		//距离签到时间很久
	before_CheckIn_ScanWifi,	//签到前可扫描WiFi
	before_CheckIn_Urgent,		//签到前紧急
	
	during_CheckIn_Time,		//签到时间
	over_CheckIn_Time,			//超过签到时间
	
	during_Working,				//正常上班
	
	before_CheckOut_ScanWifi,	//签退前可扫描WiFi
	after_CheckOut_Urgent,		//签退后紧急
	over_Time_Work				//超时加班
}
