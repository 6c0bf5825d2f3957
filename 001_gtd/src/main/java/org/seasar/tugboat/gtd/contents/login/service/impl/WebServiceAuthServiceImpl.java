/*
 * Implements the service by passing each call straight to the injected S2Dao interface, so the DAO
 * must be set before any method is used.
 */
package org.seasar.tugboat.gtd.contents.login.service.impl;

import org.seasar.tugboat.gtd.container.entity.WebServiceSecurity;
import org.seasar.tugboat.gtd.contents.login.dao.WebServiceSecuritiesDao;
import org.seasar.tugboat.gtd.contents.login.service.WebServiceAuthService;

public class WebServiceAuthServiceImpl implements WebServiceAuthService {

	// ウェブサービスセキュリティDAO
	WebServiceSecuritiesDao webServiceSecuritiesDao_;

	// for S2Container
	public void setWebServiceSecuritiesDao(WebServiceSecuritiesDao webServiceSecuritiesDao) {
		// S2Container calls this setter to inject the DAO; while the field is unset, every method
		// below throws NullPointerException.
		webServiceSecuritiesDao_ = webServiceSecuritiesDao;
	}

	public void add(WebServiceSecurity webServiceSecurity) {
		// The row count that insert returns is discarded.
		webServiceSecuritiesDao_.insert(webServiceSecurity);
	}

	public WebServiceSecurity findByNonceAndCreated(String nonce, String created) {
		return webServiceSecuritiesDao_.findByNonceAndCreated(nonce, created);
	}

	public void delete(String createdAt) {
		webServiceSecuritiesDao_.delete(createdAt);
	}

}
