-- The filter browser's statuses the user chose last.
INSERT INTO task_browser_statuses (status_id, user_id) VALUES (/*statusId*/1, /*userId*/1)
