-- The number of tasks findTasksByBasicId pages through.
SELECT COUNT(*) AS ROW_COUNT
  FROM meeting_to_tasks mt
  JOIN meeting_agenda_discussions d ON d.ID = mt.DISCUSSION_ID AND COALESCE(d.DEL_FLAG, '0') = '0'
  JOIN meeting_agendas ag ON ag.ID = mt.AGENDA_ID AND COALESCE(ag.DEL_FLAG, '0') = '0'
  JOIN tasks t ON t.ID = mt.TASK_ID
  JOIN task_relations tr ON tr.TASK_ID = t.ID
 WHERE mt.BASIC_ID = /*basicId*/1
