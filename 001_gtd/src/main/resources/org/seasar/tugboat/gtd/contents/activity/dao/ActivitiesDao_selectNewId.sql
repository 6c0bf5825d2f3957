-- The id the next activity gets.
SELECT COALESCE(MAX(ID), 0) + 1 AS ID FROM activities
