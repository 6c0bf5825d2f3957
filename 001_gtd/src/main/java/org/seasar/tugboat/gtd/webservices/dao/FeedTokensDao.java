/*
 * Declares the S2Dao operations on the feed_tokens rows mapped by FeedToken. They insert a token
 * and set the delete flag for one activity/user pair or for a whole activity. They also look up a
 * single token by activity and user, by user, by activity and token, or by token alone.
 */
package org.seasar.tugboat.gtd.webservices.dao;

import org.seasar.dao.annotation.tiger.Arguments;
import org.seasar.dao.annotation.tiger.S2Dao;
import org.seasar.tugboat.gtd.webservices.entity.FeedToken;

@S2Dao(bean = FeedToken.class)
public interface FeedTokensDao {

    @Arguments("feedToken")
    public int insert(FeedToken feedToken);
    
    @Arguments("feedToken")
    public int updateDeleteFlagByActivityIdAndUserId(FeedToken feedToken);

    @Arguments("activityId")
    public int updateDeleteFlagByActivityId(long activityId);

    @Arguments({"activityId", "userId"})
    public FeedToken findByActivityAndUserId(long activityId, long userId);

    @Arguments("userId")
    public FeedToken findByUserId(long userId);

    @Arguments({"activityId","token"})
    public FeedToken findByActivityIdAndToken(long activityId, String token);
    
    @Arguments("token")
    public FeedToken findByToken(String token);
}
