-- The daily batch moves the given tasks to Archives.
UPDATE task_relations SET CLASSIFICATION_ID = 21 WHERE TASK_ID IN /*taskIds*/(1)
