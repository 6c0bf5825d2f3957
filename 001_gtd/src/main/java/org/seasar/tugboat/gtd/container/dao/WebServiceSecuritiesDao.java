/*
 * Declares S2Dao access to WebServiceSecurity records: insert one, delete by a creation-time
 * string, and find one by its nonce plus created value, with @Arguments naming each query
 * parameter.
 */
package org.seasar.tugboat.gtd.container.dao;

import org.seasar.dao.annotation.tiger.Arguments;
import org.seasar.dao.annotation.tiger.S2Dao;
import org.seasar.tugboat.gtd.container.entity.WebServiceSecurity;

@S2Dao(bean = WebServiceSecurity.class)
public interface WebServiceSecuritiesDao {

    @Arguments("entity")
    int insert(WebServiceSecurity entity);

    @Arguments("createdAt")
    int delete(String createdAt);

    @Arguments( { "nonce", "created" })
    WebServiceSecurity findByNonceAndCreated(String nonce, String created);

}
