-- The number of live meetings in an activity (an activity that has any is not removed).
SELECT COUNT(*) FROM meeting_basics WHERE ACTIVITY_ID = /*activityId*/1 AND COALESCE(DEL_FLAG, '0') = '0'
