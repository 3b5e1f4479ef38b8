/*
 * Stands in for ML Kit's com.google.mlkit.vision.text.Text: the text found in an image, as blocks
 * made of lines made of elements (words), each line with its box in the upright image's pixels.
 */
package com.google.mlkit.vision.text;

import android.graphics.Rect;

import java.util.Collections;
import java.util.List;

public class Text {

    private final List<TextBlock> textBlocks;

    Text(List<TextBlock> textBlocks) {
        this.textBlocks = Collections.unmodifiableList(textBlocks);
    }

    public List<TextBlock> getTextBlocks() {
        return textBlocks;
    }

    public static class TextBlock {
        private final List<Line> lines;

        TextBlock(List<Line> lines) {
            this.lines = Collections.unmodifiableList(lines);
        }

        public List<Line> getLines() {
            return lines;
        }
    }

    public static class Line {
        private final Rect boundingBox;
        private final List<Element> elements;

        Line(Rect boundingBox, List<Element> elements) {
            this.boundingBox = boundingBox;
            this.elements = Collections.unmodifiableList(elements);
        }

        /**
         * Null when the engine gave the line no box.
         */
        public Rect getBoundingBox() {
            return boundingBox;
        }

        public List<Element> getElements() {
            return elements;
        }
    }

    public static class Element {
        private final String text;

        Element(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }
}
