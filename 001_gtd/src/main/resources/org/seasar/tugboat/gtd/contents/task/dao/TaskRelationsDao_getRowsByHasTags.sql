-- How many of the given tagged tasks (the condition's taskIds; none when null) are live tasks of
-- the user's activities.
SELECT COUNT(*)
  FROM task_relations r
  JOIN tasks t ON t.ID = r.TASK_ID
 WHERE r.DEL_FLAG = 0 AND COALESCE(t.DELETE_FLAG, '0') = '0'
   AND r.ACTIVITY_ID IN (SELECT m.ACTIVITY_ID FROM activity_members m
                          WHERE m.USER_ID = /*condition.userId*/1 AND COALESCE(m.DEL_FALG, '0') = '0')
/*IF condition.taskIds != null*/   AND r.TASK_ID IN /*condition.taskIds*/(1)
-- ELSE
   AND 1 = 0
/*END*/
