/*
 * Stands in for ML Kit's com.google.mlkit.vision.text.TextRecognizer. ML Kit's recognizer needs
 * Android native libraries the JVM can't load, so this one hands the image to Tesseract (tess4j over
 * the system's libtesseract, English data) and returns the blocks, lines and words it reads, with
 * the line boxes.
 *
 * Setting: the system property "dvcr.ocr.tessdata" names Tesseract's data folder (the one holding
 * eng.traineddata); without it, /usr/share/tesseract-ocr/5/tessdata.
 *
 * process() reads the image on the calling thread and returns a Task that is already complete, so
 * its listeners run on the executor each names (TaskExecutors.MAIN_THREAD posts to the main looper).
 */
package com.google.mlkit.vision.text;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

import com.sun.jna.Pointer;

import net.sourceforge.tess4j.ITessAPI;
import net.sourceforge.tess4j.ITessAPI.TessPageIteratorLevel;
import net.sourceforge.tess4j.TessAPI;
import net.sourceforge.tess4j.Tesseract;

public class TextRecognizer {

    private static final String TESSDATA_PROPERTY = "dvcr.ocr.tessdata";
    private static final String DEFAULT_TESSDATA = "/usr/share/tesseract-ocr/5/tessdata";
    private static final String LANGUAGE = "eng";
    /**
     * Tesseract finds the page's blocks itself, as ML Kit does; tess4j would otherwise read the page
     * as one block and miss text of other sizes.
     */
    private static final int PAGE_SEGMENTATION_AUTO = 3;

    private volatile boolean closed;

    TextRecognizer() {
    }

    public Task<Text> process(InputImage image) {
        if (closed) {
            return Tasks.forException(new IllegalStateException("The text recognizer is closed"));
        }
        try {
            PageReader reader = new PageReader();
            reader.setDatapath(System.getProperty(TESSDATA_PROPERTY, DEFAULT_TESSDATA));
            reader.setLanguage(LANGUAGE);
            reader.setPageSegMode(PAGE_SEGMENTATION_AUTO);
            return Tasks.forResult(reader.read(toBufferedImage(image)));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    public void close() {
        closed = true;
    }

    /**
     * Copies the bitmap's pixels, turned upright by the image's rotation (clockwise).
     */
    private static BufferedImage toBufferedImage(InputImage image) {
        Bitmap bitmap = image.getBitmap();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        int rotation = image.getRotationDegrees();
        boolean turnedSideways = rotation == 90 || rotation == 270;
        BufferedImage upright = new BufferedImage(turnedSideways ? height : width,
                turnedSideways ? width : height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int pixel = pixels[y * width + x];
                switch (rotation) {
                    case 90:
                        upright.setRGB(height - 1 - y, x, pixel);
                        break;
                    case 180:
                        upright.setRGB(width - 1 - x, height - 1 - y, pixel);
                        break;
                    case 270:
                        upright.setRGB(y, width - 1 - x, pixel);
                        break;
                    default:
                        upright.setRGB(x, y, pixel);
                }
            }
        }
        return upright;
    }

    /**
     * One Tesseract pass over the image, walked word by word: a word that starts a block or a line
     * starts a new one, so the nesting is Tesseract's own. Places without text (pictures, rules)
     * give nothing.
     */
    private static final class PageReader extends Tesseract {

        Text read(BufferedImage image) throws IOException {
            init();
            try {
                TessAPI api = getAPI();
                String languages = api.TessBaseAPIGetInitLanguagesAsString(getHandle());
                if (languages == null || languages.isEmpty()) {
                    // Recognizing without language data would bring the whole process down.
                    throw new IllegalStateException("No Tesseract data for " + LANGUAGE + " under "
                            + System.getProperty(TESSDATA_PROPERTY, DEFAULT_TESSDATA));
                }
                setImage(image);
                if (api.TessBaseAPIRecognize(getHandle(), null) != 0) {
                    throw new IllegalStateException("Tesseract could not read the image");
                }
                List<Text.TextBlock> blocks = new ArrayList<>();
                ITessAPI.TessResultIterator results = api.TessBaseAPIGetIterator(getHandle());
                if (results == null) {
                    return new Text(blocks);
                }
                try {
                    ITessAPI.TessPageIterator page = api.TessResultIteratorGetPageIterator(results);
                    api.TessPageIteratorBegin(page);
                    List<Text.Line> lines = null;
                    List<Text.Element> elements = null;
                    boolean blockStarts = true;
                    boolean lineStarts = true;
                    do {
                        blockStarts |= isAtBeginningOf(api, page, TessPageIteratorLevel.RIL_BLOCK);
                        lineStarts |= isAtBeginningOf(api, page, TessPageIteratorLevel.RIL_TEXTLINE);
                        String word = wordText(api, results);
                        if (word.isEmpty()) {
                            continue;
                        }
                        if (blockStarts) {
                            lines = new ArrayList<>();
                            blocks.add(new Text.TextBlock(lines));
                        }
                        if (blockStarts || lineStarts) {
                            elements = new ArrayList<>();
                            lines.add(new Text.Line(lineBox(api, page), elements));
                        }
                        blockStarts = false;
                        lineStarts = false;
                        elements.add(new Text.Element(word));
                    } while (api.TessPageIteratorNext(page, TessPageIteratorLevel.RIL_WORD) == ITessAPI.TRUE);
                } finally {
                    api.TessResultIteratorDelete(results);
                }
                return new Text(blocks);
            } finally {
                dispose();
            }
        }

        private static boolean isAtBeginningOf(TessAPI api, ITessAPI.TessPageIterator page, int level) {
            return api.TessPageIteratorIsAtBeginningOf(page, level) == ITessAPI.TRUE;
        }

        private static String wordText(TessAPI api, ITessAPI.TessResultIterator results) {
            Pointer text = api.TessResultIteratorGetUTF8Text(results, TessPageIteratorLevel.RIL_WORD);
            if (text == null) {
                return "";
            }
            try {
                return text.getString(0, "UTF-8").trim();
            } finally {
                api.TessDeleteText(text);
            }
        }

        private static Rect lineBox(TessAPI api, ITessAPI.TessPageIterator page) {
            IntBuffer left = IntBuffer.allocate(1);
            IntBuffer top = IntBuffer.allocate(1);
            IntBuffer right = IntBuffer.allocate(1);
            IntBuffer bottom = IntBuffer.allocate(1);
            if (api.TessPageIteratorBoundingBox(page, TessPageIteratorLevel.RIL_TEXTLINE,
                    left, top, right, bottom) != ITessAPI.TRUE) {
                return null;
            }
            return new Rect(left.get(), top.get(), right.get(), bottom.get());
        }
    }
}
