-- Callers hand the task's relation keyed by TASK_ID: activity, status and folder are written when
-- given (above 0); the person in charge always (0 = nobody).
UPDATE task_relations SET PERSON_ID = /*taskRelations.personInChargeId*/1
/*IF taskRelations.activityId > 0*/, ACTIVITY_ID = /*taskRelations.activityId*/1/*END*/
/*IF taskRelations.statusId > 0*/, STATUS_ID = /*taskRelations.statusId*/1/*END*/
/*IF taskRelations.classificationId > 0*/, CLASSIFICATION_ID = /*taskRelations.classificationId*/9/*END*/
 WHERE TASK_ID = /*taskRelations.taskId*/1
