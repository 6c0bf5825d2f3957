-- ActivityRelation has no id property: the user's colour for an activity is keyed by both ids.
UPDATE activity_relations SET COLOR_ID = /*relations.colorId*/1
 WHERE ACTIVITY_ID = /*relations.activityId*/1 AND USER_ID = /*relations.userId*/1
