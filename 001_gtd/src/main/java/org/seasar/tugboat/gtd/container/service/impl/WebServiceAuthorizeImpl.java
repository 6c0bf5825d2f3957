/*
 * Issues and checks WSSE credentials. getSecureToken stores a random nonce with its creation time
 * through the DAO and returns both as a small XML fragment. authorize reads Username,
 * PasswordDigest, Nonce and Created from the header and recomputes the digest as Base64 of SHA-1
 * over the nonce, the created time and the stored password. It then removes stale nonces and
 * returns the user's ID only if the login, the digest and a stored nonce with that created time
 * all match; otherwise it returns -1.
 */
package org.seasar.tugboat.gtd.container.service.impl;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.lang.RandomStringUtils;
import org.apache.commons.lang.StringUtils;
import org.seasar.framework.log.Logger;
import org.seasar.tugboat.gtd.container.annotation.RestMethod;
import org.seasar.tugboat.gtd.container.constant.HttpMethod;
import org.seasar.tugboat.gtd.container.dao.WebServiceSecuritiesDao;
import org.seasar.tugboat.gtd.container.entity.WebServiceSecurity;
import org.seasar.tugboat.gtd.container.service.DefaultRESTfulWebService;
import org.seasar.tugboat.gtd.container.service.WebServiceAuthorize;
import org.seasar.tugboat.gtd.contents.user.dao.UsersDao;
import org.seasar.tugboat.gtd.contents.user.entity.User;

public class WebServiceAuthorizeImpl extends DefaultRESTfulWebService
		implements WebServiceAuthorize {

	/** A nonce expires this many milliseconds after getSecureToken gave it. */
	static final long NONCE_LIFETIME = 5 * 60 * 1000L;

	/** The form of a nonce's created time; older times sort first as text. */
	static final String CREATED_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'";

	Logger logger_ = Logger.getLogger(WebServiceAuthorizeImpl.class);

	WebServiceSecuritiesDao webServiceSecuritiesDao_;

	UsersDao usersDao_;

	public void setWebServiceSecuritiesDao(
			WebServiceSecuritiesDao webServiceSecuritiesDao) {
		this.webServiceSecuritiesDao_ = webServiceSecuritiesDao;
	}
	

	/**
	 * Sets the usersDao.
	 * @param usersDao usersDao
	 */
	public void setUsersDao(UsersDao usersDao) {
		this.usersDao_ = usersDao;
	}




	@RestMethod(methods = {HttpMethod.GET})
	public String getSecureToken() {
		// The 'Z' is a literal, so times are written in the JVM's default zone; authorize formats
		// its cutoff the same way.
		DateFormat formatter = new SimpleDateFormat(CREATED_FORMAT);

		WebServiceSecurity entity = new WebServiceSecurity();
		entity.setClientAddress("http://");
		entity.setNonce(RandomStringUtils.randomAlphanumeric(20));
		entity.setCreatedAt(formatter.format(new Date()));

		// The entry is stored before returning so authorize can find this nonce and created pair.
		this.webServiceSecuritiesDao_.insert(entity);

		StringBuilder buf = new StringBuilder();
		buf.append("<auth_info>");
		buf.append("<nonce>").append(entity.getNonce()).append("</nonce>");
		buf.append("<created>").append(entity.getCreatedAt()).append("</created>");
		buf.append("</auth_info>");

		return buf.toString();
	}


	public int authorize(String wsse) {

		if(wsse == null || "".equalsIgnoreCase(wsse.trim())) {
			return -1;
		}

		final String TOKEN_USER_NAME = "Username=\"";
		final String TOKEN_PASSWORD_DIGEST = "PasswordDigest=\"";
		final String TOKEN_NONCE = "Nonce=\"";
		final String TOKEN_CREATED = "Created=\"";

		// Every value except Created must be followed by a quote and a comma, while Created ends
		// at its next quote. A missing marker gives null.
		String loginId = StringUtils.substringBetween(wsse,TOKEN_USER_NAME,"\",");
		String passwordDigest = StringUtils.substringBetween(wsse, TOKEN_PASSWORD_DIGEST, "\",");
		String nonce = StringUtils.substringBetween(wsse, TOKEN_NONCE, "\",");
		String created = StringUtils.substringBetween(wsse, TOKEN_CREATED, "\"");

		User user = usersDao_.findByLoginId(loginId);
		if (user == null) {
			return -1;
		}

		String compPasswordDigest = new String(new Base64().encode(DigestUtils.sha(nonce+created+user.getPassword()))).trim();

		// The cutoff, five minutes before now in the stored format, goes to delete before the
		// lookup, so an older nonce no longer matches.
		this.webServiceSecuritiesDao_.delete(new SimpleDateFormat(CREATED_FORMAT)
				.format(new Date(System.currentTimeMillis() - NONCE_LIFETIME)));
		WebServiceSecurity security = this.webServiceSecuritiesDao_
								.findByNonceAndCreated(nonce, created);

		// Login and digest are compared ignoring case, and a missing nonce record on its own also
		// yields -1.
		return (loginId.equalsIgnoreCase(user.getLoginId())  &&
				compPasswordDigest.equalsIgnoreCase(passwordDigest) && security != null)
				? user.getUserId() : -1;
	}

}
