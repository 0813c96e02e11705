INSERT INTO PUBLICATIONS VALUES (1, 'Example Site', 'example-key', '/example', 'http://example.org/', '/example/mm', 'http://example.org/mm/');
INSERT INTO PUBLICATIONS VALUES (2, 'Example Intranet', 'intranet', '/intranet', 'http://intranet.example.org/', '/intranet/mm', 'http://intranet.example.org/mm/');
INSERT INTO PUBLICATIONS VALUES (3, 'Archive', 'archive', '/archive', 'http://archive.example.org/', '/archive/mm', 'http://archive.example.org/mm/');
