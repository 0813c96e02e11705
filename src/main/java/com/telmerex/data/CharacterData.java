package com.telmerex.data;

import com.telmerex.util.TCMURI;

/**
 * The text content of a published page.
 */
public class CharacterData {

    /**
     * Item type 64 marks a page in the URI, as in tcm:1-5-64.
     */
    private static final int PAGE_TYPE = 64;

    private final int publicationId;
    private final int pageId;
    private final String string;

    public CharacterData(int publicationId, int pageId, String string) {
        this.publicationId = publicationId;
        this.pageId = pageId;
        this.string = string;
    }

    /**
     * @return the page's text
     */
    public String getString() {
        return string;
    }

    /**
     * @return which page's content this is and its length, such as
     *         {@code CharacterData[tcm:1-5-64, 120 characters]}, not the text itself
     */
    @Override
    public String toString() {
        // A null string reports 0 characters instead of throwing.
        return "CharacterData[" + new TCMURI(publicationId, pageId, PAGE_TYPE, 0) + ", "
                + (string == null ? 0 : string.length()) + " characters]";
    }
}
