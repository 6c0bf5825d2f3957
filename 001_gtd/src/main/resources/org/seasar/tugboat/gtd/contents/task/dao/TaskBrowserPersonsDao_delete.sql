DELETE FROM task_browser_persons WHERE user_id = /*userId*/1
