-- One page (the condition's offset and limit) of the live tasks of the user's activities that the
-- user gave one of the tags (any tag when tagIds is null), newest first.
SELECT r.TASK_ID
  FROM task_relations r
  JOIN tasks t ON t.ID = r.TASK_ID
 WHERE r.DEL_FLAG = 0 AND COALESCE(t.DELETE_FLAG, '0') = '0'
   AND r.ACTIVITY_ID IN (SELECT m.ACTIVITY_ID FROM activity_members m
                          WHERE m.USER_ID = /*condition.userId*/1 AND COALESCE(m.DEL_FALG, '0') = '0')
   AND EXISTS (SELECT 1 FROM task_tags tt WHERE tt.TASK_ID = r.TASK_ID AND tt.USER_ID = /*condition.userId*/1
               /*IF condition.tagIds != null*/AND tt.TAG_ID IN /*condition.tagIds*/(1)/*END*/)
 ORDER BY r.TASK_ID DESC
