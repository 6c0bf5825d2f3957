-- The number of live meetings of an activity that the user posted.
SELECT COUNT(*) FROM meeting_basics
 WHERE ACTIVITY_ID = /*activityId*/1 AND POSTED_USER_ID = /*postedUserId*/1 AND COALESCE(DEL_FLAG, '0') = '0'
