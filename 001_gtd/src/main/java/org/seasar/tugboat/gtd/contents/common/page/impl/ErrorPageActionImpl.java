/*
 * Copies the ERROR_MESSAGE attribute, when present, from the current HTTP request into
 * errorMessage_, which the getter exposes. The request is looked up as a component of the
 * singleton S2 container, and initialize returns null.
 */
package org.seasar.tugboat.gtd.contents.common.page.impl;

import javax.servlet.http.HttpServletRequest;

import org.seasar.framework.container.S2Container;
import org.seasar.framework.container.factory.SingletonS2ContainerFactory;
import org.seasar.tugboat.gtd.contents.common.page.ErrorPageAction;

public class ErrorPageActionImpl implements ErrorPageAction {

	String errorMessage_;

	public String getErrorMessage() {
		return errorMessage_;
	}

	public void setErrorMessage( String errorMessage ) {
		this.errorMessage_ = errorMessage;
	}

	public String initialize() {
		final S2Container container = SingletonS2ContainerFactory
				.getContainer();
		final HttpServletRequest request = (HttpServletRequest) container
				.getComponent( HttpServletRequest.class );
		final Object message = request.getAttribute( "ERROR_MESSAGE" );
		// When the attribute is absent, errorMessage_ keeps any value set earlier through
		// setErrorMessage; a non-String attribute fails the cast with ClassCastException.
		if ( message != null ) {
			errorMessage_ = (String) message;
		}
		return null;
	}
}
