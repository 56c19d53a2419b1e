// Stand-in server: makes the decks it serves (PPTX through Apache POI) and converts them for export: PPTX to PDF (each slide rendered by POI, one page a slide) and to one long PNG.
package standin.server;

import org.apache.poi.sl.usermodel.ShapeType;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFAutoShape;
import org.apache.poi.xslf.usermodel.XSLFSlide;
import org.apache.poi.xslf.usermodel.XSLFTextBox;
import org.apache.poi.xslf.usermodel.XSLFTextRun;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * A deck is a title slide and one slide a heading with its lines. Only PPTX sources convert;
 * other sources (Word, PDF, sheets) are not converted here: {@link #convert} answers null for them.
 */
final class DeckFiles {
    private static final int WIDTH = 960;
    private static final int HEIGHT = 540;

    /** One slide: a heading and its lines. */
    private static final class Slide {
        final String heading;
        final List<String> lines = new ArrayList<>();

        Slide(String heading) {
            this.heading = heading;
        }
    }

    /** The deck of an outline in reading order: its title (level 1), then a slide a chapter (level 2) with the lines under it. */
    static byte[] pptx(List<OutlineWriter.Item> items, int colour) {
        String title = "";
        List<Slide> slides = new ArrayList<>();
        for (OutlineWriter.Item item : items) {
            if (item.level <= 1) {
                title = title.isEmpty() ? item.text : title;
            } else if (item.level == 2) {
                slides.add(new Slide(item.text));
            } else if (!slides.isEmpty() && slides.get(slides.size() - 1).lines.size() < 8) {
                slides.get(slides.size() - 1).lines.add(item.text);
            }
        }
        return pptx(title, slides, colour);
    }

    private static byte[] pptx(String title, List<Slide> slides, int colour) {
        try (XMLSlideShow ppt = new XMLSlideShow(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            ppt.setPageSize(new Dimension(WIDTH, HEIGHT));
            Color theme = new Color(colour);
            XSLFSlide first = ppt.createSlide();
            fill(first, theme);
            text(first, title, 40, Color.WHITE, new Rectangle2D.Double(60, 190, WIDTH - 120, 160));
            for (Slide s : slides) {
                XSLFSlide slide = ppt.createSlide();
                fill(slide, Color.WHITE);
                XSLFAutoShape band = slide.createAutoShape();
                band.setShapeType(ShapeType.RECT);
                band.setAnchor(new Rectangle2D.Double(0, 0, WIDTH, 90));
                band.setFillColor(theme);
                text(slide, s.heading, 28, Color.WHITE, new Rectangle2D.Double(40, 15, WIDTH - 80, 60));
                double y = 120;
                for (String line : s.lines) {
                    text(slide, line, 18, Color.DARK_GRAY, new Rectangle2D.Double(60, y, WIDTH - 120, 40));
                    y += 48;
                }
            }
            ppt.write(out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void fill(XSLFSlide slide, Color colour) {
        XSLFAutoShape back = slide.createAutoShape();
        back.setShapeType(ShapeType.RECT);
        back.setAnchor(new Rectangle2D.Double(0, 0, WIDTH, HEIGHT));
        back.setFillColor(colour);
    }

    private static void text(XSLFSlide slide, String text, double size, Color colour, Rectangle2D anchor) {
        XSLFTextBox box = slide.createTextBox();
        box.setAnchor(anchor);
        XSLFTextRun run = box.addNewTextParagraph().addNewTextRun();
        run.setText(text);
        run.setFontSize(size);
        run.setFontColor(colour);
    }

    /** The converted file ("pdf", or "png" / "jpeg" for images), or null when the source is no PPTX deck. */
    static byte[] convert(byte[] source, String suffix) {
        List<BufferedImage> pages;
        try {
            pages = render(source);
        } catch (Exception e) {
            return null;
        }
        try {
            if ("pdf".equals(suffix)) {
                return pdf(pages);
            }
            if ("png".equals(suffix) || "jpeg".equals(suffix)) {
                return image(pages, "png".equals(suffix) ? "png" : "jpg");
            }
            return null;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<BufferedImage> render(byte[] pptx) throws IOException {
        List<BufferedImage> pages = new ArrayList<>();
        try (XMLSlideShow ppt = new XMLSlideShow(new ByteArrayInputStream(pptx))) {
            Dimension size = ppt.getPageSize();
            for (XSLFSlide slide : ppt.getSlides()) {
                BufferedImage page = new BufferedImage(size.width, size.height, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = page.createGraphics();
                g.setPaint(Color.WHITE);
                g.fillRect(0, 0, size.width, size.height);
                slide.draw(g);
                g.dispose();
                pages.add(page);
            }
        }
        return pages;
    }

    /** All pages one under the other in one picture. */
    private static byte[] image(List<BufferedImage> pages, String format) throws IOException {
        int width = pages.get(0).getWidth();
        int height = 0;
        for (BufferedImage p : pages) {
            height += p.getHeight();
        }
        BufferedImage all = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = all.createGraphics();
        int y = 0;
        for (BufferedImage p : pages) {
            g.drawImage(p, 0, y, null);
            y += p.getHeight();
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(all, format, out);
        return out.toByteArray();
    }

    /** A PDF with one page a picture, each page the picture's size in points. */
    private static byte[] pdf(List<BufferedImage> pages) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        write(out, "%PDF-1.4\n");
        int n = pages.size();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < n; i++) {
            kids.append(3 + 3 * i).append(" 0 R ");
        }
        object(out, offsets, "<< /Type /Catalog /Pages 2 0 R >>");
        object(out, offsets, "<< /Type /Pages /Kids [" + kids + "] /Count " + n + " >>");
        for (int i = 0; i < n; i++) {
            BufferedImage p = pages.get(i);
            int page = 3 + 3 * i;
            object(out, offsets, "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + p.getWidth() + " " + p.getHeight()
                    + "] /Resources << /XObject << /Im0 " + (page + 2) + " 0 R >> >> /Contents " + (page + 1) + " 0 R >>");
            byte[] draw = ("q " + p.getWidth() + " 0 0 " + p.getHeight() + " 0 0 cm /Im0 Do Q").getBytes(StandardCharsets.US_ASCII);
            stream(out, offsets, "<< /Length " + draw.length + " >>", draw);
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            ImageIO.write(p, "jpg", jpeg);
            stream(out, offsets, "<< /Type /XObject /Subtype /Image /Width " + p.getWidth() + " /Height " + p.getHeight()
                    + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /DCTDecode /Length " + jpeg.size() + " >>", jpeg.toByteArray());
        }
        int xref = out.size();
        StringBuilder table = new StringBuilder("xref\n0 ").append(offsets.size() + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            table.append(String.format("%010d 00000 n \n", offset));
        }
        table.append("trailer\n<< /Size ").append(offsets.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        write(out, table.toString());
        return out.toByteArray();
    }

    private static void object(ByteArrayOutputStream out, List<Integer> offsets, String body) throws IOException {
        offsets.add(out.size());
        write(out, offsets.size() + " 0 obj\n" + body + "\nendobj\n");
    }

    private static void stream(ByteArrayOutputStream out, List<Integer> offsets, String dict, byte[] data) throws IOException {
        offsets.add(out.size());
        write(out, offsets.size() + " 0 obj\n" + dict + "\nstream\n");
        out.write(data);
        write(out, "\nendstream\nendobj\n");
    }

    private static void write(ByteArrayOutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.US_ASCII));
    }

    private DeckFiles() {
    }
}
