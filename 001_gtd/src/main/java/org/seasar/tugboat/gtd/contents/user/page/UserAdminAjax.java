/*
 * Declares user add, list, delete, update and count operations; each takes no arguments and
 * returns a String.
 */
package org.seasar.tugboat.gtd.contents.user.page;

public interface UserAdminAjax{
	/** ユーザ追加 */
	public String add();
	
	/** ユーザ一覧取得 */
	public String list();
	
	/** ユーザ削除 */
	public String delete();
	
	/** ユーザ情報更新 */
	public String update();
	
	/** 全ユーザ数取得 */
	public String getCount();
}
