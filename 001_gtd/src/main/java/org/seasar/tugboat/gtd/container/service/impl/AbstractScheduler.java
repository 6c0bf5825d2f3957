/*
 * Base for Scheduler implementations that stores settings without running anything.
 * addStartSchedule and addStopSchedule append hour and minute entries to lazily created lists,
 * setInterval keeps the interval, and the getters return fields. init, start and stop have empty
 * bodies, and the schedule getters return null. Nothing here assigns isStarted_ or the date
 * strings, so those reflect only what a subclass sets.
 */
package org.seasar.tugboat.gtd.container.service.impl;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.seasar.tugboat.gtd.container.service.Scheduler;

public abstract class AbstractScheduler implements Scheduler {
	
	/**
	 * Both lists stay null until the first matching add call; duplicates are kept, and hours and
	 * minutes are not range-checked.
	 */
	protected List<ScheduleInfo> startSchedule_;
	protected List<ScheduleInfo> stopSchedule_;
	protected long interval_;
	protected String startDateTime_;
	protected String stopDateTime_;
	protected boolean isStarted_;
	
	public void init() {
	}

	public void start() {
	}
	
	public void stop() {
	}

	public void setInterval(long interval) {
		interval_ = interval;
	}
	
	/**
	 * @return the startDateTime_
	 */
	public String getStartDateTime() {
		return startDateTime_;
	}

	public Date[] getStartSchedule() {

		return null;

	}

	/**
	 * @return the stopDateTime_
	 */
	public String getStopDateTime() {
		return stopDateTime_;
	}

	public Date[] getStopSchedule() {
		return null;
	}
	
	public void addStartSchedule(int hour, int minute) {
		if (startSchedule_ == null) {
			startSchedule_ = new ArrayList<ScheduleInfo>();
		}
		ScheduleInfo scheduleInfo = new ScheduleInfo();
		scheduleInfo.setHour(hour);
		scheduleInfo.setMinute(minute);
		startSchedule_.add(scheduleInfo);
	}
	
	public void addStopSchedule(int hour, int minute) {
		if (stopSchedule_ == null) {
			stopSchedule_ = new ArrayList<ScheduleInfo>();
		}
		ScheduleInfo scheduleInfo = new ScheduleInfo();
		scheduleInfo.setHour(hour);
		scheduleInfo.setMinute(minute);
		stopSchedule_.add(scheduleInfo);
	}
	
	public boolean isStarted() {
		return isStarted_;
	}
	
	/**
	 * One time of day in a schedule. Entries built here set only hour and minute, so second stays
	 * 0, as toString shows with "hour:[9],minute:[30],second:[0]".
	 */
	protected static class ScheduleInfo {
		private int hour_ = 0;
		
		/**
		 * @return the hour_
		 */
		public int getHour() {
			return hour_;
		}

		/**
		 * @param hour the hour_ to set
		 */
		public void setHour(int hour) {
			this.hour_ = hour;
		}
		
		private int minute_ = 0;
		
		/**
		 * @return the minute_
		 */
		public int getMinute() {
			return minute_;
		}

		/**
		 * @param minute the minute_ to set
		 */
		public void setMinute(int minute) {
			this.minute_ = minute;
		}
		
		private int second_ = 0;
		
		/**
		 * @return the second_
		 */
		public int getSecond() {
			return second_;
		}

		/**
		 * @param second the second_ to set
		 */
		public void setSecond(int second) {
			this.second_ = second;
		}
		
		public String toString() {
			return "hour:[" + this.hour_ + "],minute:[" + this.minute_ + "],second:[" + this.second_ + "]";
		}
	}
}
