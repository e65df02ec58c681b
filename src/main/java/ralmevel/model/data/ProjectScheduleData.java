/*
 * Builds a day-by-day progress series for a project chart, then picks the items shown for a day,
 * week or month view. build sorts the planned percentages, pads the range out to the begin and
 * finish days, inserts a point for each missing day that carries the previous planned percent, and
 * attaches actual percentages. fill must be called afterwards to set displayItems, currentIndex,
 * currentPlanPercent and summaryText for the chosen ScheduleType; it reads points and clears
 * displayItems on each call.
 */
package ralmevel.model.data;

import ralmevel.model.util.DateUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

public class ProjectScheduleData {
	
	public long projectId = 0;
	/*
	 * 按天补齐后的进度点
	 */
	public ArrayList points = null;
	public String detailText = "";
	/*
	 * 按所选粒度展示的进度点
	 */
	public ArrayList displayItems = null;
	public String summaryText = "";
	/*
	 * 需要显示计划和实际进度信息的项指引
	 */
	public int currentIndex = 0;
	
	public int currentPlanPercent = 0;
	
	public static enum ScheduleType {
		Day, Week, Month
	}
	
	public ProjectScheduleData(){
		points = new ArrayList();
		displayItems = new ArrayList();
	}
	
	/**
	 * forecastPoints and actualPoints map Long times to Integer percents; begin and finish are
	 * moved to day starts, while forecast keys are used exactly as given.
	 */
	public static ProjectScheduleData build(long projId, long beginTime, long finishTime, Map forecastPoints, Map actualPoints){
		
		ProjectScheduleData psd = new ProjectScheduleData();
		psd.projectId = projId;
		
		
		beginTime = DateUtil.startOfDay(beginTime);
		finishTime = DateUtil.startOfDay(finishTime);
		
		ArrayList planPoints = new ArrayList();
		SchedulePoint tempPoint = null;
		for(Iterator it = forecastPoints.keySet().iterator(); it.hasNext();){
			//收集计划进度点
			Long key = (Long)it.next();
			
			tempPoint = new SchedulePoint();
			tempPoint.time = key.longValue();
			tempPoint.planPercent = ((Integer)forecastPoints.get(key)).intValue();
			
			planPoints.add(tempPoint);
		}
		Collections.sort(planPoints);
		
		// With no planned points the series is just begin and finish, both at 0 percent.
		if(planPoints.size() == 0){
			tempPoint = new SchedulePoint();
			tempPoint.time = beginTime;
			tempPoint.planPercent = 0;
			planPoints.add(tempPoint);
			
			tempPoint = new SchedulePoint();
			tempPoint.time = finishTime;
			tempPoint.planPercent = 0;
			planPoints.add(tempPoint);
		}else{
			//预设时间点在第一个计划时间点之前
			if(DateUtil.compareSeconds(beginTime,((SchedulePoint)planPoints.get(0)).time) > 0){
				// Padding before the first planned point starts the line at 0 percent.
				tempPoint = new SchedulePoint();
				tempPoint.time = beginTime;
				tempPoint.planPercent = 0;
				planPoints.add(0, tempPoint);
			}
			
			//预设时间点在最后一个计划时间点之后
			if(DateUtil.compareSeconds(((SchedulePoint)planPoints.get(planPoints.size()-1)).time, finishTime) > 0){
				tempPoint = new SchedulePoint();
				tempPoint.time = finishTime;
				// The padded finish point keeps the last planned percent, so the line stays flat
				// to the end.
				tempPoint.planPercent = ((SchedulePoint)planPoints.get(planPoints.size()-1)).planPercent;
				planPoints.add(tempPoint);
			}
		}
		
		// A preTime of 0 marks the first point; after that, one point is inserted per 24*3600
		// seconds of gap, e.g. points on day 0 and day 3 gain points on days 1 and 2.
		long preTime = 0;
		for(Iterator it = planPoints.iterator(); it.hasNext();){
			SchedulePoint point= (SchedulePoint)it.next();
			
			if(preTime == 0){
				//第一个点
				psd.points.add(point);
				preTime = point.time;
			}else{
				//后续点判断是否需要补点
				while(point.time - preTime > 24*3600){
					preTime = preTime + 24*3600;
					tempPoint = new SchedulePoint();
					tempPoint.time = preTime;
					// An inserted day copies the percent of the last point added, so planned
					// progress forms a step line rather than being interpolated.
					tempPoint.planPercent = ((SchedulePoint)psd.points.get(psd.points.size() - 1)).planPercent;
					psd.points.add(tempPoint);
				}
				psd.points.add(point);
				preTime = point.time;
			}
		}
		
		// The actual percent carries forward from the last day that has an entry, and days before
		// any entry get 0.
		int curActualPercent = 0;
		//加入实际进度信息
		for(Iterator it = psd.points.iterator(); it.hasNext();){
			
			SchedulePoint point = (SchedulePoint)it.next();
			
			// Stops at the first point for which DateUtil.daysAgo is negative, leaving realPercent
			// null on it and on every later point; addItem and fill depend on that null.
			if(DateUtil.daysAgo(point.time) < 0){
				break;
			}
			if(!actualPoints.containsKey(point.time)){
				point.realPercent = curActualPercent;
			}else{
				// Lookup uses the autoboxed Long of point.time, so actual keys must be Longs equal
				// to these day-start times to match.
				point.realPercent = (Integer)actualPoints.get(point.time);
				curActualPercent = point.realPercent;
			}
		}
		
		return psd;
		
	}
	
