-- The current version is the newest row.
SELECT id, majour_num, minor_num, maintenance_num, maintenance_sub, registered
  FROM versions ORDER BY id DESC LIMIT 1
