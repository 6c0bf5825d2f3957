-- The id the next agenda gets.
SELECT COALESCE(MAX(ID), 0) + 1 AS ID FROM meeting_agendas
