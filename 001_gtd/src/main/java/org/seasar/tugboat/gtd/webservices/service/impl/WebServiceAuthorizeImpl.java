/*
 * Issues one-time nonces to web service clients and checks UsernameToken-style credentials against
 * them. getSecureToken stores a random nonce with its creation time through the auth service and
 * returns both to the client. The client then calls authorize, passing either a whole header set
 * through setWsse or the four parts set separately, which getWsse assembles into one header.
 * authorize parses the values back out and rebuilds the password digest from the stored user
 * password. It accepts only when the nonce and time are still on record and the digest and login
 * id match, and then returns the user id.
 */
package org.seasar.tugboat.gtd.webservices.service.impl;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.lang.RandomStringUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.tugboat.gtd.container.annotation.RestMethod;
import org.seasar.tugboat.gtd.container.constant.HttpMethod;
import org.seasar.tugboat.gtd.container.entity.WebServiceSecurity;
import org.seasar.tugboat.gtd.container.exception.InvalidSecureTokenRuntimeException;
import org.seasar.tugboat.gtd.container.exception.UnauthorizedRuntimeException;
import org.seasar.tugboat.gtd.contents.login.service.LoginService;
import org.seasar.tugboat.gtd.contents.login.service.WebServiceAuthService;
import org.seasar.tugboat.gtd.contents.user.dto.UserDto;
import org.seasar.tugboat.gtd.webservices.helper.WebServiceHelper;
import org.seasar.tugboat.gtd.container.service.DefaultRESTfulWebService;
import org.seasar.tugboat.gtd.webservices.service.WebServiceAuthorize;

/**
 * WebService 認可用サービスの実装クラス。
 * 
 */
