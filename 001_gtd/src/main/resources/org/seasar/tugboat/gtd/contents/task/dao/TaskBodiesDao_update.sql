-- A task's description, keyed by the task id; a body the caller does not carry is kept.
UPDATE task_bodies SET REV = REV
/*IF taskBody.body != null*/, BODY = /*taskBody.body*/'text'/*END*/
 WHERE TASK_ID = /*taskBody.taskId*/1
