/*
 * Stand-in for com.theartofdev.edmodo.cropper.CropImageView (Android-Image-Cropper, not served by any
 * registry): only the option enums the app passes to CropImage.activity(...).
 */
package com.theartofdev.edmodo.cropper;

public class CropImageView {

    /** Shape of the crop window; OVAL leaves the corners outside the oval transparent. */
    public enum CropShape { RECTANGLE, OVAL }

    /** When the crop window shows its guidelines (the stand-in has no crop window, so it only carries it). */
    public enum Guidelines { OFF, ON_TOUCH, ON }
}