public class WebServiceAuthorizeImpl extends DefaultRESTfulWebService 
	implements WebServiceAuthorize
{

	/** A nonce expires this many milliseconds after getSecureToken gave it. */
	static final long NONCE_LIFETIME = 5 * 60 * 1000L;

	/** The form of a nonce's created time; older times sort first as text. */
	static final String CREATED_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'";

	private LoginService loginService_;
	private WebServiceAuthService webServiceAuthService_;
	private WebServiceHelper webserviceHelper_;
	
	/**
	 * Header that authorize reads. Once it is built or set, getWsse returns it unchanged, so later
	 * changes to the four parts below have no effect until it is set to null or empty again.
	 */
	private String wsse_;
	/**
	 * These four parts fill getWsse's template when no header was set. They match the POST
	 * parameters named on authorize.
	 */
	private String userName_;
	private String passwordDigest_;
	private String nonce_;
	private String created_;
	
	/**
	 * ログインサービスを設定します。
	 * 
	 * @param loginService ログインサービス
	 */
	public void setLoginService(LoginService loginService) {
		loginService_ = loginService;
	}

	/**
	 * WebService用認証サービスを設定します。
	 * 
	 * @param webServiceAuthService WebService用認証サービス
	 */
	public void setWebServiceAuthService(
			WebServiceAuthService webServiceAuthService) 
	{
		webServiceAuthService_ = webServiceAuthService;
	}

	/**
	 * WebServiceで使用するヘルパークラスを設定します。
	 * 
	 * @param webserviceHelper WebServiceヘルパークラス
	 */
	public void setWebServiceHelper(WebServiceHelper webserviceHelper) {
		webserviceHelper_ = webserviceHelper;
	}

	/**
	 * @return wsse
	 */
	public String getWsse() {
		if (wsse_ != null && ! "".equals(wsse_)) {
			return wsse_;
		}
		
		// Each placeholder is replaced by its part, so userName u1 gives UsernameToken
		// Username="u1",PasswordDigest=..., with the parts joined by a comma and no space.
		StringBuilder buf = new StringBuilder();
		buf.append("UsernameToken Username=\"#{userName}\",");
		buf.append("PasswordDigest=\"#{passwordDigest}\",");
		buf.append("Nonce=\"#{nonce}\",");
		buf.append("Created=\"#{created}\"");
		wsse_ = buf.toString();
		wsse_ = StringUtils.replace(wsse_, "#{userName}", userName_);
		wsse_ = StringUtils.replace(wsse_, "#{passwordDigest}", passwordDigest_);
		wsse_ = StringUtils.replace(wsse_, "#{nonce}", nonce_);
		wsse_ = StringUtils.replace(wsse_, "#{created}", created_);
		return wsse_;
	}

	/**
	 * @param wsse セットする wsse
	 */
	public void setWsse(String wsse) {
		wsse_ = wsse;
	}

	/**
	 * @param userName セットする userName
	 */
	public void setUserName(String userName) {
		userName_ = userName;
	}

	/**
	 * @param passwordDigest セットする passwordDigest
	 */
	public void setPasswordDigest(String passwordDigest) {
		passwordDigest_ = passwordDigest;
	}

	/**
	 * @param nonce セットする nonce
	 */
	public void setNonce(String nonce) {
		nonce_ = nonce;
	}

	/**
	 * @param created セットする created
	 */
	public void setCreated(String created) {
		created_ = created;
	}

	/**
	 * {@inheritDoc}
	 */
	@RestMethod(methods = HttpMethod.GET)
	public String getSecureToken() {
		DateFormat formatter = new SimpleDateFormat(CREATED_FORMAT);
		WebServiceSecurity entity = new WebServiceSecurity();
		entity.setClientAddress("http://");
		// Twenty random letters and digits. The nonce is stored together with its formatted
		// creation time because authorize looks the pair up by both values.
		entity.setNonce(RandomStringUtils.randomAlphanumeric(20));
		entity.setCreatedAt(formatter.format(new Date()));
		webServiceAuthService_.add(entity);
		
		// acceptType_ comes from the inherited service and is passed on so the helper can render
		// the nonce and time in the requested form.
		return webserviceHelper_.createSecureInfo(acceptType_, 
				entity.getNonce(), entity.getCreatedAt());
	}

	@RestMethod(methods = HttpMethod.POST, 
			parameters = {"userName", "passwordDigest", "nonce", "created"})
	public long authorize() 
		throws UnauthorizedRuntimeException, InvalidSecureTokenRuntimeException
	{
		// Calling getWsse here also assembles wsse_ from the parts when no header was set, and the
		// parsing below reads that field directly.
		if (getWsse() == null || "".equals(getWsse().trim())) {
			throw new InvalidSecureTokenRuntimeException();
		}
		final String TOKEN_USER_NAME = "Username=\"";
		final String TOKEN_PASSWORD_DIGEST = "PasswordDigest=\"";
		final String TOKEN_NONCE = "Nonce=\"";
		final String TOKEN_CREATED = "Created=\"";
		
		// 以下の処理は、UsernameTokenを利用していることを前提としている。
		String loginId = 
			StringUtils.substringBetween(wsse_, TOKEN_USER_NAME, "\",");
		// Each value is the text between its key and the next quote-comma. Created comes last in
		// the header, so it ends at a bare quote instead.
		String passwordDigest = 
			StringUtils.substringBetween(wsse_, TOKEN_PASSWORD_DIGEST, "\",");
		String nonce = 
			StringUtils.substringBetween(wsse_, TOKEN_NONCE, "\",");
		String created = 
			StringUtils.substringBetween(wsse_, TOKEN_CREATED, "\"");
		
		UserDto user = loginService_.findByLoginId(loginId);
		if (user == null) {
			throw new UnauthorizedRuntimeException();
		}
		// The expected digest is Base64 of the SHA-1 of nonce, created and stored password joined
		// in that order. SHA-1 gives 20 bytes, which is 28 Base64 characters, and this is compared
		// exactly with the client's value.
		String compPasswordDigest = new String(new Base64().encode(
				DigestUtils.sha(nonce + created + user.getPassword()))).trim();

		// Find result among the nonces that have not expired.
		webServiceAuthService_.delete(new SimpleDateFormat(CREATED_FORMAT)
				.format(new Date(System.currentTimeMillis() - NONCE_LIFETIME)));
		// The pruning cutoff is the current time minus NONCE_LIFETIME in CREATED_FORMAT, so at
		// 12:10:00 it is 12:05:00. A pair not found after that step is reported as an invalid
		// token rather than as unauthorized.
		WebServiceSecurity security = 
			webServiceAuthService_.findByNonceAndCreated(nonce, created);
		if (security == null) {
			throw new InvalidSecureTokenRuntimeException();
		}
		// The user id is returned on success. -1 marks failure and becomes
		// UnauthorizedRuntimeException, so callers never receive it.
		long result = (loginId.equals(user.getLoginId()) 
				&& compPasswordDigest.equals(passwordDigest)
				&& security != null) ? user.getUserId() : -1;
		if (result == -1) {
			throw new UnauthorizedRuntimeException();
		}
		return result;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {	
		// Lists every field, including the injected services, one per line.
		return ReflectionToStringBuilder.toString(this, 
				ToStringStyle.MULTI_LINE_STYLE);
	}
}
