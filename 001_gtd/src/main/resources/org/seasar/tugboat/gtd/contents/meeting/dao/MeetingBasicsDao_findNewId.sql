-- The id the next meeting gets.
SELECT COALESCE(MAX(ID), 0) + 1 AS ID FROM meeting_basics
