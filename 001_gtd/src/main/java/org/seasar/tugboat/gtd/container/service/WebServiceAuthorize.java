/*
 * Declares issuing a client token and checking a WSSE credential string.
 */
package org.seasar.tugboat.gtd.container.service;

public interface WebServiceAuthorize {

	public String getSecureToken();

	public int authorize(String wsse);
}
