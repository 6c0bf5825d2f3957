package org.seasar.tugboat.gtd.webservices.feeds.ical;

/**
 * Publishes tasks as an iCalendar feed.
 */
public interface TaskICalPublishService {

    /**
     * Feeds.
     * 
     * @param activityId
     * @param userId
     * @param limit
     * @return iCalendar text
     */
    public String publish(long activityId, long userId, int limit);

}
