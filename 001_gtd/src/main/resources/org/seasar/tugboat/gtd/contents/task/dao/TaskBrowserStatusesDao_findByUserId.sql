SELECT id, status_id, user_id FROM task_browser_statuses WHERE user_id = /*userId*/1 ORDER BY id
