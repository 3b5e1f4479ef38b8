/*
 * Holds one OCR candidate: block index, joined text, and the box height used for ranking.
 */
package com.zenlara.mentor.dvcr.ocr;

class OcrResultModel {
    int lineNumber;
    int boxHeight;
    String data;

    public OcrResultModel(int lineNumber,String data,int boxHeight){
        this.lineNumber = lineNumber;
        this.data = data;
        this.boxHeight = boxHeight;
    }

}
