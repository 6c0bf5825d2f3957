-- The daily batch moves the given tasks to Today.
UPDATE task_relations SET CLASSIFICATION_ID = 1 WHERE TASK_ID IN /*taskIds*/(1)
