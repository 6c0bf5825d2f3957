/*
 * Declares issuing, resetting, deleting and looking up feed tokens, keyed by activity and user ids
 * or by the token string; creation and reset return the token.
 */
package org.seasar.tugboat.gtd.webservices.service;

import org.seasar.tugboat.gtd.webservices.entity.FeedToken;

public interface FeedTokenService {
	public String create(long activityId, long userId);
	public String create(long userId);
	public String reset(long activityId, long userId);
	public void deleteByActivityIdAndUserId(long activityId, long userId);
	public void deleteByActivityId(long activityId);
	public FeedToken findByActivityIdAndToken(long activityId, String token);
	public FeedToken findByToken(String token);
}
