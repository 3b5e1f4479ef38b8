package com.zenlara.mentor.dvcr.ocr;

/**
 * Describes a camera frame handed to a detector. Nothing reads it yet.
 */
public class FrameMetadata {
}
