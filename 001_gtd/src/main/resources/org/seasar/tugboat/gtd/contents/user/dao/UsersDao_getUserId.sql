-- The id the next user gets.
SELECT COALESCE(MAX(ID), 0) + 1 AS ID FROM users
