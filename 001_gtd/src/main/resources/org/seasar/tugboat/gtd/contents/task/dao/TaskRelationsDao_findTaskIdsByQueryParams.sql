-- One page (the condition's offset and limit) of the live tasks of the user's activities that
-- pass the filters, newest first. A filter left null is not applied; queryPersonIsNull adds the
-- tasks nobody is in charge of (PERSON_ID 0).
SELECT r.TASK_ID
  FROM task_relations r
  JOIN tasks t ON t.ID = r.TASK_ID
 WHERE r.DEL_FLAG = 0 AND COALESCE(t.DELETE_FLAG, '0') = '0'
   AND r.ACTIVITY_ID IN (SELECT m.ACTIVITY_ID FROM activity_members m
                          WHERE m.USER_ID = /*condition.userId*/1 AND COALESCE(m.DEL_FALG, '0') = '0')
/*IF condition.queryStatusIds != null*/   AND r.STATUS_ID IN /*condition.queryStatusIds*/(1)/*END*/
/*IF condition.queryClassificationIds != null*/   AND r.CLASSIFICATION_ID IN /*condition.queryClassificationIds*/(1)/*END*/
/*IF condition.queryActivityIds != null*/   AND r.ACTIVITY_ID IN /*condition.queryActivityIds*/(1)/*END*/
/*IF condition.queryPersonIds != null || condition.queryPersonIsNull*/
   AND (/*IF condition.queryPersonIds != null*/r.PERSON_ID IN /*condition.queryPersonIds*/(1)/*END*/
        /*IF condition.queryPersonIsNull*/OR r.PERSON_ID = 0/*END*/)
/*END*/
 ORDER BY r.TASK_ID DESC
