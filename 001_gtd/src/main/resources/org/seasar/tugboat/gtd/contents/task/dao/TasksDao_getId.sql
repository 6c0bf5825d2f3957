-- The id the next task gets.
SELECT COALESCE(MAX(ID), 0) + 1 AS ID FROM tasks
