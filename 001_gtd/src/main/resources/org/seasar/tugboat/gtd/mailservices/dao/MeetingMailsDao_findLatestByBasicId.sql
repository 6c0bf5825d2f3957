-- The last mail sent about a meeting; the next one replies to its Message-ID.
SELECT ID, MESSAGE_ID, SENT_BY, BASIC_ID
  FROM meeting_mails
 WHERE BASIC_ID = /*basicId*/1
 ORDER BY ID DESC
 LIMIT 1
