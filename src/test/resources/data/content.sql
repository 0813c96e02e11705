INSERT INTO PAGE_CONTENT VALUES (21, 5, '<p>Welcome</p>');
-- Binary 7 has a default and a thumb variant; binary 9 in publication 22 shares the logo's URL.
INSERT INTO BINARY_VARIANTS VALUES (21, 7, '', '/mm/logo.png', '/site/mm/logo.png', 'image/png');
INSERT INTO BINARY_VARIANTS VALUES (21, 7, 'thumb', '/mm/logo_t.jpg', '/site/mm/logo_t.jpg', 'image/jpeg');
INSERT INTO BINARY_VARIANTS VALUES (21, 8, 'thumb', '/mm/doc_t.jpg', '/site/mm/doc_t.jpg', 'image/jpeg');
INSERT INTO BINARY_VARIANTS VALUES (22, 9, '', '/mm/logo.png', '/intra/mm/logo.png', 'image/png');
INSERT INTO BINARY_CONTENT VALUES (21, 7, '', X'89504E47');
INSERT INTO BINARY_CONTENT VALUES (21, 7, 'thumb', X'FFD8');
-- Content whose variant has no row in BINARY_VARIANTS, so no mime type.
INSERT INTO BINARY_CONTENT VALUES (21, 8, 'raw', X'01');
INSERT INTO REFERENCE_ENTRIES VALUES ('tcd:21-5-64', 'tcd:21-7-481036337168');
INSERT INTO REFERENCE_ENTRIES VALUES ('tcd:21-6-64', 'tcd:21-7-481036337168');
INSERT INTO REFERENCE_ENTRIES VALUES ('tcd:21-6-64', 'tcd:21-7-481036337168-thumb');
