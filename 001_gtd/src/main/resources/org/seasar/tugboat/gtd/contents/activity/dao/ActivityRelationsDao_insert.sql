-- ActivityRelation has no id property; the row's ID comes from AUTO_INCREMENT.
INSERT INTO activity_relations (ACTIVITY_ID, USER_ID, COLOR_ID)
VALUES (/*relations.activityId*/1, /*relations.userId*/1, /*relations.colorId*/1)
