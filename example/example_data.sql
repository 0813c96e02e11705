-- The example's content. MERGE keeps it idempotent, as it runs on every new connection.
MERGE INTO PUBLICATIONS KEY (PUBLICATION_ID) VALUES (1, 'Example Site', 'site', '/site', 'http://example.org/', '/site/mm', 'http://example.org/mm/');
MERGE INTO PUBLICATIONS KEY (PUBLICATION_ID) VALUES (2, 'Example Intranet', 'intranet', '/intranet', 'http://intranet.example.org/', '/intranet/mm', 'http://intranet.example.org/mm/');
