/*
 * Extracts plain text from Word files with Apache POI. readWordDoc handles the binary .doc format,
 * and readWordDocx handles .docx through XWPFWordExtractor. On any exception, both return a fixed
 * hint message instead of throwing. Callers therefore receive a String either way.
 */
package com.mg.pptzj.utils;

import java.io.FileInputStream;

import org.apache.poi.hwpf.HWPFDocument;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;

public class WordUtil {

    public static  String readWordDoc(String path) {
        String text = "";
        try {

            FileInputStream in = new FileInputStream(path);

            // A .doc file is an OLE2 container, so it is opened as a POIFS file system before HWPF
            // reads the Word content.
            POIFSFileSystem pfs = new POIFSFileSystem(in);

            HWPFDocument doc = new HWPFDocument(pfs);

            text = doc.getText().toString();

            return text;
        } catch (Exception e) {
            e.printStackTrace();
            text="请检查是否授予了权限 or Word文档依赖包";
            return text;
        }

    }

    public static  String readWordDocx(String path) {
        String text = "";
        try {
            FileInputStream in = new FileInputStream(path);
            XWPFDocument doc = new XWPFDocument(in);

            text = new XWPFWordExtractor(doc).getText();
            return text;
        } catch (Exception e) {
            e.printStackTrace();
            text="请检查是否授予了权限 or Word文档依赖包";
            return text;
        }
    }



}
