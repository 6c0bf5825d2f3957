-- Moves a task to a folder and/or gives it a status; 0 or less leaves that one as it is.
UPDATE task_relations SET TASK_ID = TASK_ID
/*IF classId > 0*/, CLASSIFICATION_ID = /*classId*/1/*END*/
/*IF statusId > 0*/, STATUS_ID = /*statusId*/1/*END*/
 WHERE TASK_ID = /*taskId*/1
