-- The query tests' data: publication 40 with two pages and two components, 41 with one component,
-- 43 with items that share their ids with items of 40.
INSERT INTO PUBLICATIONS VALUES (40, 'Query Site', 'qsite', '/qsite', 'http://q.example.org/', '/qsite/mm', 'http://q.example.org/mm/');
INSERT INTO PUBLICATIONS VALUES (41, 'Archive of queries', 'qarchive', '/qarchive', 'http://qa.example.org/', '/qarchive/mm', 'http://qa.example.org/mm/');

-- PUBLICATION_ID, ITEM_REFERENCE_ID, ITEM_TYPE, TITLE, MAJOR_VERSION, MINOR_VERSION, OWNING_PUBLICATION_ID,
-- CREATION_DATE, INITIAL_PUBLICATION_DATE, LAST_PUBLISHED_DATE, MODIFICATION_DATE, TRUSTEE, SCHEMA_ID, FILENAME, URL, PAGE_TEMPLATE_ID
INSERT INTO ITEMS VALUES (40, 1, 64, 'Home', 3, 0, 40, '2020-01-01 00:00:00', '2020-02-01 00:00:00', '2020-05-01 00:00:00', '2020-04-01 00:00:00', 7, NULL, 'index.html', '/index.html', 100);
INSERT INTO ITEMS VALUES (40, 2, 64, 'About us', 1, 2, 40, '2020-03-01 00:00:00', '2020-03-02 00:00:00', '2020-03-03 00:00:00', '2020-03-04 00:00:00', 9, NULL, 'team.html', '/about/team.html', 101);
INSERT INTO ITEMS VALUES (40, 3, 16, 'News', 2, 1, 41, '2019-01-01 00:00:00', '2019-06-01 00:00:00', '2020-06-01 00:00:00', '2019-07-01 00:00:00', 8, 200, NULL, NULL, NULL);
INSERT INTO ITEMS VALUES (40, 6, 16, 'Logo', 1, 1, 40, '2021-01-01 00:00:00', '2021-01-02 00:00:00', '2021-01-03 00:00:00', '2021-01-04 00:00:00', 6, 201, NULL, NULL, NULL);
INSERT INTO ITEMS VALUES (41, 5, 16, 'Old news', 1, 0, 41, '2018-01-01 00:00:00', '2018-01-02 00:00:00', '2018-01-03 00:00:00', '2018-01-04 00:00:00', 5, 200, NULL, NULL, NULL);
-- Publication 43 holds items with the ids of tcm:40-1-64, tcm:40-2-64 and tcm:40-6.
INSERT INTO ITEMS (PUBLICATION_ID, ITEM_REFERENCE_ID, ITEM_TYPE, TITLE) VALUES (43, 1, 16, 'Copy'), (43, 2, 64, 'Copy'), (43, 6, 16, 'Copy');

INSERT INTO COMPONENT VALUES (40, 3, 200, FALSE), (40, 6, 201, TRUE), (41, 5, 200, FALSE);
INSERT INTO SCHEMAS VALUES (40, 200, 'Article'), (40, 201, 'Image'), (41, 200, 'Article');
INSERT INTO BINARIES VALUES (40, 6, 'image/png');
INSERT INTO COMPONENT_PRESENTATIONS VALUES (40, 3, 300, 'HTML Fragment', 'UTF-8', 100), (40, 6, 301, 'HTML Fragment', 'UTF-8', 100);

-- ITEM_ID, ITEM_TYPE, KEY_NAME, STRING_VALUE, FLOAT_VALUE, DATE_VALUE
INSERT INTO CUSTOM_META (PUBLICATION_ID, ITEM_ID, ITEM_TYPE, KEY_NAME, STRING_VALUE, FLOAT_VALUE, DATE_VALUE) VALUES
    (40, 1, 64, 'color', 'red', NULL, NULL),
    (40, 2, 64, 'color', 'blue', NULL, NULL),
    (40, 2, 64, 'tags', 'news, sports, music', NULL, NULL),
    (40, 3, 16, 'rank', NULL, 2.5, NULL),
    (40, 6, 16, 'rank', NULL, 7.2, NULL),
    (40, 3, 16, 'expires', NULL, NULL, '2021-06-01 00:00:00'),
    (40, 6, 16, 'expires', NULL, NULL, '2022-06-01 00:00:00'),
    (43, 2, 64, 'color', 'green', NULL, NULL),
    (43, 6, 16, 'color', 'green', NULL, NULL);

-- Taxonomy 500: Topics (501) over Sports (502) and Music (503). Structure groups 600 (root) over 601 (about).
-- PUBLICATION_ID, TAXONOMY_ID, KEYWORD_LEFT, KEYWORD_RIGHT, KEYWORD_ID, DEPTH, NAME, KEYWORD_KEY, DESCRIPTION, TITLE, DIRECTORY, USED_FOR_IDENTIFICATION
INSERT INTO TAXONOMY_ITEMS (PUBLICATION_ID, TAXONOMY_ID, KEYWORD_LEFT, KEYWORD_RIGHT, KEYWORD_ID, DEPTH, NAME, KEYWORD_KEY, DESCRIPTION, TITLE, DIRECTORY, USED_FOR_IDENTIFICATION) VALUES
    (40, 500, 1, 6, 501, 0, 'Topics', 'top', 'All topics', NULL, NULL, FALSE),
    (40, 500, 2, 3, 502, 1, 'Sports', 'sp', 'Ball games', NULL, NULL, TRUE),
    (40, 500, 4, 5, 503, 1, 'Music', 'mu', 'Songs', NULL, NULL, FALSE),
    (40, 600, 1, 4, 600, 0, NULL, NULL, NULL, 'Root', 'root', FALSE),
    (40, 600, 2, 3, 601, 1, NULL, NULL, NULL, 'About', 'about', FALSE);
INSERT INTO STRUCTURE_GROUPS VALUES (40, 600, 'Root', 'root'), (40, 601, 'About', 'about');
-- PUBLICATION_ID, ITEM_REFERENCE_ID, ITEM_TYPE, TAXONOMY_ID, KEYWORD_ID, CATEGORY, KEYWORD
INSERT INTO ITEM_CATEGORIES_AND_KEYWORDS VALUES
    (40, 3, 16, 500, 502, 'Topics', 'Sports'),
    (40, 6, 16, 500, 503, 'Topics', 'Music'),
    (40, 1, 64, 600, 600, 'Structure', 'Root'),
    (40, 2, 64, 600, 601, 'Structure', 'About'),
    (43, 6, 16, 500, 502, 'Topics', 'Sports');
