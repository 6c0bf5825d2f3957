-- The tasks of one page (ids from findTaskIdsByQueryParams) with their descriptions, one row per
-- tag of the user.
SELECT r.ID, r.TASK_ID, t.TITLE, t.SHARE, t.START_DATE, t.START_YEAR, t.START_MONTH, t.START_DAY_OF_MONTH,
       t.DEAD_LINE, t.DEAD_LINE_YEAR, t.DEAD_LINE_MONTH, t.DEAD_LINE_DAY_OF_MONTH, t.PRIVACY, t.PRIORITY_ORDER,
       r.STATUS_ID, s.VALUE AS STATUS_VALUE, r.ACTIVITY_ID, a.NAME AS ACTIVITY_VALUE,
       ar.COLOR_ID, co.VALUE AS COLOR_VALUE, r.CLASSIFICATION_ID, cl.VALUE AS CLASSIFICATION_VALUE,
       r.ALERT_ID, r.PERSON_ID, p.FIRST_NAME AS PERSON_FIRST_NAME, p.LAST_NAME AS PERSON_LAST_NAME,
       r.POSTED_USER_ID, u.FIRST_NAME, u.LAST_NAME, r.DEL_FLAG, t.REGISTERED,
       (SELECT MAX(h.REGISTERED) FROM task_histories h WHERE h.TASK_ID = r.TASK_ID) AS MODIFIED, b.BODY, tt.TAG_ID, tg.VALUE AS TAG_VALUE
  FROM task_relations r
  JOIN tasks t ON t.ID = r.TASK_ID
  JOIN activity_members m ON m.ACTIVITY_ID = r.ACTIVITY_ID AND m.USER_ID = /*userId*/1
       AND COALESCE(m.DEL_FALG, '0') = '0'
  LEFT JOIN task_statuses s ON s.ID = r.STATUS_ID
  LEFT JOIN activities a ON a.ID = r.ACTIVITY_ID
  LEFT JOIN activity_relations ar ON ar.ACTIVITY_ID = r.ACTIVITY_ID AND ar.USER_ID = m.USER_ID
  LEFT JOIN activity_colors co ON co.ID = ar.COLOR_ID
  LEFT JOIN classifications cl ON cl.ID = r.CLASSIFICATION_ID
  LEFT JOIN users p ON p.ID = r.PERSON_ID
  LEFT JOIN users u ON u.ID = r.POSTED_USER_ID
  LEFT JOIN task_bodies b ON b.TASK_ID = r.TASK_ID
  LEFT JOIN task_tags tt ON tt.TASK_ID = r.TASK_ID AND tt.USER_ID = m.USER_ID
  LEFT JOIN tags tg ON tg.ID = tt.TAG_ID
 WHERE r.TASK_ID IN /*taskIds*/(1)
 ORDER BY r.TASK_ID DESC, tt.ID
