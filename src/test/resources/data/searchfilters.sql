-- The search filter tests' data. Publication 60: components 1-4 on consecutive days (creation in
-- January, modification in February, last publishing in March, initial publishing in April) and a
-- page titled like component 1. Publication 61: 25 components to page through.
INSERT INTO ITEMS (PUBLICATION_ID, ITEM_REFERENCE_ID, ITEM_TYPE, TITLE, CREATION_DATE, MODIFICATION_DATE, LAST_PUBLISHED_DATE, INITIAL_PUBLICATION_DATE) VALUES
    (60, 1, 16, 'Alpha', '2020-01-10 10:00:00', '2020-02-10 10:00:00', '2020-03-10 10:00:00', '2020-04-10 10:00:00'),
    (60, 2, 16, 'Beta',  '2020-01-11 10:00:00', '2020-02-11 10:00:00', '2020-03-11 10:00:00', '2020-04-11 10:00:00'),
    (60, 3, 16, 'Gamma', '2020-01-12 10:00:00', '2020-02-12 10:00:00', '2020-03-12 10:00:00', '2020-04-12 10:00:00'),
    (60, 4, 16, 'Delta', '2020-01-13 10:00:00', '2020-02-13 10:00:00', '2020-03-13 10:00:00', '2020-04-13 10:00:00'),
    (60, 5, 64, 'Alpha', NULL, NULL, NULL, NULL);
INSERT INTO COMPONENT VALUES (60, 1, 7, FALSE), (60, 2, 7, FALSE), (60, 3, 8, FALSE), (60, 4, 8, FALSE);
INSERT INTO ITEM_CATEGORIES_AND_KEYWORDS VALUES
    (60, 1, 16, 70, 71, 'Sport', 'football'), (60, 1, 16, 70, 72, 'Sport', 'tennis'), (60, 2, 16, 70, 71, 'Sport', 'football'),
    (60, 3, 16, 80, 81, 'News', 'politics'), (60, 4, 16, 70, 72, 'Sport', 'tennis'), (60, 4, 16, 80, 81, 'News', 'politics');
INSERT INTO CUSTOM_META (PUBLICATION_ID, ITEM_ID, ITEM_TYPE, KEY_NAME, STRING_VALUE) VALUES
    (60, 1, 16, 'author', 'Ann'), (60, 2, 16, 'author', 'Bob'), (60, 3, 16, 'author', 'Ann');
INSERT INTO ITEMS (PUBLICATION_ID, ITEM_REFERENCE_ID, ITEM_TYPE, TITLE) SELECT 61, X, 16, 'Alpha' FROM SYSTEM_RANGE(1, 25);
