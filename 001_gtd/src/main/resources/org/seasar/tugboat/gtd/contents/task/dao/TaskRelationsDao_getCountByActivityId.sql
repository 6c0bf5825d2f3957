-- The number of live tasks in an activity (an activity that has any is not removed).
SELECT COUNT(*) FROM task_relations WHERE ACTIVITY_ID = /*activityId*/1 AND DEL_FLAG = 0
