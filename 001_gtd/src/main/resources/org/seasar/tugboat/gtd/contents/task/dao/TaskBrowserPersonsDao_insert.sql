-- The filter browser's persons the user chose last.
INSERT INTO task_browser_persons (person_id, user_id) VALUES (/*personId*/1, /*userId*/1)
