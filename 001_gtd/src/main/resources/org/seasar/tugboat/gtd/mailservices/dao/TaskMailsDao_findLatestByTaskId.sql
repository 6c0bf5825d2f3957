-- The last mail sent about a task; the next one replies to its Message-ID.
SELECT ID, MESSAGE_ID, SENT_BY, TASK_ID
  FROM task_mails
 WHERE TASK_ID = /*taskId*/1
 ORDER BY ID DESC
 LIMIT 1
