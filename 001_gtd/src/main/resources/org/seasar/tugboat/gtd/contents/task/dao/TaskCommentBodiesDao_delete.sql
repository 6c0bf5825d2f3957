-- Deletes a comment's text, keyed by COMMENT_ID (the comment row stays; the lists leave it out).
DELETE FROM task_comment_bodies WHERE COMMENT_ID = /*commentBody.commentId*/1
