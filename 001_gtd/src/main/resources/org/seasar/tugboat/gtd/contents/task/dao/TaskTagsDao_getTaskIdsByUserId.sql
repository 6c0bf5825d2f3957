-- The tasks the user has tagged.
SELECT DISTINCT TASK_ID FROM task_tags WHERE USER_ID = /*userId*/1
