/*
 * Runs ML Kit on-device text recognition on images passed through the base class and reduces the
 * result to one licence-number guess for an OcrCallback. For each text block, the element texts
 * are joined with spaces removed. Blocks whose length falls in range become candidates, and the
 * candidate with the tallest line box wins. stop shuts down the base class first and then closes
 * the recognizer.
 */
package com.zenlara.mentor.dvcr.ocr;

import android.content.Context;
import android.graphics.Rect;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.TextRecognizer;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class TextRecognitionProcessor extends VisionProcessorBase<Text> {

    private static final Logger logger = Logger.getLogger("TextRecognitionProcessor");

    /**
     * Both bounds are exclusive, so a candidate must have 4 to 11 characters after spaces are
     * removed.
     */
    private static final int MINIMUM_LICENCE_SIZE = 3;
    private static final int MAXIMUM_LICENCE_SIZE = 12;

    private final TextRecognizer textRecognizer;
    private OcrCallback callback;

    public TextRecognitionProcessor(Context context,OcrCallback callback) {
        super(context);
        textRecognizer = TextRecognition.getClient();
        this.callback = callback;
    }

    @Override
    public void stop() {
        super.stop();
        textRecognizer.close();
    }

    @Override
    protected Task<Text> detectInImage(InputImage image) {
        return textRecognizer.process(image);
    }

    @Override
    protected void onSuccess(Text results) {
        logger.info("On-device Text detection successful");
        reportLicenceNumber(results);
    }

    private void reportLicenceNumber(Text text) {
        ArrayList<OcrResultModel> possibleNumbers = new ArrayList<>();
        StringBuilder lineText;
        int blockLineBoxHeight;
        if (text != null) {
            // Block index i is stored as the candidate's lineNumber.
            for (int i = 0; i < text.getTextBlocks().size(); i++) {
                List<Text.Line> lines = text.getTextBlocks().get(i).getLines();
                lineText = new StringBuilder();
                blockLineBoxHeight = 0;
                for (int j = 0; j < lines.size(); j++) {
                    Rect r = lines.get(j).getBoundingBox();
                    if( r!= null){
                        // Overwritten for each line, so the block keeps the height of its last
                        // line that has a box; a block with no boxes keeps 0.
                        blockLineBoxHeight = Math.abs(r.top - r.bottom);
                    }
                    List<Text.Element> elements = lines.get(j).getElements();
                    for (int k = 0; k < elements.size(); k++) {
                        // Lines are joined with no separator, so a block with lines "AB 12" and
                        // "CD" becomes "AB12CD".
                        String elementText = elements.get(k).getText().replaceAll(" ","");
                        lineText.append(elementText);
                    }
                }
                String possibleNumber = lineText.toString();
                // For example "AB12CD" with 6 characters is kept, while "ABC" with 3 and any
                // 12-character string are ignored.
                if(possibleNumber.length() > MINIMUM_LICENCE_SIZE && possibleNumber.length() < MAXIMUM_LICENCE_SIZE){
                    logger.info("Possible match:" + possibleNumber+ " , size:"+blockLineBoxHeight);
                    possibleNumbers.add(new OcrResultModel(i,possibleNumber,blockLineBoxHeight));
                }else {
                    logger.info("ignored :" + possibleNumber+ " , with size:"+blockLineBoxHeight);
                }
            }
        }
        logger.info("Number of Possible match:" + possibleNumbers.size());
        // An empty string, not onFailure, signals that nothing matched; this also covers a null
        // text.
        if(possibleNumbers.isEmpty()){
            logger.info("I found no possible match");
            callback.onSuccess("");
        }else if(possibleNumbers.size() == 1){
            logger.info("I found just one Possible match");
            callback.onSuccess(possibleNumbers.get(0).data);
        }else {
            logger.info("I found multiple Possible match");
            OcrResultModel finalOcrResultModel = possibleNumbers.get(0);
            // Strict greater-than keeps the earliest block when heights are equal; with heights
            // 40, 55, 55 the second block wins.
            for(OcrResultModel ocrResultModel:possibleNumbers){
                if(ocrResultModel.boxHeight > finalOcrResultModel.boxHeight){
                    finalOcrResultModel = ocrResultModel;
                }
            }
            callback.onSuccess(finalOcrResultModel.data);
        }
    }

    @Override
    protected void onFailure(Exception e) {
        logger.error ("Text detection failed." , e);
        // Passes only the exception message, which may be null.
        callback.onFailure(e.getMessage());
    }

    public interface OcrCallback{
        void onSuccess(String licenceNumber);
        void onFailure(String message);
    }
}
