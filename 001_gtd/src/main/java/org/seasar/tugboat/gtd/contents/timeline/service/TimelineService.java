/*
 * Contract for building a user's timeline Data; the FUNC_ constants are the codes passed in
 * selectFunctions to choose which entry kinds are included.
 */
package org.seasar.tugboat.gtd.contents.timeline.service;

import org.seasar.tugboat.gtd.contents.timeline.entity.xml.Data;

public interface TimelineService {

    public static final int FUNC_TASK = 1;

    public static final int FUNC_TASK_COMMENT = 2;

    public static final int FUNC_MEETING = 11;

    public static final int FUNC_MEETING_AGENDA = 12;

    public static final int FUNC_MEETING_COMMENT = 13;

    public Data getTimelineDataByUserId(long userId);

	public Data getTimelineDataByUserId(long userId, Integer[] selectFunctions);

}
