/*
 * Declares the S2Dao data access interface for WebServiceSecurity records: inserting one, deleting
 * by a createdAt string, and finding one by its nonce and created values.
 */
package org.seasar.tugboat.gtd.contents.login.dao;

import org.seasar.dao.annotation.tiger.Arguments;
import org.seasar.dao.annotation.tiger.S2Dao;
import org.seasar.tugboat.gtd.container.entity.WebServiceSecurity;

@S2Dao(bean = WebServiceSecurity.class)
public interface WebServiceSecuritiesDao {

	@Arguments("entity")
	public int insert(WebServiceSecurity webServiceSecurity);

	@Arguments("createdAt")
	public int delete(String createdAt);

	@Arguments({ "nonce", "created" })
	public WebServiceSecurity findByNonceAndCreated(String nonce, String created);

}
