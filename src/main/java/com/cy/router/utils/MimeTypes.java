/*
 * Four tables from extension to MIME type, filled once in the static block. Keys are bare
 * extensions without the dot, so a caller strips the dot and lower-cases before a lookup. No
 * extension appears in two tables, so the order in which tables are tried only decides which one
 * answers first, never which type is returned.
 */
package com.cy.router.utils;

import java.util.HashMap;

/**
 * MIME types by lower-case file extension, in the tables the document list looks through in turn:
 * office documents, then archives and packages, then text formats, then the rest (written by the
 * album helper for the document list).
 */
public final class MimeTypes {
    /**
     * Several extensions share one type: doc and dot both give application/msword, so a lookup by
     * type back to an extension is not unique.
     */
    public static final HashMap<String, String> primaryTypes = new HashMap<>();
    public static final HashMap<String, String> secondaryTypes = new HashMap<>();
    /**
     * rtf sits with the text formats although its type is application/rtf. txt, log and lrc all
     * give text/plain.
     */
    public static final HashMap<String, String> tertiaryTypes = new HashMap<>();
    /**
     * Holds a single entry, wpl.
     */
    public static final HashMap<String, String> extraTypes = new HashMap<>();

    static {
        primaryTypes.put("pdf", "application/pdf");
        primaryTypes.put("doc", "application/msword");
        primaryTypes.put("docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        primaryTypes.put("dot", "application/msword");
        primaryTypes.put("xls", "application/vnd.ms-excel");
        primaryTypes.put("xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        primaryTypes.put("xlsm", "application/vnd.ms-excel.sheet.macroEnabled.12");
        primaryTypes.put("xlsb", "application/vnd.ms-excel.sheet.binary.macroEnabled.12");
        primaryTypes.put("xltx", "application/vnd.openxmlformats-officedocument.spreadsheetml.template");
        primaryTypes.put("ppt", "application/vnd.ms-powerpoint");
        primaryTypes.put("pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation");
        primaryTypes.put("wps", "application/vnd.ms-works");
        primaryTypes.put("xps", "application/vnd.ms-xpsdocument");
        secondaryTypes.put("apk", "application/vnd.android.package-archive");
        secondaryTypes.put("zip", "application/zip");
        secondaryTypes.put("rar", "application/x-rar-compressed");
        secondaryTypes.put("7z", "application/x-7z-compressed");
        secondaryTypes.put("gz", "application/gzip");
        secondaryTypes.put("torrent", "application/x-bittorrent");
        tertiaryTypes.put("txt", "text/plain");
        tertiaryTypes.put("log", "text/plain");
        tertiaryTypes.put("lrc", "text/plain");
        tertiaryTypes.put("csv", "text/csv");
        tertiaryTypes.put("xml", "text/xml");
        tertiaryTypes.put("rtf", "application/rtf");
        extraTypes.put("wpl", "application/vnd.ms-wpl");
    }
}
