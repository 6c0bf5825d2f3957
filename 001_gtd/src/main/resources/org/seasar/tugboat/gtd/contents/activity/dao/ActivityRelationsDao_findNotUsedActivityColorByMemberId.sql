-- The first colour the user does not use yet for one of the live activities the user is a member of.
SELECT c.ID AS COLOR_ID, c.VALUE AS COLOR_VALUE
  FROM activity_colors c
 WHERE c.ID NOT IN (SELECT r.COLOR_ID
                      FROM activity_relations r
                      JOIN activities a ON a.ID = r.ACTIVITY_ID AND a.DEL_FLAG = '0'
                      JOIN activity_members m ON m.ACTIVITY_ID = r.ACTIVITY_ID AND m.USER_ID = r.USER_ID
                                             AND COALESCE(m.DEL_FALG, '0') = '0'
                     WHERE r.USER_ID = /*userId*/1)
 ORDER BY c.ID
 LIMIT 1
