package com.telmerex.storage.util;

/**
 * The output formats of the component presentations that a storage holds. A constant's name is the
 * output format as stored; its extension is the item extension the broker configuration can route
 * on, and the file-system storage's file extension.
 */
public enum ComponentPresentationTypeEnum {

    /**
     * The names are stored values and the extensions name files, so renaming either changes what
     * existing data and files match.
     */
    HTML(".html"),
    XML(".xml"),
    JSP(".jsp"),
    ASP(".asp"),
    TEXT(".txt");

    private final String extension;

    ComponentPresentationTypeEnum(String extension) {
        this.extension = extension;
    }

    public String getExtension() {
        return extension;
    }
}
