/*
 * Reclassifies tasks by date in two passes: tasks selected for the current day have their
 * classification updated, then task relations due for archiving as of midnight today are moved to
 * the archive classification. The update runs once from init(), and start() sets a timer that
 * checks every second and reruns the update whenever the clock matches an hour and minute in
 * startSchedule_. stop() cancels both the timer task and the timer. The start and stop timestamps
 * and isStarted_ are shared with the base scheduler.
 */
package org.seasar.tugboat.gtd.contents.task.service.impl;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.seasar.framework.log.Logger;
import org.seasar.tugboat.gtd.container.exception.SystemUnexpectedRuntimeException;
import org.seasar.tugboat.gtd.container.service.impl.AbstractScheduler;
import org.seasar.tugboat.gtd.contents.task.dao.TaskHistoriesDao;
import org.seasar.tugboat.gtd.contents.task.dao.TaskRelationsDao;
import org.seasar.tugboat.gtd.contents.task.dao.TasksDao;
import org.seasar.tugboat.gtd.contents.task.entity.Task;
import org.seasar.tugboat.gtd.contents.task.entity.TaskRelation;

/**
 * タスク分類自動更新バッチ
 *
 */
public class TaskTransferSchedulerImpl extends AbstractScheduler {
	Logger logger_ = Logger
			.getLogger(TaskTransferSchedulerImpl.class);

	TimerTask task_;
	Timer timer_;
	TasksDao tasksDao_;
	TaskRelationsDao taskRelationsDao_;
	TaskHistoriesDao taskHistoriesDao_;

	public void setTasksDao(TasksDao tasksDao) {
		this.tasksDao_ = tasksDao;
	}
	
	public void setTaskRelationsDao(TaskRelationsDao taskRelationsDao) {
		this.taskRelationsDao_ = taskRelationsDao;
	}
	
	public void setTaskHistoriesDao(TaskHistoriesDao taskHistoriesDao) {
		this.taskHistoriesDao_ = taskHistoriesDao;
	}

	@Override
	public void init() {
		// The update runs once at initialization, before start() is ever called.
		updateTaskClassification();
	}

	void updateTaskClassification() {
		// システム日付
		DateFormat dfShort = new SimpleDateFormat("yyyyMMdd");
		// An eight-digit year-month-day string with no separators, used as the key for both
		// queries below.
		String date = dfShort.format(new Date());
	
		// 処理日を基準に抽出した更新対象Taskの分類を更新
		Task[] updateTargetIds = tasksDao_.getUpdateTargetByDate(date);
		// A null or empty result skips the update, so the DAO is never called with an empty id
		// array.
		if (updateTargetIds != null && updateTargetIds.length > 0) {
			List<Long> updateList = new ArrayList<Long>();
			for (Task t : updateTargetIds) {
				updateList.add(new Long(t.getId()));
			}
			Long[] ids = updateList.toArray(new Long[updateList.size()]);
			taskRelationsDao_.updateClassificationsForTransferTasks(ids);
		}
		
		// アーカイブ移動対象のTaskの分類を更新
		TaskRelation[] moveUpdateTargetIds = taskRelationsDao_.getUpdateTargetByDateForMoveToArchive(date+"000000");
		if (moveUpdateTargetIds != null && moveUpdateTargetIds.length > 0) {
			List<Long> updateList = new ArrayList<Long>();
			for (TaskRelation t : moveUpdateTargetIds) {
				// The relation's task id is collected, not the relation's own id.
				updateList.add(new Long(t.getTaskId()));
			}
			Long[] ids = updateList.toArray(new Long[updateList.size()]);
			taskRelationsDao_.updateClassificationsMoveToArchive(ids);
		}
		
	}

	@Override
	public void start() {

		startDateTime_ = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
				.format(new Date());
		stopDateTime_ = "";

		try {
			// stop() sets task_ to null because a cancelled TimerTask cannot be scheduled again,
			// so a new one is created here.
			if (task_ == null) {
				// タイマータスクを生成する
				task_ = new JobTimerTask();
			}

			// タイマーに仕事をさせる
			timer_ = new Timer();
			// The task first fires at once and then every 1000 ms; each run checks the clock
			// itself.
			timer_.schedule(task_, 0, 1000);

			this.isStarted_ = true;
		} catch (Exception e) {
			throw new SystemUnexpectedRuntimeException(e);
		}
	}

	@Override
	public void stop() {

		startDateTime_ = "";
		stopDateTime_ = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
				.format(new Date());

		// A stop() before any start() returns here, but the timestamps above have already been
		// changed.
		if (task_ == null) {
			return;
		}

		try {
			// タイマータスクをキャンセル
			task_.cancel();
			task_ = null;
			if (timer_ != null) {
				timer_.cancel();
				timer_ = null;
			}

			this.isStarted_ = false;
			logger_.debug("¥n***** TaskTransferSchedulerImpl.Stopped! *****¥n");
		} catch (Exception e) {
			throw new SystemUnexpectedRuntimeException(e);
		}
	}

	class JobTimerTask extends java.util.TimerTask {

		/**
		 * The minute of the last run as a yyyyMMddHHmm number; 0 means the job has not run yet.
		 */
		long preRunDateTime = 0;

		public JobTimerTask() {
			// NOP
		}

		public void run() {

			long dateTime = Long.parseLong(new SimpleDateFormat("yyyyMMddHHmm")
					.format(new Date()));

			int hour = Integer.parseInt(new SimpleDateFormat("HH")
					.format(new Date()));
			int minute = Integer.parseInt(new SimpleDateFormat("mm")
					.format(new Date()));

			ScheduleInfo scheduleInfo = null;
			if (startSchedule_ == null || startSchedule_.size() == 0) {
				return;
			}
			for (int index = 0; index < startSchedule_.size(); index++) {
				scheduleInfo = startSchedule_.get(index);
				if (scheduleInfo.getHour() != hour
						|| scheduleInfo.getMinute() != minute) {
					continue;
				}
				// About sixty one-second ticks fall inside a matching minute; this guard lets only
				// the first of them run the update.
				if (dateTime == preRunDateTime) {
					continue;
				}
				preRunDateTime = dateTime;

				logger_.debug("*** TaskTransferSchedulerImpl.JobTimerTask#run"
						+ "[ hour:[" + hour + "],minute:[" + minute + "] ]");

				//メイン処理
				updateTaskClassification();
				// Stops after one match, so duplicate schedule entries for the same minute still
				// run the update only once.
				break;
			}
		}
	}

}
