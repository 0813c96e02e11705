package com.telmerex.taxonomies;

import java.util.ArrayList;
import java.util.List;

/**
 * A place of a keyword in its taxonomy, as pages read it: its URI, its taxonomy's URI, its name, its
 * left and right bounds in the taxonomy (a keyword's descendants lie within its own bounds), its
 * parent and its children. A keyword given a parent appears among that parent's children, so the
 * root a formatter returns carries the tree. A keyword may have further parents besides the first.
 */
public class Keyword {

    /**
     * The item type in the URI of a taxonomy (a category), and of a keyword.
     */
    public static final int CATEGORY_TYPE = 512;
    public static final int KEYWORD_TYPE = 1024;

    private final String taxonomyURI;
    private final String keywordURI;
    private final String keywordName;
    private final int keywordLeft;
    private final int keywordRight;
    /**
     * Kept in insertion order. The first entry is the one getParentKeyword returns.
     */
    private final List<Keyword> parentKeywords = new ArrayList<Keyword>();
    private final List<Keyword> childKeywords = new ArrayList<Keyword>();

    public Keyword(String taxonomyURI, String keywordURI, String keywordName, int keywordLeft, int keywordRight) {
        this.taxonomyURI = taxonomyURI;
        this.keywordURI = keywordURI;
        this.keywordName = keywordName;
        this.keywordLeft = keywordLeft;
        this.keywordRight = keywordRight;
    }

    public String getTaxonomyURI() {
        return taxonomyURI;
    }

    public String getKeywordURI() {
        return keywordURI;
    }

    public String getKeywordName() {
        return keywordName;
    }

    public int getKeywordLeft() {
        return keywordLeft;
    }

    public int getKeywordRight() {
        return keywordRight;
    }

    /**
     * @return the first parent, or null for a root
     */
    public Keyword getParentKeyword() {
        return parentKeywords.isEmpty() ? null : parentKeywords.get(0);
    }

    /**
     * @return every parent, the first one first
     */
    public List<Keyword> getParentKeywords() {
        // This is the live list, not a copy. Changes made through it do not touch the parents'
        // child lists.
        return parentKeywords;
    }

    public List<Keyword> getChildKeywords() {
        // This is the live list. Adding to it does not set the child's parent.
        return childKeywords;
    }

    /**
     * Makes the keyword the only parent.
     *
     * @param parentKeyword the new parent, or null for a root
     */
    public void setParentKeyword(Keyword parentKeyword) {
        setParentKeyword(parentKeyword, true);
    }

    /**
     * @param parentKeyword the parent to set or add, or null
     * @param replace true to replace the current parents, false to keep them and add this one
     */
    public void setParentKeyword(Keyword parentKeyword, boolean replace) {
        if (replace) {
            // Clearing first means a null parent turns the keyword into a root.
            parentKeywords.clear();
        }
        if (parentKeyword != null) {
            parentKeywords.add(parentKeyword);
            // Links both ways, so the parent's children carry the tree. Giving the same parent
            // twice lists it twice on both sides.
            parentKeyword.childKeywords.add(this);
        }
    }
}
