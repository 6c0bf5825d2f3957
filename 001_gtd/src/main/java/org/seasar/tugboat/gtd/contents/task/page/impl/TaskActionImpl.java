/*
 * Prepares the task list page. initialize looks up the logged-in user in the singleton S2
 * container under "loginUser" and asks TaskService for that user's week start and end dates, which
 * the page then reads through the getters. forwardTasksView only returns the view name, and
 * toString dumps the fields by reflection.
 */
package org.seasar.tugboat.gtd.contents.task.page.impl;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.framework.container.S2Container;
import org.seasar.framework.container.factory.SingletonS2ContainerFactory;
import org.seasar.framework.log.Logger;
import org.seasar.tugboat.gtd.container.annotation.FormAnnotation;
import org.seasar.tugboat.gtd.contents.task.page.TaskAction;
import org.seasar.tugboat.gtd.contents.task.service.TaskService;
import org.seasar.tugboat.gtd.contents.user.dto.UserDto;

/**
 * タスクのアクションクラスの実装です
 *
 */
@FormAnnotation(
	formId="taskAction",
	description="taskAction",
	isAuthorizationCheck=true,
	isDirectAccessCheck=true,
	isAdminTool=false,
	errorPage="error"
)
public class TaskActionImpl implements TaskAction {
		
	/**
	 * An instance field, so toString lists it along with the data fields.
	 */
	Logger logger_ = Logger.getLogger(TaskActionImpl.class);
	
	// サービス
	TaskService taskService_;
	
	// 開始日
	String weekStartDate_;
	
	// 終了日
	String weekEndDate_;
	
	// HTML
	String forwardHtml_;

	// サービスのセッター
	public void setTaskService(TaskService taskService) {
		taskService_ = taskService;
	}

	// 開始日のゲッター
	public String getWeekStartDate() {
		return weekStartDate_;
	}

	// 開始日のセッター
	public void setWeekStartDate(String weekStartDate) {
		weekStartDate_ = weekStartDate;
	}

	// 終了日のゲッター
	public String getWeekEndDate() {
		return weekEndDate_;
	}

	// 終了日のセッター
	public void setWeekEndDate(String weekEndDate) {
		weekEndDate_ = weekEndDate;
	}

	// HTMLのゲッター
	public String getForwardHtml() {
		return forwardHtml_;
	}

	// HTMLのセッター
	public void setForwardHtml(String forwardHtml) {
		forwardHtml_ = forwardHtml;
	}
	
	/**
	 * 初期化処理です
	 *
	 * @return 処理の正否
	 */
	public String initialize() {
		// コンテナを取得
        S2Container container = SingletonS2ContainerFactory.getContainer();
		// 情報取得
		UserDto sessionLoginUser = (UserDto)container.getComponent("loginUser");
		// サービス処理
		String[] weekStartDateAndEndDate = taskService_.getWeekStartDateAndWeekEndDate(sessionLoginUser.getUserId());
		// 期間が取得できれば
	    if (weekStartDateAndEndDate != null && weekStartDateAndEndDate.length == 2) {
			// 日付を設定
	        weekStartDate_ = weekStartDateAndEndDate[0];
	        // The dates are kept only when the service returns exactly two values, start first and
	        // end second; a null or differently sized array leaves both fields as they were, which
	        // is null on a fresh instance.
	        weekEndDate_   = weekStartDateAndEndDate[1];
		}
		// Returns null whether or not dates were found, so a caller cannot tell the two cases
		// apart from the result.
		return null;
	}
	
	/**
     * タスクの一覧画面を表示します
     *
     * @return 遷移先
     */
	public String forwardTasksView() {
		// A fixed view name; no field is read or changed, so it does not depend on initialize
		// having run.
		return "gtd_tasks";
	}
	
	/**
	 * toStringを行います
	 * 
	 * @return 結果
	 */
	public String toString() {
		// Reflection walks every non-static field, including the service reference, and prints
		// each on its own line.
		return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
	}
}
