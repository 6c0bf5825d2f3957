INSERT INTO tags (VALUE) VALUES (/*value*/'tag')
