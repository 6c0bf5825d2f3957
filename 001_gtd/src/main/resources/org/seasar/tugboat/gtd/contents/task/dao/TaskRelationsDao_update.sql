-- A task's activity, status, folder and person in charge, keyed by TASK_ID; values of 0 or less
-- stay as they are.
UPDATE task_relations
   SET ACTIVITY_ID = IF(/*taskRelations.activityId*/1 > 0, /*taskRelations.activityId*/1, ACTIVITY_ID),
       STATUS_ID = IF(/*taskRelations.statusId*/1 > 0, /*taskRelations.statusId*/1, STATUS_ID),
       CLASSIFICATION_ID = IF(/*taskRelations.classificationId*/9 > 0, /*taskRelations.classificationId*/9, CLASSIFICATION_ID),
       PERSON_ID = IF(/*taskRelations.personInChargeId*/1 > 0, /*taskRelations.personInChargeId*/1, PERSON_ID)
 WHERE TASK_ID = /*taskRelations.taskId*/1
