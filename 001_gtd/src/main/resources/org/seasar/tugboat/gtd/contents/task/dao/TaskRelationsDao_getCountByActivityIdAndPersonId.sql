-- The number of live tasks of an activity that the person is in charge of.
SELECT COUNT(*) FROM task_relations r JOIN tasks t ON t.ID = r.TASK_ID
 WHERE r.ACTIVITY_ID = /*activityId*/1 AND r.PERSON_ID = /*personId*/1 AND r.DEL_FLAG = 0
   AND COALESCE(t.DELETE_FLAG, '0') = '0'
