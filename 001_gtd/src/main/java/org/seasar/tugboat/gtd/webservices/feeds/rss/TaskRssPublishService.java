package org.seasar.tugboat.gtd.webservices.feeds.rss;

/**
 * Publishes tasks as an RSS feed.
 */
public interface TaskRssPublishService {

    /**
     * Feeds.
     * 
     * @param activityId
     * @param userId
     * @param limit
     * @return RSS (XML)
     */
    public String publish(long activityId, long userId, int limit);

    /**
     * Feeds.
     * 
     * @param userId
     * @param limit
     * @return RSS (XML)
     */
    public String publish(long userId, int limit);

}
