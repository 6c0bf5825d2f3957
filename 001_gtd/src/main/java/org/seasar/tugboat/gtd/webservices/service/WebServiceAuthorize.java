/*
 * Declares getting a secure token and an authorize call returning long.
 */
package org.seasar.tugboat.gtd.webservices.service;

public interface WebServiceAuthorize {
	
	/**
	 * セキュアトークンを取得します.
	 * @return
	 */
	String getSecureToken();
	
	
	/**
	 * ログイン処理を行います.
	 * @return
	 */
	long authorize();

}
