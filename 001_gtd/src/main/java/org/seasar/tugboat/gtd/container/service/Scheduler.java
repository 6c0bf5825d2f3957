package org.seasar.tugboat.gtd.container.service;

import java.util.Date;

public interface Scheduler {
	/**
	 * スケジューラーを初期化します。
	 * 初期化時に、スケジュール設定がある場合は、スケジューリングを開始します。
	 *
	 */
	public void init();
	/**
	 * スケジューラーを開始します。
	 * すでに開始している場合は何も行いません。
	 *
	 */
	public void start();
	/**
	 * スケジューラーを停止します。
	 * すでに停止している場合は何も行いません。
	 *
	 */
	public void stop();

	/**
	 * スケジュール実行インターバルを設定します。
	 * 前のスケジュールが終了してから、次のスケジュールが起動するまでの間隔を指定します。
	 * 単位はミリ秒です。
	 *
	 */
	public void setInterval(long interval);
	/**
	 * スケジューラが開始された日時を取得します。
	 * 初期化されていない場合は、nullを返します。
	 */
	public String getStartDateTime();
	/**
	 * スケジューラが停止された日時を取得します。
	 * 未停止の場合は、nullを返します。
	 */
	public String getStopDateTime();

	/**
	 * 開始スケジュールを追加します。
	 * 指定された時・分をスケジュールとして登録します。
	 * 一度登録したら、ランタイムの間は登録しつづけます。
	 *
	 */
	public void addStartSchedule(int hour, int minute);
	/**
	 * 停止スケジュールを追加します。
	 * 指定された時・分をスケジュールとして登録します。
	 * 一度登録したら、ランタイムの間は登録しつづけます。
	 *
	 */
	public void addStopSchedule(int hour, int minute);
	/**
	 * 開始スケジュールを取得します。
	 *
	 */
	public Date[] getStartSchedule();
	/**
	 * 停止スケジュールを取得します。
	 *
	 */
	public Date[] getStopSchedule();

	/**
	 * スケジューラの実行状態を返します。
	 */
	public boolean isStarted();
}
