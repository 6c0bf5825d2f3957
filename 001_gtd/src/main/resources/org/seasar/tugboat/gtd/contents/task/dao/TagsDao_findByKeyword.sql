-- Tags whose name matches the pattern ("%ab%"), for the auto-completer.
SELECT ID, VALUE FROM tags WHERE VALUE LIKE /*keyword*/'%ta%' ORDER BY VALUE, ID
