-- The id the next task gets.
SELECT COALESCE(MAX(ID), 0) + 1 FROM tasks
