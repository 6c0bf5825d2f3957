-- The tasks the user gave any of the tags.
SELECT DISTINCT TASK_ID FROM task_tags WHERE USER_ID = /*userId*/1 AND TAG_ID IN /*tagIds*/(1)
