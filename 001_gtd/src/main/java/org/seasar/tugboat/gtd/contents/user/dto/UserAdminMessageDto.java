/*
 * Error record for a failed admin user import from an xls file, holding a line number, an error
 * code (FORMAT or EXIST) and the input that failed. toString turns it into an English message.
 * equals and hashCode compare all three fields, so two records with the same line, code and input
 * count as equal in sets and maps.
 */
package org.seasar.tugboat.gtd.contents.user.dto;

import java.io.Serializable;

/**
 * 管理者ユーザインポート用xlsファイルの読み込み結果エラーメッセージ。
 * <p>
 * 読み込みが失敗した場合には本データが作成される。
 * エラーメッセージは行数、エラーの種類に加え、問題が発生した際の入力値が設定されている。
 * </p>
 */
public class UserAdminMessageDto implements Serializable {

	/** シリアライズキー. */
	private static final long serialVersionUID = 4448605295773848086L;

	/**
	 * フォーマットが異なる場合のエラー番号
	 */
	public static final int FORMAT = 1;

	/**
	 * ログインIDが既に存在する場合のエラー番号
	 */
	public static final int EXIST = 2;

	/** エラーが発生した行数. この値が-1の場合は、行数に関わる内容ではない */
	private int line_ = -1;

	/** エラー種別 */
	private int code_;

	/** エラーが発生した入力値 */
	private String user_;

	/**
	 * エラーが発生した行数を取得する
	 *
	 * @return 行数
	 */
	public int getLine() {
		return line_;
	}

	/**
	 * エラーが発生した行数を設定する
	 * @param line エラーが発生した行数
	 */
	public void setLine(int line) {
		this.line_ = line;
	}

	/**
	 * エラー種別を取得する
	 * @return エラー種別
	 */
	public int getCode() {
		return code_;
	}

	/**
	 * エラー種別を設定する
	 * @param code エラー種別
	 */
	public void setCode(int code) {
		this.code_ = code;
	}

	/**
	 * エラーが発生した入力値を取得する
	 *
	 * @return エラーが発生した入力値
	 */
	public String getUser() {
		return user_;
	}

	/**
	 * エラーが発生した入力値を設定する
	 * @param user エラーが発生した入力値
	 */
	public void setUser(String user) {
		this.user_ = user;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		String message;
		// Any code other than FORMAT or EXIST, including the default 0, gives "Unknow Error"; only
		// EXIST uses user_, which prints as "null" if it was never set.
		switch (code_) {
		case FORMAT:
			message = "xls file's format is wrong.";
			break;
		case EXIST:
			message = "User id: " + user_ + " is already exist.";
			break;
		default:
			message = "Unknow Error";
			break;
		}

		if (line_ != -1) {
			message += " [line=" + line_ + "]";
		}
		return message;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Uses the same fields as equals, folded with the usual 31 multiplier, so equal records
		// hash alike.
		result = prime * result + code_;
		result = prime * result + line_;
		result = prime * result + ((user_ == null) ? 0 : user_.hashCode());
		return result;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (obj == null) return false;
		if (getClass() != obj.getClass()) return false;
		UserAdminMessageDto other = (UserAdminMessageDto) obj;
		if (code_ != other.code_) return false;
		if (line_ != other.line_) return false;
		if (user_ == null) {
			if (other.user_ != null) return false;
		} else if (!user_.equals(other.user_)) return false;
		return true;
	}

}
