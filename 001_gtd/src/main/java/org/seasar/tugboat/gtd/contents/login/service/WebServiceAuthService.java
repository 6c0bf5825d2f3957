/*
 * Service contract for storing WebServiceSecurity records, finding one by nonce and created
 * values, and deleting by createdAt.
 */
package org.seasar.tugboat.gtd.contents.login.service;

import org.seasar.tugboat.gtd.container.entity.WebServiceSecurity;

public interface WebServiceAuthService {

	public void add(WebServiceSecurity webServiceSecurity);

	public WebServiceSecurity findByNonceAndCreated(String nonce, String created);

	public void delete(String createdAt);

}