	public void fill(ScheduleType st){
		
		// Without points, displayItems and the current fields keep their previous values.
		if(points == null || points.size() == 0){
			return;
		}
		
		displayItems.clear();
		
		switch(st){
		// Every point is shown, and the one for which DateUtil.daysUntil returns 0 becomes current
		// with a summary labelled today.
		case Day:

			for(int i = 0; i < points.size(); i++){
				SchedulePoint tempPoint = (SchedulePoint) points.get(i);
				if(DateUtil.daysUntil(tempPoint.time) == 0){
					currentIndex = i;
					currentPlanPercent = tempPoint.planPercent;
					summaryText = String.format("今天\n计划进度:%s\n实际进度:%s",
							tempPoint.planPercent + "%", tempPoint.realPercent + "%");
				}
				displayItems.add(tempPoint);
			}
			break;

		case Week: {
			
			// temp holds the latest actual percent, which addItem puts on items that have none;
			// setting it to null after the current week freezes it, so later items show no actual
			// value.
			Integer temp = 0;
			
			for(int i = 0; i < points.size(); i++){
				
				SchedulePoint point = (SchedulePoint)points.get(i);
				if(temp != null && point.realPercent != null){
					temp = point.realPercent;
				}
				
				// The last point is always shown and becomes current once the present time has
				// reached it.
				if(i == points.size() -1){
					addItem(point, temp);
					if(DateUtil.secondsNowGmt8() >= point.time){
						currentIndex = displayItems.size() - 1;
						currentPlanPercent = point.planPercent;
						summaryText = String.format("本周\n计划进度:%s\n实际进度:%s",
								point.planPercent + "%", point.realPercent + "%");
					}
				}else if(i % 7 == 0){
					// Every seventh point from the first starts a week item, e.g. indexes 0, 7 and
					// 14.
					addItem(point, temp);
					//显示本周的项目进度
					int daysToDay = DateUtil.daysUntil(point.time);
					// The week item for which daysUntil gives 1 to 7 becomes current, so a week is
					// marked by its boundary point.
					if(daysToDay <= 7 && daysToDay > 0){
						currentIndex = displayItems.size() - 1;
						currentPlanPercent = point.planPercent;
						summaryText = String.format("本周\n计划进度:%s\n实际进度:%s",
								point.planPercent + "%", point.realPercent + "%");
						temp = null;
					}
				}
			}
			break;
		}
		case Month: {
		
			// The first point is always shown, and month tracks the month of the last item added.
			displayItems.add(points.get(0));

			Integer temp = 0;
			Date month = DateUtil.toDate(((SchedulePoint)points.get(0)).time);

			for(int i = 1; i < points.size(); i++){

				SchedulePoint point = (SchedulePoint)points.get(i);

				if(temp != null && point.realPercent != null){
					temp = point.realPercent;
				}
				
				Date temDate= DateUtil.toDate(point.time);

				if(i == points.size() -1){
					addItem(point, temp);
					if(DateUtil.secondsNowGmt8() >= point.time){
						currentIndex = displayItems.size() - 1;
						currentPlanPercent = point.planPercent;
						summaryText = String.format("本月\n计划进度:%s\n实际进度:%s",
								point.planPercent + "%", point.realPercent + "%");
					}
				}else{
					// Because build leaves points at most one day apart, a series starting
					// mid-month gets an item at the first point of each following month.
					Date nextMonth = DateUtil.addOneMonth(month);
					if(DateUtil.isSameMonth(nextMonth,temDate)){//是否进入下一个月
						addItem(point, temp);
						// Both the year and the month index 0–11 are compared.
						Date nowDate = new Date();
						int tempDay = nowDate.getMonth();
						int tempPointDay = temDate.getMonth();
						if(tempDay == tempPointDay && nowDate.getYear() == temDate.getYear()){
							currentIndex = displayItems.size() - 1;
							currentPlanPercent = point.planPercent;
							summaryText = String.format("本月\n计划进度:%s\n实际进度:%s",
									point.planPercent + "%", point.realPercent + "%");
							temp = null;
						}
						// month advances by exactly one month per added item, which keeps the next
						// match one month ahead.
						month = nextMonth;
					}
				}
			}
			break;
		}
		default:
			break;
		}
	}
	
	/**
	 * A point without an actual percent is shown as a copy carrying temp, so the stored series
	 * keeps its nulls; a point with a value is added as it is.
	 */
	private void addItem(SchedulePoint point, Integer temp){
		if(point.realPercent == null){
			displayItems.add(new SchedulePoint(point.time, point.planPercent, temp));
		}else{
			displayItems.add(point);
		}
	}
}
