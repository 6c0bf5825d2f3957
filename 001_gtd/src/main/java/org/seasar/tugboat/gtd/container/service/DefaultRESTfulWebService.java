/*
 * Base bean for REST services that holds the caller's user ID and the requested accept type, plus
 * string constants naming the accept types and the two setters.
 */
package org.seasar.tugboat.gtd.container.service;

public class DefaultRESTfulWebService {

	public static final String ACCEPT_ATOM = "xml/atom";
	public static final String ACCEPT_RSS = "xml/rss";
	public static final String ACCEPT_JSON = "text/json";

	/**
	 * These strings equal the names of the two setters below, so they must be kept in step if
	 * either setter is renamed.
	 */
	public static final String SETTER_USER_ID = "setUserId";
	public static final String SETTER_ACCEPT_TYPE = "setAcceptType";

	/**
	 * ユーザID（間接参照ID）
	 */
	protected long userId_;

	/**
	 * ユーザID（間接参照ID）を取得します。
	 * @return userId_
	 */
	public long getUserId() {
		return userId_;
	}

	/**
	 * ユーザID（間接参照ID）を設定します。
	 * @param userId ユーザID（間接参照ID）
	 */
	public void setUserId(long userId) {
		this.userId_ = userId;
	}

	protected String acceptType_;

	/**
	 * @return acceptType_
	 */
	public String getAcceptType() {
		return acceptType_;
	}
	/**
	 * @param acceptType acceptType_.
	 */
	public void setAcceptType(String acceptType) {
		this.acceptType_ = acceptType;
	}
}
