-- Drops the nonces issued before the given time ("yyyy-MM-dd'T'HH:mm:ss'Z'" compares as text).
DELETE FROM web_service_securities WHERE CREATED_AT < /*createdAt*/'2026-01-01T00:00:00Z'
