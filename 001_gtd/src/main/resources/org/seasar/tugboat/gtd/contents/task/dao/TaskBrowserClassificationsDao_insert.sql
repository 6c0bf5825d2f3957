-- The filter browser's classifications the user chose last.
INSERT INTO task_browser_classifications (CLASS_ID, USER_ID) VALUES (/*classId*/1, /*userId*/1)
