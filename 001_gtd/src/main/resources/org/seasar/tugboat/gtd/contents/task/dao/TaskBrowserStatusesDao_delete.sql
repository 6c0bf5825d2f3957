DELETE FROM task_browser_statuses WHERE user_id = /*userId*/1
