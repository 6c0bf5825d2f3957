/*
 * Issues and manages random feed tokens stored through FeedTokensDao. createToken builds each
 * token from SecureRandom letters and digits; the create methods store a new token with the user,
 * in one case the activity, and a timestamp, while reset and the delete methods set delete flags
 * through the DAO. The finders pass straight through to the DAO.
 */
package org.seasar.tugboat.gtd.webservices.service.impl;

import java.security.SecureRandom;
import java.util.Date;

import org.apache.commons.lang.RandomStringUtils;
import org.apache.commons.lang.time.DateFormatUtils;
import org.seasar.tugboat.gtd.webservices.dao.FeedTokensDao;
import org.seasar.tugboat.gtd.webservices.entity.FeedToken;
import org.seasar.tugboat.gtd.webservices.service.FeedTokenService;

public class FeedTokenServiceImpl implements FeedTokenService {
	
	/**
	 * 32 random characters plus 4 hyphens in the 8-4-4-4-12 layout give 36; create(long) also uses
	 * this length to accept an already stored token.
	 */
	public static final int TOKEN_LENGTH = 36;
	private static final SecureRandom RANDOM = new SecureRandom();
	private FeedTokensDao feedTokensDao_;
	public void setFeedTokensDao(FeedTokensDao feedTokensDao) {
		this.feedTokensDao_ = feedTokensDao;
	}
	
	public String create(long activityId, long userId) {
		String token = createToken();
		FeedToken result = feedTokensDao_.findByActivityIdAndToken(activityId, token);
		// When a stored row for this activity already holds the same non-empty token, the method
		// calls itself to draw a fresh one, so it returns only once a draw matches nothing.
		if (result != null && !"".equals(result.getToken())) {
			//かぶっちゃったときはもう一回発行する
			return create(activityId, userId);
		}
		
		FeedToken feedToken = new FeedToken();
		feedToken.setUserId(userId);
		feedToken.setActivityId(activityId);
		feedToken.setToken(token);
		// Timestamp as a 14-character local-time string in yyyyMMddHHmmss order.
		feedToken.setCreatedAt(DateFormatUtils.format(new Date(), "yyyyMMddHHmmss"));
		feedTokensDao_.insert(feedToken);

		return token;
 	}

	public String create(long userId) {
		FeedToken result = feedTokensDao_.findByUserId(userId);
		// Returns the user's stored token when it exists and is exactly 36 characters; otherwise a
		// new row is inserted without setting an activity id.
		if (result != null && result.getToken() != null && result.getToken().length() == TOKEN_LENGTH) return result.getToken();
		String token = createToken();
		FeedToken feedToken = new FeedToken();
		feedToken.setUserId(userId);
		feedToken.setToken(token);
		feedToken.setCreatedAt(DateFormatUtils.format(new Date(), "yyyyMMddHHmmss"));
		feedTokensDao_.insert(feedToken);
		return token;
	}
	
	private String createToken() {
		//8-4-4-4-12 形式の36文字
		StringBuilder token = new StringBuilder(TOKEN_LENGTH);

		token.append(randomAlphanumeric(8).toUpperCase())
			 .append("-")
			 .append(randomAlphanumeric(4).toUpperCase())
			 .append("-")
			 .append(randomAlphanumeric(4).toUpperCase())
			 .append("-")
			 .append(randomAlphanumeric(4).toUpperCase())
			 .append("-")
			 .append(randomAlphanumeric(12).toUpperCase());

		return token.toString();
	}

	private String randomAlphanumeric(int count) {
		// Start and end of 0 let the library use its default range, limited to letters and digits
		// and drawn from the shared SecureRandom.
		return RandomStringUtils.random(count, 0, 0, true, true, null, RANDOM);
	}

	public String reset(long activityId, long userId) {
		FeedToken feedToken = new FeedToken();
		feedToken.setUserId(userId);
		feedToken.setActivityId(activityId);
		
		// Flags the pair's existing tokens before create issues the replacement.
		feedTokensDao_.updateDeleteFlagByActivityIdAndUserId(feedToken);
		return create(activityId, userId);
	}

	public void deleteByActivityIdAndUserId(long activityId, long userId) {
		FeedToken feedToken = new FeedToken();
		feedToken.setActivityId(activityId);
		feedToken.setUserId(userId);
		feedTokensDao_.updateDeleteFlagByActivityIdAndUserId(feedToken);
	}

	public void deleteByActivityId(long activityId) {
		feedTokensDao_.updateDeleteFlagByActivityId(activityId);
	}

	public FeedToken findByActivityIdAndToken(long activityId, String token) {
		return feedTokensDao_.findByActivityIdAndToken(activityId, token);
	}

	public FeedToken findByToken(String token) {
		return feedTokensDao_.findByToken(token);
	}

}
