-- The number of live tasks of an activity that the person is in charge of.
SELECT COUNT(*) FROM task_relations
 WHERE ACTIVITY_ID = /*activityId*/1 AND PERSON_ID = /*personId*/1 AND DEL_FLAG = 0
