-- The id the next task comment gets.
SELECT COALESCE(MAX(ID), 0) + 1 AS ID FROM task_comments
