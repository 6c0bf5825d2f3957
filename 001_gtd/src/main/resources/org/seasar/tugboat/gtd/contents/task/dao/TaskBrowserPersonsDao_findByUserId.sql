SELECT id, person_id, user_id FROM task_browser_persons WHERE user_id = /*userId*/1 ORDER BY id
