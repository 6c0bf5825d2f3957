-- The text of a comment, keyed by COMMENT_ID.
UPDATE task_comment_bodies SET BODY = /*commentBody.body*/'text' WHERE COMMENT_ID = /*commentBody.commentId*/1
