-- Moves a task to a folder; a status above 0 is set too.
UPDATE task_relations SET CLASSIFICATION_ID = /*classId*/99
/*IF statusId > 0*/, STATUS_ID = /*statusId*/1/*END*/
 WHERE TASK_ID = /*taskId*/1
