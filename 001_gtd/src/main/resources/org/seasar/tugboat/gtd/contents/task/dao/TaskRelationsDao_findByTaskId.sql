-- One task with its title, description, status, folder, activity (in the given user's colour),
-- person in charge, poster, group and last change; only for a member of the task's activity
-- (TaskServiceImpl.checkBelongActivityTask: none for anyone else).
SELECT r.ID, r.TASK_ID, t.TITLE, b.BODY, t.SHARE, t.START_DATE, t.START_YEAR, t.START_MONTH,
       t.START_DAY_OF_MONTH, t.DEAD_LINE, t.DEAD_LINE_YEAR, t.DEAD_LINE_MONTH, t.DEAD_LINE_DAY_OF_MONTH,
       t.PRIVACY, t.PRIORITY_ORDER, r.STATUS_ID, s.VALUE AS STATUS_VALUE, r.ACTIVITY_ID,
       a.NAME AS ACTIVITY_VALUE, ar.COLOR_ID, c.VALUE AS COLOR_VALUE, r.CLASSIFICATION_ID,
       cl.VALUE AS CLASSIFICATION_VALUE, r.ALERT_ID, r.PERSON_ID, p.FIRST_NAME AS PERSON_FIRST_NAME,
       p.LAST_NAME AS PERSON_LAST_NAME, r.POSTED_USER_ID, u.FIRST_NAME, u.LAST_NAME, r.DEL_FLAG,
       t.REGISTERED,
       (SELECT MAX(h.REGISTERED) FROM task_histories h WHERE h.TASK_ID = r.TASK_ID) AS MODIFIED,
       g.id AS TASK_GROUP_ID, g.name AS TASK_GROUP_NAME
  FROM task_relations r
  JOIN tasks t ON t.ID = r.TASK_ID
  JOIN activity_members m ON m.ACTIVITY_ID = r.ACTIVITY_ID AND m.USER_ID = /*userId*/1
       AND COALESCE(m.DEL_FALG, '0') = '0'
  LEFT JOIN task_bodies b ON b.TASK_ID = r.TASK_ID
  LEFT JOIN task_statuses s ON s.ID = r.STATUS_ID
  LEFT JOIN classifications cl ON cl.ID = r.CLASSIFICATION_ID
  LEFT JOIN activities a ON a.ID = r.ACTIVITY_ID
  LEFT JOIN activity_relations ar ON ar.ACTIVITY_ID = r.ACTIVITY_ID AND ar.USER_ID = /*userId*/1
  LEFT JOIN activity_colors c ON c.ID = ar.COLOR_ID
  LEFT JOIN users p ON p.ID = r.PERSON_ID
  LEFT JOIN users u ON u.ID = r.POSTED_USER_ID
  LEFT JOIN task_group_relations gr ON gr.task_id = r.TASK_ID
  LEFT JOIN task_groups g ON g.id = gr.task_group_id AND g.del_flag = 0
 WHERE r.TASK_ID = /*id*/1
 LIMIT 1
