-- The id the next task group gets.
SELECT COALESCE(MAX(id), 0) + 1 AS id FROM task_groups
