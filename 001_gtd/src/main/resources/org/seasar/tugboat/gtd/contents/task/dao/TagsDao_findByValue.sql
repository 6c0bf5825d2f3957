-- The tag spelled exactly so (case too).
SELECT ID, VALUE FROM tags WHERE VALUE COLLATE utf8mb4_bin = /*value*/'tag' ORDER BY ID
