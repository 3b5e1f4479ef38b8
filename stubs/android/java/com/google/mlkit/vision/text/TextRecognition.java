/*
 * Stands in for ML Kit's com.google.mlkit.vision.text.TextRecognition, the entry point that hands
 * out text recognizers. Here each recognizer reads with Tesseract (see TextRecognizer).
 */
package com.google.mlkit.vision.text;

public final class TextRecognition {

    private TextRecognition() {
    }

    public static TextRecognizer getClient() {
        return new TextRecognizer();
    }
}
