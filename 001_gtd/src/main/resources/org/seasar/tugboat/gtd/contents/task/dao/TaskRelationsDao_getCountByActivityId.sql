-- The number of live tasks in an activity (an activity that has any is not removed).
SELECT COUNT(*) FROM task_relations r JOIN tasks t ON t.ID = r.TASK_ID
 WHERE r.ACTIVITY_ID = /*activityId*/1 AND r.DEL_FLAG = 0 AND COALESCE(t.DELETE_FLAG, '0') = '0'
