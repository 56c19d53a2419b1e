package com.mg.pptzj.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.IOException;

/**
 * The result format of each conversion type of the format conversion screen, and the PDF page
 * rendering of its "PDF to image" type.
 */
public class ExportTypes {
    private static final String MIME_XLSX = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
    private static final String MIME_PPTX = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
    private static final String MIME_DOCX = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
    private static final String MIME_PDF = "application/pdf";
    private static final String MIME_JPEG = "image/jpeg";

    public interface OnProgressListener {
        void onProgress(float progress);
    }

    /**
     * 0 PDF to Excel, 1 PDF to PPT, 2 PDF to image, 3 PDF to Word, 5 PPT to PDF, 6 PPT to image,
     * 7 image to PDF, 9 Word to PPT, 10 Word to PDF.
     */
    public static String getMimeType(int conversionType) {
        switch (conversionType) {
            case 0:
                return MIME_XLSX;
            case 1:
            case 9:
                return MIME_PPTX;
            case 2:
            case 6:
                return MIME_JPEG;
            case 3:
                return MIME_DOCX;
            case 5:
            case 7:
            case 10:
                return MIME_PDF;
            default:
                return "*/*";
        }
    }

    public static String getSuffix(int conversionType) {
        switch (conversionType) {
            case 0:
                return "xlsx";
            case 1:
            case 9:
                return "pptx";
            case 2:
            case 6:
                return "jpeg";
            case 3:
                return "docx";
            case 5:
            case 7:
            case 10:
                return "pdf";
            default:
                return "";
        }
    }

    /**
     * Renders every page of the PDF file, one below the other, on a white bitmap; the listener
     * hears the share of pages done after each page. Null when the file cannot be read as a PDF.
     */
    public static Bitmap loadBitmap(Context context, File file, OnProgressListener listener) {
        try (ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(descriptor)) {
            int pageCount = renderer.getPageCount();
            if (pageCount == 0) {
                return null;
            }
            int width = 0;
            int height = 0;
            for (int i = 0; i < pageCount; i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    width = Math.max(width, page.getWidth());
                    height += page.getHeight();
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            int top = 0;
            for (int i = 0; i < pageCount; i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    Bitmap pageBitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
                    pageBitmap.eraseColor(Color.WHITE);
                    page.render(pageBitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    canvas.drawBitmap(pageBitmap, 0, top, null);
                    top += page.getHeight();
                    pageBitmap.recycle();
                }
                if (listener != null) {
                    listener.onProgress((i + 1) / (float) pageCount);
                }
            }
            return bitmap;
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
