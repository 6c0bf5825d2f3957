-- The nonce / created pair that getSecureToken issued.
SELECT ID, CLIENT_ADDRESS, NONCE, CREATED_AT FROM web_service_securities
 WHERE NONCE = /*nonce*/'abc' AND CREATED_AT = /*created*/'2026-01-01T00:00:00Z'
