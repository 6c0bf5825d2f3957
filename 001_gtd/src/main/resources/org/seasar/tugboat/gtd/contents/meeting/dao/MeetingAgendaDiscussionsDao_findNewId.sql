-- The id the next discussion gets.
SELECT COALESCE(MAX(ID), 0) + 1 AS ID FROM meeting_agenda_discussions
