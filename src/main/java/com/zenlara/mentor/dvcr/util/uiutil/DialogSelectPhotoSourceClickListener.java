/*
 * Callback for choosing whether a photo comes from the camera or the gallery.
 */
package com.zenlara.mentor.dvcr.util.uiutil;

public interface DialogSelectPhotoSourceClickListener {
    void onSelectCameraAsSource();
    void onSelectGalleryAsSource();
}
