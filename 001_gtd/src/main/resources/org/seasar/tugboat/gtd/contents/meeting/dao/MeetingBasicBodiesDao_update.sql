-- The meeting's text, keyed by the meeting id; a body the caller does not carry is kept.
UPDATE meeting_basic_bodies SET REV = REV
/*IF basicBody.body != null*/, BODY = /*basicBody.body*/'text'/*END*/
 WHERE BASIC_ID = /*basicBody.basicId*/1
