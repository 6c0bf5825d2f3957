-- One page (the condition's offset and limit) of the ids of the live tasks in the user's
-- activities that match the filters; a null filter matches all.
SELECT r.TASK_ID
  FROM task_relations r
  JOIN tasks t ON t.ID = r.TASK_ID
  JOIN activity_members m ON m.ACTIVITY_ID = r.ACTIVITY_ID AND m.USER_ID = /*condition.userId*/1
       AND COALESCE(m.DEL_FALG, '0') = '0'
 WHERE COALESCE(t.DELETE_FLAG, '0') = '0'
/*IF condition.queryStatusIds != null*/
   AND r.STATUS_ID IN /*condition.queryStatusIds*/(1)
/*END*/
/*IF condition.queryClassificationIds != null*/
   AND r.CLASSIFICATION_ID IN /*condition.queryClassificationIds*/(1)
/*END*/
/*IF condition.queryActivityIds != null*/
   AND r.ACTIVITY_ID IN /*condition.queryActivityIds*/(1)
/*END*/
/*IF condition.queryPersonIds != null*/
   AND r.PERSON_ID IN /*condition.queryPersonIds*/(1)
/*END*/
/*IF condition.queryPersonIsNull*/
   AND r.PERSON_ID = 0
/*END*/
 ORDER BY r.TASK_ID DESC
