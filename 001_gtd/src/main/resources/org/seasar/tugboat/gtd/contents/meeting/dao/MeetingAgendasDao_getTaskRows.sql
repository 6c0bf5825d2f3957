-- Per agenda, the number of its live ToDo discussions (type 5, each made into a task).
SELECT d.AGENDA_ID AS ID, COUNT(*) AS TASK_ROWS
  FROM meeting_agenda_discussions d
 WHERE d.AGENDA_ID IN /*ids*/(1) AND COALESCE(d.DEL_FLAG, '0') = '0' AND d.TYPE = '5'
 GROUP BY d.AGENDA_ID
