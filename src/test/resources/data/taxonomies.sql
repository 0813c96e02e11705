-- Taxonomy 100 (Topics): Sports (abstract) over Football and Tennis (not navigable); News over
-- Football again and Politics. Taxonomy 200 (Regions): Europe. In publication 51, Topics over
-- Sports over Ball games (abstract) over Football.
INSERT INTO TAXONOMY_ITEMS (PUBLICATION_ID, TAXONOMY_ID, KEYWORD_LEFT, KEYWORD_RIGHT, KEYWORD_ID, DEPTH, NAME, IS_ABSTRACT, IS_NAVIGABLE, HAS_CHILDREN) VALUES
 (50, 100, 1, 14, 100, 0, 'Topics', 0, 1, 1),
 (50, 100, 2, 7, 101, 1, 'Sports', 1, 1, 1),
 (50, 100, 3, 4, 103, 2, 'Football', 0, 1, 0),
 (50, 100, 5, 6, 104, 2, 'Tennis', 0, 0, 0),
 (50, 100, 8, 13, 102, 1, 'News', 0, 1, 1),
 (50, 100, 9, 10, 103, 2, 'Football', 0, 1, 0),
 (50, 100, 11, 12, 105, 2, 'Politics', 0, 1, 0),
 (50, 200, 1, 4, 200, 0, 'Regions', 0, 1, 1),
 (50, 200, 2, 3, 201, 1, 'Europe', 0, 1, 0),
 (51, 100, 1, 8, 100, 0, 'Topics', 0, 1, 1),
 (51, 100, 2, 7, 101, 1, 'Sports', 0, 1, 1),
 (51, 100, 3, 6, 106, 2, 'Ball games', 1, 1, 1),
 (51, 100, 4, 5, 103, 3, 'Football', 0, 1, 0);
-- Structure groups 300 (Root) over 301 (Sports pages); page 11 lies in 301.
INSERT INTO TAXONOMY_ITEMS (PUBLICATION_ID, TAXONOMY_ID, KEYWORD_LEFT, KEYWORD_RIGHT, KEYWORD_ID, DEPTH, TITLE, DIRECTORY) VALUES
 (50, 300, 1, 4, 300, 0, 'Root', 'root'), (50, 300, 2, 3, 301, 1, 'Sports pages', 'sports');
INSERT INTO STRUCTURE_GROUPS VALUES (50, 300, 'Root', 'root'), (50, 301, 'Sports pages', 'sports');
-- Pages 10 and 11, component 20.
INSERT INTO ITEMS (PUBLICATION_ID, ITEM_REFERENCE_ID, ITEM_TYPE, TITLE) VALUES
 (50, 10, 64, 'Match report'), (50, 11, 64, 'Sports index'), (50, 20, 16, 'Tennis article');
INSERT INTO ITEM_CATEGORIES_AND_KEYWORDS VALUES
 (50, 10, 64, 100, 103, 'Topics', 'Football'),
 (50, 10, 64, 200, 201, 'Regions', 'Europe'),
 (50, 11, 64, 100, 101, 'Topics', 'Sports'),
 (50, 11, 64, 300, 301, 'Structure', 'Sports pages'),
 (50, 20, 16, 100, 104, 'Topics', 'Tennis');
-- Component 20 presented with template 30.
INSERT INTO COMPONENT_PRESENTATIONS VALUES (50, 20, 30, 'HTML', 'UTF-8', 1);
INSERT INTO COMPONENT_PRESENTATION_CONTENT VALUES (50, 20, 30, STRINGTOUTF8('<p>Tennis</p>'));
